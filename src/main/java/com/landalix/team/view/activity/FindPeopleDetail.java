/*
 * Shows one recruitment post passed in through the intent, together with its comment thread and a
 * box for adding comments. initView reads the RecruitBean from the "key_model" extra and fills the
 * header. It shows either the team's icon, title and post content, or the player with an
 * invitation status. initData builds the comment adapter over the shared mComments list and asks
 * the HomPresenter for the first page. Pull-to-refresh, load-more and a sent comment all go
 * through loadData. updateViewWithLoadMore merges each page into the list, and updateViewWithTag
 * reacts to a sent comment.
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
import com.landalix.team.bean.CommentBean;
import com.landalix.team.bean.RecruitBean;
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

public class FindPeopleDetail extends BaseCommAty implements OnRefreshListener, OnLoadmoreListener {

    ImageView mImgRule;
    TextView mTxtTime;
    ImageView mImgHead;
    TextView mTxtName;
    TextView mTxtTitle;
    TextView mTxtContent;
    TextView mTxtCommentNum;
    SmartRefreshLayout mGameRefresh;
    ListView mListV;
    TextView mTxtNoComment;
    EditText mEditComment;

    private CommonAdapter<CommentBean> mCommentAdp;
    /**
     * Backing list handed to mCommentAdp. It is changed in place and then the adapter is notified,
     * so it must never be reassigned or the adapter would keep showing the old list.
     */
    private List<CommentBean> mComments = new ArrayList<>();
    /**
     * Post shown by this screen, set in initView. The header, loadData, sendComment and onClick
     * all dereference it, so the launching intent must carry a RecruitBean under "key_model".
     */
    private RecruitBean mRecruitBean;

    @Override
    public View loadView(LayoutInflater inflater, View parent) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_find_people_detail, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        mRecruitBean = (RecruitBean) getIntent().getSerializableExtra("key_model");
        setTitleText("招人详情");
        mGameRefresh.setOnRefreshListener(this);
        mGameRefresh.setOnLoadmoreListener(this);
        ImageUtil.setImg(mImgRule, mRecruitBean.getTeam().getTeamType());
        mTxtTime.setText(TimeUtils.getDataTime("yyyy-MM-dd HH:mm", mRecruitBean.getOpTime()));
        // An isPublic of exactly 1 shows the team side (team icon, team title, post content). Any
        // other value shows the player side and puts the invitation status where the content would
        // go.
        if (mRecruitBean.getIsPublic() == 1) {
            ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(mRecruitBean.getTeam().getIconUrl()), R.drawable.ic_default_team, R.drawable.ic_default_team, mImgHead);
            mTxtName.setText(mRecruitBean.getTeam().getTeamTitle());
            mTxtTitle.setText(mRecruitBean.getTitle());
            mTxtContent.setText(mRecruitBean.getContent());

        } else {
            ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(mRecruitBean.getPlayer().getIconUrl()), R.drawable.ic_default_head, R.drawable.ic_default_head, mImgHead);
            mTxtName.setText(mRecruitBean.getPlayer().getName());
            mTxtTitle.setText(mRecruitBean.getTitle());
            // A confirmStatus of 1 shows joined and 2 shows refused. Every other value, including
            // 0 or an unknown code, falls through to awaiting reply.
            int status = mRecruitBean.getConfirmStatus();
            if (status == 1) {
                mTxtContent.setText("邀请状态：已入队");
            } else if (status == 2) {
                mTxtContent.setText("邀请状态：已拒绝");
            } else {
                mTxtContent.setText("邀请状态：待回复");
            }
        }
        // Header without a number at first. updateViewWithLoadMore rewrites it with the count
        // delivered with each page.
        mTxtCommentNum.setText("评论区(条)");
    }

    @Override
    public void initData() {
        mCommentAdp = new CommonAdapter<CommentBean>(aty, mComments, R.layout.item_game_comment) {
            @Override
            public void convert(ViewHolder holder, CommentBean item) {
                // Row backgrounds alternate by adapter position: positions 0, 2, 4 get
                // color_203b66 and 1, 3, 5 get color_49699c.
                if (holder.getPosition() % 2 == 0) {
                    holder.setBackgroundRes(R.id.id_game_linear, R.color.color_203b66);
                } else {
                    holder.setBackgroundRes(R.id.id_game_linear, R.color.color_49699c);
                }
                holder.setClrcleImageByUrl(R.id.id_head_img, ImageUtil.getRurl(item.getPlayer().getIconUrl()), R.drawable.ic_default_head_roll, aty);
                holder.setText(R.id.id_name_txt, item.getPlayer().getName());
                holder.setText(R.id.id_time_txt, TimeUtils.getDataTime(item.getOpTime()));
                holder.setText(R.id.id_comment_txt, item.getComment());
                // A fresh listener is set on every convert, so a recycled row opens the player of
                // the item it currently shows, not an earlier one.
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
        // The first load uses false, the same first-page request that onRefresh makes.
        loadData(false);
    }

    /**
     * The flag goes to the presenter as its load-more flag: false asks for the first page, true
     * for the next. The type code "6" must match the 6 in sendComment, or sent comments would not
     * appear on reload.
     */
    private void loadData(boolean refresh) {
        ((HomPresenter) presenter).getGameComments(refresh, mRecruitBean.getId(), "6");
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Opens TeamBoardAty with the post's team, passed under the same "key_model" key the
            // detail screens use.
            case R.id.id_find_head_img:
                intent = new Intent(aty, TeamBoardAty.class);
                intent.putExtra("key_model", mRecruitBean.getTeam());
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
        // The input is trimmed, so text that is only spaces counts as empty and only raises the
        // prompt toast.
        String con = mEditComment.getText().toString().trim();
        if (StringUtils.isEmpty(con)) {
            ToastUtil.showToast(aty, "请输入评论内容");
        } else {
            ((HomPresenter) presenter).sendGameComments(6, mRecruitBean.getId(), con);
        }
    }

    @Override
    public <T> void updateViewWithTag(T data) {
        // Clearing the input and the toast are posted to the UI thread. The reload that follows
        // fetches the first page, so the new comment and the updated count appear.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEditComment.setText("");
                ToastUtil.showToast(aty, "评论成功");
            }
        });
        loadData(false);
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isMore, String count) {
        // Both indicators are finished unconditionally, even when data is null, so whichever of
        // refresh or load-more started this request stops spinning.
        mGameRefresh.finishRefresh(true);
        mGameRefresh.finishLoadmore(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // count is shown as delivered. For example, "12" gives 评论区(12条). It is updated
                // even when data is null.
                mTxtCommentNum.setText("评论区(" + count + "条)");
            }
        });
        if (data != null) {
            List<CommentBean> temp = (List<CommentBean>) data;
            // A first page (isMore false) replaces the list and a load-more page appends. With 10
            // comments shown, a load-more page of 5 gives 15, while a refresh page of 5 gives 5.
            if (!isMore) {
                mComments.clear();
            }
            mComments.addAll(temp);
            mCommentAdp.notifyDataSetChanged();
            // The empty state is judged on the merged list, so an empty load-more page leaves the
            // earlier comments visible.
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
        loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public boolean hasDataInPage() {
        // Returns true unconditionally, whether or not any comments have loaded.
        return true;
    }
}
