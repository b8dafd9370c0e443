/*
 * Static entry points, taking string arguments, that drive the _65 SDK's login, payment, role-data
 * and exit calls. login first sends three values read from asset text files to Unity, then starts
 * the SDK login on the UI thread. pay and submitRoleData parse a JSON string on the calling thread
 * and build the SDK request inside a Runnable on the main thread.
 */
package com.melranor.addmodule.commonsdk;

import android.content.res.AssetManager;
import android.util.Log;

import com._65.sdk.PayParams;
import com._65.sdk.UserExtraData;
import com._65.sdk._65SDK;
import com._65.sdk.plugin._65Pay;
import com._65.sdk.plugin._65User;
import com.melranor.addmodule.AddModuleInterface;
import com.melranor.addmodule.SDKDelegateBase;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class Delegate extends SDKDelegateBase
{  
	/**
	 * Returns only the first line of the named asset, or null if the asset is empty. It needs
	 * AddModuleInterface's Activity to be set, and an asset that cannot be opened throws
	 * IOException out to login.
	 */
	private static String GetAssetsTxtString(String name) throws IOException{
		AssetManager assetManager = AddModuleInterface.GetActivity().getAssets();
		InputStream is = assetManager.open(name);
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);

		String got=br.readLine();   

		Log.e("Unity", "GotAssetsString" + name + "=" + got);
		
		is.close();
		
		return got;
	}
	
	
	public static void exit(){
		_65User.getInstance().exit();
	}

	public static void login(String str) throws IOException{
		// These three sends come before the SDK login is scheduled, so an asset that fails to open
		// ends login with no login attempt.
		sendToUnity("Common_Android_Set_SendToServer_AddModule",GetAssetsTxtString("joinid.txt"), "");
		sendToUnity("Common_Android_Get_Order_Type",GetAssetsTxtString("ordertype.txt"), "");
		sendToUnity("Common_Android_Set_PayServerBase",GetAssetsTxtString("paserverbase.txt"), "");
		
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				_65User.getInstance().login();  
			}
		});
	}

	public static void pay(String str) throws JSONException{
		Log.e("Unity", "start pay");
		// Parsing before the Runnable means malformed JSON throws to the caller, while a missing
		// key is caught inside the Runnable and the payment is not sent.
		final JSONObject jsonObj = new JSONObject(str);
		_65SDK.getInstance().runOnMainThread(new Runnable() {
			public void run() { 
				try{
					PayParams payParams = new PayParams();  
					payParams.setAppName("封神纪");
					payParams.setBuyNum(1);
					payParams.setCoinNum(0);
					// The order value fills both the extension and the order ID; the price is
					// money read as an int.
					payParams.setExtension(jsonObj.getString("order"));
					payParams.setPrice(jsonObj.getInt("money"));
					payParams.setProductName(jsonObj.getString("name"));
					payParams.setProductDesc(jsonObj.getString("des"));
					payParams.setProductId(jsonObj.getString("pId"));
					payParams.setRoleId(jsonObj.getString("uin"));
					payParams.setRoleLevel(jsonObj.getInt("roleLevel"));
					payParams.setRoleName(jsonObj.getString("roleName"));
					payParams.setServerId(jsonObj.getString("rawset"));
					payParams.setServerName(jsonObj.getString("serverName"));
					payParams.setVip(jsonObj.getString("vip"));
					payParams.setRatio(10);
					payParams.setOrderID(jsonObj.getString("order"));
					_65Pay.getInstance().pay(payParams);  
				}catch (JSONException e) {
					e.printStackTrace();  
				}
			}  
		});
	}

	public static void submitRoleData(String str) throws JSONException{

		final JSONObject jsonObj = new JSONObject(str);

		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					UserExtraData data = new UserExtraData();
					data.setRoleLevel(jsonObj.getString("roleLevel"));
					data.setRoleName(jsonObj.getString("roleName"));
					// rawset is the server ID, read as an int here but as a string in pay.
					data.setServerID(jsonObj.getInt("rawset"));
					data.setRoleID(jsonObj.getString("uin"));
					data.setServerName(jsonObj.getString("serverName"));
					data.setRolePartyName(jsonObj.getString("partyName"));
					data.setCreateRoleTime(jsonObj.getLong("roleCreateTime"));
					
                    // data types: 2 create role, 3 enter game, 4 level up
                    String s = jsonObj.getString("submitType");
                    // A submitType other than these three leaves the data type unset, and the data
                    // is still submitted.
                    if (s.equals("CreateRole"))
                    {
                        data.setDataType(2);
                    }
                    else if (s.equals("EnterGame"))
                    {
                        data.setDataType(3);
                    }
                    else if (s.equals("LevelUp"))
                    {
                        data.setDataType(4);
                    }
					
					_65User.getInstance().submitExtraData(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} 
		});
	}
}
