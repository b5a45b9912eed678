/*
 * Each constant builds its BaseEffects inside getAnimator, so every call returns a new instance.
 */
package com.elvivia.lib_comview.photo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 对话框的动画类型
 */
public enum Effectstype {
	/** 从底部滑入并淡入 */
	SlideBottom {
		@Override
		public BaseEffects getAnimator() {
			return new BaseEffects() {
				@Override
				protected void setupAnimation(View view, AnimatorSet set) {
					// Starts one full screen height below its place and slides to 0 while fading
					// in.
					float h = view.getResources().getDisplayMetrics().heightPixels;
					set.playTogether(ObjectAnimator.ofFloat(view, "translationY", h, 0),
							ObjectAnimator.ofFloat(view, "alpha", 0, 1));
				}
			};
		}
	};

	public abstract BaseEffects getAnimator();
}
