/*
 * A join request listed under a post. It holds the team, created empty on first read if absent,
 * and the same two status codes that ApplyTankBean uses.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 找队帖下的入队申请（ApplyBean.tanks 的元素）。
 */
public class ApplyTankBean2 implements Serializable {
	private TeamBean team;
	private int auditStatus;
	private int confirmStatus;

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
