/*
 * Paged field-list query with an ordering key. The two paging ints are 0 and orderby is null until
 * they are set.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 球场列表请求。
 */
public class FieldReq implements Serializable {
	private String orderby;
	private int currentPage;
	private int pageSize;

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
