/*
 * Lists the stored team's games page by page and lets the user accept or refuse a challenge.
 * httpRequest builds a GameReq and asks HomPresenter for a page. updateViewWithLoadMore then
 * replaces or appends rows in mWars, the list the WarAdp adapter draws. Tapping accept or refuse
 * saves the row index in mSavePos and opens a confirm dialog; confirming calls respondDare.
 * updateViewWithTag later updates the row at mSavePos from the returned message. refreshDot zeroes
 * a stored counter and posts a BaseEvent, both on every load and when a game's detail is opened.
 */
package com.landalix.team.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.WarAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.GameReq;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.GameDetailAty;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc : 比赛
 */
public class WarFrg extends BaseCommListFrg1 {
    /**
     * Passed to the adapter at creation and only changed in place, each time followed by
     * notifyDataSetChanged.
     */
    private List<GameBean> mWars = new ArrayList<>();

    private WarAdp mWarAdp;
    /**
     * Row of the last accept/refuse tap; updateViewWithTag reads it to find the game to update, so
     * it must still point at that row when the response arrives.
     */
    private int mSavePos;

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return !mWars.isEmpty();
    }

    @Override
    protected void init() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);
        mWarAdp = new WarAdp(R.layout.item_war, mWars);
        mRecycleView.setAdapter(mWarAdp);
        mWarAdp.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before the dialog opens, because the presenter's reply carries only the
                // flag and not the row.
                mSavePos = position;
                GameBean bean = mWars.get(position);
                switch (view.getId()) {
                    case R.id.id_fight_txt:
                        // Flag 1 means accept and 2 means refuse; updateViewWithTag treats the
                        // reply "1" as accepted and anything else as refused.
                        showFight(1, bean.getId());
                        break;

                    case R.id.id_refuse_txt:
                        showFight(2, bean.getId());
                        break;
                }
            }
        });
        mWarAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameBean bean = mWars.get(position);
                Intent intent = new Intent(frg, GameDetailAty.class);
                // Passes the tapped GameBean under "key_model" along with a fixed "pos" value of
                // 5.
                intent.putExtra("pos", 5);
                intent.putExtra("key_model", bean);
                showActivity(frg, intent);
                refreshDot();
            }
        });
    }

    /**
     * Builds a new confirm dialog per call; flag 1 selects the accept prompt and any other value
     * the refuse prompt. Only the confirm button sends the request.
     */
    public void showFight(final int flag, final String gameId) {
        View view = frg.getLayoutInflater().inflate(R.layout.dialog_remind, null);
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
                // The dialog closes first; the flag is sent as a string, e.g. 2 becomes "2".
                mDialog.dismiss();
                ((HomPresenter) presenter).respondDare("" + flag, gameId);
            }
        });
        view.findViewById(R.id.id_cancel_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    protected void httpRequest(boolean isLoadMore) {
        // Newest games first by beginTime, 20 per page. The -1 passed to getListGame must match
        // the "-1" code that updateViewWithLoadMore accepts.
        GameReq req = new GameReq();
        req.setTeamId(SPUtils.get("team_id"));
        req.setOrderby("beginTime desc");
        req.setIsEnabled("1");
        req.setIsTeamA("2");
        req.setPageSize(20);
        ((HomPresenter) presenter).getListGame(isLoadMore, req, -1);
        // Runs on every request, including load-more, so the dot counter is cleared each time the
        // list is fetched.
        refreshDot();
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String code) {
        hideAllListBottomView();
        // Null data or a different code leaves the list and the adapter untouched.
        if (null != data && TextUtils.equals(code, "-1")) {
            List<GameBean> list = (List<GameBean>) data;
            // A fresh load replaces the rows and load-more appends, e.g. 20 rows plus a page of 5
            // gives 25.
            if (!isLoadMore) {
                mWars.clear();
            }
            mWars.addAll(list);
            mWarAdp.notifyDataSetChanged();
            // An empty first page shows the empty state (status 3); an empty later page calls
            // showRemindDialog(2, 0) instead.
            if (list.isEmpty()) {
                if (!isLoadMore) {
                    dataStatus(3, "暂无记录");
                } else {
                    showRemindDialog(2, 0);
                }
            }
        }
    }

    @Override
    public <T> void updateViewWithTag(T data) {
        // The result is cast to String; the row change and notifyDataSetChanged are posted to the
        // UI thread.
        String msg = (String) data;
        frg.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GameBean bean = mWars.get(mSavePos);
                // "1" sets team B operation 1 and game status 5; any other reply sets operation 2
                // and status 4.
                if (TextUtils.equals("1", msg)) {
                    ToastUtil.showToast(frg, "已应战");
                    bean.setTeamBOperation(1);
                    bean.setGameStatus(5);
                } else {
                    ToastUtil.showToast(frg, "已拒绝");
                    bean.setTeamBOperation(2);
                    bean.setGameStatus(4);
                }
                mWarAdp.notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets the stored "captain_war" value to 0 and posts a BaseEvent on the default EventBus.
     */
    private void refreshDot() {
        SPUtils.saveInteger("captain_war", 0);
        BaseEvent event = new BaseEvent();
        event.data = "通知红点";
        EventBus.getDefault().post(event);
    }

}
