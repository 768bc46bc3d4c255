package com.qihoopay.insdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Stand-in for the 360 game SDK's entry point; the SDK's sign-in, payment and anti-addiction
 * services are not rebuilt. Each call posts one answer to its callback on the main looper, so it
 * arrives after the caller returns, as the SDK's does.
 */
public class Matrix {
	/**
	 * The answer that every request gets. Only a test sets it; unset, it is that of a player who
	 * closed the screen: not signed in, unpaid.
	 */
	public static String answer = null;

	private static final String CLOSED = "{\"errno\":-1,\"error_code\":-1,\"error_msg\":\"closed by the player\"}";

	public static void init(Activity activity, boolean isLandscape, IDispatcherCallback callback) {
		post(callback);
	}

	/** Opens the SDK screen that the intent names. */
	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		post(callback);
	}

	/** Runs a request without a screen; what it asks goes to the log under the tag Matrix. */
	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		Log.d("Matrix", "execute " + intent.getExtras());
		post(callback);
	}

	public static void destroy(Context context) {
	}

	private static void post(final IDispatcherCallback callback) {
		final String data = answer != null ? answer : CLOSED;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFinished(data);
			}
		});
	}
}
