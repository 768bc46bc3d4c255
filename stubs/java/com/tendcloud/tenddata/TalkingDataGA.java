package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for TalkingData game analytics: each call writes one logcat line under the tag
 * TalkingData with its arguments and reaches no server.
 */
public class TalkingDataGA {
	static final String TAG = "TalkingData";

	public static void init(Context context, String appId, String channelId) {
		Log.d(TAG, "init appId=" + appId + " channelId=" + channelId);
	}
}
