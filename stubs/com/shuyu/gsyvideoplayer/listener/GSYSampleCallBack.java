// Stand-in for GSYVideoPlayer's GSYSampleCallBack: player events, empty by default for callers to override.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** Playback is prepared; objects are the title and the player. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The fullscreen copy was left; objects are the title and the player. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
