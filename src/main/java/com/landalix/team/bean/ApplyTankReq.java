/*
 * Request body for a paged join-request list, filtered by teamId or playerId. It has only setters.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 入队申请列表请求。
 */
public class ApplyTankReq implements Serializable {
	private String teamId;
	private String playerId;
	private String orderby;
	/**
	 * isEnabled, currentPage and pageSize are 0 when left unset, while teamId, playerId and
	 * orderby stay null.
	 */
	private int isEnabled;
	private int currentPage;
	private int pageSize;

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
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
