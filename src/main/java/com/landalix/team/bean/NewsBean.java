/*
 * Read-only news item: all eight fields have only getters, so nothing in this class changes them
 * once they are filled.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 资讯。id 为 "1" 的是用户须知；content 为 HTML。
 */
public class NewsBean implements Serializable {
	private String id;
	private String title;
	private String content;
	private String outline;
	private String thumbnail;
	private String creater;
	private String createTime;
	/**
	 * A count held as an int, unlike the string id and time fields.
	 */
	private int comments;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getOutline() {
		return outline;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getCreater() {
		return creater;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getComments() {
		return comments;
	}
}
