/*
 * Android application class that forwards its lifecycle callbacks (attach, create, configuration
 * change, terminate) to the _65SDK singleton and keeps the logged-in uid and channel user id. On
 * attach it installs MultiDex and starts the SDK log before the SDK is told, and on terminate it
 * stops the log after the SDK has finished.
 */
package com._65.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

public class _65Application extends Application {

	private static _65Application instance;
	
	/**
	 * Both ids stay "0" until sendLoginResult in AsynTaskDelegateBase stores a login's s_uid and
	 * c_uid.
	 */
	private String uid = "0";
	private String channelUserId = "0";
	@Override
	public void onCreate() {
		super.onCreate();
        Log.w("xy", "onCreate()");
        _65SDK.getInstance().onAppCreate(this);
	}
	
	public static _65Application getInstance() {
		if(null == instance){
			instance = new _65Application();
		}
		return instance;
	}
	
	public void setUid(String uid){
		this.uid = uid;
	}
	
	public String getUid(){
		return this.uid;
	}
	
	public void setChannelUserId(String ChannelUserId){
		this.channelUserId = ChannelUserId;
	}
	
	public String getChannelUserId(){
		return this.channelUserId;
	}
	
	@Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex goes in first so that classes in secondary dex files can load before the SDK
        // log or the SDK itself runs any code.
        MultiDex.install(this);
        com._65.sdk.log.Log.init(base);
        Log.w("xy", "attachBaseContext()");
        _65SDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.w("xy", "onConfigurationChanged()");
        _65SDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }
    
    @Override
    public void onTerminate() {
        super.onTerminate();
        _65SDK.getInstance().onTerminate();
        // The log is destroyed only after the SDK's own onTerminate has run, so the SDK can still
        // use it during shutdown.
        com._65.sdk.log.Log.destory();
    }
}
