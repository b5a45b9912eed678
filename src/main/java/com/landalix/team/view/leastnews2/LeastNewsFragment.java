/*
 * Shows the latest-news feed. It asks the presenter for the payload on start and on
 * pull-to-refresh, merges the entity's nine lists into one sorted list for the adapter, and opens
 * a detail screen for a tapped item based on its view type. initListener uses the refresh layout
 * and adapter that loadView and initView create, so it must run after them. Team taps arrive
 * through TeamClickListener and open the team board.
 */
package com.landalix.team.view.leastnews2;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommFrg;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageTankBean2;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.VideoPicBean;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.FindPeopleDetail;
import com.landalix.team.view.activity.GameDetailAty;
import com.landalix.team.view.activity.LookPicDetailAty;
import com.landalix.team.view.activity.LookVideoDetailAty;
import com.landalix.team.view.activity.SignLetterDetailAty;
import com.landalix.team.view.activity.TeamBoardAty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 最新动态
 */
public class LeastNewsFragment extends BaseCommFrg implements OnRefreshListener {
    private RecyclerView newsListRv;
    private View rootView;
    private SmartRefreshLayout leastSmart;

    private LeastNewsAdapter mAdapter;

    @Override
    public View loadView(LayoutInflater inflater, View globalRoot) {
        // The fragment's own layout goes to the base class, and its result is kept as rootView for
        // the findViewById calls in initView.
        rootView = super.loadView(inflater, inflater.inflate(R.layout.fragment_least_news_2, null, false));

        return rootView;
    }

    @Override
    public void initPresenter() {
        presenter = new LeastNewsPresenter();
    }

    @Override
    public void initData() {
        ((LeastNewsPresenter) presenter).getLeastNews();
    }

    @Override
    public void initView() {
        newsListRv = (RecyclerView) rootView.findViewById(R.id.news_list_rv);
        leastSmart = (SmartRefreshLayout) rootView.findViewById(R.id.least_smart);

        // The adapter starts with no data and is filled only by setNewData after a successful
        // response.
        mAdapter = new LeastNewsAdapter(null);
        newsListRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        newsListRv.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        leastSmart.setOnRefreshListener(this);

        // The tapped team's bean travels to the board screen whole, under key_model.
        mAdapter.setTeamClickListener(new TeamClickListener() {
            @Override
            public void onClickTeam(TeamBean bean) {
                Intent backIntent = new Intent(frg, TeamBoardAty.class);
                backIntent.putExtra("key_model", bean);
                showActivity(frg, backIntent);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // The switch goes by view type, so a type with no case here does nothing when
                // tapped.
                switch (adapter.getItemViewType(position)) {
                    case LeastNewsTypes.NEWS_TYPE_RECRUIT:
                        RecruitBean bean = (RecruitBean) adapter.getData().get(position);
                        intent = new Intent(frg, FindPeopleDetail.class);
                        intent.putExtra("key_model", bean);
                        showActivity(frg, intent);
                        break;
                    case LeastNewsTypes.NEWS_TYPE_PHOTO:
                        VideoPicBean bean2 = (VideoPicBean) adapter.getData().get(position);
                        intent = new Intent(frg, LookPicDetailAty.class);
                        intent.putExtra("key_model", bean2);
                        showActivity(frg, intent);
                        break;
                    case LeastNewsTypes.NEWS_TYPE_VIDEO:
                        VideoPicBean bean3 = (VideoPicBean) adapter.getData().get(position);
                        intent = new Intent(frg, LookVideoDetailAty.class);
                        intent.putExtra("key_model", bean3);
                        showActivity(frg, intent);
                        break;
                    case LeastNewsTypes.NEWS_TYPE_GAME5:
                    case LeastNewsTypes.NEWS_TYPE_GAME10:
                        GameBean b3 = (GameBean) adapter.getData().get(position);
                        intent = new Intent(frg, GameDetailAty.class);
                        // The pos extra is 10 only when the game status is exactly 10, otherwise
                        // 5, whichever game list held the item. For example, status 10 gives 10
                        // and status 3 gives 5.
                        intent.putExtra("pos", b3.getGameStatus() == 10 ? 10 : 5);
                        intent.putExtra("key_model", b3);
                        showActivity(frg, intent);
                        break;
                    case LeastNewsTypes.NEWS_TYPE_TANK:
                        MessageTankBean2 b4 = (MessageTankBean2) adapter.getData().get(position);
                        intent = new Intent(frg, SignLetterDetailAty.class);
                        // Unlike the message branch, this passes ids only: key_id is the nested
                        // message's id and key_model is the tank item's own id.
                        intent.putExtra("key_id", b4.getMessage().getId());
                        intent.putExtra("key_model", b4.getId());
                        // The confirm status is added only for message type 2. Other types open
                        // without key_data.
                        if (b4.getMessage().getMessageType() == 2) {
                            intent.putExtra("key_data", b4.getConfirmStatus());
                        }
                        showActivity(frg, intent);
                        break;
                    case LeastNewsTypes.NEWS_TYPE_MESSAGE1:
                    case LeastNewsTypes.NEWS_TYPE_MESSAGE2:
                        MessageBean b = (MessageBean) adapter.getData().get(position);
                        intent = new Intent(frg, SignLetterDetailAty.class);
                        // When the stored player_id is 1 the whole bean is passed. For any other
                        // value only its id is passed.
                        if (SPUtils.getInteger("player_id") == 1) {
                            intent.putExtra("key_model", b);
                        } else {
                            intent.putExtra("key_id", b.getId());
                        }
                        showActivity(frg, intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reruns the same full request as the first load. There is no paging, so the
        // feed is rebuilt from scratch.
        initData();
    }

    @Override
    public <T> void updateViewWithLoadMore(T baseBean, boolean isLoadMore, String reqUrl) {
        // Anything other than a LeastNewsEntity, including null, ends the refresh animation as
        // failed and leaves the current list as it is.
        if (baseBean instanceof LeastNewsEntity) {
            leastSmart.finishRefresh(true);

            LeastNewsEntity data = (LeastNewsEntity) baseBean;
            // A new list is built on each call, so a refresh replaces the feed rather than adding
            // to it.
            List<ILeastNewsEntity> list = new ArrayList<>();

            // The order of these appends matters only for ties. Collections.sort is stable, so
            // items that compare equal keep this category order.
            appendData(list, data.getListRecruit());
            appendData(list, data.getListPhoto());
            appendData(list, data.getListVideo());
            appendData(list, data.getListGame5());
            appendData(list, data.getListGame10());
            appendData(list, data.getListMessage1());
            appendData(list, data.getListMessage2());
            appendData(list, data.getListMessageTank1());
            appendData(list, data.getListMessageTank2());

            // The items' natural ordering, from ILeastNewsEntity's compareTo, decides the final
            // order across all categories.
            Collections.sort(list);

            mAdapter.setNewData(list);
        } else {
            leastSmart.finishRefresh(false);
        }
    }

    /**
     * Takes a raw List so that every bean list type can be passed. Its elements go in unchecked
     * and must be ILeastNewsEntity instances for the sort to work.
     */
    private void appendData(List<ILeastNewsEntity> list, List datas) {
        if (datas != null) {
            list.addAll(datas);
        }
    }

}
