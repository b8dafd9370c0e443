/*
 * Process-wide holder of the user plugin that _65SDK.init passes in. Every method forwards to it
 * unchanged, so which calls do anything depends on the channel's subclass of _65UserAdapter.
 */
package com._65.sdk.plugin;

import com._65.sdk.UserExtraData;
import com._65.sdk._65UserAdapter;

/**
 * Holds the channel's user plugin (user_plugin in the settings) and hands it every call.
 */
public class _65User {
    private static _65User instance;
    private _65UserAdapter userPlugin;

    public static _65User getInstance() {
        if (instance == null) {
            instance = new _65User();
        }
        return instance;
    }

    public void init(_65UserAdapter userPlugin) {
        this.userPlugin = userPlugin;
    }

    /**
     * Every call throws a NullPointerException until _65SDK.init has set a plugin.
     */
    public void login() {
        userPlugin.login();
    }

    public void logout() {
        userPlugin.logout();
    }

    public void switchLogin() {
        userPlugin.switchLogin();
    }

    public void submitExtraData(UserExtraData data) {
        userPlugin.submitExtraData(data);
    }

    public void exit() {
        userPlugin.exit();
    }

    public void showSdkFloatWindow() {
        userPlugin.showSdkFloatWindow();
    }

    public void hideSdkFloatWindow() {
        userPlugin.hideSdkFloatWindow();
    }

    public boolean isSupportMethod(String method) {
        return userPlugin.isSupportMethod(method);
    }

    /**
     * Comes from _65Application through the base adapter, unless the plugin overrides get65Uid.
     */
    public String get65Uid() {
        return userPlugin.get65Uid();
    }
}
