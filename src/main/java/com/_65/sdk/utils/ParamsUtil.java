/*
 * Reads the settings and the activity from _65SDK, so it works only after onAppAttachBaseContext
 * and init have run.
 */
package com._65.sdk.utils;

import com._65.sdk.SDKParams;
import com._65.sdk._65SDK;

import java.util.HashMap;

/**
 * Builds the game server's request forms.
 */
public class ParamsUtil {
    /** The login check: the channel's login JSON with the game id, client version, channel and device id. */
    public static HashMap<String, String> loginMap(String channelData) {
        SDKParams params = _65SDK.getInstance().getSDKParams();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("data", channelData);
        // A missing settings key puts null here, which ReqTask sends as an empty value.
        map.put("gid", params.getString("gid"));
        map.put("cver", params.getString("cver"));
        map.put("app_channel", params.getString("app_channel"));
        // The device id is read through the activity that init stored.
        map.put("imei", ApplicationUtil.getIMEI(_65SDK.getInstance().getContext()));
        return map;
    }
}
