/*
 * Holds one apply record as a mutable bean: int flags and a comment count, string text and id, the
 * posting player as a nested PlayerBean, and a list of ApplyTankBean2 entries. Every field has a
 * plain getter and setter except player, whose getter creates an empty PlayerBean on first access.
 */
package com.landalix.team.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyBean implements Serializable {
	private int isPublic;
	private int dreamType;
	private int isOpen;
	private String title;
	private String applyTime;
	private int isEnabled;
	private String id;
	private PlayerBean player;
	private String content;
	private int comments;
	/**
	 * May be null until setTanks is called; the getter returns the stored list reference, so
	 * changes made through it show up in this bean.
	 */
	private List<ApplyTankBean2> tanks;

	public List<ApplyTankBean2> getTanks() {
		return tanks;
	}

	public void setTanks(List<ApplyTankBean2> tanks) {
		this.tanks = tanks;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	/**
	 * Never returns null: with no player set, it stores and returns a new PlayerBean, so callers
	 * can fill its fields in place, and later calls return that same instance.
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

	public int getDreamType() {
		return dreamType;
	}

	public void setDreamType(int dreamType) {
		this.dreamType = dreamType;
	}

	public int getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public int getIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

}
