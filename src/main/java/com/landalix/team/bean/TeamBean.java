/*
 * Team record read by player, recruit and transfer records. Most fields are read-only. Only
 * teamTitle, iconUrl, teamType, value and acRate have setters.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 球队。teamType 为赛制（3/5/7/11 人制）；total/point/value 是直接显示的文字，所以是字符串。
 */
public class TeamBean implements Serializable {
	private String id;
	private String teamTitle;
	private String iconUrl;
	private String coverUrl;
	private int teamType;
	/**
	 * playerNum has no setter, so it changes only when a new TeamBean is filled.
	 */
	private int playerNum;
	private String point;
	private String value;
	private String total;
	private int win;
	private int lost;
	private int even;
	private int likeNum;
	private String region;
	/**
	 * acRate and kind are plain ints whose meaning this class does not define; acRate can be set,
	 * while kind can only be read.
	 */
	private int acRate;
	private int kind;
	private String introduce;

	public String getId() {
		return id;
	}

	public String getTeamTitle() {
		return teamTitle;
	}

	public void setTeamTitle(String teamTitle) {
		this.teamTitle = teamTitle;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public int getTeamType() {
		return teamType;
	}

	public void setTeamType(int teamType) {
		this.teamType = teamType;
	}

	public int getPlayerNum() {
		return playerNum;
	}

	public String getPoint() {
		return point;
	}

	public String getValue() {
		return value;
	}

	/**
	 * value is the only one of the three display strings that can be set; point and total are
	 * read-only.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getTotal() {
		return total;
	}

	public int getWin() {
		return win;
	}

	public int getLost() {
		return lost;
	}

	public int getEven() {
		return even;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public String getRegion() {
		return region;
	}

	public int getAcRate() {
		return acRate;
	}

	public void setAcRate(int acRate) {
		this.acRate = acRate;
	}

	public int getKind() {
		return kind;
	}

	public String getIntroduce() {
		return introduce;
	}
}
