// Stand-in for UniversalVideoView (copied library): the video view with its VideoViewCallback; playback is TextureVideoView's.
package com.comspecailvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * This stub is built on a TextureView, while the library's UniversalVideoView is a SurfaceView.
 */
public class UniversalVideoView extends TextureVideoView {
    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
