/*
 * Empty Activity subclass that adds no behaviour of its own.
 */
package com.melranor.addmodule.commonsdk;

import android.app.Activity;

public class SplashActivity extends Activity {
}
