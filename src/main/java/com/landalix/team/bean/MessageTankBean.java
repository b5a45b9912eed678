/*
 * One recipient's entry for a message, holding the player and the confirm and audit statuses as
 * plain ints.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 消息的一个接收人。confirmStatus 1 参加 2 请假；auditStatus 1 已签到 2 缺席。
 */
public class MessageTankBean implements Serializable {
	private String id;
	private PlayerBean player;
	private int confirmStatus;
	private int auditStatus;

	public String getId() {
		return id;
	}

	/**
	 * Lazily creates an empty PlayerBean so chained reads like getPlayer().getName() never hit
	 * null; after setPlayer(null), the next call creates a new empty one.
	 */
	public PlayerBean getPlayer() {
		if (player == null) {
			player = new PlayerBean();
		}
		return player;
	}

	public void setPlayer(PlayerBean player) {
		this.player = player;
	}

	public int getConfirmStatus() {
		return confirmStatus;
	}

	public int getAuditStatus() {
		return auditStatus;
	}
}
