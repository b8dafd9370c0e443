package com.xuyang.sdk.interfaces;

import com.xuyang.sdk.model.UserModel;

/** Stand-in for the XY channel SDK's callback interface. */
public interface ISdkListener {
    void onInitCallback(int code, String msg);

    void onLoginCallback(UserModel userModel);

    void onLogoutCallback(int state, String msg);

    void onPayCallback(String state);

    void onSwitchAccountCallback();

    void onTTResightCallback();
}
