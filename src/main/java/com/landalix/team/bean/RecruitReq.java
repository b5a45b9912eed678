/*
 * Request bean for a recruit query: paging through currentPage and pageSize, an orderby string,
 * the int filters isPublic, teamType and isEnabled, and player and team ids. It only holds values;
 * nothing here checks them or supplies defaults.
 */
package com.landalix.team.bean;

import java.io.Serializable;

public class RecruitReq implements Serializable {
	private int isPublic;
	private int teamType;
	/**
	 * Unset paging fields are 0, so a caller that never calls setPageSize sends a pageSize of 0.
	 */
	private int currentPage;
	private int pageSize;
	/**
	 * Free-form text that may be null; no value is checked here.
	 */
	private String orderby;
	private String playerId;
	private int isEnabled;
	private String teamId;

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public int getIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public int getTeamType() {
		return teamType;
	}

	public void setTeamType(int teamType) {
		this.teamType = teamType;
	}

	public int getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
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

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}
}
