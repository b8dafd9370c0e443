/*
 * Base of every channel adapter. initSDK(activity, params) reads the settings that all channels
 * share into protected fields, then calls the channel's parseSDKParams and initSDK(activity), in
 * that order. The abstract methods are the calls the user and pay plugins forward, and subRoleMsg
 * is the shared way to post role data to roleUrl.
 */
package com._65.sdk;

import android.app.Activity;

import com._65.sdk.log.Log;
import com._65.sdk.utils.AsynTaskDelegate;
import com._65.sdk.utils.ReqTask;

import java.util.HashMap;

/**
 * A channel adapter: drives one publisher's SDK and reports its results to _65SDK.
 */
public abstract class _65SDKAdapter2 {
    private static final String TAG = "_65SDK";

    protected String gid;
    protected String cver;
    protected String loginUrl;
    protected String roleUrl;
    protected boolean isLandscape;
    protected String aid;
    protected String cpsId;

    /** Reads the keys every channel shares, then the channel's own, then starts the channel. */
    public void initSDK(Activity activity, SDKParams params) {
        // Missing keys leave these fields null and isLandscape false.
        gid = params.getString("gid");
        cver = params.getString("cver");
        loginUrl = params.getString("loginUrl");
        roleUrl = params.getString("roleUrl");
        isLandscape = params.getBoolean("isLandscape");
        aid = params.getString("aid");
        cpsId = params.getString("cps_id");
        // Runs after the shared fields are set, so a channel's parsing and start-up can already
        // use gid, the URLs and the rest.
        parseSDKParams(params);
        initSDK(activity);
    }

    protected abstract void parseSDKParams(SDKParams params);

    protected abstract void initSDK(Activity activity);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void switchLogin();

    public abstract void submitExtraData(UserExtraData data);

    public abstract void pay(Activity activity, PayParams params);

    public abstract void exit();

    public abstract void showSdkFloatWindow();

    public abstract void hideSdkFloatWindow();

    public abstract void onAntiAddiction();

    /** Sends the role data with the game's uid and gid to the game server. */
    protected void subRoleMsg(UserExtraData data) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gid", gid);
        map.put("uid", _65Application.getInstance().getUid());
        // Numbers become their decimal text, e.g. dataType 3 as "3"; a null string field goes out
        // with an empty value, because ReqTask then writes only the key.
        map.put("dataType", data.getDataType() + "");
        map.put("roleId", data.getRoleID());
        map.put("roleName", data.getRoleName());
        map.put("roleLevel", data.getRoleLevel());
        map.put("serverId", data.getServerID() + "");
        map.put("serverName", data.getServerName());
        map.put("partyName", data.getRolePartyName());
        map.put("roleCreateTime", data.getCreateRoleTime() + "");
        map.put("channelResult", data.getChannal_result());
        // The reply is only logged: a failed request logs null, and nothing retries or reports
        // back to the game.
        new ReqTask(new AsynTaskDelegate() {
            @Override
            public void execute(String result) {
                Log.d(TAG, "role msg result = " + result);
            }
        }, map, roleUrl).execute();
    }
}
