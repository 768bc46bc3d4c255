package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for TalkingData's charge events: each call writes one logcat line under the tag
 * TalkingData with its arguments, and reaches no server.
 */
public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		Log.d(TalkingDataGA.TAG, "onChargeRequest orderId=" + orderId + " iapId=" + iapId
				+ " currencyAmount=" + currencyAmount + " currencyType=" + currencyType
				+ " virtualCurrencyAmount=" + virtualCurrencyAmount + " paymentType=" + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.d(TalkingDataGA.TAG, "onChargeSuccess orderId=" + orderId);
	}
}
