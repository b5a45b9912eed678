/*
 * Extends the GSY standard video player: the constructors pass straight to the parent, and the
 * showWifiDialog hook begins playback.
 */
package com.landalix.team.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CustomPlayer extends StandardGSYVideoPlayer {

    public CustomPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomPlayer(Context context) {
        super(context);
    }

    public CustomPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No dialog is shown, and the hook calls startPlayLogic at once.
     */
    @Override
    protected void showWifiDialog() {
        startPlayLogic();
    }
}
