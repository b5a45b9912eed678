/*
 * Shows a paged list of news items in a RecyclerView and opens a detail screen when an item is
 * tapped. The base list fragment drives the cycle. httpRequest sends a filtered news query through
 * HomPresenter, and the reply comes back to updateViewWithLoadMore, which replaces or extends
 * mGrassBalls and refreshes the adapter. hasDataInPage reports whether that list holds anything.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.GrassBallAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.bean.NewsBean;
import com.landalix.team.bean.NewsReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.view.activity.HeadNewsDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 草根足球
 */
public class GrassBallFrg extends BaseCommListFrg1 {

    /**
     * This is the adapter's backing list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced with a new list.
     */
    private List<NewsBean> mGrassBalls=new ArrayList<>();
    private GrassBallAdp mGrassBallAdp;

    @Override
    public void initPresenter() {
        presenter=new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return !mGrassBalls.isEmpty();
    }

    @Override
    protected void init() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);
        mGrassBallAdp=new GrassBallAdp(R.layout.item_grass_ball,mGrassBalls);
        mRecycleView.setAdapter(mGrassBallAdp);
        mGrassBallAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The index comes from the same list the adapter displays, so it picks the tapped
                // row's item.
                NewsBean bean=mGrassBalls.get(i);
                Intent intent=new Intent(frg, HeadNewsDetail.class);
                intent.putExtra("key_model",bean);
                showActivity(frg,intent);
            }
        });
    }

    @Override
    protected void httpRequest(boolean isLoadMore) {
        // Every call sends the same filter and sort; only the isLoadMore flag passed to the
        // presenter differs between a refresh and a load-more.
        NewsReq req=new NewsReq();
        req.setCondition("and id>1");
        req.setOrderby("startTime desc");
        req.setStatus("2");
        req.setIsEnabled("1");
        ((HomPresenter) presenter).getListNews(isLoadMore,req);
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String type) {
        // The bottom list views are hidden on every reply, including replies this method then
        // ignores.
        hideAllListBottomView();
        // Only replies tagged "get_news" that carry data change the list; anything else stops
        // after the bottom views are hidden.
        if (data!=null && TextUtils.equals(type,"get_news")){
            List<NewsBean> beans= (List<NewsBean>) data;
            // A refresh replaces the list and a load-more appends to it. For example, 10 items
            // shown plus a further page of 10 gives 20 rows.
            if (!isLoadMore){
                mGrassBalls.clear();
            }
            mGrassBalls.addAll(beans);
            mGrassBallAdp.notifyDataSetChanged();
            // Load more checks the new page alone, so an empty page shows the reminder. A
            // first load with no results shows the empty-state text instead.
            if (beans.isEmpty()){
                if (!isLoadMore){
                    dataStatus(3,"暂无草根足球信息");
                }else {
                    showRemindDialog(2,0);
                }
            }
        }
    }
}
