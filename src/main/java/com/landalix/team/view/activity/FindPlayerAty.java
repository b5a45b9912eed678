/*
 * Lists either the current team's recruitment posts or the current player's team-seeking
 * applications. The choice is made by the stored "player_id" integer: 1 selects posts, any other
 * value selects applications. init, httpRequest and hasDataInPage each read that value again, so
 * it must not change while the screen is open. httpRequest passes 0 for posts and 1 for
 * applications, and updateViewWithLoadMore routes each page to a list and adapter by a tag of "0"
 * or "1". Tapping a row opens FindPeopleDetail or FindTeamDetail with the bean as "key_model".
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.FindPlayerAdp;
import com.landalix.team.adapter.SquareChild2Adp;
import com.landalix.team.base.BaseCommListAty1;
import com.landalix.team.bean.ApplyBean;
import com.landalix.team.bean.ApplyReq;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.RecruitReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class FindPlayerAty extends BaseCommListAty1 {

    /**
     * Only one of the two adapters is created in init, chosen by player_id, and the other stays
     * null.
     */
    private FindPlayerAdp mFindAdp;
    private SquareChild2Adp mSquareA2dp;
    private List<RecruitBean> mFinds = new ArrayList<>();
    private List<ApplyBean> mApplys = new ArrayList<>();

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        // Checks the list that belongs to the mode chosen in init, so the empty check matches what
        // the adapter shows.
        if (SPUtils.getInteger("player_id") == 1) {
            return !mFinds.isEmpty();
        } else {
            return !mApplys.isEmpty();
        }
    }

    @Override
    protected void init() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(aty));
        mRecycleView.setHasFixedSize(true);
        if (SPUtils.getInteger("player_id") == 1) {
            setTitleText("我的招人");
            mFindAdp = new FindPlayerAdp(R.layout.item_find_team, mFinds);
            mRecycleView.setAdapter(mFindAdp);
            mFindAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes mFinds directly, the same list the adapter was built on, so
                    // the two stay aligned.
                    RecruitBean bean = mFinds.get(position);
                    Intent intent = new Intent(aty, FindPeopleDetail.class);
                    intent.putExtra("key_model", bean);
                    showActivity(aty, intent);
                }
            });
        } else {
            setTitleText("我的找队");
            mSquareA2dp = new SquareChild2Adp(R.layout.item_find_team, mApplys, 1, 0, aty);
            mRecycleView.setAdapter(mSquareA2dp);
            mSquareA2dp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ApplyBean bean = mApplys.get(position);
                    Intent intent = new Intent(aty, FindTeamDetail.class);
                    intent.putExtra("key_model", bean);
                    showActivity(aty, intent);
                }
            });
        }
    }

    @Override
    protected void httpRequest(boolean loadMore) {
        if (SPUtils.getInteger("player_id") == 1) {
            RecruitReq req = new RecruitReq();
            // Posts are requested newest first by opTime, enabled and public only, and filtered by
            // the stored team_id.
            req.setOrderby("opTime desc");
            req.setIsEnabled(1);
            req.setTeamId(SPUtils.get("team_id"));
            req.setIsPublic(1);
            ((HomPresenter) presenter).getListRecruit(loadMore, req, 0);
        } else {
            // Applications are filtered by the stored user_id and limited to enabled ones, newest
            // applyTime first.
            ApplyReq req = new ApplyReq();
            req.setPlayerId(SPUtils.get("user_id"));
            req.setIsEnabled(1);
            req.setOrderby("applyTime desc");
            ((HomPresenter) presenter).getListApply(loadMore, req, 1);
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String tag) {
        // Footer views are hidden before any check, so they are cleared even when data is null or
        // the tag matches neither branch.
        hideAllListBottomView();
        if (data != null) {
            // Tag "0" carries RecruitBean pages and "1" carries ApplyBean pages. mFindAdp exists
            // only in post mode, so a "0" page must only arrive in that mode.
            if (TextUtils.equals("0", tag)) {
                List<RecruitBean> temp = (List<RecruitBean>) data;
                // A first page replaces the list and a load-more page appends. With 20 posts
                // shown, a load-more page of 10 gives 30.
                if (!isLoadMore) {
                    mFinds.clear();
                }
                mFinds.addAll(temp);
                mFindAdp.notifyDataSetChanged();
                // An empty first page shows the empty state. An empty page after a load-more
                // shows the reminder dialog instead.
                if (temp.isEmpty()) {
                    if (!isLoadMore) {
                        dataStatus(3, "暂无数据");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            } else if (TextUtils.equals("1", tag)) {
                // Same replace-or-append rule as above, applied to applications and mSquareA2dp.
                List<ApplyBean> temp = (List<ApplyBean>) data;
                if (!isLoadMore) {
                    mApplys.clear();
                }
                mApplys.addAll(temp);
                mSquareA2dp.notifyDataSetChanged();
                // Emptiness is judged on the page just received, not the merged list. Only an
                // empty first page shows the no-data state; an empty later page keeps the rows and
                // shows the reminder.
                if (temp.isEmpty()) {
                    if (!isLoadMore) {
                        dataStatus(3, "暂无找队信息");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            }
        }
    }
}
