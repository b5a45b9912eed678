/*
 * Fetches the latest-news payload through the HTTP service and reports progress to the attached
 * view with numeric status codes. attachView must run before getLeastNews, because it sets the
 * view, context and service that the request uses. The codes sent are 1001 when offline, 1000
 * while loading, 1003 then the data on success, and 1002 for empty data or a failed call.
 */
package com.landalix.team.view.leastnews2;

import android.content.Context;

import com.landalix.team.http.APIService;
import com.landalix.team.http.BaseCallback;
import com.landalix.team.http.Http;
import com.landalix.team.http.ResponseData;
import com.elvivia.lib_comview.impl.GeneralPresenter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.NetUtil;

public class LeastNewsPresenter extends GeneralPresenter {
    private IViewController mView;
    private APIService mService;
    private Context mContext;

    @Override
    public void attachView(IViewController mView) {
        this.mView = mView;
        // The context is taken from the view and used for both the connectivity check and building
        // the service.
        this.mContext = getContext(mView);
        this.mService = Http.getService(mContext);
    }

    public void getLeastNews() {
        // With no network it returns before any request, so the view gets a status but no data
        // call.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001, "", false);
            return;
        }
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在获取动态列表...", false);
        mService.getLeastNews().enqueue(new BaseCallback<ResponseData<LeastNewsEntity>>() {
            @Override
            protected void onSuccess(ResponseData<LeastNewsEntity> body) {
                LeastNewsEntity data = body.getData();
                // A successful response with null data is reported as a failure, so the view never
                // receives null data.
                if (data != null) {
                    mView.onLoadingStatus(mView, false, 1003, 1003, "", false);
                    // The fragment checks only the type of the data it receives and ignores this
                    // request tag.
                    mView.updateViewWithLoadMore(data, false, "get_least_news");
                } else {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "查找失败", false);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // The server or transport message is passed through to the view unchanged.
                mView.onLoadingStatus(mView, false, 1002,
                        1002, msg, false);
            }
        });
    }


    @Override
    public void detachView() {

    }

    @Override
    public Object getCacheData() {
        return null;
    }
}
