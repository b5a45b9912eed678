/*
 * Paged comment query. Unlike in CommentBean, type here is a String, so callers pass the number as
 * text, for example "4" for a match.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 评论列表请求：id 为被评论对象的 id，type 同 CommentBean.type。
 */
public class CommentReq implements Serializable {
	private String id;
	private String type;
	private int currentPage;
	private int pageSize;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
