/*
 * Shared request body with fields for account steps (mobile, idno, verifyCode, password) and for
 * photo group, video, team and player ids. Each caller sets only the fields its call needs.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 通用请求体。
 */
public class CommonReq implements Serializable {
	private String mobile;
	private String idno;
	private String verifyCode;
	private String password;
	private String photoGroupId;
	private String videoId;
	private String teamId;
	private String playerId;
	/**
	 * position is an int, so it is 0 when unset, while the String fields stay null.
	 */
	private int position;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhotoGroupId(String photoGroupId) {
		this.photoGroupId = photoGroupId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
