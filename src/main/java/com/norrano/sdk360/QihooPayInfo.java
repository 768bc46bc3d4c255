/*
 * Holds the text of one payment request in eleven private fields, each read and written through
 * its own getter and setter with no checks or conversion, so a field that is never set stays null.
 * Every field is a String, including the user id, rate and amount, so callers turn numbers into
 * text before setting them.
 */
package com.norrano.sdk360;

/**
 * One pay order, as hellococo.set360PayOrderInfo fills it and getPayIntent reads it.
 */
public class QihooPayInfo {

	private String productId;
	private String productName;
	private String notifyUri;
	private String appName;
	private String appUserName;
	private String qihooUserId;
	private String accessToken;
	private String appOrderId;
	/**
	 * Text like the other fields; in the pay test the number 42 passed for the user comes back as
	 * the string extra "42".
	 */
	private String appUserId;
	private String exchangeRate;
	private String moneyAmount;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getNotifyUri() {
		return notifyUri;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppUserName() {
		return appUserName;
	}

	public void setAppUserName(String appUserName) {
		this.appUserName = appUserName;
	}

	public String getQihooUserId() {
		return qihooUserId;
	}

	public void setQihooUserId(String qihooUserId) {
		this.qihooUserId = qihooUserId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAppOrderId() {
		return appOrderId;
	}

	public void setAppOrderId(String appOrderId) {
		this.appOrderId = appOrderId;
	}

	public String getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	/**
	 * Returned exactly as set. Turning the text into money, such as the 1050 that the pay test
	 * expects reported as 10.5, happens in the caller.
	 */
	public String getMoneyAmount() {
		return moneyAmount;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}
}
