package com.ss.android.common.lib;

import android.util.Log;

/** Stand-in for the TT analytics SDK's events: logs them under the tag "TeaAgent". */
public class EventUtils {
    public static void setRegister(String method, boolean success) {
        Log.i("TeaAgent", "setRegister " + method + " " + success);
    }
}
