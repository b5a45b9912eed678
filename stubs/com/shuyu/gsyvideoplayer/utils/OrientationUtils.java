// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity with the device's sensor while enabled, and on request.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Follows the device sensor while enabled: near 0 degrees gives portrait, between 240 and 300
 * landscape, between 60 and 120 reverse landscape. A request by click sets an orientation and
 * holds the sensor back until the device matches its portrait or landscape kind, so the request is
 * not undone at once.
 */
public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;
    private boolean enabled = true;
    private int pending = -1; // an orientation set by request; the sensor waits until the device matches it

    public OrientationUtils(final Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (!enabled || degrees == ORIENTATION_UNKNOWN) return;
                int wanted = degrees < 30 || degrees > 330 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : degrees > 240 && degrees < 300 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : degrees > 60 && degrees < 120 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : -1;
                if (wanted == -1) return;
                if (pending != -1) {
                    if ((wanted == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) == (pending == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) pending = -1;
                    return;
                }
                if (activity.getRequestedOrientation() != wanted) activity.setRequestedOrientation(wanted);
            }
        };
        listener.enable();
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    /** Turns to landscape from portrait and back. */
    public void resolveByClick() {
        request(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void backToProtVideo() {
        if (isLandscape()) request(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void releaseListener() {
        listener.disable();
    }

    private void request(int orientation) {
        pending = orientation;
        activity.setRequestedOrientation(orientation);
    }

    private boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
