/*
 * Lists match results in one of two modes, chosen by the "pos" argument. With 1 it shows a team's
 * games (GameBean, requested through getListGame). Any other value shows a player's game log
 * (GameLogBean, requested through getListGameLog). init reads the arguments and installs the
 * adapter for the mode. httpRequest builds the matching request, and updateViewWithLoadMore routes
 * the result by key into the mode's list. Tapping a team image in a row opens TeamBoardAty for
 * that team, but only when it is not the row's own team.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.FightGameAdp;
import com.landalix.team.adapter.FightGameLogAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameLogBean;
import com.landalix.team.bean.GameLogReq;
import com.landalix.team.bean.GameReq;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.view.activity.TeamBoardAty;

import java.util.ArrayList;
import java.util.List;

/**
 * 战绩
 */
public class FightGameFrg extends BaseCommListFrg1 {


    /**
     * Only the adapter for the current mode is created. The other stays null for the life of the
     * fragment.
     */
    private FightGameAdp mFightAdp;
    private FightGameLogAdp mFightLogAdp;
    /**
     * Read from the "key_id" argument. It filters the game request and also marks which team
     * counts as "own" when handling image taps in game mode.
     */
    private String teamId;//球队id
    /**
     * Read from the "key_model" argument and used only by the log request.
     */
    private String playerId;//球员Id
    private List<GameBean> mFights = new ArrayList<>();
    private List<GameLogBean> mFightLogs = new ArrayList<>();
    /**
     * Copied from the "pos" argument. 1 selects team games, and every other value selects the
     * player log.
     */
    private int type;

    @SuppressWarnings("unchecked")
    public static FightGameFrg returnSquare(String key_id, int pos, String key_model) {
        FightGameFrg fragment = new FightGameFrg();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", key_id);
        bundle.putInt("pos", pos);
        bundle.putString("key_model", key_model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        // Checks only the list that belongs to the current mode.
        return type == 1 ? !mFights.isEmpty() : !mFightLogs.isEmpty();
    }

    @Override
    protected void init() {
        type = getArguments().getInt("pos");
        teamId = getArguments().getString("key_id");
        playerId = getArguments().getString("key_model");
        // The adapters below are bound to mFights or mFightLogs itself, so later clear/addAll
        // calls on those lists change what the RecyclerView shows.
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);

        if (type == 1) {
            mFightAdp = new FightGameAdp(R.layout.item_fight_game, mFights, teamId);
            mRecycleView.setAdapter(mFightAdp);
            mFightAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes mFights directly, because that same list backs the
                    // adapter.
                    GameBean bean = mFights.get(position);
                    if (view.getId() == R.id.id_team_1_img) {
                        TeamBean team = bean.getTeamA();
                        // TextUtils.equals is null-safe. If team A's id equals teamId (or both are
                        // null), nothing opens, so tapping your own team does nothing.
                        if (!TextUtils.equals(team.getId(), teamId)) {
                            //不是本队伍
                            Intent intent = new Intent(frg, TeamBoardAty.class);
                            intent.putExtra("key_model", team);
                            showActivity(frg, intent);
                        }
                    } else if (view.getId() == R.id.id_team_2_img) {
                        TeamBean team = bean.getTeamB();
                        if (!TextUtils.equals(team.getId(), teamId)) {
                            //不是本队伍
                            Intent intent = new Intent(frg, TeamBoardAty.class);
                            intent.putExtra("key_model", team);
                            showActivity(frg, intent);
                        }
                    }
                }
            });
        } else {
            mFightLogAdp = new FightGameLogAdp(R.layout.item_fight_game, mFightLogs);
            mRecycleView.setAdapter(mFightLogAdp);
            mFightLogAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    GameLogBean bean = mFightLogs.get(position);
                    if (view.getId() == R.id.id_team_1_img) {
                        TeamBean team = bean.getGame().getTeamA();
                        // In log mode the "own" team comes from each row's getTeam() rather than a
                        // fragment field, because log rows can belong to different teams.
                        if (!TextUtils.equals(team.getId(), bean.getTeam().getId())) {
                            //不是本队伍
                            Intent intent = new Intent(frg, TeamBoardAty.class);
                            intent.putExtra("key_model", team);
                            showActivity(frg, intent);
                        }
                    } else if (view.getId() == R.id.id_team_2_img) {
                        TeamBean team = bean.getGame().getTeamB();
                        if (!TextUtils.equals(team.getId(), bean.getTeam().getId())) {
                            //不是本队伍
                            Intent intent = new Intent(frg, TeamBoardAty.class);
                            intent.putExtra("key_model", team);
                            showActivity(frg, intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void httpRequest(boolean isLoadMore) {
        if (type == 1) {
            GameReq req = new GameReq();
            req.setTeamId(teamId);
            req.setStatus("1");
            req.setIsEnabled("1");
            // Newest games first, 20 per page. updateViewWithLoadMore handles game lists under key
            // "-1" and log lists under key "0", matching the tags passed to the presenter here.
            req.setOrderby("beginTime desc");
            req.setPageSize(20);
            ((HomPresenter) this.presenter).getListGame(isLoadMore, req, -1);
        } else {
            GameLogReq req = new GameLogReq();
            req.setPlayerId(playerId);
            // The log request sets only the player and page size, with no ordering or status
            // filter.
            req.setPageSize(20);
            ((HomPresenter) this.presenter).getListGameLog(isLoadMore, req, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String key) {
        // Bottom views are hidden before checking data, so a null result still clears them but
        // leaves both lists untouched.
        hideAllListBottomView();
        if (data != null) {
            // A key other than "-1" or "0" is ignored.
            if (TextUtils.equals(key, "-1")) {
                List<GameBean> beans = (List<GameBean>) data;
                if (isLoadMore == false)
                    mFights.clear();
                mFights.addAll(beans);
                // This needs mFightAdp to exist, which holds only when type is 1, so key "-1" must
                // come back only in game mode.
                mFightAdp.notifyDataSetChanged();
                // An empty first page shows the no-record state. The dialog appears when a
                // load-more returns an empty page.
                if (beans.isEmpty()) {
                    if (isLoadMore == false) {
                        dataStatus(3, "该球队暂无任何战绩");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            } else if (TextUtils.equals(key, "0")) {
                List<GameLogBean> bean = (List<GameLogBean>) data;
                if (isLoadMore == false)
                    mFightLogs.clear();
                mFightLogs.addAll(bean);
                // Likewise, this needs mFightLogAdp, which is created only when type is not 1.
                mFightLogAdp.notifyDataSetChanged();
                if (bean.isEmpty()) {
                    if (isLoadMore == false) {
                        dataStatus(3, "暂无任何战绩");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            }
        }
    }
}
