/*
 * Match-list query with optional filters. Every filter is a String, so an unset filter stays null
 * rather than 0. Only currentPage and pageSize are ints, and they default to 0.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 比赛列表请求：所有筛选条件都是字符串。
 */
public class GameReq implements Serializable {
	private String teamId;
	private String orderby;
	private String condition;
	/**
	 * teamType and gameStatus take numbers as text. For example, "10" asks for the status that
	 * GameBean treats as finished.
	 */
	private String teamType;
	private String gameStatus;
	private String isPublic;
	private String isEnabled;
	private String isTeamA;
	private String status;
	private int currentPage;
	private int pageSize;

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setTeamType(String teamType) {
		this.teamType = teamType;
	}

	public void setGameStatus(String gameStatus) {
		this.gameStatus = gameStatus;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}

	public void setIsEnabled(String isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setIsTeamA(String isTeamA) {
		this.isTeamA = isTeamA;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
