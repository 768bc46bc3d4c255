/*
 * Game activity that hosts the Cocos2d-x engine and routes requests from static entry points to
 * the 360 SDK. Each static entry method writes its options into static fields of Sdk360Constants
 * or SdkUserBaseActivity, then posts a request code to mHandler. The handler, built in onCreate,
 * builds an Intent for ContainerActivity tagged with a function_code and hands it to Matrix
 * together with the matching callback. The callbacks parse the JSON result and report through
 * mySdk360Listener, toasts or TalkingData. The entry points need onCreate to have set mHandler
 * first, and the pay request needs qihooPayInfo filled by set360PayOrderInfo. A quit result
 * finishes the activity and flags onDestroy to kill the process.
 */
package com.norrano.net.zuqiu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.norrano.sdk360.QihooPayInfo;
import com.norrano.sdk360.Sdk360Listener;
import com.norrano.sdk360.SdkUserBaseActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Much of the state is static so that the static entry points, which have no instance, can reach
 * the handler, listener and pay data.
 */
public class hellococo extends Cocos2dxActivity {
	private static final String TAG = null;
	/**
	 * Created in onCreate; until then every static request method fails on sendMessage.
	 */
	private static Handler mHandler = null;
	/**
	 * Receives the authorization code from login and switch-account, and the status from the
	 * anti-addiction query.
	 */
	public static Sdk360Listener mySdk360Listener = null;
	/**
	 * Filled when the anti-addiction message is handled, then passed to real-name registration
	 * from that query's callback.
	 */
	private String mQihooUserId;
	/**
	 * Passed as the orientation for real-name registration.
	 */
	private boolean mIsLandscape = true;
	protected static final String RESPONSE_TYPE_CODE = "code";

	/**
	 * Replaced by each set360PayOrderInfo call; the pay branch, getPayIntent and mPayCallback all
	 * read whatever order is stored at the time they run.
	 */
	private static QihooPayInfo qihooPayInfo = null;

	/**
	 * Set to true whenever an SDK screen is launched; nothing in this class sets it back to false.
	 */
	public static boolean bOpenSdk360 = false;
	public static boolean bLoadingFinish = false;

	private static final String talkingGameAppID = "YOUR_TALKINGDATA_APP_ID";
	/**
	 * Assigned by TalkingGameAnalytics.setAccount and used by its other setters.
	 */
	public static TDGAAccount myTDGAAccount = null;

	/**
	 * Set by the quit flow and checked in onDestroy.
	 */
	private static boolean mShouldGameKillProcessExit = false;

	/**
	 * Filled by showAccountCenter and shown as the user name in the account-center dialog.
	 */
	private static String sdk360UserId = "";

	private View mLoadingView = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs after super.onCreate, so the overlay is added on top of the view the engine has
		// already created.
		showLoadingReal(true);

		// 初始化360 API
		Matrix.init(this, true, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				Log.d(TAG, "matrix startup callback,result is " + data);
			}
		});

		// 初始化Talking Game SDK
		TalkingDataGA.init(this, talkingGameAppID, "");

		// The listener and handler are created here, so calls that reach the static entry points
		// before this line throw.
		mySdk360Listener = new Sdk360Listener();
		// Built on the UI thread, so it binds to the main looper and runs each request there,
		// whichever thread posted the message.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (msg.what == Sdk360Constants.SDK360_LOGIN) {
					Intent intent = getLoginIntent(
							Sdk360Constants.isLandScape360,
							Sdk360Constants.isBgTransparent360);
					// The login result comes back in mLoginCallback.
					Matrix.invokeActivity(hellococo.this, intent,
							mLoginCallback);
					bOpenSdk360 = true;
				} else if (msg.what == Sdk360Constants.SDK360_SWITCHACCOUT) {
					Intent intent = getSwitchAccountIntent(
							Sdk360Constants.isLandScape360,
							Sdk360Constants.isBgTransparent360);
					Matrix.invokeActivity(hellococo.this, intent,
							mAccountSwitchCallback);
					bOpenSdk360 = true;
				} else if (msg.what == Sdk360Constants.SDK360_PAY) {
					Intent intent = getPayIntent(
							Sdk360Constants.isLandScape360, true); // 关闭自由的充值支付
					intent.putExtra("function_code", 2);
					intent.putExtra("login_bg_transparent",
							Sdk360Constants.isBgTransparent360);
					Matrix.invokeActivity(hellococo.this, intent, mPayCallback);

					// set360PayOrderInfo stored the amount in cents with Integer.toString. The
					// division keeps the fraction, so 1050 is reported as 10.5.
					int amount = Integer.parseInt(qihooPayInfo
							.getMoneyAmount());
					// Reports the charge request to TalkingData before the SDK result arrives;
					// mPayCallback later completes it with onChargeSuccess on the same order id.
					TDGAVirtualCurrency.onChargeRequest(
							qihooPayInfo.getAppOrderId(),
							qihooPayInfo.getProductName(), amount / 100.0, "CNY", 10.0,
							"");
					bOpenSdk360 = true;

				} else if (msg.what == Sdk360Constants.SDK360_QUIT) {
					Intent intent = getQuitIntent(Sdk360Constants.isLandScape360);
					Matrix.invokeActivity(hellococo.this, intent, mQuitCallback);
					bOpenSdk360 = true;
				} else if (msg.what == Sdk360Constants.SDK360_ACCOUNTCENTER) {
					// Builds the account-center dialog itself rather than through Matrix; its
					// switch button posts a switch-account request with landscape and transparent
					// background.
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							hellococo.getContext());
					dialog.setTitle("账号中心");
					dialog.setMessage("用户名：" + sdk360UserId);
					dialog.setPositiveButton("切换账号",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									doSdkSwitchAccount(true, true);
								}
							});
					dialog.setNegativeButton("返回游戏", null);
					dialog.create().show();
				} else if (msg.what == Sdk360Constants.SDK360_ANTIADDICTION) {
					// Keeps the user id so mAntiAddictionCallback can pass it on to real-name
					// registration.
					mQihooUserId = SdkUserBaseActivity.qihooUserId;
					Intent intent = getAntiAddictionIntent(
							SdkUserBaseActivity.qihooUserId,
							SdkUserBaseActivity.accessToken);
					// The query result comes back in mAntiAddictionCallback.
					Matrix.execute(hellococo.this, intent,
							mAntiAddictionCallback);
					bOpenSdk360 = true;
				}
			}
		};

	}

	/**
	 * true lays the loading view over the game's content; false takes it away.
	 */
	public void showLoadingReal(boolean show) {
		// The null checks let repeated calls do nothing: showing twice adds no second overlay, and
		// hiding with no overlay removes nothing.
		if (show && mLoadingView == null) {
			// Inflated without a parent, so addContentView supplies full-screen layout params.
			mLoadingView = getLayoutInflater().inflate(R.layout.my_bar, null);
			addContentView(mLoadingView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else if (!show && mLoadingView != null) {
			((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
			mLoadingView = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "360sdk Destroy ....");
		Matrix.destroy(this);

		// True only after the user chose to exit in the quit dialog, so the process ends with the
		// activity instead of staying alive.
		if (mShouldGameKillProcessExit) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	// ======================================================执行360SDK=============================================

	public static void doSdkLogin(boolean isLandScape, boolean isBgTransParent) {
		// The options go into Sdk360Constants rather than into the message, because the handler
		// reads them from there.
		Message msg = new Message();
		msg.what = Sdk360Constants.SDK360_LOGIN;
		Sdk360Constants.isBgTransparent360 = isBgTransParent;
		Sdk360Constants.isLandScape360 = isLandScape;
		Sdk360Constants.queryType = Sdk360Constants.SDK360_LOGIN;
		mHandler.sendMessage(msg);
		Log.d(TAG, "doSdkLogin....");

	}

	private Intent getLoginIntent(boolean isLandScape, boolean isBgTransparent) {
		Bundle bundle = new Bundle();

		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putBoolean("login_bg_transparent", isBgTransparent);
		// Asks for an authorization code; the result is parsed by parseAuthorizationCode.
		bundle.putString("response_type", RESPONSE_TYPE_CODE);
		// 1: login
		bundle.putInt("function_code", 1);

		Intent intent = new Intent(hellococo.this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	public static void doSdkSwitchAccount(boolean isLandScape,
			boolean isBgTransParent) {
		Message msg = new Message();
		msg.what = Sdk360Constants.SDK360_SWITCHACCOUT;
		Sdk360Constants.isBgTransparent360 = isBgTransParent;
		Sdk360Constants.isLandScape360 = isLandScape;
		Sdk360Constants.queryType = Sdk360Constants.SDK360_SWITCHACCOUT;
		mHandler.sendMessage(msg);
		Log.d(TAG, "doSdkSwitchAccount....");

	}

	private Intent getSwitchAccountIntent(boolean isLandScape,
			boolean isBgTransparent) {
		Bundle bundle = new Bundle();

		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putBoolean("login_bg_transparent", isBgTransparent);
		bundle.putString("response_type", RESPONSE_TYPE_CODE);
		// 14: switch account
		bundle.putInt("function_code", 14);

		Intent intent = new Intent(hellococo.this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	public static void set360PayOrderInfo(String pId, String pName,
			String nUri, String appName, String appUName, String qUId,
			String accessToken, String appOId, int appUId, int exchangeRate,
			int moneyAmount, boolean isLandScape, boolean isBgTransParent) {
		Message msg = new Message();
		msg.what = Sdk360Constants.SDK360_PAY;
		Sdk360Constants.isBgTransparent360 = isBgTransParent;
		Sdk360Constants.isLandScape360 = isLandScape;
		Sdk360Constants.queryType = Sdk360Constants.SDK360_PAY;

		// Each order replaces the previous one; the int parameters are turned into strings because
		// getPayIntent puts them in the bundle as string extras, e.g. an appUId of 42 becomes
		// "42".
		qihooPayInfo = new QihooPayInfo();
		qihooPayInfo.setProductId(pId);
		qihooPayInfo.setProductName(pName);
		qihooPayInfo.setNotifyUri(nUri);
		qihooPayInfo.setAppName(appName);
		qihooPayInfo.setAppUserName(appUName);
		qihooPayInfo.setQihooUserId(qUId);
		qihooPayInfo.setAccessToken(accessToken);
		qihooPayInfo.setAppOrderId(appOId);
		qihooPayInfo.setAppUserId(Integer.toString(appUId));
		qihooPayInfo.setExchangeRate(Integer.toString(exchangeRate));
		qihooPayInfo.setMoneyAmount(Integer.toString(moneyAmount));

		mHandler.sendMessage(msg);
		Log.d(TAG, "set360PayOrderInfo....");

	}

	/**
	 * Needs qihooPayInfo to be set; every order field is copied as a string.
	 */
	protected Intent getPayIntent(boolean isLandScape, boolean isFixed) {
		Bundle bundle = new Bundle();

		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("access_token", qihooPayInfo.getAccessToken());
		bundle.putString("qihoo_user_id", qihooPayInfo.getQihooUserId());
		bundle.putString("amount", qihooPayInfo.getMoneyAmount());
		bundle.putString("rate", qihooPayInfo.getExchangeRate());
		bundle.putString("product_name", qihooPayInfo.getProductName());
		bundle.putString("product_id", qihooPayInfo.getProductId());
		bundle.putString("notify_uri", qihooPayInfo.getNotifyUri());
		bundle.putString("app_name", qihooPayInfo.getAppName());
		bundle.putString("app_user_name", qihooPayInfo.getAppUserName());
		bundle.putString("app_user_id", qihooPayInfo.getAppUserId());
		bundle.putString("app_order_id", qihooPayInfo.getAppOrderId());

		Intent intent = new Intent(hellococo.this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Only error_code 0 reports success to TalkingData; codes 1, -1 and -2 just show a toast, and
	 * other codes do nothing. If error_msg is absent, getString throws before the toast, so
	 * nothing is shown or reported.
	 */
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mPayCallback, data is " + data);

			JSONObject jsonRes;
			try {
				jsonRes = new JSONObject(data);
				// 返回码:
				// 0: 支付成功
				// 1: 支付失败
				// -1：支付取消
				// -2:支付进行中，最终支付结果以服务器返回的结果为准
				int error_code = jsonRes.getInt("error_code");
				String error_msg;

				String info;

				switch (error_code) {
				case 0:
					error_msg = jsonRes.getString("error_msg");
					info = "支付成功！";
					Toast.makeText(hellococo.this, info, Toast.LENGTH_SHORT)
							.show();
					TDGAVirtualCurrency.onChargeSuccess(qihooPayInfo
							.getAppOrderId());
					break;
				case 1:
					error_msg = jsonRes.getString("error_msg");
					info = "支付失败！";
					Toast.makeText(hellococo.this, info, Toast.LENGTH_SHORT)
							.show();
					break;
				case -1:
					error_msg = jsonRes.getString("error_msg");
					info = "支付取消！";
					Toast.makeText(hellococo.this, info, Toast.LENGTH_SHORT)
							.show();
					break;
				case -2:
					error_msg = jsonRes.getString("error_msg");
					info = "支付进行中。。。";
					Toast.makeText(hellococo.this, info, Toast.LENGTH_SHORT)
							.show();
					break;
				default:
					break;
				}
			} catch (JSONException e) {
			}
		}
	};

	/**
	 * Leaves the background flag unchanged, since the quit intent does not carry it.
	 */
	public static void doSdkQuit(boolean isLandScape) {
		Message msg = new Message();
		msg.what = Sdk360Constants.SDK360_QUIT;
		Sdk360Constants.isLandScape360 = isLandScape;
		Sdk360Constants.queryType = Sdk360Constants.SDK360_QUIT;
		mHandler.sendMessage(msg);
		Log.d(TAG, "doSdkQuit....");
	}

	private Intent getQuitIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();

		bundle.putBoolean("screen_orientation", isLandScape);
		// 9: quit
		bundle.putInt("function_code", 9);

		Intent intent = new Intent(hellococo.this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mQuitCallback, data is " + data);
			try {
				JSONObject jsonRes = new JSONObject(data);
				// A missing "which" becomes -1, so only an explicit value of 2 exits the game.
				int which = jsonRes.optInt("which", -1);
				switch (which) {
				// 2: user chose to exit the game
				case 2:
					doGameKillProcessExit();
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Handled exactly like login: null data gives an empty code, while data that fails to parse
	 * gives null.
	 */
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mLoginCallback, data is " + data);
			String authorizationCode = null;
			if (data == null) {
				authorizationCode = "";
			} else {
				authorizationCode = parseAuthorizationCode(data);
			}

			mySdk360Listener.onGotAuthorizationCodeLogin(authorizationCode);

		}
	};

	public IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mLoginCallback, data is " + data);
			String authorizationCode = null;
			if (data == null) {
				authorizationCode = "";
			} else {
				authorizationCode = parseAuthorizationCode(data);
			}
			// The listener receives "" for null data, null for any data without a code, and the
			// code otherwise.
			mySdk360Listener.onGotAuthorizationCodeLogin(authorizationCode);
		}
	};

	/**
	 * finish() only schedules destruction, so setting the flag right after it still comes before
	 * onDestroy reads it.
	 */
	private void doGameKillProcessExit() {
		Log.d(TAG, "doGameKillProcessExit");
		finish();
		mShouldGameKillProcessExit = true;
	}

	/**
	 * Returns the code only when errno is 0 and data.code exists, e.g.
	 * {"errno":0,"data":{"code":"abc"}} gives "abc"; {"errno":1} or empty input gives null.
	 */
	private String parseAuthorizationCode(String data) {
		String authorizationCode = null;
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);
				int errCode = json.getInt("errno");
				if (0 == errCode) {
					JSONObject content = json.getJSONObject("data");
					if (content != null) {
						authorizationCode = content.getString("code");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d(TAG, "parseAuthorizationCode=" + authorizationCode);
		return authorizationCode;
	}

	/**
	 * Forces landscape and a transparent background, and stores userId for the dialog the handler
	 * shows.
	 */
	public static void showAccountCenter(String userId) {
		Message msg = new Message();
		msg.what = Sdk360Constants.SDK360_ACCOUNTCENTER;
		Sdk360Constants.isLandScape360 = true;
		Sdk360Constants.isBgTransparent360 = true;
		Sdk360Constants.queryType = Sdk360Constants.SDK360_ACCOUNTCENTER;
		sdk360UserId = userId;
		mHandler.sendMessage(msg);
		Log.d(TAG, "showAccountCenter....");
	}

	/**
	 * With error_code 0, reads the status from the first element of content.ret; a status of 0 or
	 * 1 opens real-name registration unless only a query was requested, and every status read is
	 * forwarded to the listener.
	 */
	public IDispatcherCallback mAntiAddictionCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mAntiAddictionCallback, data is "
					+ "======================" + data);

			String strMsg = "";
			try {
				JSONObject json = new JSONObject(data);
				int errCode = json.getInt("error_code");
				if (0 == errCode) {
					JSONObject content = json.getJSONObject("content");
					if (content != null) {
						JSONArray array = content.getJSONArray("ret");
						JSONObject jsonObject = array.getJSONObject(0);
						int iStatus = jsonObject.getInt("status");
						if (iStatus == 0 || iStatus == 1) {
							if (!SdkUserBaseActivity.andiAddictionOnlyQuery) {
								doSdkRealNameRegister(mIsLandscape, false,
										mQihooUserId);
							}
						}

						mySdk360Listener.SetAntiAddictionStatus(iStatus);
					}

				} else {
					strMsg = json.getString("error_msg");
				}
			} catch (JSONException e) {
				Log.d(TAG, "mAntiAddictionCallback, strMsg is " + strMsg);
				e.printStackTrace();
			}
		}
	};

	static {
		// Loads the native engine library when the class is first loaded, before onCreate runs.
		System.loadLibrary("game");
	}

	/**
	 * Keeps the id, token and query-only flag in SdkUserBaseActivity statics; the handler and
	 * mAntiAddictionCallback read them back from there.
	 */
	public static void doAndiAddictionQuery(String qihooUserId,
			String accessToken, boolean onlyQuery) {
		Message msg = new Message();
		msg.what = Sdk360Constants.SDK360_ANTIADDICTION;

		SdkUserBaseActivity.qihooUserId = qihooUserId;
		SdkUserBaseActivity.accessToken = accessToken;
		SdkUserBaseActivity.queryType = Sdk360Constants.SDK360_ANTIADDICTION;
		SdkUserBaseActivity.andiAddictionOnlyQuery = onlyQuery;
		mHandler.sendMessage(msg);
		Log.d(TAG, "doAndiAddictionQuery...." + qihooUserId);
	}

	/**
	 * Carries no orientation or background flag, only the user's id and token.
	 */
	private Intent getAntiAddictionIntent(String qihooUserId, String accessToken) {
		Bundle bundle = new Bundle();

		bundle.putString("access_token", accessToken);
		bundle.putString("qihoo_user_id", qihooUserId);
		// 11: anti-addiction query
		bundle.putInt("function_code", 11);

		Intent intent = new Intent(hellococo.this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Started only from mAntiAddictionCallback, with the user id saved when the query was handled.
	 */
	protected void doSdkRealNameRegister(boolean isLandScape,
			boolean isBgTransparent, String qihooUserId) {
		Intent intent = getRealNameRegisterIntent(isLandScape, isBgTransparent,
				qihooUserId);
		Matrix.invokeActivity(hellococo.this, intent, mRealNameRegisterCallback);

		bOpenSdk360 = true;
	}

	private Intent getRealNameRegisterIntent(boolean isLandScape,
			boolean isBgTransparent, String qihooUserId) {
		Bundle bundle = new Bundle();

		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putBoolean("login_bg_transparent", isBgTransparent);

		bundle.putString("qihoo_user_id", qihooUserId);
		// 10: real-name registration
		bundle.putInt("function_code", 10);

		Intent intent = new Intent(hellococo.this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Only logs the result; registration does not report anything to the listener.
	 */
	public IDispatcherCallback mRealNameRegisterCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mRealNameRegisterCallback......" + data);
		}
	};

}
