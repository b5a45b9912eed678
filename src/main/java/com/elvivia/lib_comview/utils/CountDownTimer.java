/*
 * One static timestamp is shared by every caller, so any accepted click blocks all others for 800
 * ms.
 */
package com.elvivia.lib_comview.utils;

/**
 * 防止快速重复点击
 */
public class CountDownTimer {
	/** 两次点击的最小间隔（毫秒） */
	private static final long MIN_CLICK_DELAY = 800;
	private static long lastClickTime;

	/** 距上一次有效点击不到 MIN_CLICK_DELAY 时返回 true */
	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		// A negative gap, from the clock moving back, counts as not fast and resets the stamp.
		if (now - lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY) {
			return true;
		}
		lastClickTime = now;
		return false;
	}
}
