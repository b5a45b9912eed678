/*
 * Plays one video across the whole screen and returns the playback position to the screen that
 * started it. onCreate reads the URL, start position and scale flag from the intent, or from saved
 * state when the intent has no URL. It then wires the media controller and error handling and
 * posts a runnable. That runnable stretches the video container to full size and, if a network is
 * available, starts playback seeking to the saved position. Leaving through back or the
 * controller's scale toggle sets a RESULT_OK intent whose "pos" extra holds the current position.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.comspecailvideoview.NetUtils;
import com.comspecailvideoview.TextureVideoView;
import com.comspecailvideoview.UniversalMediaController;
import com.comspecailvideoview.UniversalVideoView;
import com.landalix.team.R;
import com.elvivia.lib_comview.utils.ToastUtil;

public class FullScreenAty extends AppCompatActivity implements
        UniversalVideoView.VideoViewCallback {
    /**
     * When false, the controller's fullscreen toggle is disabled; it defaults to true when no
     * extra is given.
     */
    private boolean enableScale = true;
    View mVideoLayout;
    TextureVideoView mVideoView;


    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    private UniversalMediaController universalMediaController;
    /**
     * Position in milliseconds, as used by seekTo and getCurrentPosition.
     */
    private int mSeekPosition;
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_full_screen);
        videoUrl = getIntent().getStringExtra("key_url");
        mSeekPosition=getIntent().getIntExtra("pos",0);
        enableScale=getIntent().getBooleanExtra("key_boolean",true);
        // Saved state is consulted only when the intent gives no URL. A non-empty intent URL
        // always wins over restored values.
        if(TextUtils.isEmpty(videoUrl)&&savedInstanceState!=null){
            videoUrl=savedInstanceState.getString("key_url");
            mSeekPosition=savedInstanceState.getInt("pos",0);
            enableScale=savedInstanceState.getBoolean("key_boolean",true);
        }
        mVideoLayout = findViewById(R.id.video_layout);
        mVideoView = (TextureVideoView) findViewById(R.id.videoView);
        initVideoView();
        setVideoAreaSize();
        mVideoView.setVideoViewCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("yeying","FullScreenAty destory");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putString("key_url",videoUrl);
        // This overload stores the same keys onCreate reads as its fallback.
        outState.putInt("pos",mVideoView.getCurrentPosition());
        outState.putBoolean("key_boolean",enableScale);



        super.onSaveInstanceState(outState, outPersistentState);
    }

    private void initVideoView() {
        universalMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        if(!enableScale){
            universalMediaController.setFullscreenEnabled(false);
        }
        mVideoView.setMediaController(universalMediaController);
        // Must run before playback starts so the controller and both listeners are in place by the
        // time setVideoAreaSize's runnable calls start.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Records where playback failed, clamping a negative position to 0 so a later
                // seekTo gets a valid offset.
                mSeekPosition=mVideoView.getCurrentPosition();
                if(mSeekPosition<0){
                    mSeekPosition=0;
                }
                ToastUtil.showToast(FullScreenAty.this,"视频播放错误");
                return false;
            }
        });
        mVideoView.setVideoViewCallback(this);
    }

    private void setVideoAreaSize() {
        // Posting defers the work until the current message is handled, after the layout set in
        // onCreate is in place.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                Log.d("yeying","full setVideoAreaSize");
                ViewGroup.LayoutParams mLayoutParams=mVideoLayout.getLayoutParams();

                mLayoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
                mLayoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT;
                mVideoLayout.setLayoutParams(mLayoutParams);
                mVideoView.requestFocus();
                // Without a network only a toast is shown; playback is not started at all.
                if(!NetUtils.isNetworkConnected(FullScreenAty.this)){
                    ToastUtil.showToast(FullScreenAty.this,"当前网络不可用,请检查您的网络设置");
                }else{
                    mVideoView.start();
                    mVideoView.setVideoPath(videoUrl);
                    universalMediaController.showLoading();
                    mVideoView.seekTo(mSeekPosition);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("yeying","full onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("yeying","full onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A position of 0 or less, as before the video is prepared, keeps the earlier
        // mSeekPosition. The start point is then not lost when state is saved early.
        int currentPosition = mVideoView.getCurrentPosition();
        if (currentPosition > 0) {
            mSeekPosition = currentPosition;
        }
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Missing key reads as 0, which seeks to the start.
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    /**
     * Either direction of the toggle closes this screen and returns the current position in "pos".
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        Intent intent=new Intent();
        intent.putExtra("pos",mVideoView.getCurrentPosition());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        intent.putExtra("pos",mVideoView.getCurrentPosition());
        setResult(RESULT_OK,intent);
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives the position.
        super.onBackPressed();
    }

    /**
     * These four playback callbacks need no action here; the interface requires them.
     */
    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }
}
