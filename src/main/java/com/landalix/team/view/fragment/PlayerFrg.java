/*
 * Lists the members of one team, whose id is passed in through returnSquare, and opens a member's
 * detail screen on tap. The list is fetched from HomPresenter on every resume, on pull-to-refresh,
 * on a "点赞" event, and on a "刷新球队数据" event whose player belongs to this team. Results arrive in
 * updateViewWithLoadMore, which replaces the list. The fragment registers with EventBus in
 * initView; no unregister appears in this class.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.PlayerAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.view.activity.BallPlayerDetailAty;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerFrg extends BaseCommListFrg1 {

    private PlayerAdp mPlayerAdp;
    private String mTeamId;
    private List<PlayerBean> mPlayers = new ArrayList<>();

    public static PlayerFrg returnSquare(String id) {
        PlayerFrg fragment = new PlayerFrg();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the fragment resumes, so edits made on the detail
        // screen show up on return.
        httpRequest(false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();

    }

    @Override
    public boolean hasDataInPage() {
        // Reports whether the list has anything to show.
        return !mPlayers.isEmpty();
    }

    @Override
    protected void init() {
        mTeamId = getArguments().getString("key_id");

        mCommSmartRefresh.setOnRefreshListener(this);


        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);

        mPlayerAdp = new PlayerAdp(R.layout.item_player, mPlayers);
        mRecycleView.setAdapter(mPlayerAdp);


        mPlayerAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Passes the tapped PlayerBean on to BallPlayerDetailAty as the "key_model" extra.
                PlayerBean model = mPlayers.get(i);
                Intent intent = new Intent(frg, BallPlayerDetailAty.class);
                intent.putExtra("key_model", model);
                showActivity(frg, intent);
            }
        });
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        int type = event.type;
        if (TextUtils.equals("刷新球队数据", event.data)) {
            PlayerBean tempTeam = (PlayerBean) event.model;
            // Reloads only when the event's PlayerBean has a non-empty team id equal to this
            // fragment's mTeamId. Events for other teams are ignored.
            if (!StringUtils.isEmpty(tempTeam.getTeam().getId()) && tempTeam.getTeam().getId().equals(mTeamId)) {
                ((HomPresenter) presenter).getPlayersByTeam(false, mTeamId, 0, 20);
            }
        } else if (TextUtils.equals("点赞", event.data)) {
            httpRequest(false);
        }
    }

    /**
     * Always asks for offset 0 and size 20 and passes false, whatever isLoadMore is, so each
     * request replaces the list.
     */
    @Override
    protected void httpRequest(boolean isLoadMore) {
        LogUtils.LogD("huang", "-=-=-=-=" + isLoadMore);
        ((HomPresenter) presenter).getPlayersByTeam(false, mTeamId, 0, 20);
    }

    @Override
    public <T> void updateViewWithLoadMore(T t, boolean loadMore, String tag) {
        hideAllListBottomView();
        if (t != null) {
            List<PlayerBean> datas = (List<PlayerBean>) t;
            // A fresh load replaces the list; a load-more result is appended to it.
            if (!loadMore) {
                mPlayers.clear();
            }

            mPlayers.addAll(datas);
            mPlayerAdp.notifyDataSetChanged();

            // An empty fresh load shows status 3 with the message "该球队暂无任何成员"; an empty load-more
            // shows remind dialog (2, 0).
            if (mPlayers.isEmpty()) {
                if (!loadMore) {

                    dataStatus(3, "该球队暂无任何成员");
                } else {
                    showRemindDialog(2, 0);
                }
            }

        }
    }
}
