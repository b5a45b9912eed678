/*
 * Shows one of three public lists in a single-column list: fight challenges, team-seeking
 * applications or recruitment posts. The "key_type" argument picks the list once, as 0, 1 or any
 * other value. init builds the matching adapter and click handlers, httpRequest builds the
 * matching request for HomPresenter, and updateViewWithLoadMore fills the matching list from data
 * tagged by typeCode. The "pos" argument is a team type used as a query filter, and a
 * "refresh_square_data" event can replace it and trigger a reload. The fragment registers with
 * EventBus in init and unregisters in onDestroy.
 */
package com.landalix.team.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.SquareChild1Adp;
import com.landalix.team.adapter.SquareChild2Adp;
import com.landalix.team.adapter.SquareChild3Adp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.ApplyBean;
import com.landalix.team.bean.ApplyReq;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameReq;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.RecruitReq;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.FindPeopleDetail;
import com.landalix.team.view.activity.FindTeamDetail;
import com.landalix.team.view.activity.GameDetailAty;
import com.landalix.team.view.activity.TeamBoardAty;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 约战，找队，招人
 */
public class SquareChild1Frg extends BaseCommListFrg1 {

    /**
     * Backing list for type 0. The adapter is built on this same instance, so the list is changed
     * in place and the adapter notified rather than the list replaced.
     */
    private List<GameBean> mSquare1s = new ArrayList<>();
    private SquareChild1Adp mSquareAdp;

    /**
     * Backing list for type 1, shared with its adapter in the same way.
     */
    private List<ApplyBean> mApplys = new ArrayList<>();
    private SquareChild2Adp mSquareA2dp;

    /**
     * Backing list for every other type, shared with its adapter.
     */
    private List<RecruitBean> mRecruits = new ArrayList<>();
    private SquareChild3Adp mSquareA3dp;

    /**
     * Which list this fragment shows. It is read from "key_type" in init and is -1 if absent,
     * which falls into the recruitment branch in every method.
     */
    private int type;
    /**
     * Team type sent as the filter in every request. It starts from the "pos" argument and is
     * overwritten by eventUpdate.
     */
    private int pos;

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    /**
     * Checks only the list for the current type, and any type other than 0 or 1 checks the
     * recruitment list.
     */
    @Override
    public boolean hasDataInPage() {
        if (type == 0) {
            return !mSquare1s.isEmpty();
        } else if (type == 1) {
            return !mApplys.isEmpty();
        }
        return !mRecruits.isEmpty();
    }

    /**
     * Stores both values in the arguments so init can read them; teamType is stored under the key
     * "pos".
     */
    public static SquareChild1Frg returnSquare(int type, int teamType) {
        SquareChild1Frg frg = new SquareChild1Frg();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        bundle.putInt("pos", teamType);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Arguments must have been set, as returnSquare does, before init runs, or getArguments()
        // returns null here.
        type = getArguments().getInt("key_type", -1);
        pos = getArguments().getInt("pos", -1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);
        // Only the adapter for the chosen type is created and the other two stay null.
        // updateViewWithLoadMore must therefore only receive the typeCode matching this type, or
        // its notify call has no adapter.
        if (type == 0) {
            mSquareAdp = new SquareChild1Adp(R.layout.item_fight, mSquare1s, type, pos);
            mRecycleView.setAdapter(mSquareAdp);
            mSquareAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.id_fight_txt) {
                        GameBean bean = mSquare1s.get(position);
                        // Accepting needs the stored user team type to equal the challenge's team
                        // type. For example, a stored 5 against a game with 3 shows the error and
                        // no dialog.
                        if (SPUtils.getInteger("team_type") != bean.getTeamType()) {
                            SVProgressHUD.showErrorWithStatus(frg, "赛制不一致,请选择其它约战！");
                        } else {
                            // Flag 1 picks the accept text; showFight sends it as "1" with this
                            // game's id.
                            showFight(1, bean.getId());
                        }
                    } else if (view.getId() == R.id.id_fight_a_img) {
                        GameBean bean = mSquare1s.get(position);
                        Intent intent = new Intent(frg, TeamBoardAty.class);
                        intent.putExtra("key_model", bean.getTeamA());
                        showActivity(frg, intent);
                    } else if (view.getId() == R.id.id_fight_detail_linear) {
                        GameBean bean = mSquare1s.get(position);
                        Intent intent = new Intent(frg, GameDetailAty.class);
                        intent.putExtra("pos",5);
                        intent.putExtra("key_model", bean);
                        showActivity(frg, intent);
                    }
                }
            });
        } else if (type == 1) {
            mSquareA2dp = new SquareChild2Adp(R.layout.item_find_team, mApplys, type, pos, frg);
            mRecycleView.setAdapter(mSquareA2dp);
            mSquareA2dp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ApplyBean bean = mApplys.get(position);
                    Intent intent = new Intent(frg, FindTeamDetail.class);
                    intent.putExtra("key_model", bean);
                    showActivity(frg, intent);
                }
            });
        } else {
            mSquareA3dp = new SquareChild3Adp(R.layout.item_find_team, mRecruits, type, pos);
            mRecycleView.setAdapter(mSquareA3dp);
            mSquareA3dp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RecruitBean bean = mRecruits.get(position);
                    Intent intent = new Intent(frg, FindPeopleDetail.class);
                    intent.putExtra("key_model", bean);
                    showActivity(frg, intent);
                }
            });
        }
    }

    /**
     * Inflates dialog_remind as a confirmation: flag 1 shows the accept text and any other value
     * the reject text. Only the confirm button calls respondDare, with the flag as a string and
     * the game id. Cancel just dismisses.
     */
    public void showFight(int flag, String gameId) {
        final View view = frg.getLayoutInflater().inflate(R.layout.dialog_remind, null);
        TextView contentTxt = (TextView) view.findViewById(R.id.id_remind_content_txt);
        if (flag == 1) {
            contentTxt.setText("你确定应战吗？");
        } else {
            contentTxt.setText("你确定拒绝吗？");
        }
        final Dialog mDialog = DialogUtils.selfDialog(frg, view, true);
        view.findViewById(R.id.id_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before sending, so the dialog closes regardless of how the request
                // goes.
                mDialog.dismiss();
                ((HomPresenter) presenter).respondDare(flag + "", gameId);
            }
        });
        view.findViewById(R.id.id_cancel_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }


    // 请求
    @Override
    protected void httpRequest(boolean isRefresh) {
        // Each branch builds its own request type with that list's sort field, fixed enabled and
        // public filters, and the current pos as team type. It then passes type as the last
        // argument to the presenter.
        if (type == 0) {// 约战
            GameReq req = new GameReq();
            req.setOrderby("beginTime desc");
            req.setTeamType(pos + "");
            req.setGameStatus("1");
            req.setIsPublic("1");
            req.setIsEnabled("1");
            // Only this branch sets a page size here (20); the other two set none.
            req.setPageSize(20);
            ((HomPresenter) presenter).getListGame(isRefresh, req, type);
        } else if (type == 1) {// 找队
            ApplyReq req = new ApplyReq();
            req.setTeamType(pos);
            req.setOrderby("applyTime desc");
            req.setIsEnabled(1);
            req.setIsOpen(1);
            req.setIsPublic(1);
            ((HomPresenter) presenter).getListApply(isRefresh, req, type);
        } else {// 招人
            RecruitReq req = new RecruitReq();
            req.setIsEnabled(1);
            req.setOrderby("opTime desc");
            req.setIsEnabled(1);
            req.setTeamType(pos);
            req.setIsPublic(1);
            ((HomPresenter) presenter).getListRecruit(isRefresh, req, type);
        }
    }

    /**
     * Ignores the data and reloads the current list with isRefresh false.
     */
    @Override
    public <T> void updateViewWithTag(T data) {
        // 刷新数据
        httpRequest(false);
    }

    /**
     * With isRefresh false the list is cleared before adding, so the result replaces what was
     * shown; true appends. An empty result on a replace shows data status 3 with a no-data text,
     * while an empty append calls showRemindDialog(2, 0) instead. Null data only hides the bottom
     * views.
     */
    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isRefresh, String typeCode) {
        hideAllListBottomView();
        if (data != null) {
            // typeCode is compared as a string: "0" for challenges, "1" for applications and "4"
            // for recruitment. Any other code changes nothing.
            if (TextUtils.equals(typeCode, "0")) { // 约战
                // Unchecked cast, so the caller must pass a List whose element type matches
                // typeCode.
                List<GameBean> arrays = (List<GameBean>) data;
                if (!isRefresh) {
                    mSquare1s.clear();
                }
                mSquare1s.addAll(arrays);
                mSquareAdp.notifyDataSetChanged();
                if (arrays.isEmpty()) {
                    if (!isRefresh) {
                        dataStatus(3, "暂无约战信息");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            } else if (TextUtils.equals(typeCode, "1")) {// 找队
                List<ApplyBean> arrays = (List<ApplyBean>) data;
                if (!isRefresh) {
                    mApplys.clear();
                }
                mApplys.addAll(arrays);
                mSquareA2dp.notifyDataSetChanged();
                if (arrays.isEmpty()) {
                    if (!isRefresh) {
                        dataStatus(3, "暂无找队信息");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            } else if (TextUtils.equals(typeCode, "4")) {// 招人
                List<RecruitBean> arrays = (List<RecruitBean>) data;
                if (!isRefresh) {
                    mRecruits.clear();
                }
                mRecruits.addAll(arrays);
                mSquareA3dp.notifyDataSetChanged();
                if (arrays.isEmpty()) {
                    if (!isRefresh) {
                        dataStatus(3, "暂无招人信息");
                    } else {
                        showRemindDialog(2, 0);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread since it changes pos and restarts loading. event.type becomes the
     * new team filter: an event with type 3 makes the next request send team type "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        if (TextUtils.equals(event.data, "refresh_square_data")) {
            pos = event.type;
            httpRequest(false);
        }
    }

    /**
     * Unregistering lets EventBus stop delivering events to this fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
