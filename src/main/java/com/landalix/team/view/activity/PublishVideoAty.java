/*
 * Lets the user pick one video, optionally re-encode it, upload a thumbnail and then the video
 * with the Qiniu upload manager, and finally hand a VideoBean to HomPresenter. onActivityResult
 * fills the shared fields video_path, duration, videoThumbPath and videoSize, starting a transcode
 * first when the bitrate is above 1000 kbps. The publish button checks those fields, the title and
 * the description, then calls upload(), which starts the video upload from inside the thumbnail
 * upload's completion handler. Upload callbacks reach the screen only through messages to handler,
 * whose case 4 builds the bean from the shared fields; updateViewWithTag shows a notice and closes
 * the screen three seconds later.
 */
package com.landalix.team.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.VideoBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.MediaOptions;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

public class PublishVideoAty extends BaseCommAty {
    View layout_progress;
    ProgressBar progressBar;
    TextView percent;
    ImageView mImgVideo;
    ImageView mImgAdd;
    EditText mEditTitle;
    EditText mEditDesc;
    CheckBox mCheckGc;
    CheckBox mCheckTeam;
    RelativeLayout transcodeLayout;
    TextView transcodeProgressText;

    /**
     * Visibility choice sent as the bean's view type: 1 while the first checkbox is selected, 2
     * while the team checkbox is selected.
     */
    private int flag = 1;
    /**
     * Becomes true once a video has been picked; from then on a tap on the add image opens
     * full-screen playback instead of the picker.
     */
    private boolean isPlay;
    /**
     * video_path starts as the picked file and is replaced by the transcoded file only on success;
     * video_id is the key returned by the video upload; videoThumbPath is the local JPEG frame, or
     * empty when it could not be written.
     */
    String video_path, video_id,videoThumbPath;

    /**
     * Created while the activity is constructed, so messages are handled on that thread's looper;
     * the upload callbacks post here by what code: 0 waiting, 1 progress in arg1, 2 failure, 3
     * done, 4 submit with the key in obj, 5 toast the text in obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    layout_progress.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    percent.setText("等待中");
                    break;
                case 1:
                    // arg1 holds a whole percent; for example, 0.437 from the progress handler
                    // arrives here as 43.
                    int i = msg.arg1;
                    progressBar.setProgress(i);
                    percent.setText(i+"%");
                    break;
                case 2:
                    ToastUtil.showToast(aty,"上传失败请重试！");
                    layout_progress.setVisibility(View.GONE);
                    break;
                case 3:
                    progressBar.setProgress(100);
                    percent.setText("完成");
                    layout_progress.setVisibility(View.GONE);
                    break;
                case 4:
                    String key = (String) msg.obj;
                    // With an empty key no bean is built and nothing is submitted.
                    if(!TextUtils.isEmpty(key)){
                        VideoBean bean = new VideoBean();
                        bean.setTitle(mEditTitle.getText().toString().trim());
                        bean.setComment(mEditDesc.getText().toString());
                        bean.setVideoDiv(video_id);
                        bean.setIsEnabled(1);
                        bean.setViewType(flag);
                        // This stays empty when the thumbnail upload failed, because the video
                        // upload runs either way.
                        bean.setScreenshot(realScreenshot);
                        // duration is in milliseconds and integer division truncates it, so 65432
                        // ms is sent as 65.
                        bean.setDuration(duration / 1000);
                        bean.setFileSize(videoSize);
                        bean.setCreateTime(System.currentTimeMillis()+"");
                        bean.setAuditStatus(0);
                        LogUtils.LogE("upload video",bean.toString());
                        ((HomPresenter) presenter).saveOrUpdateVideo(bean);
                    }
                    break;
                case 5:
                    String msgGoods = (String) msg.obj;
                    ToastUtil.showToast(aty,msgGoods);
                    break;
            }
        }
    };

    /**
     * onActivityResult matches this request code to recognise the picker's result.
     */
    private final int REQUEST_MEDIA = 100;
    @Override
    public View loadView(LayoutInflater inflater, View viewMain) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_publish_video, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        setTitleText("发布视频");
        mImgAdd.setVisibility(View.VISIBLE);
        mCheckGc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Together the two listeners keep exactly one box checked: unchecking this box
                // while the team box is hidden re-checks it at once, and otherwise it moves the
                // choice to the team box with flag 2.
                if(isChecked){
                    flag = 1;
                    mCheckTeam.setChecked(false);
                }else if(mCheckTeam.getVisibility() != View.VISIBLE){
                    mCheckGc.setChecked(true);
                }else {
                    flag =2;
                    mCheckTeam.setChecked(true);
                }
            }
        });

        // Mirrors the first listener. The two listeners call each other through setChecked, but
        // setChecked only notifies when the state actually changes, so the chain stops after one
        // hop.
        mCheckTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    flag = 2;
                    mCheckGc.setChecked(false);
                }else {
                    flag =1;
                    mCheckGc.setChecked(true);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Without a stored team id the team option is hidden and the post is forced to flag 1.
        if(StringUtils.isEmpty(SPUtils.get("team_id"))){
            mCheckTeam.setVisibility(View.INVISIBLE);
            flag = 1;
            mCheckGc.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_choose_video_img:
                if(!isPlay){
                    if (ContextCompat.checkSelfPermission(aty, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        pickerVideo();
                    } else {
                        // onRequestPermissionsResult matches 10010 and opens the picker once
                        // access is granted.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10010);
                    }
                }else {
                    Intent intent = new Intent(aty,FullScreenAty.class);
                    intent.putExtra("key_url",video_path);
                    intent.putExtra("key_boolean",false);
                    startActivity(intent);
                }
                break;
            case R.id.id_publish_btn:
                if(StringUtils.isEmpty(video_path)){SVProgressHUD.showInfoWithStatus(aty,"路径为空");return;}
                // Publishing is refused while this layout is visible, because video_path still
                // names the source file until the transcoder's success callback swaps it.
                if(transcodeLayout.getVisibility()==View.VISIBLE){SVProgressHUD.showInfoWithStatus(aty,"视频处理中");return;}
                String title = mEditTitle.getText().toString().trim();
                String desc = mEditDesc.getText().toString().trim();
                if(StringUtils.isEmpty(title)){SVProgressHUD.showInfoWithStatus(aty,"请输入标题");return;}
                if(StringUtils.isEmpty(desc)){SVProgressHUD.showInfoWithStatus(aty,"请输入描述");return;}
                // upload() also sends message 0; both messages only reset the bar to its waiting
                // state.
                handler.sendEmptyMessage(0);
                upload();
                break;
        }
    }

    private void pickerVideo() {
        // Opens a single-video picker whose result returns to onActivityResult under
        // REQUEST_MEDIA.
        MediaOptions options = new MediaOptions.Builder()
                .selectVideo()
                .canSelectMultiVideo(false)
                .build();
        if (options != null) {
            MediaPickerActivity.open(this, REQUEST_MEDIA, options);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==10010){
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                pickerVideo();
            }else {
                ToastUtil.showToast(aty,"未提供授权");
            }
        }
    }

    private PLShortVideoTranscoder mShortVideoTranscoder;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            List<MediaItem> mediaItems = MediaPickerActivity.getMediaItemSelected(data);
            if (mediaItems != null) {
                // Multi-select is off, so this loop normally runs once; if more items did arrive,
                // each pass would overwrite the shared fields and the last item would win.
                for (MediaItem mediaItem : mediaItems) {
                    Uri uri = null;
                    // The cropped copy is used when the picker produced one.
                    if (mediaItem.getUriCropped() == null) {
                        video_path = mediaItem.getPathOrigin(this);
                        uri = mediaItem.getUriOrigin();
                    } else {
                        video_path = mediaItem.getPathCropped(this);
                        uri = mediaItem.getUriCropped();
                        // Cropped Uri
                    }

                    PLMediaFile mediaFile = new PLMediaFile(video_path);
                    // Converts bits per second to kbps; for example, 2,500,000 becomes 2500, which
                    // is above the threshold below.
                    int bitrate = mediaFile.getVideoBitrate() / 1000;
                    int width = mediaFile.getVideoWidth();
                    int height = mediaFile.getVideoHeight();
                    int framerate = mediaFile.getVideoFrameRate();
                    duration = getLocalVideoDuration(video_path);

                    videoThumbPath = getVideoThumbPath(PublishVideoAty.this,video_path);

                    //当视频码率不大于1000kbps时，不建议需要压缩
                    if(bitrate<=1000){
                        // At or below 1000 kbps the file is uploaded as picked, so its size can be
                        // read right away.
                        File file = new File(video_path);
                        videoSize = file.length();
                    }else {
                        // The output name is fixed, so any earlier transcode result is deleted
                        // before a new run starts.
                        String transcodeFilepath = getExternalCacheDir() + "/ShortVideo/" + "transcode_video.mp4";
                        File outputfile = new File(transcodeFilepath);
                        if (outputfile.exists()) {
                            outputfile.delete();
                        }

                        mShortVideoTranscoder = new PLShortVideoTranscoder(this, video_path, transcodeFilepath);
                        // The target is 1,000,000 bps, the same 1000 kbps used as the threshold.
                        // Width and height pass through unchanged, and the frame rate is capped at
                        // 30, so 60 fps becomes 30 while 24 stays 24.
                        int videoBitrate = 1000 * 1000;
                        mShortVideoTranscoder.setMaxFrameRate(Math.min(30, framerate));
                        // Showing this layout is what makes the publish button wait for the
                        // transcode.
                        transcodeLayout.setVisibility(View.VISIBLE);
                        transcodeProgressText.setText(0 + "%");
                        mShortVideoTranscoder.transcode(width, height, videoBitrate, new PLVideoSaveListener() {
                            @Override
                            public void onSaveVideoSuccess(final String path) {
                                // Each transcoder callback goes through runOnUiThread before it
                                // touches views or the shared fields.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only on success do video_path and videoSize switch to
                                        // the transcoded file.
                                        video_path = path;
                                        File file = new File(video_path);
                                        videoSize = file.length();

                                        transcodeLayout.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onSaveVideoFailed(final int errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure or cancel the layout is only hidden.
                                        // video_path still names the original, and videoSize keeps
                                        // its earlier value (0 on a first pick), so publishing
                                        // then uploads the original file.
                                        transcodeLayout.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onSaveVideoCanceled() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        transcodeLayout.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onProgressUpdate(final float percentage) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // percentage runs from 0 to 1; for example, 0.256 is shown
                                        // as 25%.
                                        transcodeProgressText.setText((int) (percentage * 100) + "%");
                                    }
                                });
                            }
                        });
                    }

                    // The preview shows the picked source. The add image then turns into a play
                    // icon, and isPlay sends later taps to playback.
                    ImageUtils.showImg(aty,uri.toString(),R.color.transparent,R.color.transparent,mImgVideo);
                    ImageUtils.showDrawableCircleImg(aty,R.drawable.ic_video_play,mImgAdd);
                    isPlay = true;
                }
            }
        }
    }

    /**
     * Written by onActivityResult and by the upload callbacks, and read by handler case 4;
     * realScreenshot holds the key of the uploaded thumbnail.
     */
    String realScreenshot = "";
    long duration = 0;
    long videoSize = 0;

    /**
     * Uploads the thumbnail, then starts the video upload from the thumbnail's completion handler
     * whether or not that upload succeeded, so each call attempts the video once.
     */
    private void upload(){
        // The system property team.qiniu (host:port) points uploads at another host over http.
        String uploadHost = System.getProperty("team.qiniu");
        Configuration config = new Configuration.Builder()
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(uploadHost == null ? null : new FixedZone(new String[]{uploadHost}))
                .useHttps(uploadHost == null)
                .build();
        final UploadManager uploadManager = new UploadManager(config, 3);
        handler.sendEmptyMessage(0);
        long time = System.currentTimeMillis();
        // The same stored token authorises both uploads.
        String token = SPUtils.get("qiniu_token");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        // The video key follows the pattern "<stored phone>-yyyyMMddHHmmssSSS". The thumbnail key
        // is simply the epoch milliseconds taken above plus ".jpg".
        String videoKey = SPUtils.get("user_phone") + "-" + sdf.format(new Date());

            uploadManager.put(new File(videoThumbPath), time + ".jpg", token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // A failed thumbnail leaves realScreenshot unchanged (empty on a first
                            // upload) and still falls through to the video upload.
                            if (info.isOK() && response.has("key")) {
                                String disKey = response.optString("key");
                                realScreenshot = disKey;
                            }
                    //开启视频上传
                    uploadManager.put(new File(video_path), videoKey + ".mp4", token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    // On success the returned key goes to handler case 4, which
                                    // builds and submits the bean; any other outcome shows the
                                    // failure toast.
                                    if (info.isOK() && response.has("key")) {
                                        String disKey = response.optString("key");
                                        video_id = disKey;
                                        Message message = new Message();
                                        message.what = 4;
                                        message.obj = disKey;
                                        handler.sendMessage(message);
                                    }else {
                                        handler.sendEmptyMessage(2);
                                    }
                                }
                            }, new UploadOptions(null, null, false,
                                    new UpProgressHandler() {
                                        public void progress(String key, double percent) {
                                            // Exactly 1.0 is reported as done, with message 3
                                            // hiding the bar; anything lower is sent as a whole
                                            // percent in message 1.
                                            if (percent == 1.0) {
                                                handler.sendEmptyMessage(3);
                                            }else{
                                                Message message = Message.obtain();
                                                message.what = 1;
                                                message.arg1 = (int) (percent*100);
                                                handler.sendMessage(message);
                                            }
                                        }
                                    }, null));
                        }
                    }, null);
    }

    @Override
    public <T> void updateViewWithTag(T o) {
        // Presenter callback after the bean is saved: it ignores the argument, shows the review
        // notice, and closes the screen 3000 ms later on a fresh Handler.
        SVProgressHUD.showSuccessWithStatus(aty,"视频上传成功，管理员会为您尽快审核！");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },3000);
    }

    /**
     * Returns milliseconds, or 0 if the file cannot be opened or prepared. The player is stopped
     * if it was prepared, and released in every case.
     */
    private Long getLocalVideoDuration(String TLabVideoPath) {
        long duration = 0;
        boolean prepared = false;
        android.media.MediaPlayer mediaPlayer = new android.media.MediaPlayer();
        try {
            mediaPlayer.setDataSource(TLabVideoPath);
            mediaPlayer.prepare();
            prepared = true;
            // getDuration gives milliseconds, which are stored in the duration field and later
            // divided by 1000 for the bean.
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // stop() is only valid after a successful prepare, hence the flag; release runs on
            // every path.
            if (prepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }

        return duration;
    }
    /**
     * Grabs a frame with MediaMetadataRetriever and writes it as a quality-70 JPEG to
     * cacheDir/videoThumb, named by the current milliseconds. Returns the absolute path only when
     * a non-empty file exists, and an empty string otherwise.
     */
    private String getVideoThumbPath(Context context, String filePath) {
        long l = System.currentTimeMillis();
        String path = context.getCacheDir().getPath() + "/videoThumb/" + l + ".jpg";
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(filePath);
        Bitmap frameAtTime = media.getFrameAtTime();
        try {
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File file = new File(path);
        // Creates the videoThumb folder on first use.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // A millisecond-based name is normally new; if the file already exists, it is kept
        // untouched.
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                frameAtTime.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                //取出图片的路径失败

            }
        }
        // The length check catches a file that was created but never written, for example when
        // compression threw.
        if (file.exists() && file.length() > 0) {
            //取出图片的路径成功
            path = file.getAbsolutePath();
        } else {
            path = "";
        }
        return path;
    }

}
