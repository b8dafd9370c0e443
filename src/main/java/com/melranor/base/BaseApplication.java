/*
 * Application that stores itself in AddModuleInterface on creation; DoApplicationInit lets other
 * Application classes do the same.
 */
package com.melranor.base;

import android.app.Application;

import com.melranor.addmodule.AddModuleInterface;

public class BaseApplication extends Application {

	public static void DoApplicationInit(final Application app){
		AddModuleInterface.GetInterface().OnApplicationCreate(app);
	}

	@Override
    public void onCreate(){
		super.onCreate();
		DoApplicationInit(this);  
	}
}
