package com.xuyang.sdk;

import android.app.Activity;
import android.util.Log;

import com.xuyang.sdk.bean.GameData;
import com.xuyang.sdk.bean.PayParams;
import com.xuyang.sdk.interfaces.ISdkListener;
import com.xuyang.sdk.model.UserModel;

import java.util.UUID;

/**
 * Stand-in for the XY channel SDK (sign-in and billing): signs in a local player, answers every
 * order unpaid unless a test has called setPaid, and logs what it is given under the tag "GameSDK".
 */
public class GameSDK {
    private static final String TAG = "GameSDK";
    private static final GameSDK instance = new GameSDK();
    private ISdkListener listener;
    private Activity activity;
    private boolean paid;
    private String playerId;

    public static GameSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, ISdkListener listener) {
        this.activity = activity;
        this.listener = listener;
        Log.i(TAG, "init");
        listener.onInitCallback(13, "init success");
    }

    public void setSDKListener(ISdkListener listener) {
        this.listener = listener;
    }

    /** The same local player each time, with a new token. */
    public void login() {
        String newUser = playerId == null ? "1" : "0";
        if (playerId == null) {
            playerId = UUID.randomUUID().toString().substring(0, 8);
        }
        UserModel.getInstance().signIn(playerId, UUID.randomUUID().toString(), newUser);
        Log.i(TAG, "login " + playerId);
        listener.onLoginCallback(UserModel.getInstance());
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, PayParams params) {
        Log.i(TAG, "pay " + params);
        listener.onPayCallback(paid ? "1" : "0");
    }

    public void uploadGameData(GameData data) {
        Log.i(TAG, "uploadGameData " + data);
    }

    public void showFloatButton(Activity activity) {
        Log.i(TAG, "showFloatButton");
    }

    public void hideFloatButton() {
        Log.i(TAG, "hideFloatButton");
    }

    public void onSDKPause() {
        Log.i(TAG, "onSDKPause");
    }

    public void onSDKResume() {
        Log.i(TAG, "onSDKResume");
    }
}
