/*
 * Query bean for a team list, holding a condition and a snippet string, an int teamType, an
 * orderby string and paging fields. Its accessors only store and return values.
 */
package com.landalix.team.bean;

import java.io.Serializable;

public class TeamReq implements Serializable {

	private String condition;
	private int teamType;
	private String orderby;
	private String snippet;
	/**
	 * Both paging ints start at 0 and accept any int, negatives included; nothing here bounds
	 * them.
	 */
	private int currentPage;
	private int pageSize;

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public int getTeamType() {
		return teamType;
	}

	public void setTeamType(int teamType) {
		this.teamType = teamType;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
