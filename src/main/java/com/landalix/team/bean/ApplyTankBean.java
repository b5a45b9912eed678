/*
 * One join request as read from the server. getApply and getTeam replace a missing nested object
 * with an empty one and keep it, so UI code can chain getters without null checks.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 球员的入队申请。auditStatus 0 待审核 1 队长同意 2 队长拒绝；confirmStatus 0 无 1 已入队 2 已放弃。
 */
public class ApplyTankBean implements Serializable {
	private String id;
	private String createTime;
	private ApplyBean apply;
	private TeamBean team;
	/**
	 * Both statuses are ints here; ApplyTeamAdp3 turns them into strings before looking up the
	 * display text.
	 */
	private int auditStatus;
	private int confirmStatus;

	public String getId() {
		return id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public ApplyBean getApply() {
		if (apply == null) {
			apply = new ApplyBean();
		}
		return apply;
	}

	public TeamBean getTeam() {
		if (team == null) {
			team = new TeamBean();
		}
		return team;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public int getConfirmStatus() {
		return confirmStatus;
	}
}
