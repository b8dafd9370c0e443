package com.ss.android.common.applog;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the TT analytics SDK: logs what it is given under the tag "TeaAgent". */
public class TeaAgent {
    private static final String TAG = "TeaAgent";

    public static void init(TeaConfig config) {
        Log.i(TAG, "init " + config.appName + " channel " + config.channel + " aid " + config.aid);
    }

    public static void setUserUniqueID(String id) {
        Log.i(TAG, "setUserUniqueID " + id);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }
}
