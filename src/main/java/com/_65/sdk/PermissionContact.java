/*
 * Requests READ_PHONE_STATE at run time, but only when the activity does not hold it yet. The
 * request is asynchronous: the user's answer comes back to the activity's
 * onRequestPermissionsResult, tagged with REQUEST_CODE.
 */
package com._65.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks for the phone state permission the device id needs.
 */
public class PermissionContact {
    private static final int REQUEST_CODE = 65;
    private static PermissionContact instance;

    /**
     * Made on first call and kept for the process.
     */
    public static PermissionContact getInstance() {
        if (instance == null) {
            instance = new PermissionContact();
        }
        return instance;
    }

    public void ApplyPermission(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
        }
    }
}
