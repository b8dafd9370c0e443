package com.melranor.addmodule.commonsdk;

import com._65.sdk._65Application;

/**
 * Adds nothing; all application setup comes from _65Application.
 */
public class BaseApplication extends _65Application {
}
