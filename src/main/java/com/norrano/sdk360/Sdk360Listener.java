/*
 * Bridges login codes and anti-addiction state from Java into native implementations.
 */
package com.norrano.sdk360;

public class Sdk360Listener {

	public Sdk360Listener() {
	}


	public  native void onGotAuthorizationCodeLogin(String authorizationCode );
	public  native void SetAntiAddictionStatus(int state);

}
