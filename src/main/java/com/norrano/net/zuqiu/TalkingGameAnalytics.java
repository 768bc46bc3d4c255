/*
 * Static wrappers over TalkingData's game account: setAccount creates the account and stores it in
 * hellococo.myTDGAAccount, and the other three setters update that shared field, so setAccount has
 * to run before any of them.
 */
package com.norrano.net.zuqiu;

import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;

public class TalkingGameAnalytics {
	private static final String TAG = null;

	public static void setAccount(String userInfo) {
		Log.d(TAG, "TalkingGame setAccount.....");
		hellococo.myTDGAAccount = TDGAAccount.setAccount(userInfo);
	}

	public static void setGamerServer(String gameServer) {
		Log.d(TAG, "TalkingGame setGamerServer.....");
		hellococo.myTDGAAccount.setGameServer(gameServer);
	}

	public static void setLevel(int lv) {
		Log.d(TAG, "TalkingGame setLevel.....");
		hellococo.myTDGAAccount.setLevel(lv);
	}

	public static void setAccountName(String accountName) {
		Log.d(TAG, "TalkingGame setAccountName.....");
		hellococo.myTDGAAccount.setAccountName(accountName);
	}
}
