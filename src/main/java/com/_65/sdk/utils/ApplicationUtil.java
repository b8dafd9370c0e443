/*
 * Produces a device identifier for the SDK and caches it in SharedPreferencesHelper. The cached
 * value is used when present. Otherwise it tries, in order, the telephony device id, ANDROID_ID,
 * the SIM serial number and the subscriber id, and stores the result. Any exception along the way
 * replaces the whole chain with ANDROID_ID.
 */
package com._65.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com._65.sdk.PermissionContact;

public class ApplicationUtil {
	public static String getIMEI(final Activity mContext) {
		// A non-empty cached id skips every lookup, so the first id found is reused on all later
		// calls.
		String deviceId  = SharedPreferencesHelper.getInstance().getEquimentIdfaORimei(mContext);
		if (TextUtils.isEmpty(deviceId)){
			try{
				TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				PermissionContact.getInstance().ApplyPermission(mContext);
				deviceId = telephonyManager.getDeviceId();
				Log.e("devicetoken1", deviceId);
				if(TextUtils.isEmpty(deviceId)){
					deviceId = Settings.System.getString(
							mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
					Log.e("devicetoken2", deviceId);
					if (TextUtils.isEmpty(deviceId)) {
						deviceId = telephonyManager.getSimSerialNumber();
						Log.e("devicetoken3", deviceId);
						// A non-empty SIM serial is cached and returned at once. The subscriber id
						// is tried only when the serial is also empty.
						if (!TextUtils.isEmpty(deviceId)) {
							SharedPreferencesHelper.getInstance().setEquimentIdfaORimei(mContext,deviceId);
							return deviceId;
						}
						deviceId = telephonyManager.getSubscriberId();
						Log.e("devicetoken4", deviceId);
					}
				}
				// Whatever the chain ended with is cached, even if empty. An empty cache makes the
				// next call run the lookups again.
				SharedPreferencesHelper.getInstance().setEquimentIdfaORimei(mContext,deviceId);
			}catch (Exception e){
				// This path is reached when the telephony calls or the logging above throw, for
				// example a SecurityException.
				deviceId  = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
				SharedPreferencesHelper.getInstance().setEquimentIdfaORimei(mContext,deviceId);
			}
		}
		return deviceId;
	}

}
