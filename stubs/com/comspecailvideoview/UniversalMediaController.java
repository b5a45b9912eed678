// Stand-in for the UniversalVideoView copy's UniversalMediaController: play/pause, a seek bar with times, a fullscreen toggle and a loading spinner over a TextureVideoView.
package com.comspecailvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class UniversalMediaController extends FrameLayout {
    private TextureVideoView videoView;
    private final ProgressBar loading;
    private final LinearLayout bar;
    private final ImageView playButton;
    private final SeekBar seekBar;
    private final TextView timeText, fullscreenButton;
    private boolean fullscreen;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            update();
            postDelayed(this, 500);
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        seekBar = new SeekBar(context);
        timeText = new TextView(context);
        timeText.setTextColor(0xFFFFFFFF);
        fullscreenButton = new TextView(context);
        fullscreenButton.setTextColor(0xFFFFFFFF);
        fullscreenButton.setText("全屏");
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        bar.addView(playButton);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(timeText);
        bar.addView(fullscreenButton);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) return;
                if (videoView.isPlaying()) videoView.pause();
                else videoView.start();
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fullscreen = !fullscreen;
                fullscreenButton.setText(fullscreen ? "退出全屏" : "全屏");
                if (videoView != null && videoView.callback != null) videoView.callback.onScaleChange(fullscreen);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && videoView != null) videoView.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A tap on the picture shows or hides the control bar.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this stub the bar stays as it is until the next tap, while the library's
                // controller also hides it by itself after a timeout.
                bar.setVisibility(bar.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    void setVideoView(TextureVideoView videoView) {
        this.videoView = videoView;
        update();
    }

    public void setFullscreenEnabled(boolean enabled) {
        fullscreenButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void showLoading() {
        loading.setVisibility(VISIBLE);
    }

    void hideLoading() {
        loading.setVisibility(GONE);
    }

    void update() {
        if (videoView == null) return;
        int position = videoView.getCurrentPosition(), duration = videoView.getDuration();
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        timeText.setText(time(position) + "/" + time(duration));
        playButton.setImageResource(videoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private static String time(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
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
