/*
 * This activity is an invisible launcher for the 360 login screen. When started with the COMEFROM
 * extra set, onCreate builds a ContainerActivity intent and hands it to Matrix.invokeActivity
 * together with mLoginCallback. The intent carries orientation and background flags read from
 * SdkUserBaseActivity's static fields. The callback pulls an authorization code from the returned
 * JSON, forwards it to hellococo.mySdk360Listener, and then finishes. Without the flag, the
 * activity finishes at once.
 */
package com.norrano.sdk360;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.norrano.net.zuqiu.hellococo;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK360DelegateActivity extends Activity {

	private static final String TAG = null;

	/**
	 * This value is sent as the requested response_type and is also the key read back from the
	 * returned "data" object.
	 */
	protected static final String RESPONSE_TYPE_CODE = "code";

	private static Handler mHandler = null;


	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Only start the 360 login flow when launched with the COMEFROM flag
		boolean comeFrom = getIntent().getBooleanExtra("COMEFROM", false);
		if(comeFrom){
			Intent intent = getLoginIntent(SdkUserBaseActivity.isLandScape360,
					SdkUserBaseActivity.isBgTransparent360);
			Matrix.invokeActivity(SDK360DelegateActivity.this, intent, mLoginCallback);
		}else{
			finish();
		}
		
		
	}

	public IDispatcherCallback mLoginCallback =   new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mLoginCallback, data is " + data);
			// When data is null, the listener is skipped entirely; any other data reaches the
			// listener, even if parsing yields null.
			if (data != null) {

				String authorizationCode = parseAuthorizationCode(data);
				hellococo.mySdk360Listener.onGotAuthorizationCodeLogin(authorizationCode);

			}
			// The login screen has answered, so the empty delegate no longer covers the game.
			finish();
		}
	};


	/**
	 * Returns a code only when errno is 0, e.g. {"errno":0,"data":{"code":"x"}} gives "x"; a
	 * nonzero errno, malformed JSON or a missing key (via the caught JSONException) gives null.
	 */
	private String parseAuthorizationCode(String data) {
		String authorizationCode = null;

		try {
			if (!TextUtils.isEmpty(data)) {
				JSONObject jsonRes = new JSONObject(data);

				int errorCode = jsonRes.getInt("errno");
				if (0 == errorCode) {

					JSONObject authorizationJson = jsonRes
							.getJSONObject("data");
					if (null != authorizationJson) {
						authorizationCode = authorizationJson
								.getString(RESPONSE_TYPE_CODE);
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Log.d(TAG, "parseAuthorizationCode=" + authorizationCode);
		return authorizationCode;
	}


	private Intent getLoginIntent(boolean orientationLandscape,
			boolean bgTransparent) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", orientationLandscape);
		bundle.putBoolean("login_bg_transparent", bgTransparent);
		bundle.putString("response_type", RESPONSE_TYPE_CODE);
		bundle.putInt("function_code", 1);

		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		
		return intent;
	}

	
}
