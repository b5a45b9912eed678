/*
 * Immutable like record linking a liked team to the giver; all three values are fixed by the
 * constructor.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 点赞记录：giverId 为点赞的用户，status 1 有效。
 */
public class TeamLikeBean implements Serializable {
	private String teamId;
	private String giverId;
	private int status;

	public TeamLikeBean(String teamId, String giverId, int status) {
		this.teamId = teamId;
		this.giverId = giverId;
		this.status = status;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getGiverId() {
		return giverId;
	}

	public int getStatus() {
		return status;
	}
}
