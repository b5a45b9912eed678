/*
 * Shows one tab of teams in a four-column grid, filtered by a team type taken from the fragment's
 * arguments. returnSquare stores that type, and init reads it back into the adapter and the
 * request. httpRequest asks HomPresenter for teams, highest points first, leaving out dismissed
 * teams. Only results tagged "get_teams" are shown. Tapping a team opens TeamBoardAty with that
 * team's id.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.BallTeamAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.TeamReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.view.activity.TeamBoardAty;

import java.util.ArrayList;
import java.util.List;

public class BallTeamChildFrg extends BaseCommListFrg1 {
    private BallTeamAdp mBallTeamAdp;
    private List<TeamBean> mBallTeams = new ArrayList<>();

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return !mBallTeams.isEmpty();
    }

    /**
     * Read once in init and sent with every request, so each page of this tab asks for the same
     * team type.
     */
    private int type;

    public static BallTeamChildFrg returnSquare(int type) {
        BallTeamChildFrg frg = new BallTeamChildFrg();
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        frg.setArguments(args);
        return frg;
    }

    @Override
    protected void init() {
        // Defaults to -1 when the fragment was built without returnSquare.
        type = getArguments().getInt("key_type", -1);
        mRecycleView.setLayoutManager(new GridLayoutManager(frg, 4));
        mRecycleView.setHasFixedSize(true);
        mBallTeamAdp = new BallTeamAdp(R.layout.item_ball_team, mBallTeams, type);
        mRecycleView.setAdapter(mBallTeamAdp);
        mBallTeamAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeamBean applyTeamBean = mBallTeams.get(position);
                Intent intent = new Intent(frg, TeamBoardAty.class);
                // Only the team id is passed, not the TeamBean, so TeamBoardAty loads the team
                // itself. key_type is the String "1" here.
                intent.putExtra("key_id", applyTeamBean.getId());
                intent.putExtra("key_type", "1");
                showActivity(frg, intent);
            }
        });
    }

    @Override
    protected void httpRequest(boolean isRefresh) {
        TeamReq mRequest = new TeamReq();
        // The condition is sent as a raw SQL fragment. It keeps teams whose dismissed column is
        // null or any value other than 1.
        mRequest.setCondition("and (u.dismissed is null or u.dismissed !=1)");
        mRequest.setTeamType(type);
        // Sorting by u.point descending puts the highest-scoring team first.
        mRequest.setOrderby("u.point desc");
        ((HomPresenter) presenter).getTeams(isRefresh, mRequest);
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isRefresh, String requestTag) {
        hideAllListBottomView();
        if (data != null) {
            // Other replies delivered to this fragment are ignored unless their tag is
            // "get_teams".
            if (TextUtils.equals("get_teams", requestTag)) {
                List<TeamBean> entity = (List<TeamBean>) data;
                if (!isRefresh) {
                    // With isRefresh false the page replaces the list; with true it is appended. A
                    // page of 0 teams after a replace shows the empty text.
                    mBallTeams.clear();
                }
                mBallTeams.addAll(entity);
                mBallTeamAdp.notifyDataSetChanged();
                // An empty page shows the empty-state text after a replace, and the remind dialog
                // after an append.
                if (entity.isEmpty()) {
                    if (!isRefresh) {
                        dataStatus(3, "暂无球队列表信息");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            }
        }
    }

}
