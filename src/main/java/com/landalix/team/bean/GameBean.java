/*
 * A match that serves both as a list row and as a feed entry. As ILeastNewsEntity, it reports a
 * view type from gameStatus and uses beginTime as its feed time. The getters for teamA, teamB and
 * cup create and keep empty objects when the server sent none, so adapters such as FightGameAdp
 * can chain calls without null checks. All scores are strings: scoreA and scoreB are the final
 * pair, and the pairs ending in 1 and 2 are the stage scores.
 */
package com.landalix.team.bean;

import com.landalix.team.view.leastnews2.ILeastNewsEntity;
import com.landalix.team.view.leastnews2.LeastNewsTypes;
import java.io.Serializable;

/**
 * 比赛（约战）。gameStatus 1 约战中 … 10 已结束（见 BusinessUtil.getGameStatusDesc）；比分为字符串。
 */
public class GameBean implements Serializable, ILeastNewsEntity {
	private String id;
	private TeamBean teamA;
	private TeamBean teamB;
	private Cup cup;
	private int teamType;
	private String beginTime;
	private String address;
	private String content;
	/**
	 * FightGameAdp parses these final scores as ints and treats an empty value as 0.
	 */
	private String scoreA;
	private String scoreB;
	private String scoreA1;
	private String scoreB1;
	private String scoreA2;
	private String scoreB2;
	private int gameStatus;
	/**
	 * teamBOperation, isEnabled and isPublic have setters only in this class.
	 */
	private int teamBOperation;
	private int isEnabled;
	private int isPublic;

	/** 杯赛，只读取名称。 */
	public static class Cup implements Serializable {
		private String name;

		public String getName() {
			return name;
		}
	}

	@Override
	public int getItemType() {
		// Only status 10 gets the finished layout. Every other value, including 0 when unset, gets
		// the GAME5 layout.
		return gameStatus == 10 ? LeastNewsTypes.NEWS_TYPE_GAME10 : LeastNewsTypes.NEWS_TYPE_GAME5;
	}

	@Override
	public String getFeedTime() {
		// beginTime is the feed time whatever the status, including for finished games.
		return beginTime;
	}

	public String getId() {
		return id;
	}

	public TeamBean getTeamA() {
		if (teamA == null) {
			teamA = new TeamBean();
		}
		return teamA;
	}

	public TeamBean getTeamB() {
		if (teamB == null) {
			teamB = new TeamBean();
		}
		return teamB;
	}

	/**
	 * setTeamB may store null; getTeamB then replaces it with an empty TeamBean on the next read.
	 */
	public void setTeamB(TeamBean teamB) {
		this.teamB = teamB;
	}

	public Cup getCup() {
		if (cup == null) {
			cup = new Cup();
		}
		return cup;
	}

	public int getTeamType() {
		return teamType;
	}

	public void setTeamType(int teamType) {
		this.teamType = teamType;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getScoreA() {
		return scoreA;
	}

	public String getScoreB() {
		return scoreB;
	}

	public String getScoreA1() {
		return scoreA1;
	}

	public String getScoreB1() {
		return scoreB1;
	}

	public String getScoreA2() {
		return scoreA2;
	}

	public String getScoreB2() {
		return scoreB2;
	}

	public int getGameStatus() {
		return gameStatus;
	}

	public void setGameStatus(int gameStatus) {
		this.gameStatus = gameStatus;
	}

	public void setTeamBOperation(int teamBOperation) {
		this.teamBOperation = teamBOperation;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}
}
