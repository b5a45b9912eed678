/*
 * Write-only filter for the album list. It has string filters for ordering, status, team, player,
 * view type, enabled flag and team type, plus int paging.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 相册/视频列表请求：筛选条件都是字符串。
 */
public class PhoneGroupReq implements Serializable {
	private String orderby;
	private String status;
	private String teamId;
	private String playerId;
	private String viewType;
	private String isEnabled;
	/**
	 * teamType is a string here while TeamBean.teamType is an int, so an int team type must be
	 * turned into text before it is set.
	 */
	private String teamType;
	private int currentPage;
	private int pageSize;

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public void setIsEnabled(String isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setTeamType(String teamType) {
		this.teamType = teamType;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * pageSize is the one field with a getter, so callers can read back the size they requested.
	 */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
