/*
 * Groups what a login reply hands back: two token strings, four Integer limits, the signed-in user
 * as a PlayerBean, lists of TeamLikeBean and PlayerLikeBean, and qiniuToken. Every accessor is
 * plain except getUser, which never returns null.
 */
package com.landalix.team.bean;

import java.io.Serializable;
import java.util.List;

public class LoginResponseBean implements Serializable {

	private String token;
	private String access_token;
	/**
	 * Boxed Integers stay null when absent, so unboxing an unset limit into an int throws
	 * NullPointerException.
	 */
	private Integer like_player_max;
	private Integer like_team_max;
	private Integer dare_max;
	private Integer create_team_max;
	private PlayerBean user;
	/**
	 * Both like lists stay null until set, and their getters return the stored reference.
	 */
	private List<TeamLikeBean> teamLikes;
	private List<PlayerLikeBean> playerLikes;
	private String qiniuToken;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public Integer getLike_player_max() {
		return like_player_max;
	}

	public void setLike_player_max(Integer like_player_max) {
		this.like_player_max = like_player_max;
	}

	public Integer getLike_team_max() {
		return like_team_max;
	}

	public void setLike_team_max(Integer like_team_max) {
		this.like_team_max = like_team_max;
	}

	public Integer getDare_max() {
		return dare_max;
	}

	public void setDare_max(Integer dare_max) {
		this.dare_max = dare_max;
	}

	public Integer getCreate_team_max() {
		return create_team_max;
	}

	public void setCreate_team_max(Integer create_team_max) {
		this.create_team_max = create_team_max;
	}

	public List<TeamLikeBean> getTeamLikes() {
		return teamLikes;
	}

	public void setTeamLikes(List<TeamLikeBean> teamLikes) {
		this.teamLikes = teamLikes;
	}

	public List<PlayerLikeBean> getPlayerLikes() {
		return playerLikes;
	}

	public void setPlayerLikes(List<PlayerLikeBean> playerLikes) {
		this.playerLikes = playerLikes;
	}

	public String getQiniuToken() {
		return qiniuToken;
	}

	public void setQiniuToken(String qiniuToken) {
		this.qiniuToken = qiniuToken;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Creates, stores and returns an empty PlayerBean if none is set, so callers get a usable
	 * object even before setUser; from then on the field is no longer null.
	 */
	public PlayerBean getUser() {
		if (user == null) {
			user = new PlayerBean();
		}
		return user;
	}

	public void setUser(PlayerBean user) {
		this.user = user;
	}

}
