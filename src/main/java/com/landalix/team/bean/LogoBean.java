/*
 * One logo choice, holding only its image address.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 可选的球队队徽。
 */
public class LogoBean implements Serializable {
	private String url;

	public String getUrl() {
		return url;
	}
}
