/*
 * A list screen that shows no list of its own: it asks HomPresenter for news records and then
 * opens the first one in HeadNewsDetail. httpRequest builds a fixed query. Results arriving at
 * updateViewWithLoadMore under the tag "get_news" are collected in mHomNews, and the first item is
 * passed on with key_type 100.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.landalix.team.adapter.HeadNewsAdp;
import com.landalix.team.base.BaseCommListAty1;
import com.landalix.team.bean.NewsBean;
import com.landalix.team.bean.NewsReq;
import com.landalix.team.presenter.HomPresenter;

import java.util.ArrayList;
import java.util.List;

public class AboutAsAty extends BaseCommListAty1 {

    private List<NewsBean> mHomNews = new ArrayList<>();
    private HeadNewsAdp mHeadNewsAdp;

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }


    @Override
    protected void init() {

    }

    @Override
    public boolean hasDataInPage() {
        return false;
    }

    @Override
    protected boolean isTitleBarShow() {
        return false;
    }


    @Override
    protected void httpRequest(boolean isRefresh) {
        NewsReq req = new NewsReq();
        // The condition, ordering, status and enabled filter are all constants, so every request,
        // refresh or not, sends the same query.
        req.setCondition("and id=1");
        req.setOrderby("startTime desc");
        req.setStatus("2");
        req.setIsEnabled("1");

        ((HomPresenter) presenter).getListNews(isRefresh, req);
    }


    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isRefresh, String tag) {
        hideAllListBottomView();
        if (data == null)
            return;

        if (TextUtils.equals(tag, "get_news")) {
            List<NewsBean> model = (List<NewsBean>) data;
            // When isRefresh is false the earlier items are cleared first; when it is true the new
            // items are appended to them.
            if (!isRefresh) {
                mHomNews.clear();
            }
            mHomNews.addAll(model);

            // An empty result shows data status 3 on a non-refresh load and remind dialog (2, 0)
            // on a refresh, and opens nothing.
            if (mHomNews.isEmpty()) {
                if (!isRefresh) {
                    dataStatus(3);
                } else {
                    showRemindDialog(2, 0);
                }
            } else {
                // Only the first record is used, even when several arrive.
                NewsBean bean = mHomNews.get(0);
                Intent intent = new Intent(aty, HeadNewsDetail.class);
                intent.putExtra("key_model", bean);
                intent.putExtra("key_type", 100);
                skipActivity(aty, intent);

            }

        }
    }

}
