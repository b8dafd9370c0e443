/*
 * Ali channel user plugin, built by reflection in _65SDK.init. Its constructor starts the AliSDK
 * singleton with the loaded settings, and each login, logout, role and window call is then
 * forwarded to it, with the kept activity passed where the channel needs one.
 */
package com._65.sdk;

import android.app.Activity;

/**
 * User adapter that hands each call to the AliSDK singleton.
 */
public class AliUser extends _65UserAdapter {
    Activity context;

    public AliUser(Activity context) {
        super();
        this.context = context;
        // Runs during construction, so the settings must be loaded before _65SDK.init builds this
        // plugin.
        AliSDK.getInstance().initSDK(this.context, _65SDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        AliSDK.getInstance().login(context);
    }

    @Override
    public void logout() {
        AliSDK.getInstance().logout(context);
    }

    @Override
    public void switchLogin() {
        AliSDK.getInstance().switchLogin();
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        AliSDK.getInstance().submitExtraData(data);
    }

    @Override
    public void exit() {
        AliSDK.getInstance().exit();
    }

    @Override
    public void showSdkFloatWindow() {
        AliSDK.getInstance().showSdkFloatWindow();
    }

    @Override
    public void hideSdkFloatWindow() {
        AliSDK.getInstance().hideSdkFloatWindow();
    }
}
