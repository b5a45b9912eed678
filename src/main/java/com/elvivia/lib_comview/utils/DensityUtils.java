/*
 * Reads screen sizes and density from the context's resource display metrics.
 */
package com.elvivia.lib_comview.utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class DensityUtils {
	public static int getScreenW(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenH(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds; e.g. 10 dp at density 2.75 gives 27.5 + 0.5 → 28
		// px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
