/*
 * Shows one match, received as a serialized GameBean in the "key_model" extra, together with a
 * paged list of comments on it and a box for posting new ones. initView fills the header from that
 * model, and initData builds the comment adapter and asks HomPresenter for the first page. The
 * presenter answers through updateViewWithLoadMore with a page of comments and the total count,
 * and through updateViewWithTag after a post, which reloads from the first page. mComments is the
 * one list behind the adapter: a refresh replaces its contents and a load-more appends to them.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.CommentBean;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.TeamBean;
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

public class GameDetailAty extends BaseCommAty implements OnRefreshListener,
             OnLoadmoreListener {

    /**
     * Package-visible rather than private so GameDetailAty_ViewBinding can assign these views; its
     * constructor sets every one of them and unbind sets them back to null.
     */
    ImageView mImgTeamA;

    TextView mTxtTeamAName;

    ImageView mImgTeamB;

    TextView mTxtTeamBName;

    ImageView mImgRule;

    TextView mTxtTime;

    TextView mTxtAddress;

    ImageView mImgVs;

    LinearLayout mLinearScore;

    TextView mTxtScore;

    TextView mTxtCommentNum;

    SmartRefreshLayout mGameRefresh;

    ListView mListV;

    TextView mTxtContent;

    TextView mTxtNoComment;

    EditText mEditComment;

    /**
     * The match from the "key_model" extra; loadData, onClick and sendComment all read its id or
     * teams.
     */
    private GameBean mSaveGame;
    /**
     * Shared with mCommentAdp, so changes here only reach the screen after notifyDataSetChanged.
     */
    private List<CommentBean> mComments = new ArrayList<>();
    private CommonAdapter<CommentBean> mCommentAdp;

    /**
     * The "pos" extra, or -1 when absent; only 5 and 10 change which header views appear.
     */
    private int type;

    @Override
    public View loadView(LayoutInflater layoutInflater, View rootView) {
        // Inflates without a parent and hands the result to the base class as the root view.
        return super.loadView(layoutInflater, layoutInflater.inflate(R.layout.aty_game_detail,
                    null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        setTitleText("赛事详情");
        mSaveGame = (GameBean) getIntent().getSerializableExtra("key_model");
        type = getIntent().getIntExtra("pos", -1);
        //刷新监听
        mGameRefresh.setOnRefreshListener(this);
        mGameRefresh.setOnLoadmoreListener(this);

        // With no model the header keeps its layout defaults, though the count text below is still
        // set.
        if (mSaveGame != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The optional content is rendered as HTML and shown only when it is
                    // non-empty.
                    if (!StringUtils.isEmpty(mSaveGame.getContent())) {
                        mTxtContent.setVisibility(View.VISIBLE);
                        mTxtContent.setText(Html.fromHtml(mSaveGame.getContent()));
                    }

                    TeamBean teamA = mSaveGame.getTeamA();
                    // The icon URL goes through ImageUtil.getRurl first, and ic_default_team is
                    // passed for both drawable arguments.
                    ImageUtils.setClrcleTwoImageByUrl(aty,
                                ImageUtil.getRurl(teamA.getIconUrl()), R.drawable.ic_default_team,
                                R.drawable.ic_default_team, mImgTeamA);
                    mTxtTeamAName.setText(teamA.getTeamTitle());
                    TeamBean teamB = mSaveGame.getTeamB();
                    ImageUtils.setClrcleTwoImageByUrl(aty,
                                ImageUtil.getRurl(teamB.getIconUrl()), R.drawable.ic_default_team,
                                R.drawable.ic_default_team, mImgTeamB);
                    mTxtTeamBName.setText(teamB.getTeamTitle());

                    ImageUtil.setImg(mImgRule, mSaveGame.getTeamType());

                    // The begin time is formatted with the pattern yyyy-MM-dd HH:mm.
                    mTxtTime.setText(TimeUtils.getDataTime("yyyy-MM-dd HH:mm",
                                mSaveGame.getBeginTime()));
                    mTxtAddress.setText(mSaveGame.getAddress());

                    // Both views are hidden first so that at most one shows: 5 shows the vs image,
                    // 10 shows the score row (scores 3 and 1 give "3 : 1"), and any other value
                    // leaves both hidden.
                    mImgVs.setVisibility(View.GONE);
                    mLinearScore.setVisibility(View.GONE);
                    if (type == 5) {
                        mImgVs.setVisibility(View.VISIBLE);
                    } else if (type == 10) {
                        mLinearScore.setVisibility(View.VISIBLE);
                        mTxtScore.setText(mSaveGame.getScoreA() + " : " + mSaveGame.getScoreB());
                    }
                }
            });
        }
        // The count reads zero until the first page arrives and updateViewWithLoadMore replaces it
        // with the server total.
        mTxtCommentNum.setText("评论区(0条)");
    }

    @Override
    public void initData() {
        mCommentAdp = new CommonAdapter<CommentBean>(aty, mComments, R.layout.item_game_comment) {
            @Override
            public void convert(ViewHolder helper, final CommentBean item) {
                // Rows alternate background by position: 0, 2, 4 get one colour, 1, 3, 5 the
                // other.
                if (helper.getPosition() % 2 == 0) {
                    helper.setBackgroundRes(R.id.id_game_linear, R.color.color_203b66);
                } else {
                    helper.setBackgroundRes(R.id.id_game_linear, R.color.color_49699c);
                }
                helper.setClrcleImageByUrl(R.id.id_head_img,
                            ImageUtil.getRurl(item.getPlayer().getIconUrl()),
                            R.drawable.ic_default_head_roll, aty);
                helper.setText(R.id.id_name_txt, item.getPlayer().getName());
                helper.setText(R.id.id_time_txt, TimeUtils.getDataTime(item.getOpTime()));
                helper.setText(R.id.id_comment_txt, item.getComment());

                // Tapping a commenter's avatar opens that player's detail screen with the player
                // as "key_model".
                helper.getViewById(R.id.id_head_img).setOnClickListener(new View.OnClickListener() {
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
        loadData(false);
    }


    /**
     * false asks for the first page and true for the next one; the game id is sent as a string
     * together with the fixed "4", and results return through updateViewWithLoadMore.
     */
    private void loadData(boolean isMore) {
        ((HomPresenter) presenter).getGameComments(isMore, mSaveGame.getId() + "", "4");
    }

    /**
     * Click handler wired by the view binding: each team image opens that team's board, and the
     * send button posts a comment.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.id_team_1_img:
            intent = new Intent(aty, TeamBoardAty.class);
            intent.putExtra("key_model", mSaveGame.getTeamA());
            showActivity(aty, intent);
            break;

        case R.id.id_team_2_img:
            intent = new Intent(aty, TeamBoardAty.class);
            intent.putExtra("key_model", mSaveGame.getTeamB());
            showActivity(aty, intent);
            break;

        case R.id.id_send_comment_btn:
            sendComment();
            break;

        default:
            break;
        }
    }

    public void sendComment() {
        // Repeated taps inside the fast-click window are dropped without feedback.
        if (CountDownTimer.isFastClick()) {
            return;
        }
        isShowOrHideSoft();

        // The text is trimmed, so input that is only whitespace counts as empty and produces a
        // prompt toast instead of a request.
        String comment = mEditComment.getText().toString().trim();
        if (StringUtils.isEmpty(comment)) {
            ToastUtil.showToast(aty, "请输入评论内容");
        } else {
            ((HomPresenter) presenter).sendGameComments(4, mSaveGame.getId(), comment);
        }
    }

    /**
     * Clears the input and shows a success toast on the UI thread, then reloads the first page so
     * the new comment appears.
     */
    @Override
    public <T> void updateViewWithTag(T data) {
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
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, final String size) {
        // Both indicators are finished, so whichever gesture started the request stops spinning.
        mGameRefresh.finishRefresh(true);
        mGameRefresh.finishLoadmore(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // size is the total from the presenter, so "12" is shown as 12 comments in the
                // header text.
                mTxtCommentNum.setText("评论区(" + size + "条)");

            }
        });

        // With null data the list and its visibility stay as they were; only the indicators and
        // the count change.
        if (data != null) {
            List<CommentBean> list = (List<CommentBean>) data;
            // A refresh or first load replaces the list, while a load-more appends to it.
            if (!isLoadMore) {
                mComments.clear();
            }
            mComments.addAll(list);
            mCommentAdp.notifyDataSetChanged();
            // When nothing is left, the list is swapped for the no-comment message.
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
        loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(false);
    }
}
