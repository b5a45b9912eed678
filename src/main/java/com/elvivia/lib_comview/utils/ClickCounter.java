/*
 * Counts clicks from the first click of the current window, timed with elapsedRealtime so
 * wall-clock changes don't matter.
 */
package com.elvivia.lib_comview.utils;

import android.os.SystemClock;

/**
 * 连击计数：windowMs 毫秒内点击满 clicks 次回调 onFinish，不足时每次回调 onCount。
 */
public class ClickCounter {
	private final int mClicks;
	private final int mWindowMs;
	private int mCount;
	private long mFirstTime;
	private OnCountListener mListener;

	public interface OnCountListener {
		void onCount(int clickCount);

		void onFinish();
	}

	public ClickCounter(int clicks, int windowMs) {
		mClicks = clicks;
		mWindowMs = windowMs;
	}

	public void setListener(OnCountListener listener) {
		mListener = listener;
	}

	public void countClick() {
		long now = SystemClock.elapsedRealtime();
		// A click more than windowMs after the window's first click starts a new count; e.g.
		// clicks 5, windowMs 2000: five clicks within 2 s of the first reach onFinish, the earlier
		// ones report onCount 1 to 4.
		if (mCount == 0 || now - mFirstTime > mWindowMs) {
			mCount = 0;
			mFirstTime = now;
		}
		mCount++;
		if (mCount >= mClicks) {
			// Resetting here makes the next click open a fresh window.
			mCount = 0;
			if (mListener != null) mListener.onFinish();
		} else if (mListener != null) {
			mListener.onCount(mCount);
		}
	}
}
