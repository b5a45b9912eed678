/*
 * Immutable like record linking a liked player to the giver; all three values are fixed by the
 * constructor and only read back.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 点赞记录：giverId 为点赞的用户，status 1 有效。
 */
public class PlayerLikeBean implements Serializable {
	private String playerId;
	private String giverId;
	private int status;

	public PlayerLikeBean(String playerId, String giverId, int status) {
		this.playerId = playerId;
		this.giverId = giverId;
		this.status = status;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getGiverId() {
		return giverId;
	}

	public int getStatus() {
		return status;
	}
}
