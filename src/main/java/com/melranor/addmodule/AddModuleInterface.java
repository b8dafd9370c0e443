/*
 * Keeps the process-wide Application and Activity in static fields so other code can reach them
 * through GetApplication and GetActivity, and hands out one shared instance from GetInterface.
 * OnApplicationCreate and OnActivityCreate must run first, or the getters return null. The
 * lifecycle hooks here are all empty.
 */
package com.melranor.addmodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AddModuleInterface
{
	
	private static Application application = null;

	private static Activity activityInstance = null;

	public  void OnApplicationCreate(final Application app)
	{
		application = app;
	}

	public  void OnActivityCreate(final Activity activity)
	{
		activityInstance = activity;
	}


	/**
	 *以下是activity生命周期
	 */


	public void onCreate()
	{

	}

	public void onStart()
	{

	}

	public void onPause()
	{

	}

	public void onStop()
	{

	}

	public void onDestroy()
	{

	}

	public void onRestart()
	{

	}

	public void onResume()
	{

	}

	public void onNewIntent(Intent intent)
	{

	}

	public void onFinish()
	{

	}

	public void onBackPressed()
	{

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

	}

	public void onRequestPemissionResult(int requestCode, String[] permissions, int[] grantResults)
	{

	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{

	}

	public void onSaveInstanceState(Bundle outState)
	{
		
	}

	public void onWindowFocusChanged(boolean hasFocus) 
	{

	}

	public void onActivityDuplicat(Activity activity) 
	{

	}

	public void onNewIntent(Context context, Intent intent) 
	{

	}

	/** 获取全局 Activity*/
	static public Activity  GetActivity()
	{
		// Null until OnActivityCreate has been called; Delegate reads its assets through this
		// Activity.
		return activityInstance;
	}

	/** 获取全局 Application*/
	static public Application GetApplication()
	{
		return application;
	}

	/**
	 * Created on the first GetInterface call and reused after that; BaseApplication reaches
	 * OnApplicationCreate through it.
	 */
	private static AddModuleInterface instance = null;
	public static AddModuleInterface GetInterface()
	{
		if(instance == null)
			instance = new AddModuleInterface();
		return instance;
	}

}
