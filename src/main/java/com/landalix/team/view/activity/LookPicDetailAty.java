/*
 * Shows one photo post passed in as a VideoPicBean: its images in a three-column grid, its like
 * count and state, title, time, view count and text, plus a paged comment list with
 * pull-to-refresh and load-more. initView fills the static parts and calls viewPhotos on
 * HomPresenter, while initData sets up the comment adapter and asks for the first page. Presenter
 * results come back through updateViewWithTag, which handles likes, sent comments and non-String
 * results, and through updateViewWithLoadMore, which fills the comment list. Like taps and comment
 * sends go out through onClick.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.CommentBean;
import com.landalix.team.bean.PhotoBean;
import com.landalix.team.bean.VideoPicBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.utils.StaticObjectUtils;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LookPicDetailAty extends BaseCommAty implements OnRefreshListener, OnLoadmoreListener{

    RelativeLayout mRela;
    MyGridView mGridv;
    TextView mTxtZanNum;
    ImageView mImgZan;
    TextView mTxtTitle;
    TextView mTxtTime;
    TextView mTxtLooks;
    TextView mTxtContent;
    TextView mTxtCommentNum;
    SmartRefreshLayout mGameRefresh;
    ListView mListV;
    TextView mTxtNoComment;
    EditText mEditComment;

    private CommonAdapter<String> mPicAdp;
    /**
     * Image URLs behind the grid; the same list is handed to StaticObjectUtils when a picture is
     * opened full size.
     */
    private List<String> mPics = new ArrayList<>();

    private VideoPicBean mPhotoBean;
    /**
     * Becomes true once the current user has liked the post, and after that like taps send
     * nothing.
     */
    private boolean isZan;
    private CommonAdapter<CommentBean> mCommentAdp;

    /**
     * Comments behind mCommentAdp; a refresh replaces them and load-more appends to them.
     */
    private List<CommentBean> mComments = new ArrayList<>();

    @Override
    public View loadView(LayoutInflater inflater, View specialView) {
        specialView = inflater.inflate(R.layout.aty_look_pic_detail, null, false);
        return super.loadView(inflater, specialView);
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void initView() {
        // Every later step reads mPhotoBean, so the caller must supply key_model.
        mPhotoBean = (VideoPicBean) getIntent().getSerializableExtra("key_model");
        setTitleText("图片详情");
        mGameRefresh.setOnRefreshListener(this);
        mGameRefresh.setOnLoadmoreListener(this);
        // Subtracts four gaps, two outer and two between columns, from the screen width and splits
        // the rest by three; a 1080 px screen with a 30 px gap gives (1080 - 120) / 3 = 320 px
        // cells.
        int w = DensityUtils.getScreenW(aty)
                - getResources().getDimensionPixelSize(R.dimen.look_pic_with) * 4;
        final int picW = w / 3;
        mPicAdp = new CommonAdapter<String>(aty, mPics, R.layout.item_pic) {
            @Override
            public void convert(ViewHolder holder, String url) {
                ImageView mImg = (ImageView) holder.getViewById(R.id.id_pic_width);
                // Equal width and height make every grid cell square.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(picW, picW);
                mImg.setLayoutParams(params);
                ImageUtils.setClrcleTwoImageByUrl(mContext, url,
                        R.drawable.ic_default_pic, R.drawable.ic_default_pic, mImg);
            }

        };
        mGridv.setAdapter(mPicAdp);
        mGridv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击跳大图
                StaticObjectUtils.setImageUrls((ArrayList<String>) mPics);
                toDetailPreAct(position);
            }

        });
        List<PhotoBean> photoList = mPhotoBean.getPicsList();
        // With no pictures the grid stays empty and the adapter is not refreshed.
        if (!photoList.isEmpty()) {
            for (PhotoBean photoBean : photoList) {
                mPics.add(ImageUtil.getRurl1(photoBean.getUrl()));
            }
            mPicAdp.notifyDataSetChanged();
        }
        // The like count is the size of the parsed list, and the heart starts selected only when
        // that list holds the user_id saved in SPUtils.
        List<String> likes = ImageUtil.returnLikeNum(mPhotoBean.getLikes());
        mTxtZanNum.setText(likes.size() + "");
        mImgZan.setSelected(false);
        if (!likes.isEmpty()) {
            if (likes.contains(SPUtils.get("user_id"))) {
                mImgZan.setSelected(true);
                isZan = true;
            }
        }
        mTxtTitle.setText(mPhotoBean.getTitle());
        mTxtTime.setText(TimeUtils.getDataTime(mPhotoBean.getCreateTime()));
        mTxtLooks.setText(mPhotoBean.getViewTimes() + "");
        mTxtContent.setText(mPhotoBean.getComment());
        // Shows zero comments until the first page arrives and updateViewWithLoadMore puts in the
        // real total.
        mTxtCommentNum.setText("评论区(0条)");

        ((HomPresenter) presenter).viewPhotos(mPhotoBean.getId(), 2);
    }

    //传递图片位置
    private void toDetailPreAct(int psition) {
        Intent intent = new Intent(aty, ImageDetailsActivity.class);
        intent.putExtra("image_position", psition);
        intent.putExtra("key_type", 1);
        startActivityForResult(intent, 10);
    }

    @Override
    public void initData() {
        mCommentAdp = new CommonAdapter<CommentBean>(aty, mComments, R.layout.item_game_comment) {
            @Override
            public void convert(ViewHolder holder, final CommentBean item) {
                // Alternates row backgrounds by position parity: rows 0, 2, 4 get one color and
                // rows 1, 3, 5 the other.
                if (holder.getPosition() % 2 == 0) {
                    holder.setBackgroundRes(R.id.id_game_linear, R.color.color_203b66);
                } else {
                    holder.setBackgroundRes(R.id.id_game_linear, R.color.color_49699c);
                }
                holder.setClrcleImageByUrl(R.id.id_head_img, ImageUtil.getRurl(item.getPlayer().getIconUrl()),
                        R.drawable.ic_default_head_roll, aty);
                holder.setText(R.id.id_name_txt, item.getPlayer().getName());
                holder.setText(R.id.id_time_txt, TimeUtils.getDataTime(item.getOpTime()));
                holder.setText(R.id.id_comment_txt, item.getComment());

                // Tapping a commenter's avatar opens that player's detail screen with the player
                // object.
                holder.getViewById(R.id.id_head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(aty, BallPlayerDetailAty.class);
                        intent.putExtra("key_model", item.getPlayer());
                        showActivity(aty, intent);
                    }
                });
            }
        };
        mListV.setAdapter(mCommentAdp);
        // The adapter must exist before the first page is asked for, because the results go into
        // mComments through it.
        loadData(false);
    }

    /**
     * The isLoadMore flag comes back in updateViewWithLoadMore, where it decides between appending
     * and replacing.
     */
    private void loadData(boolean isLoadMore) {
        ((HomPresenter) presenter).getGameComments(isLoadMore, mPhotoBean.getId(), "1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_pic_zan_linear:
                // Two guards apply, a fast-click debounce and the already-liked flag, so a liked
                // post never sends another like request.
                if (CountDownTimer.isFastClick()) {
                    return;
                }
                if (isZan) {
                    return;
                }
                ((HomPresenter) presenter).getListPhoto(mPhotoBean.getId());
                break;
            case R.id.id_send_comment_btn:
                sendComment();
                break;
        }
    }

    //发送评论
    public void sendComment() {
        if (CountDownTimer.isFastClick()) {
            return;
        }
        // The keyboard is hidden before the input is checked.
        isShowOrHideSoft();//收起键盘
        // Trimming makes whitespace-only input count as empty, so it shows the prompt toast
        // instead of being sent.
        String comment = mEditComment.getText().toString().trim();
        if (StringUtils.isEmpty(comment)) {
            ToastUtil.showToast(aty, "请输入评论内容");
        } else {
            ((HomPresenter) presenter).sendGameComments(1, mPhotoBean.getId(), comment);
        }
    }

    @Override
    public <T> void updateViewWithTag(T data) {
        if (data instanceof String) {
            // The "zan" result confirms a like, and any other String confirms a sent comment.
            if (TextUtils.equals("zan", (String) data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mPhotoBean's likes are never updated, so one is added for this user's
                        // new like; this runs only when isZan was false, so 3 stored likes show 4.
                        List<String> likes = ImageUtil.returnLikeNum(mPhotoBean.getLikes());
                        mTxtZanNum.setText((likes.size() + 1) + "");
                        mImgZan.setSelected(true);
                        isZan = true;
                    }
                });
            } else {
                //刷新页面，提醒发送评论成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEditComment.setText("");
                        ToastUtil.showToast(aty, "评论成功");
                    }
                });
                // Reloading the first page replaces the list, so the new comment appears.
                loadData(false);
            }
        } else {
            // Any non-String result is answered with a "look_pic_success" event on the default
            // EventBus.
            BaseEvent baseEvent = new BaseEvent();
            baseEvent.data = "look_pic_success";
            EventBus.getDefault().post(baseEvent);
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, final String totalCount) {
        // Both indicators stop whether or not data arrived, so a failed or empty load does not
        // leave a spinner running.
        mGameRefresh.finishRefresh(true);
        mGameRefresh.finishLoadmore(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The header repeats the presenter's total in parentheses, for example 12 gives
                // 评论区(12条).
                mTxtCommentNum.setText("评论区(" + totalCount + "条)");
            }
        });
        // Null data leaves the list and its visibility as they were.
        if (data != null) {
            List<CommentBean> comments = (List<CommentBean>) data;

            // A refresh replaces the list and load-more appends, so pages do not repeat after
            // pull-to-refresh.
            if (!isLoadMore) {
                mComments.clear();
            }
            mComments.addAll(comments);
            mCommentAdp.notifyDataSetChanged();

            // An empty result swaps the list for the no-comment text.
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
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Asks for the next page; updateViewWithLoadMore then appends it.
        loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Asks for the first page again, which replaces the current list.
        loadData(false);
    }
}
