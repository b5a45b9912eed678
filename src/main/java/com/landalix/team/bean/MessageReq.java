/*
 * Write-only request for a team's message list: the caller fills type, ordering, enabled flag and
 * paging through setters, and no getters exist.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 球队消息列表请求。
 */
public class MessageReq implements Serializable {
	private int type;
	private String orderby;
	private int isEnabled;
	/**
	 * There are no range checks here; zero or negative page values are stored as given.
	 */
	private int currentPage;
	private int pageSize;

	public void setType(int type) {
		this.type = type;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
