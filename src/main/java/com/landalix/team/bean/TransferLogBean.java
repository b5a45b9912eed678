/*
 * One transfer record: the player is created on demand, while the two teams are returned exactly
 * as stored.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 转会记录：只有 toTeam 为加入，只有 fromTeam 为离队，两者都有为转会。
 */
public class TransferLogBean implements Serializable {
	private PlayerBean player;
	private TeamBean fromTeam;
	private TeamBean toTeam;
	private String createTime;
	private String history;

	public PlayerBean getPlayer() {
		if (player == null) {
			player = new PlayerBean();
		}
		return player;
	}

	/**
	 * Not lazily created, unlike player: a null here is how a join is told apart, so callers must
	 * null-check both teams.
	 */
	public TeamBean getFromTeam() {
		return fromTeam;
	}

	public TeamBean getToTeam() {
		return toTeam;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getHistory() {
		return history;
	}
}
