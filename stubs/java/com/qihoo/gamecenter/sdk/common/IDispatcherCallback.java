package com.qihoo.gamecenter.sdk.common;

/**
 * Stand-in for the 360 game SDK's callback: the SDK hands each answer, a JSON string, to onFinished.
 */
public interface IDispatcherCallback {
	void onFinished(String data);
}
