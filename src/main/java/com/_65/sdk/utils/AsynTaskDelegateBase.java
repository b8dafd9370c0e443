/*
 * Handles the login server's response. It parses the text as JSON, reads c_uid, s_uid and s_token,
 * and hands them to sendLoginResult. That method stores the token on _65SDK and the ids on
 * _65Application, and caches the raw text in SharedPreferencesHelper. A null response, or one
 * without s_uid, is replaced by the last cached result. The constructor flag decides whether
 * success is reported as a switch-account event (35) or a login result (4), and text that fails to
 * parse reports 5.
 */
package com._65.sdk.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com._65.sdk._65Application;
import com._65.sdk._65SDK;
import com._65.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

public class AsynTaskDelegateBase implements AsynTaskDelegate {

	private static String TAG = AsynTaskDelegateBase.class.getSimpleName();

	private boolean switchAccountFalg = false;

	public AsynTaskDelegateBase(){}

	public AsynTaskDelegateBase(boolean flag){
		switchAccountFalg = flag;
	}

	@Override
	public void execute(String result) {
		Log.d(TAG, "65 login ruquest servers result received, empty = " + TextUtils.isEmpty(result));
		if (_65SDK.getInstance().isDebug()) {
			Toast.makeText(_65SDK.getInstance().getContext(),
					result, Toast.LENGTH_LONG).show();
		}

		// With no cached result to fall back on, login ends with only a toast and no SDK callback.
		if(result==null){
			String Loginresult = SharedPreferencesHelper.getInstance().getLoginHttpResult(_65SDK.getInstance().getContext());
			if(TextUtils.isEmpty(Loginresult)){
				Toast.makeText(_65SDK.getInstance().getContext(),
						"login fail, login result is null", Toast.LENGTH_LONG).show();
				return;
			}else{
				result = Loginresult;
			}
		}

		JSONObject jsonObject = getJSONObject(result);
		if(jsonObject!=null){
			String channelUserId = jsonObject.optString("c_uid");
			String uid = jsonObject.optString("s_uid");
			String token = jsonObject.optString("s_token");
			// optString returns "" for a missing key, so an absent s_uid lands here. The cached
			// result then replaces all three values, not only the uid.
			if(TextUtils.isEmpty(uid)){
				// fall back to the last stored login result
				String Loginuidresult = SharedPreferencesHelper.getInstance().getLoginHttpResult(_65SDK.getInstance().getContext());
				// This branch only shows a toast. No login or switch callback fires.
				if(TextUtils.isEmpty(Loginuidresult)){
					Toast.makeText(_65SDK.getInstance().getContext(),
							"get uid,token fail", Toast.LENGTH_LONG).show();
				}else{
					result = Loginuidresult;
					JSONObject jsonresult = getJSONObject(result);
					// If the cached text does not parse, nothing at all is reported.
					if(jsonresult!=null){
						channelUserId = jsonresult.optString("c_uid");
						uid = jsonresult.optString("s_uid");
						token = jsonresult.optString("s_token");
						sendLoginResult(result,channelUserId,uid,token);
					}
				}
			}else{
				sendLoginResult(result,channelUserId,uid,token);
			}
		}else{
			_65SDK.getInstance().onLoginResult(5, "login fail");
		}
	}

	private void sendLoginResult(String result,String channelUserId,String uid,String token){
		UToken uToken = new UToken();
		uToken.setUserID(uid);
		uToken.setToken(token);
		_65SDK.getInstance().setTokenData(uToken);
		_65Application.getInstance().setUid(uid);
		_65Application.getInstance().setChannelUserId(channelUserId);
		// The raw text is cached so that a later null or uid-less response can reuse this login.
		SharedPreferencesHelper.getInstance().setLoginHttpResult(_65SDK.getInstance().getContext(),result);
		if(switchAccountFalg){
			_65SDK.getInstance().onSwitchAccount(35, result);
		}else{
			_65SDK.getInstance().onLoginResult(4, result);
		}
	}

	/**
	 * Returns null instead of throwing on invalid JSON, and callers treat null as failure.
	 */
	private JSONObject getJSONObject(String result){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
