/*
 * Connects the com.xuyang GameSDK to the _65SDK callbacks and, when TTBUYNumber is "1", also
 * drives TeaAgent. parseSDKParams stores the TT settings. initSDK then starts GameSDK with
 * listener, optionally sets up TeaAgent, and installs iActivityCallback for pause, resume and
 * destroy. GameSDK results come back through listener, which maps them to _65SDK codes, and a
 * successful login is posted to loginUrl with its reply handled by JRTTAsync. logout, exit and
 * switchLogin report to _65SDK directly without calling GameSDK.
 */
package com._65.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com._65.sdk.utils.AsynTaskDelegateBase;
import com._65.sdk.utils.ParamsUtil;
import com._65.sdk.utils.ReqTask;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;
import com.xuyang.sdk.GameSDK;
import com.xuyang.sdk.bean.GameData;
import com.xuyang.sdk.interfaces.ISdkListener;
import com.xuyang.sdk.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

public class XYSdk extends _65SDKAdapter2 {
    private Activity mActivity;

    //TT相关
    private String mBuyNumber = "";
    private String mTtappName;
    private String mTtCid;
    private String mTtChannel;

    /**
     * The same listener object is passed to both GameSDK.init and setSDKListener in initSDK.
     */
    ISdkListener listener = new ISdkListener() {

        @Override
        public void onInitCallback(int code, String msg) {
            // Only code 13 counts as init success; any other code reports 2 with a fixed message,
            // and GameSDK's msg is not forwarded.
            if (code == 13) {
                _65SDK.getInstance().onInitResult(1,
                        "init success");
            } else {
                _65SDK.getInstance().onInitResult(2, "init fail");
            }
        }

        @Override
        public void onLoginCallback(UserModel userModel) {
            Log.e("mainthread", Thread.currentThread() + "SHOW123");
            // The float button is posted to the main thread after every login callback, whether or
            // not the user is logged in.
            _65SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("mainthread", Thread.currentThread() + "SHOW");
                    GameSDK.getInstance().showFloatButton(mActivity);
                }
            });

            if (userModel.isLogin()) {

                // Sends 65_token, 65_uid and new_user from the UserModel through
                // ParamsUtil.loginMap to loginUrl; on a JSONException the object stops filling,
                // but the request is still sent with whatever was set.
                String new_user = userModel.getNew_user();
                JSONObject object = new JSONObject();

                try {

                    object.put("65_token", userModel.getToken());
                    object.put("65_uid", userModel.getUid());
                    object.put("new_user", new_user);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ReqTask loginReqTask = new ReqTask(new JRTTAsync(), ParamsUtil.loginMap(object.toString()), loginUrl);
                loginReqTask.execute();

            } else {
                _65SDK.getInstance().onLoginResult(5, "login fail");
            }

        }

        @Override
        public void onLogoutCallback(int state, String msg) {
            System.out.println(state + " ---- " + msg);
        }

        @Override
        public void onPayCallback(String state) {
            // state must not be null; only "1" is reported as success (code 10), and anything else
            // as failure (11).
            if (state.equals("1")) {
                _65SDK.getInstance().onPayResult(10, "pay sucess");
            } else {
                _65SDK.getInstance().onPayResult(11, "pay fail");
            }
        }

        @Override
        public void onSwitchAccountCallback() {
            // GameSDK's switch notice is posted to the main thread with code 35.
            _65SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    _65SDK.getInstance().onSwitchAccount(
                            35, "switch sucess");
                }
            });

        }

        @Override
        public void onTTResightCallback() {
            // Records a register event with method "mobile" and success true; unlike the other TT
            // calls, this one is not gated by mBuyNumber.
            EventUtils.setRegister("mobile", true);
        }
    };

    public static void getTTResight() {
    }

    @Override
    protected void parseSDKParams(SDKParams params) {

        // All four keys are optional; mTtappName, mTtCid and mTtChannel stay null when absent.
        if (params.contains("TTBUYNumber")) {
            mBuyNumber = params.getString("TTBUYNumber");
        }

        if (params.contains("TTAPPName")) {
            mTtappName = params.getString("TTAPPName");
        }

        if (params.contains("TTCid")) {
            mTtCid = params.getString("TTCid");
        }

        if (params.contains("TTChannel")) {
            mTtChannel = params.getString("TTChannel");
        }

    }

    @Override
    protected void initSDK(final Activity mActivity) {
        this.mActivity = mActivity;
        GameSDK.getInstance().init(mActivity, listener);


        // Without TTBUYNumber, mBuyNumber stays "" and TT is off. TTCid must parse as an integer
        // when TT is enabled.
        if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")) {
            TeaAgent.init(
                    TeaConfigBuilder.create(mActivity)
                            .setAppName(mTtappName)
                            .setChannel(mTtChannel)
                            .setAid(Integer.valueOf(mTtCid))
                            .createTeaConfig());

        }
        GameSDK.getInstance().setSDKListener(listener);

        // iActivityCallback forwards the game activity's pause and resume to GameSDK and, with TT
        // on, to TeaAgent.
        _65SDK.getInstance().setActivityCallback(iActivityCallback);


    }

    @Override
    public void login(Activity activity) {

        // The activity argument is not passed on; the outcome arrives through
        // listener.onLoginCallback.
        GameSDK.getInstance().login();

    }

    @Override
    public void submitExtraData(UserExtraData data) {

        // Server name, server id, role level and role name go to GameSDK, then the same data goes
        // to the inherited subRoleMsg; the id is made a string by appending "".
        GameData gamedata = new GameData();
        gamedata.setServerName(data.getServerName());
        gamedata.setServerId(data.getServerID() + "");
        gamedata.setRoleLevel(data.getRoleLevel());
        gamedata.setRoleName(data.getRoleName());
        GameSDK.getInstance().uploadGameData(gamedata);

        subRoleMsg(data);
    }

    @Override
    public void pay(Activity activity, PayParams params) {

        // Copies the order into GameSDK's own PayParams; the channel comes from the "app_channel"
        // key of _65SDK's params, aid and cpsId from inherited fields, and the result returns
        // through listener.onPayCallback.
        com.xuyang.sdk.bean.PayParams payParams = new com.xuyang.sdk.bean.PayParams();
        payParams.setPrice(params.getPrice());
        payParams.setServerName(params.getServerName());
        payParams.setProductName(params.getProductName());
        payParams.setExtension(params.getExtension());    //自定义数据（字符串类型）
        payParams.setOrderID(params.getOrderID());
        payParams.setOrder_ctype(_65SDK.getInstance().getSDKParams().getString("app_channel"));//渠道号
        payParams.setAid(aid);//广告ID
        payParams.setCps_id(cpsId);
        Log.e("aid", aid);
        Log.e("cps_id", cpsId);
        GameSDK.getInstance().pay(activity, payParams);

    }

    @Override
    public void logout(Activity activity) {

        // Reports logout success (code 8) at once, without calling GameSDK.
        _65SDK.getInstance().onLogoutResult(8, "logout sucess");

    }

    @Override
    public void exit() {
        // Reports exit with code 42, without calling GameSDK.
        _65SDK.getInstance().onExit(42, "exit");
    }

    @Override
    public void showSdkFloatWindow() {
        // Runs on the calling thread, unlike hideSdkFloatWindow, which posts to the main thread;
        // it uses the activity saved by initSDK.
        GameSDK.getInstance().showFloatButton(mActivity);
    }

    @Override
    public void hideSdkFloatWindow() {
        _65SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GameSDK.getInstance().hideFloatButton();

            }
        });
    }

    @Override
    public void switchLogin() {
        // Reports code 35 directly; a switch started inside GameSDK is reported by
        // onSwitchAccountCallback instead.
        _65SDK.getInstance().onSwitchAccount(35, "switch sucess");


    }

    @Override
    public void onAntiAddiction() {

    }

    private static XYSdk instance;

    /**
     * Created on the first call and reused afterwards; XYUser reaches the SDK only through this
     * method.
     */
    public static XYSdk getInstance() {
        if (instance == null) {
            instance = new XYSdk();
        }
        return instance;
    }


    /**
     * 登录请求回调，登录成功后设置TT的用户ID
     */
    class JRTTAsync extends AsynTaskDelegateBase {
        @Override
        public void execute(String result) {
            // The base handling of the login reply runs first; then, with TT on, the uid held by
            // _65Application becomes TeaAgent's user id.
            super.execute(result);
            if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")) {
                TeaAgent.setUserUniqueID(_65Application.getInstance().getUid());
            }

        }
    }

    IActivityCallback iActivityCallback = new IActivityCallback() {

        /**
         * Activity不再可操作，正在销毁
         * @param activity
         */
        @Override
        public void onDestroy(Activity activity) {
            // With TT on, the TeaAgent user id is cleared when the activity is destroyed.
            if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")) {
                TeaAgent.setUserUniqueID(null);
            }

        }

        /**
         * Activity即将开始，但还不可操作
         * @param activity
         */
        @Override
        public void onStart(Activity activity) {

        }

        /**
         * Activity已停止，不再可见
         * @param activity
         */
        @Override
        public void onStop(Activity activity) {

        }

        /**
         * 配置发生变化
         * @param activity
         */
        @Override
        public void onConfigurationChanged(Configuration newConfig, Activity activity) {

        }

        /**
         * Activity结束前台生命周期，还可见但无法操作
         * @param activity
         */
        @Override
        public void onPause(Activity activity) {
            // GameSDK is always told about the pause, TeaAgent only when TT is on; onResume below
            // follows the same pattern.
            GameSDK.getInstance().onSDKPause();

            if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")) {
                TeaAgent.onPause(activity);

            }

        }

        /**
         * Activity正处于前台生命周期，可操作并可见
         * @param activity
         */
        @Override
        public void onResume(Activity activity) {
            GameSDK.getInstance().onSDKResume();
            if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")) {
                TeaAgent.onResume(activity);
            }

        }

        /**
         * 应该在Activity将要被重启并变为启动状态时被调用，在Activity第一次创建时不会去调用
         * @param activity
         */
        @Override
        public void onRestart(Activity activity) {

        }

        /**
         * 点击返回按钮的跳转
         * @param activity
         */
        @Override
        public void onBackPressed(Activity activity) {

        }

        /**
         * 初始化Activity
         * @param activity
         */
        @Override
        public void onCreate(Bundle savedInstanceState, Activity activity) {

        }

        /**
         * Activity被SingleTask,SingleTop启动
         * @param activity
         */
        @Override
        public void onNewIntent(Intent intent, Activity activity) {

        }

        /**
         * Activity的onActivityResult被调用
         * @param activity
         */
        @Override
        public void onActivityResult(final int requestCode, final int resultCode, final Intent data,
                                     final Activity activity) {

        }

    };


}
