/*
 * One entry in a player's match history. game and team are each created empty on first read if
 * absent.
 */
package com.landalix.team.bean;

import java.io.Serializable;

/**
 * 球员的比赛记录：team 为该球员在这场比赛中所在的球队。
 */
public class GameLogBean implements Serializable {
	private GameBean game;
	private TeamBean team;

	public GameBean getGame() {
		if (game == null) {
			game = new GameBean();
		}
		return game;
	}

	public TeamBean getTeam() {
		if (team == null) {
			team = new TeamBean();
		}
		return team;
	}
}
