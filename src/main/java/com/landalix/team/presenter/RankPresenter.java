/*
 * Loads pages of teams for a view, with a tab switch or a load-more request picking which page
 * comes next. attachView must run first, because getRanks reads the view, the context and the
 * service that it stores. getRanks checks the network, works out the page from the shared counters
 * and the error flag, and shows seven blank teams as placeholders. Its callback then reports
 * status 1003 with the teams, or status 1002 and the "get_teams_fail" tag. The callback also sets
 * isDataError, which decides the page that the next load-more requests.
 */
package com.landalix.team.presenter;

import android.content.Context;

import com.landalix.team.bean.TeamBean;
import com.landalix.team.http.APIService;
import com.landalix.team.http.BaseCallback;
import com.landalix.team.http.Http;
import com.landalix.team.http.ResponseData;
import com.elvivia.lib_comview.impl.GeneralPresenter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RankPresenter extends GeneralPresenter {

    private Context mContext;
    private APIService mService;

    private IViewController mView;

    /**
     * Page counter, reset to 0 when a new category is loaded and moved forward on each load-more.
     */
    private int mRecordPage = 0;
    /**
     * Last page that was requested, kept so that a load-more after a failed or empty page requests
     * that same page again.
     */
    private int mIndex = 0;
    private int pageSize = 0;
    private int pageIndex = 0;
    private boolean isDataError = false;


    @Override
    public void attachView(IViewController iViewController) {
        mView = iViewController;
        Context context = getContext(iViewController);
        mContext = context;
        mService = Http.getService(mContext);
    }

    /**
     * 获取分类球队
     * @param isLoadMore
     */
    public void getRanks(boolean isLoadMore, String filter1, String filter2, String filter3) {
        if (!NetUtil.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, false, 1001, 1001,
                    "", isLoadMore);
            mView.updateViewWithTag("0", "get_teams_fail");
            return;
        }
        // A new category restarts at page 0 and clears the error. A load-more after an error
        // repeats mIndex, and any other load-more moves forward. Example: pages 0 and 1 load, then
        // page 1 comes back empty, which sets isDataError, so the next load-more asks for page 1
        // again rather than page 2.
        if (!isLoadMore) {//切换分类
            isDataError = false;
            mRecordPage = 0;
        } else if (isDataError) {
            mRecordPage = mIndex;
        } else {
            mRecordPage++;
        }
        mIndex = mRecordPage;

        //占位球队数据
        List<TeamBean> l = new ArrayList<>();
        // Seven empty beans go to the view under the same "get_teams" tag and isLoadMore flag, so
        // the list shows placeholder rows before real data comes in.
        for (int i = 0; i < 7; i++) {
            TeamBean b = new TeamBean();
            l.add(b);
        }
        mView.updateViewWithLoadMore(l, isLoadMore, "get_teams");

        mView.onLoadingStatus(mView, false, 1000, 1000,
                "正在查找球队信息...", isLoadMore);
        Call<ResponseData<List<TeamBean>>> call = null;


        call.enqueue(new BaseCallback<ResponseData<List<TeamBean>>>(){
            @Override
            protected void onSuccess(ResponseData<List<TeamBean>> data) {
                List<TeamBean> teamBeans = data.getData();
                if (teamBeans != null) {
                    // An empty list counts as an error, so paging stops moving forward until a
                    // page returns teams.
                    if (teamBeans.isEmpty()) isDataError = true;
                    else isDataError = false;
                    mView.onLoadingStatus(mView, false, 1003,
                            1003, "", isLoadMore);
                    mView.updateViewWithLoadMore(teamBeans, isLoadMore, "get_teams");
                } else {
                    mView.onLoadingStatus(mView, false, 1002,
                            1002, "查找失败", isLoadMore);
                    mView.updateViewWithTag("0", "get_teams_fail");
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002,
                        1002, msg, isLoadMore);
                mView.updateViewWithTag("0", "get_teams_fail");
            }
        });
    }


    /**
     * Nothing is cleared here, so the paging counters and the view reference stay as they are.
     */
    @Override
    public void detachView() {

    }

    @Override
    public Object getCacheData() {
        return null;
    }




}
