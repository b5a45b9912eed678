/*
 * Shows one team-seeking application passed in through the intent, with a comment thread under it
 * that supports pull-to-refresh and load-more. initView reads the ApplyBean from "key_model" and
 * fills the header from its player, title and content. initData builds the comment adapter and
 * asks the HomPresenter for the first page with type code "5", the same code sendComment posts
 * with. updateViewWithLoadMore merges each page into mComments, and updateViewWithTag reloads the
 * first page after a comment is sent.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.ApplyBean;
import com.landalix.team.bean.ApplyTankBean2;
import com.landalix.team.bean.CommentBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FindTeamDetail extends BaseCommAty implements OnRefreshListener, OnLoadmoreListener {

    ImageView mImgRule;
    TextView mTxtTime;
    ImageView mImgHead;
    TextView mTxtName;
    TextView mTxtTitle;
    TextView mTxtContent;
    TextView mTxtApplyTankNumn;
    ListView mApplyTankListV;
    TextView mTxtNoApplyTank;
    TextView mTxtCommentNumn;
    SmartRefreshLayout mGameRefresh;
    ListView mListV;
    TextView mTxtNoComment;
    EditText mEditComment;


    private CommonAdapter<ApplyTankBean2> mApplyTankAdp;
    private List<ApplyTankBean2> mApplyTanks = new ArrayList<>();

    private CommonAdapter<CommentBean> mCommentAdp;
    private List<CommentBean> mComments = new ArrayList<>();

    /**
     * Application shown here, set in initView. loadData, sendComment and onClick all dereference
     * it, so the launching intent must carry an ApplyBean under "key_model".
     */
    private ApplyBean mApplyBean;

    @Override
    public View loadView(LayoutInflater inflater, View parent) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_find_team_detail, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        mApplyBean = (ApplyBean) getIntent().getSerializableExtra("key_model");
        setTitleText("找队详情");
        mGameRefresh.setOnRefreshListener(this);
        mGameRefresh.setOnLoadmoreListener(this);

        // The type image comes from the application's dream type. The header icon and name come
        // from the applicant's player.
        ImageUtil.setImg(mImgRule, mApplyBean.getDreamType());
        mTxtTime.setText(TimeUtils.getDataTime("yyyy-MM-dd HH:mm", mApplyBean.getApplyTime()));

        ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(mApplyBean.getPlayer().getIconUrl()), R.drawable.ic_default_head, R.drawable.ic_default_head, mImgHead);
        mTxtName.setText(mApplyBean.getPlayer().getName());
        mTxtTitle.setText(mApplyBean.getTitle());
        mTxtContent.setText(mApplyBean.getContent());
        // Starts at zero and is overwritten with the delivered count once a page arrives.
        mTxtCommentNumn.setText("评论区(0条)");
    }

    @Override
    public void initData() {
        mCommentAdp = new CommonAdapter<CommentBean>(aty, mComments, R.layout.item_game_comment) {
            @Override
            public void convert(ViewHolder holder, CommentBean item) {
                // Even positions get color_203b66 and odd ones color_49699c, so rows alternate.
                if (holder.getPosition() % 2 == 0) {
                    holder.setBackgroundRes(R.id.id_game_linear, R.color.color_203b66);
                } else {
                    holder.setBackgroundRes(R.id.id_game_linear, R.color.color_49699c);
                }
                holder.setClrcleImageByUrl(R.id.id_head_img, ImageUtil.getRurl(item.getPlayer().getIconUrl()), R.drawable.ic_default_head_roll, aty);
                holder.setText(R.id.id_name_txt, item.getPlayer().getName());
                holder.setText(R.id.id_time_txt, TimeUtils.getDataTime(item.getOpTime()));
                holder.setText(R.id.id_comment_txt, item.getComment());
                // Set again on every convert, so a recycled row opens the player of its current
                // item.
                holder.getViewById(R.id.id_head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(aty, BallPlayerDetailAty.class);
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
     * false asks for the first page and true for the next. "5" must stay in step with the 5 passed
     * by sendComment.
     */
    private void loadData(boolean refresh) {
        ((HomPresenter) presenter).getGameComments(refresh, mApplyBean.getId(), "5");
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Tapping the header image opens the applicant's player detail.
            case R.id.id_find_head_img:
                intent = new Intent(aty, BallPlayerDetailAty.class);
                intent.putExtra("key_model", mApplyBean.getPlayer());
                showActivity(aty, intent);
                break;
            case R.id.id_send_comment_btn:
                sendComment();
                break;
        }
    }

    public void sendComment() {
        //双击判断
        if (CountDownTimer.isFastClick()) {
            return;
        }
        isShowOrHideSoft();
        // Trimmed first, so text that is only spaces counts as empty and only raises the prompt
        // toast.
        String con = mEditComment.getText().toString().trim();
        if (StringUtils.isEmpty(con)) {
            ToastUtil.showToast(aty, "请输入评论内容");
        } else {
            ((HomPresenter) presenter).sendGameComments(5, mApplyBean.getId(), con);
        }
    }


    @Override
    public <T> void updateViewWithTag(T data) {
        // The toast is posted to the UI thread. The first page is then reloaded so the new comment
        // and the updated count show up.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(aty, "评论成功");
            }
        });
        loadData(false);
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isMore, String count) {
        // Both indicators are finished unconditionally, even when data is null, so neither stays
        // spinning.
        mGameRefresh.finishRefresh(true);
        mGameRefresh.finishLoadmore(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTxtCommentNumn.setText("评论区(" + count + "条)");
            }
        });
        if (data != null) {
            List<CommentBean> temp = (List<CommentBean>) data;
            // A first page replaces the list and a load-more page appends. With 10 shown, a
            // load-more page of 5 gives 15, while a refresh page of 5 gives 5.
            if (!isMore) {
                mComments.clear();
            }
            mComments.addAll(temp);
            mCommentAdp.notifyDataSetChanged();
            // Judged on the merged list, so an empty load-more page leaves earlier comments on
            // screen.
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
        // Load-more asks for the next page, which updateViewWithLoadMore appends.
        loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh asks for the first page, which replaces the current list when it arrives.
        loadData(false);
    }
}
