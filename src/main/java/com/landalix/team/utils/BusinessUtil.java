/*
 * Turns raw status codes, levels and profile fields from team, player, match and join-request data
 * into display labels, checks like records, and validates identity card numbers. Every method is
 * static and reads only its arguments, so calls may come in any order. Unrecognised codes or empty
 * fields fall back to fixed text such as "未知", "暂无" or "-", or to 0 or false. The ID check
 * combines a regular expression with a checksum over 18-character numbers.
 */
package com.landalix.team.utils;

import com.landalix.team.bean.PlayerLikeBean;
import com.landalix.team.bean.TeamLikeBean;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

public class BusinessUtil {


    /**
     * 申请加入球队 是否在审核中
     */
    public static boolean isApplyAuditing(String owner, String status) {
        // Only status "0" counts as pending, and only for owner "0" or "1". Owner "2" or any other
        // status gives false, e.g. ("1", "1") returns false.
        if (("0".equals(owner) && "0".equals(status)) || ("1".equals(owner) && "0".equals(status))) {
            return true;
        }
        return false;
    }

    /**
     * 申请加入球队描述
     */
    public static String getDescByStatus(String owner, String status) {
        // Owner "0" reports the player's cancellation only for status "2" and treats every other
        // status as awaiting the captain. Owner "1" maps statuses 0 to 2, and owner "2" ignores
        // status. Any other combination, such as ("1", "3"), falls through to "未知".
        if ("0".equals(owner)) {
            if ("2".equals(status)) {
                return "球员取消申请";
            }
            return "待队长审核";
        } else if ("1".equals(owner)) {
            if ("0".equals(status)) {
                return "队长审核通过，待球员确认";
            } else if ("1".equals(status)) {
                return "队长审核通过，球员已入队";
            } else if ("2".equals(status)) {
                return "队长审核通过，球员放弃加入";
            }
            return "未知";
        } else if ("2".equals(owner)) {
            return "队长审核不通过";
        }
        return "未知";
    }

    /**
     * 得分
     */
    public static String getScore(String score1, String score2) {
        // Each empty side becomes "-" on its own, so ("3", "") yields "3 : -" and two empty scores
        // yield "- : -".
        if (StringUtils.isEmpty(score1)) {
            score1 = "-";
        }
        if (StringUtils.isEmpty(score2)) {
            score2 = "-";
        }
        return (score1 + " : " + score2);
    }


    /**
     * 球衣号
     */
    public static String getUniformNumber(String uniformNumber) {
        // The number gets the 号 suffix, so "10" becomes "10号".
        if (!StringUtils.isEmpty(uniformNumber)) {
            return (uniformNumber + "号");
        }
        return "暂无";
    }

    /**
     * qq
     */
    public static String getQq(String qq) {
        // This getter and the contact and profile getters below share one rule: a non-empty value
        // comes back unchanged and an empty one is replaced by "暂无".
        if (!StringUtils.isEmpty(qq)) {
            return (qq);
        }
        return "暂无";
    }


    /**
     * 微信
     */
    public static String getWechat(String wechat) {
        if (!StringUtils.isEmpty(wechat)) {
            return (wechat);
        }
        return "暂无";
    }


    /**
     * 邮箱
     */
    public static String getEmail(String email) {
        if (!StringUtils.isEmpty(email)) {
            return (email);
        }
        return "暂无";
    }

    /**
     * 个人主页
     */
    public static String getPersonalPage(String personalPage) {
        if (!StringUtils.isEmpty(personalPage)) {
            return (personalPage);
        }
        return "暂无";
    }

    /**
     * 球队介绍
     */
    public static String getIntroduce(String introduce) {
        if (!StringUtils.isEmpty(introduce)) {
            return (introduce);
        }
        return "暂无";
    }


    /**
     * 身份证验证
     */
    public static boolean isIDNumber(String IDNumber) {
        // Null is rejected before String.matches, which would throw on it.
        if (IDNumber == null || "".equals(IDNumber)) {
            return false;
        }
        // 定义判别用户身份证号的正则表达式（要么是15位，要么是18位，最后一位可以为字母）
        String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" +
                "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        //假设18位身份证号码:41000119910101123X  410001 19910101 123X
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //(18|19|20)                19（现阶段可能取值范围18xx-20xx年）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十七位奇数代表男，偶数代表女）
        //[0-9Xx] 0123456789Xx其中的一个 X（第十八位为校验值）
        //$结尾
        //假设15位身份证号码:410001910101123  410001 910101 123
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十五位奇数代表男，偶数代表女），15位身份证不含X
        //$结尾

        boolean matches = IDNumber.matches(regularExpression);
        //判断第18位校验值
        if (matches) {
            // The regex accepts both lengths, but only the 18-character form has a check
            // character. A 15-digit number returns the regex result alone.
            if (IDNumber.length() == 18) {
                try {
                    char[] charArray = IDNumber.toCharArray();
                    //前17位的加权因子
                    int[] IDCards = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                    //这是除以11后，可能产生的11位余数对应的验证码
                    String[] IDCardsVals = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                    // Each of the first 17 characters, which the regex guarantees are digits, is
                    // multiplied by its weight and summed. For 41000119910101123X the sum is 145.
                    int sum = 0;
                    for (int i = 0; i < 17; i++) {
                        int num = Integer.parseInt(String.valueOf(charArray[i])) * IDCards[i];
                        sum += num;
                    }
                    char last = charArray[17];
                    // The remainder 0 to 10 indexes the check table: 145 % 11 = 2 gives "X", which
                    // matches the last character. Both sides are upper-cased, so "x" is accepted
                    // too.
                    int val = sum % 11;
                    if (IDCardsVals[val].toUpperCase().equals(String.valueOf(last).toUpperCase())) {
                        return true;
                    } else {
                        System.out.println("身份证最后一位:" + String.valueOf(last).toUpperCase() +
                                "错误,正确的应该是:" + IDCardsVals[val].toUpperCase());
                        return false;
                    }
                } catch (Exception e) {
                    // Any exception while computing the checksum is printed, and the number is
                    // treated as invalid.
                    e.printStackTrace();
                    System.out.println("异常:" + IDNumber);
                    return false;
                }
            }
        }
        return matches;

    }

    /*
    * 判断用户是否点赞球队
    * */
    public static boolean isTeamLike(List<TeamLikeBean> like, String teamId, String myTeamId, Integer no) {
        // A null or empty list means no like. Otherwise the first bean whose target id, giver id
        // and status all match ends the scan with true.
        if (like != null && like.size() > 0) {
            for (TeamLikeBean mLikeBean : like) {
                if (mLikeBean.getTeamId().equals(teamId) && mLikeBean.getGiverId().equals(myTeamId) && mLikeBean.getStatus() == no) {
                    return true;
                }
            }
        }
        return false;
    }


    /*
    * 判断用户是否点赞球员
    * */
    public static boolean isPlayerLike(List<PlayerLikeBean> like, String playerId, String myTeamId, Integer no) {
        // Same rule as isTeamLike, matched on the player id instead of the team id.
        if (like != null && like.size() > 0) {
            for (PlayerLikeBean mLikeBean : like) {
                if (mLikeBean.getPlayerId().equals(playerId) && mLikeBean.getGiverId().equals(myTeamId) && mLikeBean.getStatus() == no) {
                    return true;
                }
            }
        }
        return false;
    }

    // 约战状态(1:约战中,2已过期,3已关闭 4已拒战,5:未开赛,6比赛中,7:待录入,8:待审核,9:审核不通过,10:已结束)
    public static String getGameStatusDesc(int status) {
        // Codes outside 1 to 10, including 0 and negatives, give "未知".
        if (status == 1) {
            return "约战中";
        }
        if (status == 2) {
            return "已过期";
        }
        if (status == 3) {
            return "已关闭";
        }
        if (status == 4) {
            return "已拒战";
        }
        if (status == 5) {
            return "未开赛";
        }
        if (status == 6) {
            return "比赛中";
        }
        if (status == 7) {
            return "待录入";
        }
        if (status == 8) {
            return "待审核";
        }
        if (status == 9) {
            return "审核不通过";
        }
        if (status == 10) {
            return "已结束";
        }
        return "未知";
    }


    // 性别(1:男，2:女，其他:暂无)
    public static String getGender(int status) {
        if (status == 1) {
            return "男";
        }
        if (status == 2) {
            return "女";
        }
        return "暂无";
    }


    // 球员等级(1-1200对应1-5级，其他为0)
    public static int getPlayerLevel(int level) {
        // The bands are inclusive: 100 gives 1, 101 gives 2, 900 gives 4 and 1200 gives 5. Zero,
        // negatives and anything above 1200 give 0.
        if (level >= 1 && level <= 100) {
            return 1;
        } else if (level >= 101 && level <= 300) {
            return 2;
        } else if (level >= 301 && level <= 600) {
            return 3;
        } else if (level >= 601 && level <= 900) {
            return 4;
        } else if (level >= 901 && level <= 1200) {
            return 5;
        }
        return 0;
    }

    // (1.前场 2.中场 3.后场 4.门将,其他暂无)
    public static String getPosition(int position) {
        if (position == 1) {
            return "前场";
        }
        if (position == 2) {
            return "中场";
        }
        if (position == 3) {
            return "后场";
        }
        if (position == 4) {
            return "门将";
        }
        return "暂无";
    }


    /**
     * 招募球员状态：0：已邀请，待回复 1：已加入 2：已拒绝
     */
    public static String getRecruitDescByStatus(int status) {
        if (status == 0) {
            return "您已邀请，待回复";
        } else if (status == 1) {
            return "您已邀请，已加入";
        } else if (status == 2) {
            return "您已邀请，已拒绝";
        }
        return "未知";
    }

    /**
     * 等级
     */
    public static int getTeamLevel(int level) {
        // Uses the same bands as getPlayerLevel, so 650 maps to level 4 for teams and players
        // alike.
        if (level >= 1 && level <= 100) {
            return 1;
        } else if (level >= 101 && level <= 300) {
            return 2;
        } else if (level >= 301 && level <= 600) {
            return 3;
        } else if (level >= 601 && level <= 900) {
            return 4;
        } else if (level >= 901 && level <= 1200) {
            return 5;
        }
        return 0;
    }

}
