/*
 * Write-only request for the news list: filters, ordering and paging go in through setters.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 资讯列表请求。
 */
public class NewsReq implements Serializable {
	private String condition;
	private String orderby;
	private String status;
	/**
	 * Unlike MessageReq, status and isEnabled are strings here, so callers pass text values rather
	 * than ints.
	 */
	private String isEnabled;
	private int currentPage;
	private int pageSize;

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setIsEnabled(String isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
