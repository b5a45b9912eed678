package com.elvivia.lib_comview.impl;

/**
 * 界面的 presenter：attachView 绑定界面（在 initView 之前），detachView 解绑。
 */
public interface IPresenter {
	void attachView(IViewController viewController);

	void detachView();

	Object getCacheData();
}
