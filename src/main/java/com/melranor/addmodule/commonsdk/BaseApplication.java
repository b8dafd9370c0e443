package com.melranor.addmodule.commonsdk;

import com._65.sdk._65Application;

/**
 * The manifest's application: the SDK set-up comes from _65Application, and onCreate registers it
 * with AddModuleInterface.
 */
public class BaseApplication extends _65Application {
	@Override
	public void onCreate() {
		super.onCreate();
		com.melranor.base.BaseApplication.DoApplicationInit(this);
	}
}
