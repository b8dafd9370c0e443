/*
 * Reads and writes two strings in the app-private preferences file "_65sdk": the device id and the
 * last login reply. Each call looks up the file through the given context, so any context of the
 * app reaches the same values.
 */
package com._65.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device id and the last login result, kept in the app's preferences.
 */
public class SharedPreferencesHelper {
    private static final String NAME = "_65sdk";
    private static final String DEVICE_ID = "device_id";
    private static final String LOGIN_RESULT = "login_result";
    private static SharedPreferencesHelper instance;

    public static SharedPreferencesHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesHelper();
        }
        return instance;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getEquimentIdfaORimei(Context context) {
        // Returns an empty string, not null, when nothing was stored.
        return preferences(context).getString(DEVICE_ID, "");
    }

    public void setEquimentIdfaORimei(Context context, String deviceId) {
        // apply writes to disk in the background, but reads see the new value at once.
        preferences(context).edit().putString(DEVICE_ID, deviceId).apply();
    }

    public String getLoginHttpResult(Context context) {
        return preferences(context).getString(LOGIN_RESULT, "");
    }

    public void setLoginHttpResult(Context context, String result) {
        preferences(context).edit().putString(LOGIN_RESULT, result).apply();
    }
}
