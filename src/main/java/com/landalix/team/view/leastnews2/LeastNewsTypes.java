/*
 * Integer view-type codes the fragment switches on to choose a detail screen for each feed item.
 * Every value is distinct. The two message codes share one branch, and so do the two game codes.
 */
package com.landalix.team.view.leastnews2;

/**
 * 动态的各种类型
 */
public class LeastNewsTypes {
    public static final int NEWS_TYPE_RECRUIT = 65281;//招人信息
    public static final int NEWS_TYPE_PHOTO = 65282;//照片
    public static final int NEWS_TYPE_VIDEO = 65287;//视频
    public static final int NEWS_TYPE_MESSAGE1 = 65283;//留言
    public static final int NEWS_TYPE_MESSAGE2 = 65284;//留言
    public static final int NEWS_TYPE_GAME5 = 65285;//比赛
    public static final int NEWS_TYPE_GAME10 = 65286;//比赛
    /**
     * Items of this type open the letter detail screen by id only.
     */
    public static final int NEWS_TYPE_TANK = 65288;
}
