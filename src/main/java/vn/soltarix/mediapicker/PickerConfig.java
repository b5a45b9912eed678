package vn.soltarix.mediapicker;

import android.media.MediaPlayer;

import java.io.IOException;

public class PickerConfig {

    // Video constraint
    public static final int  MAX_DURATION  = 60000;
    public static final long MAX_FILE_SIZE = 20 * 1024 * 1024;

    public static int getVideoDuration(String videoPath) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(videoPath);
            mp.prepare();
            return mp.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the player is always released.
            mp.release();
        }
        // 0 means the duration could not be read; otherwise the value is in milliseconds.
        return 0; // Can not get duration
    }

    /**
     * Method to format seconds to mm:ss, or HH:mm:ss from one hour up
     * (capped at 99:59:59)
     *
     * @param second : int value
     * @return time in format mm:ss or HH:mm:ss
     */
    public static String secToTime(int second) {
        if (second <= 0) {
            return "00:00";
        }

        int minutes = second / 60;
        if (minutes < 60) {
            second = second % 60;
            return unitFormat(minutes) + ":" + unitFormat(second);
        }

        int hours = minutes / 60;
        // From 100 hours (360000 s) up, return the cap instead of three-digit hours.
        if (hours > 99) {
            return "99:59:59";
        }

        minutes = minutes % 60;
        // For 3725 s, minutes is 62 so hours is 1, minutes becomes 2, and 3725 - 3600 - 120 = 5,
        // giving "01:02:05".
        second = second - hours * 60 * 60 - minutes * 60;
        return unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(second);
    }

    public static String unitFormat(int i) {
        return (i >= 0 && i < 10) ? "0" + i : "" + i;
    }
}
