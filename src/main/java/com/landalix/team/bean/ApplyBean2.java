/*
 * Carries the same fields and accessors as ApplyBean in a separate mutable Serializable type for
 * an apply record: int flags, string text, a nested PlayerBean and a list of ApplyTankBean2. Only
 * the player getter does more than read a field.
 */
package com.landalix.team.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyBean2 implements Serializable {
	/**
	 * The int fields default to 0 until set, so an unset flag cannot be told apart from one
	 * explicitly set to 0.
	 */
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
	 * Lazily fills a null player with a fresh PlayerBean and keeps it, so the result is never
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
