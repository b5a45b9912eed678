/*
 * Shows one video's details, plays it, and lists its comments with pull-to-refresh and load-more.
 * initView reads a VideoPicBean from the intent, fills the header, sets up the player and reports
 * the view through HomPresenter.viewPhotos. Comment pages, likes and new comments also go through
 * the presenter. Its results return on updateViewWithTag for likes, comments and the view report,
 * and on updateViewWithLoadMore for comment pages. loadData reads mVideoBean, so initView must run
 * before initData. The isPlay and isPause flags decide when rotation is handled and whether the
 * player is released.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.CommentBean;
import com.landalix.team.bean.VideoPicBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.CustomPlayer;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频详情
 */
public class LookVideoDetailAty extends BaseCommAty implements OnRefreshListener, OnLoadmoreListener {
    RelativeLayout mRela;
    ImageView mImgPlayVideo;
    ImageView mImgZan;
    TextView mTxtZanNum;
    TextView mTxtTitle;
    TextView mTxtTime;
    TextView mTxtLooks;
    TextView mTxtContent;
    TextView mTxtCommentNum;

    SmartRefreshLayout mGameRefresh;
    ListView mListV;
    TextView mTxtNoComment;
    EditText mEditComment;

    private CommonAdapter<CommentBean> mCommentAdp;
    /**
     * The adapter holds this same list instance, so it is edited in place and then the adapter is
     * notified.
     */
    private List<CommentBean> mComments = new ArrayList<>();
    /**
     * Set once from the intent in initView; every presenter call sends its id.
     */
    private VideoPicBean mVideoBean;

    //==========播放控件相关===========
    private boolean isPause;
    /**
     * Becomes true only in onPrepared; onConfigurationChanged and onDestroy check it.
     */
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    CustomPlayer videoPlayer;

    @Override
    public View loadView(LayoutInflater mInflater, View contentView) {
        contentView = mInflater.inflate(R.layout.aty_look_video_detail, null, false);
        return super.loadView(mInflater, contentView);
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        // The "key_model" extra must hold a VideoPicBean, because the rest of initView and every
        // later presenter call dereference it.
        mVideoBean = (VideoPicBean) getIntent().getSerializableExtra("key_model");
        setTitleText("视频详情");
        mGameRefresh.setOnRefreshListener(this);
        mGameRefresh.setOnLoadmoreListener(this);

        // The list size is the like count shown, and the heart starts selected only if the list
        // holds the stored user_id. For example, three entries including the user show "3" with
        // the heart selected and set isZan.
        List<String> list = ImageUtil.returnLikeNum(mVideoBean.getLikes());
        mTxtZanNum.setText(list.size() + "");
        mImgZan.setSelected(false);
        if (!list.isEmpty() && list.contains(SPUtils.get("user_id"))) {
            mImgZan.setSelected(true);
            isZan = true;
        }
        mTxtTitle.setText(mVideoBean.getTitle());
        mTxtTime.setText(TimeUtils.getDataTime(mVideoBean.getCreateTime()));
        mTxtLooks.setText(mVideoBean.getViewTimes() + "");
        mTxtContent.setText(mVideoBean.getComment());
        // Placeholder count; the first comment page callback replaces it with the tag it receives.
        mTxtCommentNum.setText("评论区(0条)");
        initVideoPlayer();

        //浏览图片
        ((HomPresenter) presenter).viewPhotos(mVideoBean.getId(), 3);
    }

    /**
     * Once true, a tap on the like area sends nothing. It is set from the initial likes or by the
     * "zan" callback.
     */
    private boolean isZan;//是否喜欢

    /**
     * 视频播放设置
     */
    private void initVideoPlayer() {
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover image is loaded from the bean's screenshot and used as the player's thumbnail.
        Glide.with(this).load(mVideoBean.getScreenshot()).into(imageView);
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Rotation starts disabled; onPrepared turns it on.
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Auto-rotation and landscape lock are off, and the URL comes from getVideoDiv with
        // caching while playing turned off.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(mVideoBean.getVideoDiv())
                .setCacheWithPlay(false)
                .setVideoTitle(mVideoBean.getTitle())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns the screen to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(LookVideoDetailAty.this, true, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // Portrait is restored first. If the player was in window fullscreen,
            // backFromWindowFull leaves it and the press ends there; otherwise the activity
            // handles back as usual.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        // Set after pausing, so a rotation while paused is not passed to the player.
        isPause = true;
    }

    @Override
    protected void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if playback was ever prepared.
        if (isPlay) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // A rotation is passed to the player only while it is playing and not paused.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void initData() {
        // Each row shows the commenter's head image, name and text. A tap on the head opens that
        // player's detail page.
        mCommentAdp = new CommonAdapter<CommentBean>(aty, mComments, R.layout.item_game_comment) {
            @Override
            public void convert(ViewHolder holder, final CommentBean item) {
                // Rows alternate background colors: even positions (0, 2, 4…) use color_203b66 and
                // odd positions use color_49699c.
                if (holder.getPosition() % 2 == 0) {
                    holder.setBackgroundRes(R.id.id_game_linear, R.color.color_203b66);//更改背景颜色
                } else {
                    holder.setBackgroundRes(R.id.id_game_linear, R.color.color_49699c);//更改背景颜色
                }
                holder.setClrcleImageByUrl(R.id.id_head_img, ImageUtil.getRurl(item.getPlayer().getIconUrl()),
                        R.drawable.ic_default_head_roll, aty);
                holder.setText(R.id.id_name_txt, item.getPlayer().getName());
                holder.setText(R.id.id_comment_txt, item.getComment());
                holder.getViewById(R.id.id_head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(aty, BallPlayerDetailAty.class);
                        // The comment's player object is passed under the same "key_model" key
                        // this screen reads its own model from.
                        intent.putExtra("key_model", item.getPlayer());
                        showActivity(aty, intent);
                    }
                });
            }
        };
        mListV.setAdapter(mCommentAdp);
        loadData(false);
    }

    /**
     * false reloads the first page and replaces the list; true appends the next page. The second
     * argument is the video id and "2" is sent as the comment type.
     */
    private void loadData(boolean isLoadMore) {
        ((HomPresenter) presenter).getGameComments(isLoadMore, mVideoBean.getId(), "2");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_video_zan_linear:
                // isFastClick drops rapid repeated taps.
                if (CountDownTimer.isFastClick())
                    return;
                // A like is sent only if this user has not liked yet; there is no unlike call.
                if (!isZan) {
                    ((HomPresenter) presenter).likeVideo(mVideoBean.getId());
                }
                break;
            case R.id.id_send_comment_btn:
                sendComment();
                break;
        }
    }


    /**
     * 评论
     */
    public void sendComment() {
        if (CountDownTimer.isFastClick())
            return;
        // isShowOrHideSoft runs before the empty check, so it runs even when nothing is sent.
        isShowOrHideSoft();
        String comment = mEditComment.getText().toString().trim();
        // The comment is trimmed first, so text of only spaces counts as empty and shows the
        // prompt instead of sending.
        if (StringUtils.isEmpty(comment)) {
            ToastUtil.showToast(aty, "请输入评论内容");
            return;
        }
        ((HomPresenter) presenter).sendGameComments(2, mVideoBean.getId(), comment);
    }

    @Override
    public <T> void updateViewWithTag(T data) {
        // A String result of "zan" means the like succeeded, and any other String means a comment
        // was sent. Any non-String result posts a BaseEvent with data "look_pic_success" on the
        // default EventBus.
        if (data instanceof String) {
            if (TextUtils.equals("zan", (String) data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count is rebuilt from the bean's original likes plus one, because
                        // the bean itself is not updated. For example, 3 original likes show "4".
                        List<String> list = ImageUtil.returnLikeNum(mVideoBean.getLikes());
                        mTxtZanNum.setText((list.size() + 1) + "");
                        mImgZan.setSelected(true);
                        isZan = true;
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEditComment.setText("");
                        ToastUtil.showToast(aty, "评论成功");
                    }
                });
                // After a comment is sent, the first page is reloaded so the new comment appears
                // and the list is replaced.
                loadData(false);
            }
        } else {
            BaseEvent oEvent = new BaseEvent();
            oEvent.data = "look_pic_success";
            EventBus.getDefault().post(oEvent);
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, final String tag) {
        // Both indicators are stopped because this one callback serves both refresh and load-more.
        mGameRefresh.finishRefresh(true);
        mGameRefresh.finishLoadmore(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tag passed with the page is shown as the total comment count.
                mTxtCommentNum.setText("评论区(" + tag + "条)");
            }
        });
        // A null page leaves the list and the empty-state views as they were. A first-page load
        // clears the list before adding; a load-more only appends.
        if (data != null) {
            List<CommentBean> list = (List<CommentBean>) data;
            if (!isLoadMore) {
                mComments.clear();
            }
            mComments.addAll(list);
            mCommentAdp.notifyDataSetChanged();
            // The "no comment" text and the list replace each other, based on the merged list's
            // size.
            if (mComments.isEmpty()) {
                mTxtNoComment.setVisibility(View.VISIBLE);
                mListV.setVisibility(View.GONE);
            } else {
                mTxtNoComment.setVisibility(View.GONE);
                mListV.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Appends the next page of comments.
        loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads from the first page, replacing the list.
        loadData(false);
    }


    @Override
    protected boolean isTitleBarShow() {
        return true;
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }
}
