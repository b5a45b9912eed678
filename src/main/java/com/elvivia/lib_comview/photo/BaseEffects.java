/*
 * Subclasses fill an AnimatorSet in setupAnimation; start then applies one duration to the whole
 * set and plays it.
 */
package com.elvivia.lib_comview.photo;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框面板的入场动画
 */
public abstract class BaseEffects {
	/**
	 * Milliseconds, applied after setupAnimation, so it overrides durations the subclass set.
	 */
	private long mDuration = 300;

	protected abstract void setupAnimation(View view, AnimatorSet animatorSet);

	public void start(View view) {
		AnimatorSet set = new AnimatorSet();
		setupAnimation(view, set);
		set.setDuration(mDuration);
		set.start();
	}

	public BaseEffects setDuration(long duration) {
		mDuration = duration;
		return this;
	}
}
