/*
 * Request for the received-message list: type, enabled flag and paging are set as ints through
 * setters.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 收到的消息列表请求。
 */
public class MessageTankReq implements Serializable {
	private int type;
	private int isEnabled;
	private int currentPage;
	private int pageSize;

	public void setType(int type) {
		this.type = type;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * pageSize is the only field with a getter, so callers can read back the page size they asked
	 * for.
	 */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
