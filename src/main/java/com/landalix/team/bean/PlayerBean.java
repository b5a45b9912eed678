/*
 * Player profile record nested in messages, recruits, transfers and likes. Name, nickname, icon,
 * body, position, contact and introduction fields have getters and setters. mobile, idno,
 * isCaptain, email, gender, birth, the times, auditStatus, likeNum and the statistics can only be
 * read. The team is created on demand so callers can chain into it, and x, y and check can be set
 * and read back.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 球员（用户）。id、时间为字符串（时间是毫秒数）；isCaptain "1" 队长、"2" 普通球员；
 * position 1 前锋 2 中场 3 后卫 4 守门员；x/y 为阵型板上的位置（小于 1 表示替补）。
 */
public class PlayerBean implements Serializable {
	private String id;
	private String name;
	private String nickname;
	private String iconUrl;
	private String mobile;
	private String idno;
	/**
	 * Kept as a string, so compare it with "1" through equals, not as a number.
	 */
	private String isCaptain;
	/**
	 * Null until getTeam or setTeam stores one.
	 */
	private TeamBean team;
	private String height;
	private String weight;
	private String uniformNumber;
	/**
	 * Stored as an int, unlike isCaptain, which is a string code.
	 */
	private int position;
	private String address;
	private String qq;
	private String wechat;
	private String personalPage;
	private String introduce;
	private String email;
	private int gender;
	private String birth;
	private String modifyTime;
	private String createTime;
	private int auditStatus;
	private int likeNum;
	/**
	 * value, point and total are strings while win, lost and even are ints, the same split as in
	 * TeamBean.
	 */
	private String value;
	private String point;
	private String total;
	private int win;
	private int lost;
	private int even;
	private int allActivites;
	/**
	 * Ints, so "less than 1" means 0 or any negative value.
	 */
	private int x;
	private int y;
	/**
	 * Plain boolean flag whose meaning this class does not fix; it defaults to false.
	 */
	private boolean check;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getMobile() {
		return mobile;
	}

	public String getIdno() {
		return idno;
	}

	public String getIsCaptain() {
		return isCaptain;
	}

	/**
	 * Creates and keeps an empty TeamBean when none is set, so getTeam().getId() returns null
	 * instead of throwing; that empty team then stays attached.
	 */
	public TeamBean getTeam() {
		if (team == null) {
			team = new TeamBean();
		}
		return team;
	}

	public void setTeam(TeamBean team) {
		this.team = team;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getUniformNumber() {
		return uniformNumber;
	}

	public void setUniformNumber(String uniformNumber) {
		this.uniformNumber = uniformNumber;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getPersonalPage() {
		return personalPage;
	}

	public void setPersonalPage(String personalPage) {
		this.personalPage = personalPage;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getEmail() {
		return email;
	}

	public int getGender() {
		return gender;
	}

	public String getBirth() {
		return birth;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public String getValue() {
		return value;
	}

	public String getPoint() {
		return point;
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

	public int getAllActivites() {
		return allActivites;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
