/*
 * Shows one of two lists, chosen by the integer stored under "player_id". When it is 1, the list
 * holds applications for the stored "team_id". Any other value shows recruit entries for the
 * stored "user_id". init builds the adapter and click handler for the chosen list, and httpRequest
 * asks HomPresenter for a page. The page comes back in updateViewWithLoadMore, which replaces the
 * list or adds to it. refreshDot resets a stored counter and posts an EventBus event, both when
 * data is requested and when an item is opened. A local broadcast with data "refresh" reloads the
 * list. An EventBus event with a set data string marks the last opened recruit entry as confirmed.
 */
package com.landalix.team.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.ApplyTeam1Adp;
import com.landalix.team.adapter.ApplyTeamAdp;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyTeamFrg extends BaseCommListFrg1 {
    private ApplyTeamAdp mApplyTeamAdp;
    private ApplyTeam1Adp mApplyTeam1Adp;
    /**
     * Each list is handed to its adapter in init. Every change to it is followed by
     * notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<ApplyTankBean> mApplyTeams = new ArrayList<>();
    private List<RecruitBean> mRecruits = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver localReceiver;

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        // player_id is read again on every call, so this checks whichever list the current role
        // uses.
        if (SPUtils.getInteger("player_id") == 1)
            return !mApplyTeams.isEmpty();
        else
            return !mRecruits.isEmpty();
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so init, which can run more than
        // once, checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);
        // Only one adapter is created, so the other adapter field stays null for this fragment's
        // whole life.
        if (SPUtils.getInteger("player_id") == 1) {
            mApplyTeamAdp = new ApplyTeamAdp(R.layout.item_apply_team, mApplyTeams);
            mRecycleView.setAdapter(mApplyTeamAdp);
            mApplyTeamAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ApplyTankBean applyTeamBean = mApplyTeams.get(position);
                    Intent intent = new Intent(frg, ApplyTeamDetailAty.class);
                    intent.putExtra("key_model", applyTeamBean);
                    // key_type tells the detail screen which kind of model is in key_model: 1 for
                    // an application, 2 for a recruit entry.
                    intent.putExtra("key_type", 1);
                    showActivity(frg, intent);
                    // Opening an entry counts as seeing it, so the badge counter for this role is
                    // reset.
                    refreshDot();
                }
            });
        } else {
            mApplyTeam1Adp = new ApplyTeam1Adp(R.layout.item_apply_team, mRecruits);
            mRecycleView.setAdapter(mApplyTeam1Adp);
            mApplyTeam1Adp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Kept so that a later refresh event from the detail screen can update this
                    // row without reloading the list.
                    mSavePos = position;
                    RecruitBean applyTeamBean = mRecruits.get(position);
                    Intent intent = new Intent(frg, ApplyTeamDetailAty.class);
                    intent.putExtra("key_model", applyTeamBean);
                    intent.putExtra("key_type", 2);
                    showActivity(frg, intent);
                    refreshDot();
                }
            });
        }
    }

    @Override
    protected void httpRequest(boolean isRefresh) {
        if (SPUtils.getInteger("player_id") == 1) {
            ApplyTankReq mRequest = new ApplyTankReq();
            mRequest.setIsEnabled(1);
            mRequest.setTeamId(SPUtils.get("team_id"));
            // The ordering is sent to the server as a raw column expression.
            mRequest.setOrderby("u.createTime desc");
            ((HomPresenter) presenter).listApplyTank(isRefresh, mRequest);
        } else {
            RecruitReq recruitReq = new RecruitReq();
            recruitReq.setOrderby("opTime desc");
            recruitReq.setIsEnabled(1);
            recruitReq.setIsPublic(2);
            // Recruit entries are filtered by the stored user id, not the team id.
            recruitReq.setPlayerId(SPUtils.get("user_id"));
            ((HomPresenter) presenter).getListRecruit(isRefresh, recruitReq, 4);
        }
        // Every load or reload also clears the badge counter and tells listeners through EventBus.
        refreshDot();
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isRefresh, String requestTag) {
        // Runs before the null check, so the list's bottom views are hidden even when no data came
        // back.
        hideAllListBottomView();
        if (data != null) {
            if (SPUtils.getInteger("player_id") == 1) {
                List<ApplyTankBean> entity = (List<ApplyTankBean>) data;
                // When isRefresh is false the page replaces the list: 10 old rows plus a page of 5
                // leaves 5. When it is true the page is appended, giving 15.
                if (!isRefresh) {
                    mApplyTeams.clear();
                }
                mApplyTeams.addAll(entity);
                mApplyTeamAdp.notifyDataSetChanged();
                // An empty page after a replace shows the empty-state text, and after an append
                // the remind dialog.
                if (entity.isEmpty()) {
                    if (!isRefresh) {
                        dataStatus(3, "暂无记录");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            } else {
                // Only results tagged "4" are applied. That matches the 4 passed to
                // getListRecruit, so other replies to this presenter are ignored.
                if (TextUtils.equals("4", requestTag)) {
                    List<RecruitBean> entity = (List<RecruitBean>) data;
                    if (!isRefresh) {
                        mRecruits.clear();
                    }
                    mRecruits.addAll(entity);
                    mApplyTeam1Adp.notifyDataSetChanged();
                    if (entity.isEmpty()) {
                        if (!isRefresh) {
                            dataStatus(3, "暂无数据");
                        } else {
                            showRemindDialog(2, 0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver is registered here and removed in onDestroy. The two calls must stay
        // paired, or onDestroy would unregister a null receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //实例化过滤器Intentfilter,添加广播的action
        IntentFilter intentFilter = new IntentFilter();
        // Senders must use this exact action string on the LocalBroadcastManager for the receiver
        // to be reached.
        intentFilter.addAction("android.intent.action.ApplyTeamFrg");
        //实例化广播监听
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String string = intent.getStringExtra("data");
                // Only a "data" extra equal to "refresh" triggers a reload. Other values, and a
                // missing extra, are ignored.
                if ("refresh".equals(string)) {
                    refresh();//刷新界面的方法
                }
            }
        };
        //注册广播
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the receiver and the EventBus subscription are released here, so neither calls back
        // into a destroyed fragment.
        localBroadcastManager.unregisterReceiver(localReceiver);
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        initData();
    }

    /**
     * The counter key depends on the role: "captain_apply" when player_id is 1, otherwise
     * "player_inviteme". The posted event carries no count, only the data string that listeners
     * match on.
     */
    private void refreshDot() {
        if (SPUtils.getInteger("player_id") == 1)
            SPUtils.saveInteger("captain_apply", 0);
        else
            SPUtils.saveInteger("player_inviteme", 0);
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.data = "通知红点";
        EventBus.getDefault().post(baseEvent);
    }

    /**
     * -1 means no recruit entry has been opened yet. The bounds check in eventUpdate depends on
     * this.
     */
    private int mSavePos = -1;

    /**
     * Receives every BaseEvent posted on the bus. Only the one whose data equals the refresh
     * string is acted on; the type value read below is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent baseEvent) {
        int type = baseEvent.type;
        if (TextUtils.equals("刷新球队数据", baseEvent.data)) {
            // When the fragment is no longer attached, it does not touch frg or the list.
            if (!isAdded())
                return;
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The recruit list is used only when player_id is not 1. mSavePos points into
                    // it only after a recruit item was clicked; until then it holds -1.
                    if (SPUtils.getInteger("player_id") == 2 && mSavePos >= 0 && mSavePos < mRecruits.size()) {
                        // If the recruit at index 2 was opened last, mSavePos is 2, so that
                        // entry's confirmStatus becomes 1 and the row redraws in place.
                        RecruitBean recruitBean = mRecruits.get(mSavePos);
                        recruitBean.setConfirmStatus(1);
                        mApplyTeam1Adp.notifyDataSetChanged();
                    }
                }
            });
        }
    }

}
