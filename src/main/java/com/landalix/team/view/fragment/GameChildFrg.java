/*
 * Lists games for one of two tabs, chosen by the "pos" argument. 0 shows upcoming games (status
 * "5", earliest start first), and any other value shows past games (status "10", latest first).
 * Both tabs share one list and one adapter, because each instance serves a single tab. httpRequest
 * tags its request 5 or 10, and updateViewWithLoadMore routes by the matching key. Tapping a team
 * image opens that team's board. Tapping the rest of a row opens GameDetailAty with the same 5 or
 * 10.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.GameAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.view.activity.GameDetailAty;
import com.landalix.team.view.activity.TeamBoardAty;

import java.util.ArrayList;
import java.util.List;

public class GameChildFrg extends BaseCommListFrg1 {
    /**
     * Set in init from the "pos" argument, defaulting to -1 if it is absent. Only 0 is treated
     * specially, so -1 behaves like the history tab.
     */
    private int pos;
    private GameAdp mGameAdp;
    private List<GameBean> mGames = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static GameChildFrg returnSquare(int pos) {
        GameChildFrg fragment = new GameChildFrg();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return !mGames.isEmpty();
    }

    @Override
    protected void init() {
        pos = getArguments().getInt("pos", -1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);
        // The adapter also receives pos, so rows can be drawn differently per tab.
        mGameAdp = new GameAdp(R.layout.item_game, mGames, pos);
        mRecycleView.setAdapter(mGameAdp);
        mGameAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GameBean bean = mGames.get(position);
                // Taps on other child views fall through both cases and do nothing. Unlike
                // FightGameFrg, no own-team check is made, so either team's board can open.
                switch (view.getId()) {
                    case R.id.id_team_1_img:
                        //球队
                        Intent intent = new Intent(frg, TeamBoardAty.class);
                        intent.putExtra("key_model", bean.getTeamA());
                        showActivity(frg, intent);
                        break;
                    case R.id.id_team_2_img:
                        //球队
                        Intent intent2 = new Intent(frg, TeamBoardAty.class);
                        intent2.putExtra("key_model", bean.getTeamB());
                        showActivity(frg, intent2);
                        break;
                }
            }
        });

        mGameAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameBean bean = mGames.get(position);
                Intent intent = new Intent(frg, GameDetailAty.class);
                // For example, pos 0 passes 5, while pos 1 or -1 passes 10, which is the same
                // status value the tab uses in its request.
                if (pos == 0) {
                    intent.putExtra("pos", 5);
                } else {
                    intent.putExtra("pos", 10);
                }
                intent.putExtra("key_model", bean);
                showActivity(frg, intent);
            }
        });
    }

    @Override
    protected void httpRequest(boolean isLoadMore) {
        if (pos == 0) {
            //最新赛程 5
            GameReq req = new GameReq();
            // Both tabs send the same condition string and team type "0". They differ only in
            // status, sort direction and tag.
            req.setCondition("and u.teamBOperation =1");
            req.setOrderby("beginTime asc");
            req.setTeamType("0");
            req.setGameStatus("5");
            // 20 games per page. The tag 5 passed next pairs with the "5" branch in
            // updateViewWithLoadMore.
            req.setPageSize(20);
            ((HomPresenter) this.presenter).getListGame(isLoadMore, req, 5);
        } else {
            //历史赛事 10
            GameReq req = new GameReq();
            req.setCondition("and u.teamBOperation =1");
            req.setOrderby("beginTime desc");
            req.setTeamType("0");
            req.setGameStatus("10");
            req.setPageSize(20);
            ((HomPresenter) this.presenter).getListGame(isLoadMore, req, 10);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String key) {
        // Bottom views are hidden first, so a null result still clears them but leaves mGames
        // unchanged.
        hideAllListBottomView();
        if (data != null) {
            // Keys other than "5" and "10" are ignored.
            if (TextUtils.equals(key, "5")) {
                List<GameBean> beans = (List<GameBean>) data;
                // A first page replaces the list, a load-more appends, and a load-more that returns
                // an empty page shows the dialog.
                if (isLoadMore == false)
                    mGames.clear();
                mGames.addAll(beans);
                mGameAdp.notifyDataSetChanged();
                if (beans.isEmpty()) {
                    if (isLoadMore == false) {
                        dataStatus(3, "暂无最新赛事");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            } else if (TextUtils.equals(key, "10")) {
                // The same clear, append and empty handling as the upcoming branch, with a
                // history-specific message on an empty first page.
                List<GameBean> beans = (List<GameBean>) data;
                if (isLoadMore == false)
                    mGames.clear();
                mGames.addAll(beans);
                mGameAdp.notifyDataSetChanged();
                if (beans.isEmpty()) {
                    if (isLoadMore == false) {
                        dataStatus(3, "暂无历史赛事");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            }
        }
    }
}
