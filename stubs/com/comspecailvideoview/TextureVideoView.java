// Stand-in for the UniversalVideoView copy's TextureVideoView: plays a path or URL with Android's MediaPlayer on a TextureView, driven by a UniversalMediaController.
package com.comspecailvideoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays the path given to setVideoPath through a MediaPlayer drawn on this view's SurfaceTexture;
 * openVideo acts only once both a path and a Surface exist, so setVideoPath and
 * onSurfaceTextureAvailable may come in either order. The prepared flag guards each player call:
 * start and seekTo made earlier are kept in startWhenPrepared and seekWhenPrepared and applied in
 * the prepared callback. Buffering info shows and hides the controller's loading indicator and
 * reaches the callback. When the surface is destroyed the player is released but the position and
 * the wish to play are kept, so a new surface reopens the source and carries on.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private String path;
    private Surface surface;
    private MediaPlayer player;
    private boolean prepared, startWhenPrepared;
    private int seekWhenPrepared;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private UniversalMediaController controller;
    UniversalVideoView.VideoViewCallback callback;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoViewCallback(UniversalVideoView.VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.setVideoView(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
        seekWhenPrepared = 0;
        openVideo();
    }

    /** Opens the source once both it and the surface are there. */
    private void openVideo() {
        if (path == null || surface == null) return;
        releasePlayer();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (controller != null) controller.hideLoading();
                if (preparedListener != null) preparedListener.onPrepared(mp);
                if (seekWhenPrepared > 0) mp.seekTo(seekWhenPrepared);
                if (startWhenPrepared) start();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (controller != null) controller.hideLoading();
                return errorListener != null && errorListener.onError(mp, what, extra);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    if (controller != null) controller.showLoading();
                    if (callback != null) callback.onBufferingStart(mp);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    if (controller != null) controller.hideLoading();
                    if (callback != null) callback.onBufferingEnd(mp);
                }
                return false;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startWhenPrepared = false;
                if (controller != null) controller.update();
            }
        });
        try {
            player.setDataSource(getContext(), Uri.parse(path));
            player.setSurface(surface);
            player.prepareAsync();
        } catch (Exception e) {
            if (errorListener != null) errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    /** Before the source is ready this only marks that playback should start once it is. */
    public void start() {
        startWhenPrepared = true;
        if (prepared) {
            player.start();
            if (callback != null) callback.onStart(player);
        }
        if (controller != null) controller.update();
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
            if (callback != null) callback.onPause(player);
        }
        if (controller != null) controller.update();
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void seekTo(int msec) {
        if (prepared) player.seekTo(msec);
        else seekWhenPrepared = msec;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    /** Keeps the position and the wish to play, so the video goes on when the surface comes back. */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (prepared) seekWhenPrepared = player.getCurrentPosition();
        releasePlayer();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
