/*
 * Shows one of two lists, chosen by the stored integer "player_id". When it is 1, the list holds
 * recruitment records for the stored team (RecruitBean, via getListRecruit). Otherwise it holds
 * the user's own applications (ApplyTankBean, via listApplyTank). The stored value is read again
 * in every method, and init creates only the adapter for the branch it takes, so the value must
 * not change while the fragment lives. Requests and taps on application rows call refreshDot,
 * which zeroes a stored counter and posts an EventBus event. A local broadcast carrying "refresh"
 * reloads the list.
 */
package com.landalix.team.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.ApplyTeamAdp2;
import com.landalix.team.adapter.ApplyTeamAdp3;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.ApplyTankBean;
import com.landalix.team.bean.ApplyTankReq;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.RecruitReq;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.ApplyTeamDetailAty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的申请
 */
public class FootFindPeopleFrg extends BaseCommListFrg1 {

    /**
     * Only one of the two adapters is created in init. The other stays null.
     */
    private ApplyTeamAdp2 mApplyTeam2Adp;
    private ApplyTeamAdp3 mApplyTeam3Adp;
    private List<RecruitBean> mRecruits = new ArrayList<>();
    private List<ApplyTankBean> mApplyTeams = new ArrayList<>();

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        // Checks whichever list matches the stored role, the same test used by init, httpRequest
        // and updateViewWithLoadMore.
        if (SPUtils.getInteger("player_id") == 1) {
            return !mRecruits.isEmpty();
        } else {
            return !mApplyTeams.isEmpty();
        }
    }

    @Override
    protected void init() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);

        if (SPUtils.getInteger("player_id") == 1) {
            // Recruit rows get no click listener, so only application rows open a detail screen.
            mApplyTeam2Adp = new ApplyTeamAdp2(R.layout.item_apply_team, mRecruits);
            mRecycleView.setAdapter(mApplyTeam2Adp);
        } else {
            mApplyTeam3Adp = new ApplyTeamAdp3(R.layout.item_apply_team, mApplyTeams);
            mRecycleView.setAdapter(mApplyTeam3Adp);
            mApplyTeam3Adp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ApplyTankBean bean = mApplyTeams.get(position);
                    Intent intent = new Intent(frg, ApplyTeamDetailAty.class);
                    intent.putExtra("key_model", bean);
                    intent.putExtra("key_type", 3);
                    showActivity(frg, intent);
                    // Opening an application also clears the "player_myapply" counter and notifies
                    // listeners.
                    refreshDot();
                }
            });
        }
    }

    @Override
    protected void httpRequest(boolean isLoadMore) {
        if (SPUtils.getInteger("player_id") == 1) {
            RecruitReq req = new RecruitReq();
            // Asks for enabled recruit records of the team stored under "team_id", with isPublic
            // set to 2, newest opTime first.
            req.setOrderby("opTime desc");
            req.setIsEnabled(1);
            req.setTeamId(SPUtils.get("team_id"));
            req.setIsPublic(2);
            ((HomPresenter) this.presenter).getListRecruit(isLoadMore, req, 1);
        } else {
            ApplyTankReq req = new ApplyTankReq();
            req.setIsEnabled(1);
            // Asks for the current user's enabled applications, newest creation time first.
            req.setOrderby("u.createTime desc");
            req.setPlayerId(SPUtils.get("user_id"));
            ((HomPresenter) this.presenter).listApplyTank(isLoadMore, req);
        }
        // This runs on every request, first page or load-more, so simply viewing the list resets
        // the counter.
        refreshDot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String key) {
        // The key is not checked here. The branch comes from the stored "player_id", the same test
        // that chose the request.
        hideAllListBottomView();
        if (data != null) {
            if (SPUtils.getInteger("player_id") == 1) {
                List<RecruitBean> beans = (List<RecruitBean>) data;
                if (isLoadMore == false)
                    mRecruits.clear();
                mRecruits.addAll(beans);
                // This needs mApplyTeam2Adp, which exists only if "player_id" was 1 when init ran.
                mApplyTeam2Adp.notifyDataSetChanged();
                if (beans.isEmpty()) {
                    if (isLoadMore == false) {
                        dataStatus(3, "暂无记录");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            } else {
                List<ApplyTankBean> beans = (List<ApplyTankBean>) data;
                if (isLoadMore == false)
                    mApplyTeams.clear();
                mApplyTeams.addAll(beans);
                mApplyTeam3Adp.notifyDataSetChanged();
                if (beans.isEmpty()) {
                    if (isLoadMore == false) {
                        dataStatus(3, "暂无数据");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            }
        }
    }

    /**
     * 创建广播
     */
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver localReceiver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If onActivityCreated runs again, the earlier receiver is removed first. Without that,
        // two receivers would each trigger a reload for one broadcast.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        //注册本地广播
        IntentFilter intentFilter = new IntentFilter();
        // Senders must use exactly this action string for the receiver to see their broadcast.
        intentFilter.addAction("android.intent.action.FootFindPeopleFrg");
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The literal comes first, so a missing "data" extra yields false rather than an
                // exception. Any value other than "refresh" is ignored.
                if ("refresh".equals(intent.getStringExtra("data"))) {
                    refresh();
                }
            }
        };
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onActivityCreated, which must have run for
        // localBroadcastManager to be non-null.
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    private void refresh() {
        // Reloads through the base class's initData.
        initData();
    }

    /**
     * Each role has its own counter key: "captain_invite" when "player_id" is 1, and
     * "player_myapply" otherwise. Only that key is zeroed before the event is posted.
     */
    private void refreshDot() {
        if (SPUtils.getInteger("player_id") == 1) {
            SPUtils.saveInteger("captain_invite", 0);
        } else {
            SPUtils.saveInteger("player_myapply", 0);
        }
        BaseEvent event = new BaseEvent();
        // Posted on the default EventBus with this text as its data. Subscribers can tell this
        // event apart by that string.
        event.data = "通知红点";
        EventBus.getDefault().post(event);
    }

}
