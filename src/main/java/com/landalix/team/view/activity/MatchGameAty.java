/*
 * Shows the games of the team stored under team_id, newest first, in a paged list loaded through
 * HomPresenter. A refresh replaces the list and a load-more appends to it, and only results tagged
 * "-1" are accepted. Tapping a team image opens that team's board unless it is the user's own
 * team. Tapping the detail area opens GameDetailAty with the game.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.FightGameAdp;
import com.landalix.team.base.BaseCommListAty1;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameReq;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

//我的比赛
public class MatchGameAty extends BaseCommListAty1 {

    private List<GameBean> mFights = new ArrayList<>();
    private FightGameAdp mFightAdp;

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        // Reports to the base list screen whether any game is currently held in mFights.
        return !mFights.isEmpty();
    }

    @Override
    protected void init() {
        setTitleText("我的比赛");
        mRecycleView.setLayoutManager(new LinearLayoutManager(aty));
        mRecycleView.setHasFixedSize(true);
        // mFights is the adapter's backing list, so updateViewWithLoadMore changes it in place and
        // then notifies the adapter.
        mFightAdp = new FightGameAdp(R.layout.item_fight_game, mFights, SPUtils.<String>get("team_id"));
        mRecycleView.setAdapter(mFightAdp);
        mFightAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mFights directly, which holds the same items the adapter
                // shows.
                GameBean gameModel = mFights.get(position);

                if (view.getId() == R.id.id_team_1_img) {
                    //队伍1不是自己的球队时跳到该球队首页
                    TeamBean teamBean = gameModel.getTeamA();
                    // TextUtils.equals accepts nulls. When the tapped team's id equals the stored
                    // team_id, the tap does nothing.
                    if (!TextUtils.equals(teamBean.getId(), SPUtils.<String>get("team_id"))) {
                        //其他球队
                        Intent intent = new Intent(aty, TeamBoardAty.class);
                        intent.putExtra("key_model", teamBean);
                        showActivity(aty, intent);
                    }
                } else if (view.getId() == R.id.id_team_2_img) {

                    TeamBean teamBean = gameModel.getTeamB();

                    if (!TextUtils.equals(teamBean.getId(), SPUtils.<String>get("team_id"))) {
                        //其他球队
                        Intent intent = new Intent(aty, TeamBoardAty.class);
                        intent.putExtra("key_model", teamBean);
                        showActivity(aty, intent);
                    }
                } else if (view.getId() == R.id.id_look_detail_linear) {
                    //查看详情
                    Intent intentDetail = new Intent(aty,GameDetailAty.class);
                    // The detail page receives pos 10 only for game status 10, and pos 5 for every
                    // other status.
                    if (gameModel.getGameStatus() == 10){
                        intentDetail.putExtra("pos",10);
                    }else{
                        intentDetail.putExtra("pos",5);
                    }
                    intentDetail.putExtra("key_model",gameModel);
                    showActivity(aty,intentDetail);
                }
            }
        });
    }

    @Override
    protected void httpRequest(boolean isRefreshData) {
        // Requests enabled games of the stored team, ordered by beginTime descending, 20 per page.
        // The tag -1 passed to getListGame is the value matched as "-1" in updateViewWithLoadMore.
        GameReq gameReq = new GameReq();
        gameReq.setTeamId(SPUtils.<String>get("team_id"));
        gameReq.setOrderby("beginTime desc");
        gameReq.setIsEnabled("1");
        gameReq.setPageSize(20);
        ((HomPresenter) presenter).getListGame(isRefreshData, gameReq, -1);
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String tag) {
        hideAllListBottomView();
        // Results with any other tag are dropped after the bottom views are hidden.
        if (TextUtils.equals(tag, "-1")) {
            List<GameBean> mData = (List<GameBean>) data;
            // A refresh clears the old games first; a load-more keeps them and appends.
            if (!isLoadMore) {
                mFights.clear();
            }

            mFights.addAll(mData);
            mFightAdp.notifyDataSetChanged();

            // An empty first page shows the no-record status with the given message. An empty
            // load-more page shows a reminder dialog instead. Example: 20 games loaded, then
            // load-more returns 0, so the list keeps 20 items and the dialog appears.
            if (mData.isEmpty()) {
                if (!isLoadMore) {
                    dataStatus(3,"该球队暂无任何战绩");
                }else{
                    showRemindDialog(2,0);
                }
            }
        }
    }
}
