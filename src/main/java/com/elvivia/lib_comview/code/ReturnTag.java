/*
 * String tags that name which interface result a callback carries, grouped by screen area; a
 * receiver compares the tag it gets with these constants, so each value must stay unique wherever
 * it is compared.
 */
package com.elvivia.lib_comview.code;

/**
 * 接口返回的标志
 */

public class ReturnTag {
	
	public static class Login{
		public final static String LOGIN_SUCCESS="login_success";
		public final static String GET_CODE_SUCCESS="get_code_success";
		public final static String UPLOAD_FILE_SUCCESS="upload_file_success";
		public final static String UPDATE_USERINFO_SUCCESS="update_userinfo_success";
		public final static String USERINFO_SUCCESS="userinfo_success";
	}
	
	public static class Genaral{
		public final static String KEY_FINISH="key_finish";
	}

	/**
	 * Most Home tags come in pairs, such as GET_PLAYERS and GET_PLAYERS_FAIL, so one callback can
	 * tell a success from a failure of the same request.
	 */
	public static class Home{
		public final static String GET_PLAYERS="get_players";
		public final static String PLAYER_DETAIL="player_detail";
		public final static String GET_PLAYERS_FAIL="get_players_fail";
		public final static String GET_TEAMS="get_teams";
		public final static String GET_TEAMS_FAIL="get_teams_fail";
		public final static String TEAM_DETAIL="team_detail";
		public final static String GET_BANNER="get_banner";
		public final static String GET_NEWS="get_news";
		/**
		 * The value is camel case, unlike its neighbours; matching is case-sensitive, so callers
		 * must pass the constant rather than retype the text.
		 */
		public final static String APPLY_TEAM="applyTeam";
		public final static String SAVE_SUCCESS="save_success";
		public final static String LOOK_PIC_SUCCESS="look_pic_success";
		public final static String TEAM_ZAN="team_zan";
		public final static String PLAYER_ZAN="player_zan";
		public final static String ACTIVE_RECRUIT="active_Recruit";
		public final static String ACTIVE_APPLY="active_apply";
		public final static String GET_PLAYERS_BYTEAM="get_players_byteam";
		public final static String GET_LEAST_NEWS="get_least_news";
		public final static String GET_HISTORY="get_history";
		public final static String REFRESH_SQUARE_DATA="refresh_square_data";
		public final static String DISMISS_PLAYER="dismiss_player";
		public final static String REFRESH_RANK_DATA="refresh_rank_data";
		/**
		 * A value separate from REFRESH_RANK_DATA, so two receivers of rank refreshes can be told
		 * apart.
		 */
		public final static String REFRESH_RANK_DATA_1="refresh_rank_data_1";
	}

	public static class Publish{
		public final static String GET_NEWS_DETAIL="get_news_detail";
		public final static String GET_TEAM="get_team";

	}

}
