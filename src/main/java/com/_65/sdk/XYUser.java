/*
 * Exposes the XYSdk singleton through the _65UserAdapter interface for one activity, starting that
 * SDK as soon as the object is built. Most calls forward to XYSdk first and then to the inherited
 * adapter.
 */
package com._65.sdk;

import android.app.Activity;

import com._65.sdk.utils.Arrays;
import com.xuyang.sdk.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

public class XYUser extends _65UserAdapter {

    /**
     * isSupportMethod answers true only for these five names; logout, for one, is not listed.
     */
    private String[] supportedMethods = {"login", "submitExtraData", "switchLogin", "createRole",
            "exit"};

    Activity context;

    public XYUser(Activity context) {
        super();
        this.context = context;
        // Initialises XYSdk with this activity and the global SDK params at construction time.
        XYSdk.getInstance().initSDK(this.context, _65SDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        XYSdk.getInstance().login(context);
        super.login();
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        JSONObject object = new JSONObject();

        try {

            // Attaches GameSDK's token and uid as JSON channel data before forwarding, e.g.
            // {"65_token":"t","65_uid":"u"}.
            object.put("65_token", UserModel.getInstance().getToken());
            object.put("65_uid", UserModel.getInstance().getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.setChannal_result(object.toString());
        XYSdk.getInstance().submitExtraData(data);
        super.submitExtraData(data);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void exit() {
        XYSdk.getInstance().exit();
        super.exit();
    }

    @Override
    public void switchLogin() {
        // switchLogin and logout forward to XYSdk without calling super.
        XYSdk.getInstance().switchLogin();
    }

    @Override
    public void logout() {

        XYSdk.getInstance().logout(context);

    }

    @Override
    public String get65Uid() {
        return "";
    }

    @Override
    public void showSdkFloatWindow() {
        XYSdk.getInstance().showSdkFloatWindow();
        super.showSdkFloatWindow();
    }

    @Override
    public void hideSdkFloatWindow() {

        XYSdk.getInstance().hideSdkFloatWindow();
        super.hideSdkFloatWindow();
    }

}
