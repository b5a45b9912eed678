/*
 * Request body for the team-seeking post list. It has only setters, so its values leave only
 * through whatever serializes the object.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 找队帖列表请求。
 */
public class ApplyReq implements Serializable {
	/**
	 * playerId and orderby stay null unless they are set.
	 */
	private String playerId;
	private String orderby;
	private int isEnabled;
	private int isOpen;
	private int isPublic;
	private int teamType;
	/**
	 * currentPage and pageSize choose the page. Like the four flag fields, they are ints and are 0
	 * when never set.
	 */
	private int currentPage;
	private int pageSize;

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}

	public void setTeamType(int teamType) {
		this.teamType = teamType;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
