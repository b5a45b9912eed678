/*
 * Shows sports fields in a two-column grid, paged through BaseCommListFrg1. httpRequest asks
 * HomPresenter for fields ordered by opTime descending, and the page comes back in
 * updateViewWithLoadMore. A tapped item opens BallGameDetailAty with that FieldBean in the
 * "key_model" extra.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.BallGameAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.FieldBean;
import com.landalix.team.bean.FieldReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.view.activity.BallGameDetailAty;

import java.util.ArrayList;
import java.util.List;

public class BallGameFrg extends BaseCommListFrg1 {
    private BallGameAdp mBallGameAdp;
    private List<FieldBean> mBallGames = new ArrayList<>();

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        // The base class uses this to tell whether the page already shows content.
        return !mBallGames.isEmpty();
    }

    @Override
    protected void init() {
        // Two columns, so a page of 7 fields fills 4 rows, the last one half empty.
        mRecycleView.setLayoutManager(new GridLayoutManager(frg, 2));
        mRecycleView.setHasFixedSize(true);
        // The adapter gets mBallGames, and every change to that list is followed by
        // notifyDataSetChanged.
        mBallGameAdp = new BallGameAdp(R.layout.item_ball_game, mBallGames);
        mRecycleView.setAdapter(mBallGameAdp);
        mBallGameAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mBallGames directly, so the list and the adapter must stay
                // in step.
                FieldBean applyTeamBean = mBallGames.get(position);
                Intent intent = new Intent(frg, BallGameDetailAty.class);
                intent.putExtra("key_model", applyTeamBean);
                showActivity(frg, intent);
            }
        });
    }

    @Override
    protected void httpRequest(boolean isRefresh) {
        FieldReq mRequest = new FieldReq();
        // Only an ordering is set; no filter is applied to the field request.
        mRequest.setOrderby("opTime desc");
        ((HomPresenter) presenter).getListField(isRefresh, mRequest);
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isRefresh, String requestTag) {
        hideAllListBottomView();
        if (data != null) {
            List<FieldBean> entity = (List<FieldBean>) data;
            // With isRefresh false the page replaces the list; with true it is appended to the
            // rows already shown.
            if (!isRefresh) {
                mBallGames.clear();
            }
            mBallGames.addAll(entity);
            mBallGameAdp.notifyDataSetChanged();
            // An empty page shows the empty-state text after a replace, and the remind dialog
            // after an append.
            if (entity.isEmpty()) {
                if (!isRefresh) {
                    dataStatus(3, "暂无球场信息");
                } else {
                    showRemindDialog(2, 0);
                }
            }
        }
    }

}
