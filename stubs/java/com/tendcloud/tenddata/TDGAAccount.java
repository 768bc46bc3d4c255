package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for TalkingData's player account: each call writes one logcat line under the tag
 * TalkingData with the account and its value, and reaches no server.
 */
public class TDGAAccount {
	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.d(TalkingDataGA.TAG, "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setGameServer(String gameServer) {
		Log.d(TalkingDataGA.TAG, "account " + accountId + " setGameServer " + gameServer);
	}

	public void setLevel(int level) {
		Log.d(TalkingDataGA.TAG, "account " + accountId + " setLevel " + level);
	}

	public void setAccountName(String accountName) {
		Log.d(TalkingDataGA.TAG, "account " + accountId + " setAccountName " + accountName);
	}
}
