/*
 * Write-only request for the player list: search text, ordering, team type, status and paging are
 * set through setters.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 球员列表请求。
 */
public class PlayerReq implements Serializable {
	private String snippet;
	private String orderby;
	private int teamType;
	private int status;
	private int currentPage;
	private int pageSize;

	/**
	 * snippet is the only field that can be read back as well as set.
	 */
	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	/**
	 * teamType is an int here, matching TeamBean, while the album and video requests take it as a
	 * string.
	 */
	public void setTeamType(int teamType) {
		this.teamType = teamType;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
