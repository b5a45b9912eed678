/*
 * Lists games still waiting for a score and opens the score entry screen or a team board from each
 * row. The list is fetched again on every onResume. It is also fetched when a local broadcast
 * arrives with action "android.intent.action.PublishScoreChildAty" and data "refresh", which
 * PublishScoreChildAty sends after saving a score. Each fetch replaces mScores entirely, and the
 * receiver registered in init is unregistered in onDestroy.
 */
package com.landalix.team.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.PublishScoreAdp;
import com.landalix.team.base.BaseCommListAty1;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.presenter.HomPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 录入比分
 */
public class PublishScoreAty extends BaseCommListAty1 {

    /**
     * Backing list shared with mScoreAdp; the adapter is notified after every replacement.
     */
    private List<GameBean> mScores = new ArrayList<>();

    private PublishScoreAdp mScoreAdp;


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here also picks up changes made while another screen was on top.
        httpRequest(false);
    }


    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return !mScores.isEmpty();
    }

    @Override
    protected void init() {
        setTitleText("比分录入");

        mRecycleView.setLayoutManager(new LinearLayoutManager(aty));
        mRecycleView.setHasFixedSize(true);

        mScoreAdp = new PublishScoreAdp(R.layout.item_publish_score, mScores);
        mRecycleView.setAdapter(mScoreAdp);

        mScoreAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Row index i indexes mScores directly. A tap on the score text opens entry for
                // that game, and a tap on either team icon opens that team's board.
                GameBean bean = mScores.get(i);
                switch (view.getId()) {
                    case R.id.id_action_score_txt:
                        Intent intent = new Intent(aty, PublishScoreChildAty.class);
                        intent.putExtra("key_model", bean);
                        showActivity(aty, intent);
                        break;
                    case R.id.id_team_1_img:
                        TeamBean bean1 = bean.getTeamA();
                        Intent intent1 = new Intent(aty, TeamBoardAty.class);
                        intent1.putExtra("key_model", bean1);
                        showActivity(aty, intent1);
                        break;
                    case R.id.id_team_2_img:
                        TeamBean bean2 = bean.getTeamB();
                        Intent intent2 = new Intent(aty, TeamBoardAty.class);
                        intent2.putExtra("key_model", bean2);
                        showActivity(aty, intent2);
                        break;
                }
            }
        });


        localBroadcastManager = LocalBroadcastManager.getInstance(aty);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PublishScoreChildAty");
        localReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String str = intent.getStringExtra("data");
                // Any other data value is ignored.
                if ("refresh".equals(str))
                    httpRequest(false);
            }
        };
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * The loadmore flag is ignored: every request asks for the whole unscored list.
     */
    @Override
    protected void httpRequest(boolean loadmore) {
        ((HomPresenter) presenter).getNotScoredGames();
    }

    @Override
    public <T> void updateViewWithLoadMore(T t, boolean lm, String str) {
        // Replaces rather than appends, so lm does not change the result; an empty result shows
        // the empty-state view with status 3.
        hideAllListBottomView();
        List<GameBean> scores = (List<GameBean>) t;
        mScores.clear();
        mScores.addAll(scores);
        mScoreAdp.notifyDataSetChanged();
        if (mScores.isEmpty())
            dataStatus(3, "暂无比分记录");
    }

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver localReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the receiver does not outlive the screen.
        localBroadcastManager.unregisterReceiver(localReceiver);
    }


}
