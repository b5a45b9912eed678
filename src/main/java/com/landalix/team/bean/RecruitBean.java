/*
 * Recruiting post or invitation shown as a feed item of the recruit type, with its feed time taken
 * straight from opTime. Team and player are created on demand so nested fields can be read without
 * null checks. Title, content, isPublic and confirmStatus can be changed in place.
 */
package com.landalix.team.bean;

import com.landalix.team.view.leastnews2.ILeastNewsEntity;
import com.landalix.team.view.leastnews2.LeastNewsTypes;
import java.io.Serializable;

/**
 * 招人帖（isPublic 1）或对某个球员的邀请（isPublic 2）。confirmStatus 0 待回复 1 已加入 2 已拒绝。
 */
public class RecruitBean implements Serializable, ILeastNewsEntity {
	private String id;
	private TeamBean team;
	private PlayerBean player;
	private String title;
	private String content;
	private String opTime;
	private int comments;
	private int isPublic;
	private int confirmStatus;

	@Override
	public int getItemType() {
		return LeastNewsTypes.NEWS_TYPE_RECRUIT;
	}

	/**
	 * Returns opTime as is, so a null opTime gives a null feed time.
	 */
	@Override
	public String getFeedTime() {
		return opTime;
	}

	public String getId() {
		return id;
	}

	/**
	 * Lazily creates and keeps an empty TeamBean, so getTeam().getTeamTitle() yields null rather
	 * than throwing.
	 */
	public TeamBean getTeam() {
		if (team == null) {
			team = new TeamBean();
		}
		return team;
	}

	/**
	 * Same on-demand creation as getTeam; the empty PlayerBean stays attached after the first
	 * call.
	 */
	public PlayerBean getPlayer() {
		if (player == null) {
			player = new PlayerBean();
		}
		return player;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOpTime() {
		return opTime;
	}

	public int getComments() {
		return comments;
	}

	public int getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}

	public int getConfirmStatus() {
		return confirmStatus;
	}

	/**
	 * No range check: any int is stored, though only 0, 1 and 2 are described above.
	 */
	public void setConfirmStatus(int confirmStatus) {
		this.confirmStatus = confirmStatus;
	}
}
