package com.landalix.team.utils;

import vn.soltarix.mediapicker.PickerConfig;

/**
 * Video durations (seconds) as mm:ss or HH:mm:ss.
 */
public class TimeUtil {

    public static String secToTime(long second) {
        return PickerConfig.secToTime((int) Math.min(second, Integer.MAX_VALUE));
    }
}
