/*
 * Default user plugin whose calls do nothing. A channel's plugin overrides the ones its channel
 * supports, and _65User forwards every call here.
 */
package com._65.sdk;

/**
 * The base of a channel's user plugin; a plugin overrides what its channel does.
 */
public class _65UserAdapter {
    public void login() {
    }

    public void logout() {
    }

    public void switchLogin() {
    }

    public void submitExtraData(UserExtraData data) {
    }

    public void exit() {
    }

    public void showSdkFloatWindow() {
    }

    public void hideSdkFloatWindow() {
    }

    /**
     * Reports no optional method unless a subclass overrides this.
     */
    public boolean isSupportMethod(String method) {
        return false;
    }

    /** The game server's uid that the last login stored. */
    public String get65Uid() {
        return _65Application.getInstance().getUid();
    }
}
