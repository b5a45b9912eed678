/*
 * Base list screen that puts a RecyclerView inside a two-way swipe layout and maps its gestures
 * onto one abstract httpRequest(isLoadMore) call. initData shows the spinner and runs init before
 * the first page request. Pulling down or clicking the status panel reloads the first page, and
 * pulling up loads more. The spinner stops on statuses 1001 and 1002, or when
 * hideAllListBottomView is called.
 */
package com.landalix.team.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.landalix.team.R;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.view.selview.swiperefresh.SwipyRefreshLayout;
import com.elvivia.lib_comview.view.selview.swiperefresh.SwipyRefreshLayoutDirection;

public abstract class BaseCommListAty extends BaseCommAty implements
        BaseCommAty.IRefreshPageListener, AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {

    public RecyclerView mRecycleView;
    SwipyRefreshLayout mCommSwipeRefresh;

    @Override
    public View loadView(LayoutInflater inflater, View Container) {
        // Always inflates the shared list layout and passes it to super in place of the given
        // view.
        View view = inflater.inflate(R.layout.layout_comm_refresh, null, false);
        return super.loadView(inflater, view);
    }

    @Override
    public void initView() {
        mCommSwipeRefresh.setColorSchemeColors(Constants.COLOR_SCHEMES);
        // BOTH allows pulls at the top and bottom; onRefresh tells them apart by direction.
        mCommSwipeRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mCommSwipeRefresh.setOnRefreshListener(this);

    }

    @Override
    public void initListener() {
        setOnRefreshDataListener(this);
    }

    @Override
    public void initData() {
        // The spinner is shown before the first request so the initial load looks like a pull-down
        // refresh.
        mCommSwipeRefresh.setRefreshing(true);
        init();
        httpRequest(false);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // TOP reloads from the start with isLoadMore false; any other direction asks for the next
        // page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            httpRequest(false);
        } else {
            httpRequest(true);
        }
    }

    protected void hideAllListBottomView() {
        mCommSwipeRefresh.setRefreshing(false);
    }


    protected abstract void init();

    protected abstract void httpRequest(boolean isLoadMore);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void refreshPage(int flag) {
        // The recorded flag is ignored, so every panel click reloads the first page.
        httpRequest(false);
    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean isHandler, int loadingStatus, int flag, String message, boolean isRefresh) {
        super.onLoadingStatus(controller, isHandler, loadingStatus, flag, message, isRefresh);
        // Only these two statuses stop the spinner here; after any other status it keeps spinning
        // until hideAllListBottomView is called.
        if (loadingStatus == 1001 || loadingStatus == 1002) {
            hideAllListBottomView();
        }
    }
}
