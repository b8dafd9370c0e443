/*
 * Bridges the UCGameSdk to the _65SDK callbacks through a singleton that getInstance creates on
 * first use. parseSDKParams must run before initSDK, because initSDK parses appID and reads
 * isDebug, and pay builds its URLs from hostUrl. initSDK registers one event receiver, starts the
 * SDK and installs lifecycle callbacks. From then on SDK events arrive as numbered @Subscribe
 * methods, and each one forwards to _65SDK with its own result code. Login and logout go to the
 * SDK directly. Pay first asks the server at hostUrl for a signature and opens the SDK payment
 * only once it has the sign.
 */
package com._65.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCLogLevel;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.uc.gamesdk.UCGameSdk;

import com._65.sdk.log.Log;
import com._65.sdk.utils.AsynTaskDelegate;
import com._65.sdk.utils.AsynTaskDelegateBase;
import com._65.sdk.utils.ParamsUtil;
import com._65.sdk.utils.ReqTask;
import com._65.sdk.verify.UToken;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AliSDK extends _65SDKAdapter2 {
    String accountId;
    //游戏ID，所有阿里接口内容都需要填入该ID
    String appID;
    private static final String TAG = "_65SDK";
    private static AliSDK aliSDK;
    /**
     * Server base ending in "/", cut from activeUrl by parseSDKParams; pay appends "api/aligame/"
     * paths to it, so if activeUrl was never given it stays null and those URLs begin with "null".
     */
    private String hostUrl;
    //api的debug，true是测试模式,false是现实模式
    boolean isDebug;
    // 声明阿里SDK调用对象
    UCGameSdk gameSDK;
    /**
     * Activity passed to initSDK; exit hands this to the SDK, so exit relies on initSDK having
     * run.
     */
    Activity mActivity;
    // 声明onDestroy中需要用来判断是否是重复创建的Activity变量
    boolean mRepeatCreate;

    private AliSDK() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the constructor
     * is private, so this is the only way to obtain it.
     */
    public static AliSDK getInstance() {
        if (aliSDK == null) {
            aliSDK = new AliSDK();
        }
        return aliSDK;
    }

    @Override
    public void login(final Activity context) {
        // Login runs with empty parameters and its outcome arrives later as event 4 or 5 on
        // eventReceiver; the three caught failures are only logged, so no login result is reported
        // for them.
        try {
            cn.gundam.sdk.shell.param.SDKParams sdkParams = new cn.gundam.sdk.shell.param.SDKParams();
            gameSDK.login(context, sdkParams);
        } catch (AliNotInitException e) {
            Log.e(TAG, "登录异常原因：未初始化或正在初始化");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "登录异常原因：SDKParams为空");
        } catch (AliLackActivityException e) {
            Log.e(TAG, "登录异常原因：传入的activity为空");
        }
    }

    @Override
    public void pay(final Activity context, PayParams params) {
        // The payment fields are built twice: sdkParams for the SDK call and infoMap for
        // createSign.php. Both carry the same values, except that only sdkParams has signType and
        // only infoMap has gid.
        try {
            // Declared final because the sign callback below adds "sign" to this same object
            // before passing it to the SDK.
            final cn.gundam.sdk.shell.param.SDKParams sdkParams = new cn.gundam.sdk.shell.param.SDKParams();
            sdkParams.put("roleId", params.getRoleId());
            sdkParams.put("roleName", params.getRoleName());
            // Numbers become strings by appending "", e.g. a role level of 12 becomes "12"; amount
            // is built the same way.
            sdkParams.put("grade", params.getRoleLevel() + "");
            sdkParams.put("callbackInfo", params.getExtension());
            sdkParams.put("amount", params.getPrice() + "");
            sdkParams.put("serverId", "0");
            // e.g. with hostUrl "h/", cver "v1" and gid "9" the notifyUrl is
            // "h/api/aligame/v1/index.php?gid=9"; infoMap gets the identical string.
            sdkParams.put("notifyUrl", hostUrl + "api/aligame/" + cver + "/index.php?gid=" + gid);
            sdkParams.put("cpOrderId", params.getOrderID());
            // Read at pay time from the channel user id that _65Application holds.
            sdkParams.put("accountId", _65Application.getInstance().getChannelUserId());
            sdkParams.put("signType", "MD5");
            HashMap<String, String> infoMap = new HashMap<String, String>();
            infoMap.put("accountId", _65Application.getInstance().getChannelUserId());
            infoMap.put("amount", params.getPrice() + "");
            infoMap.put("callbackInfo", params.getExtension());
            infoMap.put("notifyUrl", hostUrl + "api/aligame/" + cver + "/index.php?gid=" + gid);
            infoMap.put("cpOrderId", params.getOrderID());
            infoMap.put("grade", params.getRoleLevel() + "");
            infoMap.put("roleId", params.getRoleId());
            infoMap.put("roleName", params.getRoleName());
            infoMap.put("serverId", "0");
            infoMap.put("gid", gid);
            // 先向服务端请求签名，拿到签名后再调起阿里支付
            ReqTask signReqTask = new ReqTask(new AsynTaskDelegate() {

                // Runs when the sign request completes. optString gives "" when "sign" is absent,
                // and pay is still called with it. No answer (null) ends here, and errors are only
                // printed; no pay result is reported for either.
                @Override
                public void execute(String result) {
                    if (result == null) {
                        return;
                    }
                    try {
                        android.util.Log.e("result", result);
                        JSONObject json = new JSONObject(result);
                        String sign = json.optString("sign");
                        sdkParams.put("sign", sign);
                        android.util.Log.e("sign=", sign);
                        gameSDK.pay(context, sdkParams);
                        android.util.Log.e("SDK参数", sdkParams.toString());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (AliLackActivityException e) {
                        e.printStackTrace();
                    } catch (AliNotInitException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, infoMap, hostUrl + "api/aligame/" + cver + "/createSign.php");
            // The catches below cover only building and starting the request; failures inside the
            // callback are handled there.
            signReqTask.execute();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "支付异常原因：SDKParams为空");
        } catch (UndeclaredThrowableException e) {
            e.getUndeclaredThrowable();
        }

    }

    @Override
    public void logout(final Activity context) {
        try {
            // The SDK answers with event 13 or 14; the caught failures are only printed and report
            // no logout result.
            gameSDK.logout(context, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchLogin() {
        // Reports code 1 with an empty message right away, without calling the SDK.
        _65SDK.getInstance().onSwitchAccount(1, "");

    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        // Role data goes only to the inherited subRoleMsg; nothing is sent to the UCGameSdk.
        subRoleMsg(extraData);
    }

    @Override
    public void showSdkFloatWindow() {

    }

    @Override
    public void hideSdkFloatWindow() {

    }


    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc() {
            _65SDK.getInstance().onInitResult(1, "init_success");
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            // The SDK's message is passed on unchanged with code 2.
            _65SDK.getInstance().onInitResult(2, msg);

        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // Wraps the sid as JSON, e.g. {"sid":"abc"}, and posts it through ParamsUtil.loginMap
            // to loginUrl; AsynTaskDelegateBase handles the reply, so no login result is reported
            // from here.
            try {
                JSONObject obj = new JSONObject();
                obj.put("sid", sid);
                ReqTask loginReqTask = new ReqTask(new AsynTaskDelegateBase(),
                        ParamsUtil.loginMap(obj.toString()), loginUrl);
                loginReqTask.execute();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UndeclaredThrowableException e) {
                e.getUndeclaredThrowable();
            }
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            // The SDK's message is passed on with code 5.
            _65SDK.getInstance().onLoginResult(5, msg);

        }

        @Subscribe(event = 7)
        private void onPaySucc(OrderInfo orderInfo) {
            // A null order reports nothing. The four fields are joined with no separator, e.g.
            // "'orderId':'A1''orderAmount':'6'…", and the same text goes to both onResult and
            // onPayResult with code 10.
            if (orderInfo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
                sb.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
                sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
                sb.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));

                _65SDK.getInstance().onResult(10, sb.toString());
                _65SDK.getInstance().onPayResult(10, sb.toString());
            }
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // Builds the same text as onPaySucc but reports it only through onPayResult, with code
            // 33; a null order reports nothing.
            if (orderInfo != null) {
                String orderId = String.format("'orderId':'%s'", orderInfo.getOrderId());
                String orderAmount = String.format("'orderAmount':'%s'", orderInfo.getOrderAmount());
                String payWay = String.format("'payWay':'%s'", orderInfo.getPayWay());
                String payWayName = String.format("'payWayName':'%s'", orderInfo.getPayWayName());
                _65SDK.getInstance().onPayResult(33, orderId + orderAmount + payWay + payWayName);
            }
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            // Logout success and failure map to codes 8 and 9, both with a null message.
            _65SDK.getInstance().onLogoutResult(8, null);
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            _65SDK.getInstance().onLogoutResult(9, null);
        }

        @Subscribe(event = 15)
        private void onExitSucc() {
            // Code 34 goes to both onResult and onExit; a cancelled exit (event 16) reports
            // nothing.
            _65SDK.getInstance().onResult(34, "exit");
            _65SDK.getInstance().onExit(34, "exit");
        }

        @Subscribe(event = 16)
        private void onExitCanceled() {
        }

    };


    @Override
    protected void parseSDKParams(com._65.sdk.SDKParams params) {
        // Each key is optional; a missing one leaves its field as it was, which is false or null
        // on first use.
        if (params.contains("DebugMode")) {
            isDebug = params.getBoolean("DebugMode");
        }
        if (params.contains("AppID")) {
            appID = params.getString("AppID");
        }
        if (params.contains("activeUrl")) {
            // e.g. "a/b/login.php" becomes "a/b/"; with no "/" at all, lastIndexOf gives -1, so
            // the result is the empty string.
            hostUrl = params.getString("activeUrl");
            // 只保留最后一个"/"之前的部分作为服务器地址
            hostUrl = hostUrl.substring(0, hostUrl.lastIndexOf("/") + 1);
        }
    }

    @Override
    protected void initSDK(Activity mActivity) {
        this.mActivity = mActivity;
        gameSDK = UCGameSdk.defaultSdk();
        try {
            ParamInfo gameParamInfo = new ParamInfo();

            // appID must be set and hold an integer; otherwise Integer.parseInt throws
            // NumberFormatException, which this method does not catch.
            gameParamInfo.setGameId(Integer.parseInt(appID));
            gameParamInfo.setEnablePayHistory(true);      //支付历史记录是否显示
            gameParamInfo.setEnableUserChange(true);      //设置注销按钮是否显示
            if (isLandscape) {
                gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);  //设置支付界面横竖屏属性
            } else {
                gameParamInfo.setOrientation(UCOrientation.PORTRAIT);  //设置支付界面横竖屏属性
            }


            //额外配置的参数，设置日志级别以及debug属性
            cn.gundam.sdk.shell.param.SDKParams sdkParams = new cn.gundam.sdk.shell.param.SDKParams();
            // The log level is always DEBUG; only debugMode follows the DebugMode parameter.
            sdkParams.put("logLevel", UCLogLevel.DEBUG);
            sdkParams.put("debugMode", isDebug);
            sdkParams.put("gameParams", gameParamInfo);

            // Registered before initSdk, so the receiver is already in place when init events 1
            // and 2 are sent.
            gameSDK.registerSDKEventReceiver(eventReceiver);
            gameSDK.initSdk(mActivity, sdkParams);  //阿里sdk调用初始化

            //设置生命周期回调
            _65SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onCreate(Bundle savedInstanceState, Activity context) {

                    Intent i = context.getIntent();
                    String data = i.getDataString();
                    if (TextUtils.isEmpty(data)) {
                        data = i.getStringExtra("data");
                    }

                    //通过FLAG_ACTIVITY_BROUGHT_TO_FRONT标志位判断Activity是否被重复创建
                    if ((i.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                        //flag中包含了FLAG_ACTIVITY_BROUGHT_TO_FRONT标志位，直接finish即可
                        Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                        // Every callback below returns early while it is set; the repeated
                        // activity's onDestroy clears it.
                        mRepeatCreate = true;
                        context.finish();
                    }
                }

                @Override
                public void onStart(Activity context) {
                    // For the duplicate activity, each guard below only logs and returns; for the
                    // game's own activity these callbacks take no further action.
                    if (mRepeatCreate) {
                        //重复的Activity
                        Log.i(TAG, "onStart is repeat activity!");
                        return;
                    }
                }


                @Override
                public void onRestart(Activity context) {
                    // super runs before the guard, so the adapter's default handling happens even
                    // for a duplicate; onNewIntent does the same.
                    super.onRestart(context);
                    if (mRepeatCreate) {
                        //重复的Activity
                        Log.i(TAG, "onRestart is repeat activity!");
                        return;
                    }
                }

                @Override
                public void onStop(Activity context) {
                    if (mRepeatCreate) {
                        //重复的Activity
                        Log.i(TAG, "onStop is repeat activity!");
                        return;
                    }

                }

                @Override
                public void onNewIntent(Intent newIntent, Activity context) {
                    super.onNewIntent(newIntent, context);
                    if (mRepeatCreate) {
                        //重复的Activity
                        Log.i(TAG, "onNewIntent is repeat activity!");
                        return;
                    }
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data, Activity context) {
                    if (mRepeatCreate) {
                        //重复的Activity
                        Log.i(TAG, "onActivityResult is repeat activity!");
                        return;
                    }
                }

                @Override
                public void onResume(Activity context) {
                    if (mRepeatCreate) {
                        //重复的Activity
                        Log.i("onResume", "onResume is repeat activity!");
                        return;
                    }
                }

                @Override
                public void onPause(Activity context) {
                    if (mRepeatCreate) {
                        //重复的Activity
                        Log.i(TAG, "onPause is repeat activity!");
                        return;
                    }
                }

                @Override
                public void onDestroy(Activity context) {

                    if (mRepeatCreate) {
                        //重复的Activity
                        Log.i(TAG, "onDestroy is repeat activity!");
                        mRepeatCreate = false;
                        return;
                    }
                    // Only the game's own activity unregisters; a repeated one leaves the
                    // receiver to it.
                    gameSDK.unregisterSDKEventReceiver(eventReceiver);

                }
            });
        } catch (AliLackActivityException e) {
            // Only a missing activity is caught here; it is logged and this method reports no init
            // result for it.
            e.printStackTrace();
            Log.e(TAG, "初始化异常原因：传入的activity为空");
        }

    }


    @Override
    public void exit() {
        try {
            // Uses the activity saved by initSDK; the SDK answers with event 15 or 16, and the
            // caught failures are only printed.
            gameSDK.exit(mActivity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAntiAddiction() {

    }

    /**
     * Handles the server's login response. A null result only shows a toast, and unparsable JSON
     * reports 5. A null or absent "65_uid" reports nothing. An empty uid reports 5.
     * Otherwise the token and ids are stored, and the result is reported as 35 when built with
     * flag true and as 4 otherwise.
     */
    private class AsynTaskDelegateAccountId implements AsynTaskDelegate {
        private boolean switchAccountFalg = false;

        public AsynTaskDelegateAccountId() {

        }

        public AsynTaskDelegateAccountId(boolean flag) {
            this.switchAccountFalg = flag;
        }

        @Override
        public void execute(String result) {
            Log.d(TAG, "65 login ruquest servers result = " + result);
            // 如果是调试模式，就提示用户
            if (_65SDK.getInstance().isDebug()) {
                Toast.makeText(_65SDK.getInstance().getContext(), result, Toast.LENGTH_SHORT)
                        .show();
            }
            JSONObject jsonObject;
            if (result == null) {
                Toast.makeText(_65SDK.getInstance().getContext(), "login result is null",
                        Toast.LENGTH_SHORT).show();
            } else {
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    _65SDK.getInstance().onLoginResult(5, "login fail");
                    return;
                }
                if (!jsonObject.isNull("65_uid")) {
                    String uid = jsonObject.optString("65_uid");
                    String channelUserId = jsonObject.optString("id");
                    accountId = jsonObject.optString("accountId");
                    if (TextUtils.isEmpty(uid)) {
                        Toast.makeText(_65SDK.getInstance().getContext(),
                                "uid,token is null", Toast.LENGTH_LONG).show();
                        _65SDK.getInstance().onResult(5,
                                "获取65 UID，TOKEN失败");
                    } else {
                        UToken uToken = new UToken();
                        uToken.setUserID(uid);
                        _65SDK.getInstance().setTokenData(uToken);
                        _65Application.getInstance().setUid(uid);
                        _65Application.getInstance().setChannelUserId(channelUserId);
                        if (switchAccountFalg) {
                            _65SDK.getInstance().onSwitchAccount(
                                    35, result);
                        } else {
                            _65SDK.getInstance().onLoginResult(4,
                                    result);
                        }
                    }
                }
            }
        }
    }
}
