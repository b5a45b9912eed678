package com.landalix.team.map;

import java.text.DecimalFormat;

/**
 * Route time and distance as shown in the navigation screen.
 */
public class AMapUtil {

    /** 例：3725 秒 → "1小时2分钟"，90 秒 → "1分钟"，40 秒 → "40秒" */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            return second / 3600 + "小时" + (second % 3600) / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /** 例：15300 米 → "15.3公里"，850 米 → "850米" */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            return new DecimalFormat("0.#").format(lenMeter / 1000.0) + "公里";
        }
        return lenMeter + "米";
    }
}
