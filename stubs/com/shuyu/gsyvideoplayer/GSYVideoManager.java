// Stand-in for GSYVideoPlayer's GSYVideoManager: leaves the window fullscreen player on back.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    /** Tag of the fullscreen copy in the activity's content view. */
    public static final String FULLSCREEN_TAG = "gsy_fullscreen_player";

    /** True when a fullscreen player was showing and has been closed. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) return false;
        View full = ((Activity) context).findViewById(android.R.id.content).findViewWithTag(FULLSCREEN_TAG);
        if (!(full instanceof StandardGSYVideoPlayer)) return false;
        ((StandardGSYVideoPlayer) full).onBackFullscreen();
        return true;
    }
}
