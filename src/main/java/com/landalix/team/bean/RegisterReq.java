/*
 * Registration request whose six values are all fixed by the constructor. It has no getters or
 * setters, so it is built once and handed off whole.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 注册请求。
 */
public class RegisterReq implements Serializable {
	private String mobile;
	private String verifyCode;
	private String name;
	private String password;
	private String idno;
	private String iconUrl;

	/**
	 * All six arguments are strings, so swapping two of them still compiles; keep the order
	 * mobile, code, name, password, idno, iconUrl.
	 */
	public RegisterReq(String mobile, String verifyCode, String name, String password, String idno, String iconUrl) {
		this.mobile = mobile;
		this.verifyCode = verifyCode;
		this.name = name;
		this.password = password;
		this.idno = idno;
		this.iconUrl = iconUrl;
	}
}
