/*
 * Ranks teams or players in one list, ordered by popularity, level or points according to the type
 * passed to returnSquare (0, 1, 2). mSavePos picks which list is shown: 0 for teams, 1 for
 * players. A BaseEvent carrying refresh_rank_data sets mSavePos from its type, then changeData
 * swaps in the matching adapter and httpRequest reloads the first page. Responses come back
 * through updateViewWithLoadMore, told apart by the tags get_teams and get_players. Each adapter
 * keeps its own backing list, so switching back shows the last loaded rows until the new request
 * returns.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.RankChild1Adp;
import com.landalix.team.adapter.RankChildAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.PlayerReq;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.TeamReq;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.view.activity.BallPlayerDetailAty;
import com.landalix.team.view.activity.TeamBoardAty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排名子页面
 */
public class RankChildFrg extends BaseCommListFrg1 {

    /**
     * Backs mRankAdp and is filled from get_teams responses.
     */
    private List<TeamBean> mRanks = new ArrayList<>();
    private RankChildAdp mRankAdp;
    private RankChild1Adp mRank1Adp;
    /**
     * Backs mRank1Adp and is filled from get_players responses.
     */
    private List<PlayerBean> mPlayers = new ArrayList<>();
    /**
     * Sort mode from the arguments (0 popularity, 1 level, 2 points); it selects the order clause
     * and is also passed to both adapters.
     */
    private int type;

    /**
     * Which list is shown, 0 for teams and 1 for players; it starts at 0 and changes only through
     * eventUpdate.
     */
    private int mSavePos;

    public static RankChildFrg returnSquare(int type) {
        RankChildFrg frg = new RankChildFrg();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return !mRanks.isEmpty();
    }

    @Override
    protected void init() {
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        type = getArguments().getInt("key_type", 0);
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);
        // Installs the team adapter on first show, since mSavePos is still 0.
        changeData();
    }

    private void changeData() {
        if (mSavePos == 0) {
            // Each adapter is built once and reused, so switching views keeps its list and only
            // the click listener is set again.
            if (mRankAdp == null) {
                mRankAdp = new RankChildAdp(R.layout.item_rank, mRanks, type);
            }
            mRecycleView.setAdapter(mRankAdp);
            mRankAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any child click on a team row opens that team's board.
                    TeamBean team = mRanks.get(position);
                    Intent intent = new Intent(frg, TeamBoardAty.class);
                    intent.putExtra("key_model", team);
                    showActivity(frg, intent);
                }
            });
        } else if (mSavePos == 1) {
            if (mRank1Adp == null) {
                mRank1Adp = new RankChild1Adp(R.layout.item_rank, mPlayers, type);
            }
            mRecycleView.setAdapter(mRank1Adp);
            mRank1Adp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    PlayerBean playerBean = mPlayers.get(position);
                    // Only the head and team images react; other child views fall through the
                    // switch.
                    switch (view.getId()) {
                        case R.id.id_player_head_img:
                            Intent intent = new Intent(frg, BallPlayerDetailAty.class);
                            intent.putExtra("key_model", playerBean);
                            showActivity(frg, intent);
                            break;
                        case R.id.id_player_team_img:
                            Intent intent1 = new Intent(frg, TeamBoardAty.class);
                            intent1.putExtra("key_model", playerBean.getTeam());
                            showActivity(frg, intent1);
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void httpRequest(boolean loadMore) {
        // Any nonzero mSavePos requests players, which matches the player branch of changeData for
        // the value 1.
        if (mSavePos == 0) {
            TeamReq teamReq = new TeamReq();
            // Filters out dismissed teams, keeping rows where dismissed is null or not 1.
            teamReq.setCondition("and (u.dismissed is null or u.dismissed !=1)");
            teamReq.setTeamType(0);
            // An unknown type leaves the order clause empty.
            String orderby = "";
            switch (type) {
                case 0://按人气排名
                    orderby = "likeNum desc";
                    break;
                case 1://按级别排名
                    orderby = "value desc";
                    break;
                case 2://按积分排名
                    // Team points are qualified with u., while the player query below sorts by
                    // plain point.
                    orderby = "u.point desc";
                    break;
            }
            teamReq.setOrderby(orderby);
            ((HomPresenter) presenter).getTeams(loadMore, teamReq);
        } else {
            PlayerReq req = new PlayerReq();
            req.setTeamType(0);
            String orderby = "";
            switch (type) {
                case 0://按人气排名
                    orderby = "likeNum desc";
                    break;
                case 1://按级别排名
                    orderby = "value desc";
                    break;
                case 2://按积分排名
                    orderby = "point desc";
                    break;
            }
            req.setOrderby(orderby);
            req.setStatus(1);
            ((HomPresenter) presenter).getPlayers(loadMore, req);
        }

    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean loadMore, String tag) {
        hideAllListBottomView();
        // A null result only resets the footer and leaves both lists as they were.
        if (data == null) {
            return;
        }
        if (TextUtils.equals(tag, "get_teams")) {
            List<TeamBean> teamBeans = (List<TeamBean>) data;
            // A first page replaces the team rows; a later page appends to them.
            if (!loadMore) {
                mRanks.clear();
            }
            mRanks.addAll(teamBeans);
            mRankAdp.notifyDataSetChanged();
            // An empty first page shows the no-teams status; an empty later page shows the
            // reminder dialog instead.
            if (teamBeans.isEmpty()) {
                if (!loadMore) {
                    dataStatus(3, "暂无球队列表信息");
                } else {
                    showRemindDialog(2, 0);
                }
            }
        } else if (TextUtils.equals(tag, "get_players")) {
            List<PlayerBean> playerBeans = (List<PlayerBean>) data;
            if (!loadMore) {
                mPlayers.clear();
            }
            mPlayers.addAll(playerBeans);
            mRank1Adp.notifyDataSetChanged();
            if (playerBeans.isEmpty()) {
                if (!loadMore) {
                    dataStatus(3, "暂无球员列表信息");
                } else {
                    showRemindDialog(2, 0);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent refreshEvent) {
        if (TextUtils.equals(refreshEvent.data, "refresh_rank_data")) {
            // The event type doubles as the new view index, so the sender chooses teams (0) or
            // players (1).
            mSavePos = refreshEvent.type;
            changeData();
            // Reloads the first page so the newly shown list is replaced rather than appended to.
            httpRequest(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
