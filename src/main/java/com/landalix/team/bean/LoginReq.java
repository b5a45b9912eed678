/*
 * Login body with the account, the password and the device token. It has only setters, and each
 * field stays null until it is set.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 登录请求：account 为手机号。
 */
public class LoginReq implements Serializable {
	private String account;
	private String password;
	private String deviceToken;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
}
