/*
 * Unity player activity that starts the _65 SDK and relays its results to Unity. onCreate installs
 * a listener that turns login, logout, account-switch and exit results into Delegate.sendToUnity
 * messages and shows or hides the SDK float window, then calls init. The other lifecycle methods
 * call super first and then pass the same event to the SDK, except onStop and
 * onRequestPermissionsResult, which only call super.
 */
package com.melranor.addmodule.commonsdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com._65.sdk.I65SDKListener;
import com._65.sdk._65SDK;
import com._65.sdk.plugin._65User;
import com.melranor.base.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends UnityPlayerActivity{
    
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // SDK callbacks report numeric result codes
        _65SDK.getInstance().setSDKListener(new I65SDKListener() {  
              
            @Override  
            public void onResult(int code, String msg) {  
            }  
              
            @Override  
            public void onLoginResult(int code, String msg) {  
                // Only code 4 is handled; msg must then be JSON holding s_uid and s_token, which
                // are sent to Unity joined by a plus sign, so "u1" and "t9" become "u1+t9".
                if(code == 4){  
                    try {  
                        JSONObject json = new JSONObject(msg);  
                        String sid = json.getString("s_uid");  
                        String sToken = json.getString("s_token");
                        Delegate.sendToUnity("Common_Android_SDK_Login_Info", sid + "+" + sToken, "");
                        _65User.getInstance().showSdkFloatWindow(); 
                    } catch (JSONException e) {  
                        e.printStackTrace();  
                    }  
                }  
            }  
              
            @Override  
            public void onLogoutResult(int code, String msg) {  
                // Logout with code 8 and account switch with code 35 send the same back-to-login
                // message and hide the float window that the login path showed.
                if(code == 8){  
                    Delegate.sendToUnity("Common_Android_Need_Back_To_Login", "", "");
                    _65User.getInstance().hideSdkFloatWindow();
                }  
            }

            @Override  
            public void onSwitchAccount(int code, String msg) {  
                if(code == 35){
                    Delegate.sendToUnity("Common_Android_Need_Back_To_Login", "", "");
                    _65User.getInstance().hideSdkFloatWindow();
                }  
            }  
              
            @Override  
            public void onPayResult(int code, String msg) {  
            }

            @Override 
            public void onInitResult(int code, String msg) {

            }

            @Override
            public void onExit(int code, String msg) { 
                Log.e("Unity", "exit code = " + code);
                // Codes 8 and 34 send one exit message and 42 sends another; any other code is
                // only logged.
                if(code == 8 ||
                        code == 34){
                    Delegate.sendToUnity("Common_Android_SDK_Exit", "", "");
                } else if(code == 42){
                    Delegate.sendToUnity("Common_Android_SDK_Need_Exit_Yourself", "", "");
                }
            }

            @Override 
            public void onAntiAddiction(int code, String msg) {

            }
        });  
        // Runs after setSDKListener, so any result that initialisation reports reaches the
        // listener above.
        _65SDK.getInstance().init(this);  
    } 
    
    @Override  
    public void onStart() {  
        super.onStart();  
        _65SDK.getInstance().onStart(this);  
    }  
  
    @Override  
    public void onStop() {  
        super.onStop();  
    }  
      
    @Override  
    public void onRestart() {  
        super.onRestart();  
        _65SDK.getInstance().onRestart(this);  
    }  
  
    @Override  
    public void onResume() {  
        super.onResume();  
        _65SDK.getInstance().onResume(this);  
    }  
  
    @Override  
    public void onPause() {  
        super.onPause();  
        _65SDK.getInstance().onPause(this);  
    }  
  
    @Override  
    public void onDestroy() {  
        super.onDestroy();  
        _65SDK.getInstance().onDestroy(this);  
    }  
  
    @Override  
    public void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);  
        _65SDK.getInstance().onNewIntent(intent, this);  
    }  
  
    @Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        _65SDK.getInstance().onActivityResult(requestCode,resultCode, data, this);  
    }  
  
    @Override  
    public void onConfigurationChanged(Configuration newConfig) {  
        super.onConfigurationChanged(newConfig);  
        _65SDK.getInstance().onConfigurationChanged(newConfig, this);  
    }  

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)    
    {    
    	// Only the base class sees permission results; nothing is passed to the SDK.
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }    
  
}
