/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text null.
 */
package com.elvivia.lib_comview.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
	public static void LogD(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void LogE(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
