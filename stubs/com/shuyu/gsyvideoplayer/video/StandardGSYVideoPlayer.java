// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a player view over Android's MediaPlayer with thumb, title, seek bar, window fullscreen (a copy in the activity's content view) and lock.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private FrameLayout thumbBox;
    private ProgressBar loading;
    private LinearLayout topBar, bottomBar;
    private ImageView startButton, backButton, fullscreenButton, lockButton;
    private TextView titleView;
    private SeekBar seekBar;
    private GestureDetector gestures;
    private Surface surface;
    private String url, title;
    private boolean touchWidget = true, needLockFull, locked;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    // The media lives in the original player; the fullscreen copy shows it on its own surface.
    private MediaPlayer player;
    private boolean prepared, resumeOnResume, hidActionBar, hidStatusBar;
    private StandardGSYVideoPlayer origin, full;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateUi();
            postDelayed(this, 500);
        }
    };

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        // In this stub fullFlag is ignored, and the fullscreen copy is told apart only by origin,
        // which startWindowFullscreen sets, while the library stores the flag to mark the instance
        // as the fullscreen one.
        super(context);
        init();
    }

    public StandardGSYVideoPlayer(Context context) {
        this(context, false);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        setBackgroundColor(0xFF000000);
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbBox = new FrameLayout(context);
        addView(thumbBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton = image(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = image(android.R.drawable.ic_menu_revert);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        topBar.addView(backButton);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        fullscreenButton = image(android.R.drawable.ic_menu_crop);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        lockButton = image(android.R.drawable.ic_lock_idle_lock);
        lockButton.setVisibility(GONE);
        addView(lockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StandardGSYVideoPlayer o = owner();
                if (o.prepared) {
                    if (o.player.isPlaying()) o.player.pause();
                    else o.player.start();
                    o.refresh();
                } else if (o.player == null) {
                    if (url != null && url.startsWith("http") && !onWifi()) showWifiDialog();
                    else startPlayLogic();
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackFullscreen();
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (origin != null) onBackFullscreen();
                else startWindowFullscreen(getContext(), true, true);
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                lockButton.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
                showBars(!locked);
                if (lockClickListener != null) lockClickListener.onClick(v, locked);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && owner().prepared) owner().player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // In this stub the bars stay until the next tap, while the library also hides the
                // controls by itself after a delay.
                if (!locked) showBars(bottomBar.getVisibility() != VISIBLE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                StandardGSYVideoPlayer o = owner();
                // In this stub only a sideways drag seeks and a vertical drag does nothing, while
                // the library's touch widget also uses vertical drags to change brightness and
                // volume.
                if (!touchWidget || locked || !o.prepared || Math.abs(dx) < Math.abs(dy) || getWidth() == 0) return false;
                int position = o.player.getCurrentPosition() - (int) (dx / getWidth() * o.player.getDuration());
                o.player.seekTo(Math.max(0, Math.min(o.player.getDuration(), position)));
                return true;
            }
        });
    }

    private ImageView image(int resId) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(resId);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void showBars(boolean show) {
        topBar.setVisibility(show ? VISIBLE : GONE);
        bottomBar.setVisibility(show ? VISIBLE : GONE);
        startButton.setVisibility(show ? VISIBLE : GONE);
    }

    private StandardGSYVideoPlayer owner() {
        return origin != null ? origin : this;
    }

    /** Applies the options of GSYVideoOptionBuilder. */
    public void setUp(String url, String title, View thumb, boolean touchWidget, boolean needLockFull,
                      GSYSampleCallBack callBack, LockClickListener lockClickListener) {
        this.url = url;
        this.title = title;
        this.touchWidget = touchWidget;
        this.needLockFull = needLockFull;
        this.callBack = callBack;
        this.lockClickListener = lockClickListener;
        titleView.setText(title);
        thumbBox.removeAllViews();
        if (thumb != null) {
            if (thumb.getParent() != null) ((ViewGroup) thumb.getParent()).removeView(thumb);
            thumbBox.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Asks before playing over mobile data. */
    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("当前为非wifi网络，是否继续播放？")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startPlayLogic();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void startPlayLogic() {
        final StandardGSYVideoPlayer o = owner();
        if (o.url == null) return;
        o.releaseMedia();
        o.player = new MediaPlayer();
        o.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                o.prepared = true;
                mp.start();
                o.refresh();
                if (o.callBack != null) o.callBack.onPrepared(o.url, o.title, o);
            }
        });
        o.player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                o.releaseMedia();
                o.refresh();
                return true;
            }
        });
        o.player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    o.loading.setVisibility(what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? VISIBLE : GONE);
                }
                return false;
            }
        });
        o.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                o.refresh();
            }
        });
        try {
            o.player.setDataSource(getContext(), Uri.parse(o.url));
            o.attachSurface();
            o.player.prepareAsync();
            o.loading.setVisibility(VISIBLE);
        } catch (Exception e) {
            o.releaseMedia();
        }
        o.refresh();
    }

    private void releaseMedia() {
        if (player != null) player.release();
        player = null;
        prepared = false;
    }

    /** Shows the media on the fullscreen copy while there is one, else on this player. */
    private void attachSurface() {
        if (player != null) player.setSurface(full != null && full.surface != null ? full.surface : surface);
    }

    private void refresh() {
        updateUi();
        if (full != null) full.updateUi();
    }

    private void updateUi() {
        StandardGSYVideoPlayer o = owner();
        boolean playing = o.prepared && o.player.isPlaying();
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        thumbBox.setVisibility(o.prepared ? GONE : VISIBLE);
        if (o.player == null || o.prepared) loading.setVisibility(GONE);
        if (o.prepared) {
            seekBar.setMax(o.player.getDuration());
            seekBar.setProgress(o.player.getCurrentPosition());
        }
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The fullscreen copy while it shows, else this player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return full != null ? full : this;
    }

    public void onVideoPause() {
        StandardGSYVideoPlayer o = owner();
        o.resumeOnResume = o.prepared && o.player.isPlaying();
        if (o.resumeOnResume) o.player.pause();
        o.refresh();
    }

    public void onVideoResume(boolean seek) {
        // In this stub seek is ignored and the paused MediaPlayer just goes on from where it
        // stopped, while the library, with seek true, first seeks back to the position it saved on
        // pause.
        StandardGSYVideoPlayer o = owner();
        if (o.resumeOnResume && o.prepared) o.player.start();
        o.resumeOnResume = false;
        o.refresh();
    }

    public void release() {
        owner().releaseMedia();
        owner().refresh();
    }

    /** Shows a copy of this player over the whole activity, hiding the action bar and status bar as asked. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        StandardGSYVideoPlayer o = owner();
        if (o.full != null) return o.full;
        Activity activity = (Activity) context;
        StandardGSYVideoPlayer copy;
        try {
            copy = o.getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            copy = new StandardGSYVideoPlayer(activity, true);
        }
        copy.origin = o;
        copy.setTag(GSYVideoManager.FULLSCREEN_TAG);
        copy.setUp(o.url, o.title, null, o.touchWidget, o.needLockFull, o.callBack, o.lockClickListener);
        copy.lockButton.setVisibility(o.needLockFull ? VISIBLE : GONE);
        o.hidStatusBar = statusBar;
        o.hidActionBar = actionBar;
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar && bar != null) bar.hide();
        o.full = copy;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(copy,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        o.refresh();
        return copy;
    }

    /** Leaves window fullscreen, if shown, and tells the callback. */
    public void onBackFullscreen() {
        StandardGSYVideoPlayer o = owner();
        StandardGSYVideoPlayer copy = o.full;
        if (copy == null) return;
        o.full = null;
        o.attachSurface();
        Activity activity = (Activity) copy.getContext();
        ((ViewGroup) copy.getParent()).removeView(copy);
        if (o.hidStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (o.hidActionBar && bar != null) bar.show();
        o.refresh();
        if (o.callBack != null) o.callBack.onQuitFullscreen(o.url, o.title, o);
    }

    /** Goes fullscreen on turning to landscape and back on turning to portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (owner().full == null) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            onBackFullscreen();
            if (orientationUtils != null) orientationUtils.setEnable(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        owner().attachSurface();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        Surface old = surface;
        surface = null;
        owner().attachSurface();
        if (old != null) old.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
