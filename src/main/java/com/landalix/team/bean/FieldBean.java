/*
 * Read-only field record. x and y arrive as strings and must be parsed into numbers before they
 * are placed on a map. content is HTML rather than plain text.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 球场。x 经度、y 纬度（字符串），url 为图片地址，content 为 HTML。
 */
public class FieldBean implements Serializable {
	private String name;
	private String address;
	private String contact;
	private String mobile;
	private String url;
	private String content;
	private String x;
	private String y;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getContact() {
		return contact;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}
}
