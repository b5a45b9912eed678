/*
 * Paged query for one player's match history. The paging ints default to 0, and playerId stays
 * null until it is set.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 球员比赛记录请求。
 */
public class GameLogReq implements Serializable {
	private String playerId;
	private int currentPage;
	private int pageSize;

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
