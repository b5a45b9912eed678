/*
 * Base activity for screens showing a list with pull-to-refresh and load-more from a
 * SmartRefreshLayout, with both wired to the abstract httpRequest(isLoadMore). After binding,
 * initData calls init and then requests the first page. A refresh gesture, or refreshPage, asks
 * for the first page again, and a load-more gesture asks for the next one. When onLoadingStatus
 * reports message id 1001 or 1002, both indicators are closed.
 */
package com.landalix.team.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.landalix.team.R;
import com.elvivia.lib_comview.impl.IViewController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseCommListAty1 extends BaseCommAty implements BaseCommAty.IRefreshPageListener, AdapterView.OnItemClickListener,
        OnRefreshListener,
        OnLoadmoreListener {

    @BindView(R.id.id_refresh_smart)
    SmartRefreshLayout mCommSmartRefresh;

    @BindView(R.id.id_comment_recyclev)
    public RecyclerView mRecycleView;

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        // Inflates the shared list layout and passes it to the parent, which supplies the views
        // bound to mCommSmartRefresh and mRecycleView.
        return super.loadView(inflater, inflater.inflate(R.layout.layout_comm_refresh1, null, false));
    }

    @Override
    public void initView() {
        // Registers this screen so that refreshPage calls from the parent reload the first page.
        setOnRefreshDataListener(this);
        mCommSmartRefresh.setOnRefreshListener(this);
        mCommSmartRefresh.setOnLoadmoreListener(this);
    }

    @Override
    public void initData() {
        // init runs before the first request so subclasses can set their request parameters first.
        init();
        httpRequest(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Closes the refresh indicator after 100 ms whatever the request result, then reloads from
        // the first page.
        refreshLayout.finishRefresh(100);
        httpRequest(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Closes the footer after 100 ms and asks for the next page (isLoadMore true).
        refreshlayout.finishLoadmore(100);
        httpRequest(true);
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
        mCommSmartRefresh.finishRefresh(true);
        mCommSmartRefresh.finishLoadmore(true);
    }
//----------------------- 重载父类方法--------------------------------------------------------------------------------------------

    @Override
    public void refreshPage(int position) {
        // The position is ignored; any refresh reloads from the first page.
        httpRequest(false);
    }

    @Override
    public void onLoadingStatus(IViewController iViewController, boolean isLoading, int msgID, int request_flag, String needSaveCache, boolean bError) {
        super.onLoadingStatus(iViewController, isLoading, msgID, request_flag, needSaveCache, bError);
        // Both ids close the header and footer indicators.
        if (msgID == 1001) {
            hideAllListBottomView();
        } else if (msgID == 1002) {
            hideAllListBottomView();
        }
    }

}
