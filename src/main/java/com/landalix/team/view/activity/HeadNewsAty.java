/*
 * Lists headline news in a paged RecyclerView and opens a detail screen for the tapped item. The
 * base list activity drives loading through httpRequest, and HomPresenter replies through
 * updateViewWithLoadMore. mHomNews is shared with the adapter and is read by hasDataInPage and the
 * item click handler. An empty first page shows an empty-state message, while an empty later page
 * shows a reminder dialog.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.HeadNewsAdp;
import com.landalix.team.base.BaseCommListAty1;
import com.landalix.team.bean.NewsBean;
import com.landalix.team.bean.NewsReq;
import com.landalix.team.presenter.HomPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条新闻
 */
public class HeadNewsAty extends BaseCommListAty1 {

    /**
     * Built over mHomNews, so position indexes in click handling line up with that list.
     */
    private HeadNewsAdp mHeadNewsAdp;
    private List<NewsBean> mHomNews = new ArrayList<>();

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        // Tells the base class whether any news is loaded.
        return !mHomNews.isEmpty();
    }

    @Override
    protected void init() {
        setTitleText("头条新闻");

        mRecycleView.setLayoutManager(new LinearLayoutManager(aty));
        mRecycleView.setHasFixedSize(true);
        mHeadNewsAdp = new HeadNewsAdp(R.layout.item_news, mHomNews);
        mRecycleView.setAdapter(mHeadNewsAdp);
        mHeadNewsAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes mHomNews directly because both share the same list.
                NewsBean news = mHomNews.get(position);
                Intent intent = new Intent(aty, HeadNewsDetail.class);
                intent.putExtra("key_model", news);
                showActivity(aty, intent);
            }
        });
    }

    @Override
    protected void httpRequest(boolean isLoadMore) {
        // Every request uses the same filter: the given condition, status "2", enabled "1", and
        // newest start time first.
        NewsReq bean = new NewsReq();
        bean.setCondition("and id>1");
        bean.setOrderby("startTime desc");
        bean.setStatus("2");
        bean.setIsEnabled("1");
        ((HomPresenter) presenter).getListNews(isLoadMore, bean);
    }


    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String str) {
        // Bottom views are hidden before the result is checked, so they are cleared even when the
        // data is ignored.
        hideAllListBottomView();
        // Results are only accepted when tagged "get_news".
        if (data != null && TextUtils.equals(str, "get_news")) {
            List<NewsBean> list = (List<NewsBean>) data;
            if (!isLoadMore) {
                mHomNews.clear();
            }
            mHomNews.addAll(list);
            mHeadNewsAdp.notifyDataSetChanged();
            // This tests the new page rather than the whole list, so an empty later page triggers
            // the dialog while earlier items stay on screen.
            if (list.isEmpty()) {
                if (!isLoadMore) {
                    dataStatus(3, "暂无头条新闻");
                } else {
                    showRemindDialog(2, 0);
                }
            }
        }
    }
}
