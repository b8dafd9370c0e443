/*
 * Base for the Unity-facing delegate; sendToUnity packs a result into one string for Unity's
 * AddModule object.
 */
package com.melranor.addmodule;

import com.unity3d.player.UnityPlayer;

/**
 * The base of the delegate the Unity scripts call: sends results back to Unity.
 */
public class SDKDelegateBase {
    public static final String UNITY_OBJECT = "AddModule";
    public static final String UNITY_METHOD = "OnAndroidMessage";

    /** One message to Unity's AddModule object, carrying the three values joined by '|'. */
    public static void sendToUnity(String type, String value, String extra) {
        // E.g. ("Common_Android_SDK_Exit", "", "") gives "Common_Android_SDK_Exit||", and a null
        // value is written as the text null.
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, UNITY_METHOD, type + "|" + value + "|" + extra);
    }
}
