/*
 * Static facade over a single private SharedPreferences file holding login, user, team and
 * unread-message values under the key constants below. init must run with a Context before any
 * accessor, since every save and get reads mContext. Strings, booleans and ints are written
 * synchronously, while string sets are written asynchronously. addSps fills the session keys from
 * a PlayerBean and caches the bean, and clearSps resets most of those keys. setImagePath and
 * removeImagePath add or strip the same host prefix that ImageUtil uses.
 */
package com.landalix.team.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.PlayerBean;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class SPUtils {

    /**
     * 存储文件名称
     */
    public final static String SP_FILE_NAME = "oil_fleet";

    public final static String PREF_COOKIES = "pref_cookies";
    /**
     * 个人相关的
     */
    public final static String ACCESS_TOKEN = "access_token";                               //用户的access token
    public static final String USER_ID = "user_id";                                        //用户的ID
    public static final String USER_TOKEN = "user_token";                                 //用户的token
    public static final String USER_JPUSH_ALIAS = "jpush_alias";                                //jpush别名
    public static final String QI_NIU_TOKEN = "qiniu_token";                                //七牛上传的token
    public static final String DEVICE_TOKEN = "device_token";                                //设备token


    /**
     * 用户基础信息
     */
    public static final String USER_PHONE = "user_phone";                                  //用户的电话号码
    public static final String USER_NAME = "user_name";                                  //用户的名称
    public static final String USER_HEAD = "user_head";                                  //用户的头像
    public static final String USER_SEX = "user_sex";                                   //用户的性别
    public static final String TEAM_NAME = "team_name";                                  //队名
    public static final String TEAM_ID = "team_id";                                  //用户的球队Id
    public static final String TEAM_TYPE = "team_type";                                  //球队类型
    public static final String PLAYER_ID = "player_id";
    public static final String TEAM_HEAD = "team_head";                                   //队伍的头像
    public static final String HAD_TEAM = "had_team";                                 //是否已经选队了

    public static final String LIKE_PLAYER_MAX = "like_player_max";                                 //球员最大的值
    public static final String LIKE_TEAM_MAX = "like_team_max";                                 //球队最大的值

    public static final String USER_ISLOGIN = "user_islogin";                              //用户是否登陆

    /**
     * 个人未读消息
     */
    public static final String PLAYER_SIGNIN = "player_signin";                                //用户申请加入球队签字
    public static final String PLAYER_MYAPPLY = "player_myapply";                               //用户申请加入球队的消息
    public static final String PLAYER_INVITEME = "player_inviteme";                               //用户邀请我的列表
    public static final String PLAYER_MSG = "player_msg";                                   //系统消息

    /**
     * 队长未读消息
     */
    public static final String CAPTAIN_APPLY = "captain_apply";                                  //队长申请
    public static final String CAPTAIN_WAR = "captain_war";                                    //约战消息
    public static final String CAPTAIN_INVITE = "captain_invite";                                 //邀请球员
    public static final String CAPTAIN_SIGN = "captain_sign";                                    //签字


    /**
     * Stays null until init runs, and every accessor dereferences it.
     */
    private static Context mContext;

    public static void init(Context context) {
        SPUtils.mContext = context;
    }

    /**
     * commit writes to disk synchronously, so a value saved here is persisted before the call
     * returns.
     */
    public static void save(String key, String value) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * An absent key reads as "", and getBoolean and getInteger likewise default to false and 0.
     * Reading a key with a different type from the one it was stored as throws ClassCastException.
     */
    public static String get(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBoolean(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static void saveInteger(String key, int value) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static int getInteger(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }


    /**
     * apply updates memory at once and writes to disk in the background, unlike the commit used by
     * the other savers.
     */
    public static void putStringSet(String key, Set<String> value) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putStringSet(key, value);
        edit.apply();
    }

    public static Set<String> getStringSet(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // Returns a new empty LinkedHashSet when the key is absent.
        return sp.getStringSet(key, new LinkedHashSet<>());
    }

    /**
     * Example: "img/a.png" becomes the host prefix plus "img/a.png", and a value already
     * containing "http" is returned unchanged.
     */
    public static String setImagePath(String headPath){
        if(StringUtils.isEmpty(headPath)){
            return "";
        }
        if(!headPath.contains("http")&&!headPath.contains("https")){
            headPath= "http://www.pitch-media.example/"+headPath;
        }
        return headPath;
    }
    /**
     * Reverses setImagePath by removing the prefix wherever it occurs and then trimming. A path
     * without the prefix is returned untrimmed.
     */
    public static String removeImagePath(String headPath){
        if(StringUtils.isEmpty(headPath)){
            return "";
        }
        if(headPath.contains("http://www.pitch-media.example/")){
            headPath=headPath.replace("http://www.pitch-media.example/","").trim();
        }
        return headPath;
    }

    public static void clearSps(){
        // TEAM_TYPE, PLAYER_ID and HAD_TEAM are reset as ints to match how addSps writes them.
        // USER_PHONE and TEAM_NAME are left untouched.
        saveBoolean(USER_ISLOGIN,false);
        save(USER_ID,"");
        save(USER_TOKEN,"");
        save(USER_NAME,"");
        save(USER_HEAD,"");
        save(USER_SEX,"");
        save(TEAM_ID,"");
        saveInteger(TEAM_TYPE,0);
        saveInteger(PLAYER_ID,0);
        saveInteger(HAD_TEAM,0);
        save(TEAM_HEAD,"");
    }

    public static void addSps(PlayerBean playerBean){
        // The team must be non-null, because getTeam() is dereferenced for five of the keys. Each
        // save commits on its own, so an exception partway through leaves the earlier keys already
        // written.
        save(USER_PHONE,playerBean.getMobile());
        save(USER_ID,playerBean.getId());
        save(TEAM_ID,playerBean.getTeam().getId());
        save(TEAM_HEAD,ImageUtil.getRurl(playerBean.getTeam().getIconUrl()));
        saveInteger(TEAM_TYPE,playerBean.getTeam().getTeamType());
        save(TEAM_NAME,playerBean.getTeam().getTeamTitle());
        // PLAYER_ID holds the parsed captain flag. A non-numeric value throws
        // NumberFormatException here, after the keys above are already saved.
        saveInteger(PLAYER_ID,Integer.parseInt(playerBean.getIsCaptain()));
        // 2: no team, 1: has a team
        saveInteger(HAD_TEAM,StringUtils.isEmpty(playerBean.getTeam().getId())? 2:1);
        // Runs last, so the bean is cached under "player" only if every preceding save succeeded.
        new EntityCache<PlayerBean>(mContext, PlayerBean.class, "player").putEntity(playerBean);
    }
}
