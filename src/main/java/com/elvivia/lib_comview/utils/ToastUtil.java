/*
 * Keeps the last Toast in a static field shared by all callers.
 */
package com.elvivia.lib_comview.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示，连续提示时复用同一个 Toast
 */
public class ToastUtil {
	private static Toast sToast;

	public static void showToast(Context context, String msg) {
		if (context == null) {
			return;
		}
		if (sToast != null) {
			// Cancelling the previous toast stops messages from queuing; the application context
			// keeps the toast from holding an activity.
			sToast.cancel();
		}
		sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		sToast.show();
	}
}
