/*
 * Switch in front of android.util.Log: every call is dropped until init opens it, and again after
 * destory closes it.
 */
package com._65.sdk.log;

import android.content.Context;

/**
 * The SDK's log: android's log, under the tag the caller gives, while it is open.
 */
public class Log {
    private static boolean open;

    /**
     * The context is not kept; init only opens the log.
     */
    public static void init(Context context) {
        open = true;
    }

    public static void destory() {
        open = false;
    }

    public static void d(String tag, String msg) {
        if (open) android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (open) android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (open) android.util.Log.e(tag, msg);
    }
}
