/*
 * Process-wide hub of the SDK layer. The application first calls onAppAttachBaseContext to load
 * the settings, and the game sets its listener and activity callback. init then keeps the activity
 * and builds the user and pay plugins by reflection from class names in the settings. Channel
 * adapters report back through the on...Result methods, which log each result and forward it to
 * the listener, and the activity's lifecycle calls are passed to the callback. Until those setters
 * run, results are only logged and lifecycle calls are dropped.
 */
package com._65.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com._65.sdk.log.Log;
import com._65.sdk.plugin._65Pay;
import com._65.sdk.plugin._65User;
import com._65.sdk.verify.UToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK hub: holds the settings, the game's activity and the listener, makes the channel's
 * plugins and hands every channel result and activity lifecycle call on.
 */
public class _65SDK {
    private static final String TAG = "_65SDK";
    private static _65SDK instance;

    private SDKParams sdkParams;
    /**
     * The game activity passed to init; it is null until then, and ParamsUtil reads it for the
     * device id.
     */
    private Activity context;
    private I65SDKListener listener;
    private IActivityCallback activityCallback;
    private UToken tokenData;
    /**
     * Bound to the main looper at construction, so posts run on the UI thread whichever thread
     * calls runOnMainThread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static _65SDK getInstance() {
        if (instance == null) {
            instance = new _65SDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        Properties properties = new Properties();
        // A missing or unreadable file is reported through Log.e and leaves the properties empty.
        // sdkParams is still built, so getSDKParams is non-null after this call, and every lookup
        // then returns null.
        try (InputStream in = base.getAssets().open("sdk_params.properties")) {
            properties.load(in);
        } catch (IOException e) {
            Log.e(TAG, "sdk_params.properties not loaded: " + e);
        }
        sdkParams = new SDKParams(properties);
    }

    // The SDK layer keeps no application listeners: these calls only mark the application's life.
    public void onAppCreate(Application application) {
        Log.d(TAG, "onAppCreate");
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        Log.d(TAG, "onAppConfigurationChanged");
    }

    public void onTerminate() {
        Log.d(TAG, "onTerminate");
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public boolean isDebug() {
        // Throws if called before onAppAttachBaseContext, since sdkParams is null until then.
        return sdkParams.getBoolean("DebugMode");
    }

    public Activity getContext() {
        return context;
    }

    public void setSDKListener(I65SDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    public void setTokenData(UToken token) {
        this.tokenData = token;
    }

    /** Keeps the activity, makes the user and pay plugins the settings name, then starts their activity callback. */
    public void init(Activity activity) {
        // Stored before the plugins are built, so their constructors and anything they start can
        // already reach the activity through getContext.
        this.context = activity;
        _65User.getInstance().init(newPlugin("user_plugin", activity));
        _65Pay.getInstance().init(newPlugin("pay_plugin", activity));
        // Runs after the plugins exist, with a null bundle because this is not the activity's own
        // onCreate.
        if (activityCallback != null) {
            activityCallback.onCreate(null, activity);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T newPlugin(String key, Activity activity) {
        try {
            return (T) Class.forName(sdkParams.getString(key)).getConstructor(Activity.class)
                    .newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(key + " can't be made", e);
        }
    }

    public void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs after the current task
        // returns.
        mainHandler.post(runnable);
    }

    public void onInitResult(int code, String msg) {
        Log.d(TAG, "onInitResult " + code + " " + msg);
        // Without a listener the result is only logged; nothing is queued for a listener set
        // later.
        if (listener != null) listener.onInitResult(code, msg);
    }

    public void onLoginResult(int code, String msg) {
        Log.d(TAG, "onLoginResult " + code + " " + msg);
        if (listener != null) listener.onLoginResult(code, msg);
    }

    public void onPayResult(int code, String msg) {
        Log.d(TAG, "onPayResult " + code + " " + msg);
        if (listener != null) listener.onPayResult(code, msg);
    }

    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult " + code + " " + msg);
        if (listener != null) listener.onResult(code, msg);
    }

    public void onSwitchAccount(int code, String msg) {
        Log.d(TAG, "onSwitchAccount " + code + " " + msg);
        if (listener != null) listener.onSwitchAccount(code, msg);
    }

    public void onLogoutResult(int code, String msg) {
        Log.d(TAG, "onLogoutResult " + code + " " + msg);
        if (listener != null) listener.onLogoutResult(code, msg);
    }

    public void onExit(int code, String msg) {
        Log.d(TAG, "onExit " + code + " " + msg);
        if (listener != null) listener.onExit(code, msg);
    }

    public void onStart(Activity activity) {
        // Lifecycle calls are dropped until setActivityCallback has run.
        if (activityCallback != null) activityCallback.onStart(activity);
    }

    public void onRestart(Activity activity) {
        if (activityCallback != null) activityCallback.onRestart(activity);
    }

    public void onResume(Activity activity) {
        if (activityCallback != null) activityCallback.onResume(activity);
    }

    public void onPause(Activity activity) {
        if (activityCallback != null) activityCallback.onPause(activity);
    }

    public void onDestroy(Activity activity) {
        if (activityCallback != null) activityCallback.onDestroy(activity);
    }

    public void onNewIntent(Intent intent, Activity activity) {
        if (activityCallback != null) activityCallback.onNewIntent(intent, activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data, activity);
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
        if (activityCallback != null) activityCallback.onConfigurationChanged(newConfig, activity);
    }
}
