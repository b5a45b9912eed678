/*
 * Shows one tab of players in a four-column grid, filtered by the team type stored in the
 * fragment's arguments. returnSquare is the way to create it, because init reads the type back
 * from those arguments. The type goes both to the adapter and to the request that httpRequest
 * sends through HomPresenter. Tapping a player opens BallPlayerDetailAty with the PlayerBean.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.BallPlayerAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.PlayerReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.view.activity.BallPlayerDetailAty;

import java.util.ArrayList;
import java.util.List;

public class BallPlayerChildFrg extends BaseCommListFrg1 {

    private BallPlayerAdp mBallPlayerAdp;
    private List<PlayerBean> mBallPlays = new ArrayList<>();
    /**
     * Read once in init and reused on every request, so all pages of this tab use the same team
     * type.
     */
    private int type;

    /**
     * Putting the type into the arguments Bundle lets the system rebuild the fragment with the
     * same type.
     */
    public static BallPlayerChildFrg returnSquare(int type) {
        BallPlayerChildFrg frg = new BallPlayerChildFrg();
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        frg.setArguments(args);
        return frg;
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return !mBallPlays.isEmpty();
    }

    @Override
    protected void init() {
        // Defaults to -1 when no "key_type" argument is present, for example when the fragment is
        // built without returnSquare.
        type = getArguments().getInt("key_type", -1);
        mRecycleView.setLayoutManager(new GridLayoutManager(frg, 4));
        mRecycleView.setHasFixedSize(true);
        mBallPlayerAdp = new BallPlayerAdp(R.layout.item_ball_player, mBallPlays, type);
        mRecycleView.setAdapter(mBallPlayerAdp);
        mBallPlayerAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayerBean applyTeamBean = mBallPlays.get(position);
                Intent intent = new Intent(frg, BallPlayerDetailAty.class);
                intent.putExtra("key_model", applyTeamBean);
                // Here key_type is the String "1", not an int, so the detail screen has to read it
                // as a String extra.
                intent.putExtra("key_type", "1");
                showActivity(frg, intent);
            }
        });
    }

    @Override
    protected void httpRequest(boolean isRefresh) {
        PlayerReq mRequest = new PlayerReq();
        mRequest.setOrderby("createTime desc");
        // Only players with status 1 are asked for, newest by createTime first.
        mRequest.setTeamType(type);
        mRequest.setStatus(1);
        ((HomPresenter) presenter).getPlayers(isRefresh, mRequest);
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isRefresh, String requestTag) {
        hideAllListBottomView();
        if (data != null) {
            List<PlayerBean> entity = (List<PlayerBean>) data;
            if (!isRefresh) {
                // With isRefresh false the page replaces the list: 8 old players plus a page of 4
                // leaves 4. With true the page is appended, giving 12.
                mBallPlays.clear();
            }
            mBallPlays.addAll(entity);
            mBallPlayerAdp.notifyDataSetChanged();
            // An empty page shows the empty-state text after a replace, and the remind dialog
            // after an append.
            if (entity.isEmpty()) {
                if (!isRefresh) {
                    dataStatus(3, "暂无球员列表信息");
                } else {
                    showRemindDialog(2, 0);
                }
            }
        }
    }

}
