/*
 * Unity host activity: it creates the player, shows it as the whole content, then hands itself to
 * AddModuleInterface so the module can reach it.
 */
package com.melranor.base;

import android.app.Activity;
import android.os.Bundle;

import com.melranor.addmodule.AddModuleInterface;
import com.unity3d.player.UnityPlayer;

/**
 * The Unity activity: shows the Unity player and registers itself with AddModuleInterface.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Runs after setContentView, so the module receives an activity that already shows the
        // player.
        AddModuleInterface.GetInterface().OnActivityCreate(this);
    }
}
