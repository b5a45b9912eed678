/*
 * Base fragment for list screens built on a SwipyRefreshLayout that accepts pulls from both ends.
 * initData shows the spinner, calls init and requests the first page. Pulling from the top reloads
 * the first page and pulling from the bottom loads more, both through the abstract httpRequest.
 * The spinner stops when onLoadingStatus reports id 1001 or 1002. refreshPage reloads only for a
 * logged-in user.
 */
package com.landalix.team.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.landalix.team.R;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.view.selview.swiperefresh.SwipyRefreshLayout;
import com.elvivia.lib_comview.view.selview.swiperefresh.SwipyRefreshLayoutDirection;

/**
 * 带有 下拉刷新、列表 的基类
 */
public abstract class BaseCommListFrg extends BaseCommFrg implements BaseCommFrg.IRefreshPageListener, AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_refresh_ll)
    public SwipyRefreshLayout mCommSwipeRefresh;

    @BindView(R.id.id_comment_recyclev)
    public RecyclerView mRecycleView;

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        return super.loadView(inflater, inflater.inflate(R.layout.layout_comm_refresh, null, false));
    }

    @Override
    public void initView() {
        // Gives the spinner the shared color scheme.
        mCommSwipeRefresh.setColorSchemeColors(Constants.COLOR_SCHEMES);
        // BOTH lets the user pull from the top and from the bottom, and onRefresh tells the two
        // apart by direction.
        mCommSwipeRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mCommSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {
        // Runs in initListener, which BaseFrg calls after initView, so refreshPage requests reach
        // this fragment.
        setOnRefreshDataListener(this);
    }

    @Override
    public void initData() {
        // The spinner shows during the first load and is stopped by hideAllListBottomView once
        // loading reports 1001 or 1002.
        mCommSwipeRefresh.setRefreshing(true);
        init();
        httpRequest(false);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Example: a TOP pull passes false and reloads page one; a BOTTOM pull passes true and
        // asks for the next page.
        httpRequest(SwipyRefreshLayoutDirection.TOP != direction);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * 初始化数据参数
     */
    protected abstract void init();

    /**
     * 网络请求
     */
    protected abstract void httpRequest(boolean isLoadMore);

    /**
     * 隐藏ListView 底部的View
     */
    protected void hideAllListBottomView() {
        mCommSwipeRefresh.setRefreshing(false);
    }
//----------------------- 重载父类方法--------------------------------------------------------------------------------------------

    @Override
    public void refreshPage(int position) {
        // isLogin(false) opens the login screen and returns false when the user isn't logged in,
        // so nothing is requested.
        if (isLogin(false)) {
            httpRequest(false);
        }
    }

    @Override
    public void onLoadingStatus(IViewController iViewController, boolean isLoading, int msgID, int request_flag, String needSaveCache, boolean bError) {
        super.onLoadingStatus(iViewController, isLoading, msgID, request_flag, needSaveCache, bError);
        // Either id stops the spinner.
        if (msgID == 1001) {
            hideAllListBottomView();
        } else if (msgID == 1002) {
            hideAllListBottomView();
        }
    }

}
