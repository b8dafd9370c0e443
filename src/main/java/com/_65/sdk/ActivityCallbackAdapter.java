/*
 * Empty implementation of every IActivityCallback method, so a channel adapter can subclass it and
 * override only the lifecycle calls it needs while _65SDK keeps calling all of them. Each method
 * ignores its arguments and returns at once.
 */
package com._65.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * An activity callback that does nothing; channels override what they need.
 */
public class ActivityCallbackAdapter implements IActivityCallback {
    /**
     * _65SDK.init calls this with a null bundle, so an override must not assume savedInstanceState
     * is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void onNewIntent(Intent intent, Activity activity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
    }
}
