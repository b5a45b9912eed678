/*
 * Base for presenters, giving them the Context behind a view controller.
 */
package com.elvivia.lib_comview.impl;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * presenter 的基类，提供界面所在的 Context。
 */
public abstract class GeneralPresenter implements IPresenter {

	/**
	 * Activity 返回自身，Fragment 返回其所在的 Activity。
	 */
	protected Context getContext(IViewController viewController) {
		if (viewController instanceof Activity) {
			return (Activity) viewController;
		}
		// This is the support Fragment; its getActivity is null while detached, and any other
		// controller type also yields null.
		if (viewController instanceof Fragment) {
			return ((Fragment) viewController).getActivity();
		}
		return null;
	}
}
