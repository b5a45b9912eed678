/*
 * One picture of an album. url can be read and written, while seq and status can only be set.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 相册里的一张图片。
 */
public class PhotoBean implements Serializable {
	private String url;
	private int seq;
	private int status;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
