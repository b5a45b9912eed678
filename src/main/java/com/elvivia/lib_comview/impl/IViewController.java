package com.elvivia.lib_comview.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 1 {@link #initData()} 初始化数据
 * 2 {@link #loadView(LayoutInflater)} 及{@link #loadView(LayoutInflater, View)} 加载视图
 * 3 {@link #initMap(Bundle)}初始化地图
 * 4 {@link #initPresenter()} 初始化
 * 5 {@link #initView()} 初始化视图控件
 * 6 {@link #initListener()}初始化点击事件
 *
 */
public interface IViewController {
	void initData();

	View loadView(LayoutInflater inflater);

	/**
	 * This overload also receives the parent View. Implement whichever loadView the host calls.
	 */
	View loadView(LayoutInflater inflater, View parent);

	void initMap(Bundle savedInstanceState);

	void initPresenter();

	void initView();

	void initListener();

	/**
	 * 用于加载完成数据后，显示加载状态
	 *
	 * @param tag
	 *            回调的任务的标识
	 * @param isForce
	 *            显示还是隐藏loading的时候，是否强制立即执行显示与隐藏
	 * @param targetState
	 *            hasDataInPage()接口调用返回true或false来显示哪种状态信息 1
	 *            当hasDataInPage()接口调用返回false时显示原UI
	 *            ；当hasDataInPage()接口调用返回true时显示加载中状态
	 */
	public void onLoadingStatus(IViewController tag, boolean load, int targetState, int state, String msg);

	/**
	 * This is the five-argument form plus isForce, which decides whether showing or hiding the
	 * loading state happens at once.
	 */
	public void onLoadingStatus(IViewController tag,boolean load, int targetState, int state,String msg, boolean isForce);

	/**
	 * This adds delayMillis, in milliseconds, after isForce. Arguments are positional, so keep the
	 * order: boolean, int, int, String, boolean, int.
	 */
	public void onLoadingStatus(IViewController tag,boolean load, int targetState, int state, String msg, boolean isForce, int delayMillis);

	/**
	 * 用于加载完成数据后，告诉刷新的控件，可以隐藏刷新状态
	 * 
	 */
	public <T> void updateViewWithLoadMore(T data, boolean isRefresh, String tag,boolean isLoadMore, int currentPage);

	/**
	 * This is the short form without isLoadMore or currentPage.
	 */
	public  <T> void updateViewWithLoadMore(T data, boolean isRefresh, String tag);

	public <T> void updateViewWithTag(T data, String tag);

	/**
	 * This form carries no tag, so receivers that branch on tag cannot tell callers apart.
	 */
	public <T> void updateViewWithTag(T data);

	/**
	 * 用于加载更多时，可以调用此方法来展现分页的加载更多悬浮页
	 *
	 * @param currentPage
	 *            分页的当前处的页数
	 * @param pageSize
	 *            分页大小
	 * @param success
	 *            是否分页加载成功
	 */
	void handlerByPage(int currentPage, int pageSize, boolean success,
			String tag);

	/**
	 * This is the same as above, with a state int between success and tag.
	 */
	void handlerByPage(int currentPage, int pageSize, boolean success,
			int state, String tag);

	/**
	 * 用于加载悬浮提醒界面判断页面是否存在数据
	 *
	 * @return 是否在界面展现数据
	 */
	public boolean hasDataInPage();

}
