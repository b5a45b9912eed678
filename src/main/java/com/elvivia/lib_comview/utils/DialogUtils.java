/*
 * Two helpers for a caller-built view: a titleless dialog returned unshown, and a full-width popup
 * anchored at the bottom of parent's window.
 */
package com.elvivia.lib_comview.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * 自定义内容的对话框与底部弹窗
 */
public class DialogUtils {

	/** 以 view 为内容的对话框（未显示），由调用方设置按钮后 show */
	public static Dialog selfDialog(Context context, View view, boolean cancelable) {
		Dialog dialog = new Dialog(context);
		// Must come before setContentView, since window features can't be requested once content
		// is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		dialog.setCancelable(cancelable);
		// cancelable governs both the back key and taps outside.
		dialog.setCanceledOnTouchOutside(cancelable);
		return dialog;
	}

	/** 在 parent 底部弹出 contentView，传入上次返回的 PopupWindow 可复用 */
	public static PopupWindow showPopByLocation(PopupWindow popupWindow, View parent, View contentView) {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// With the background set above, taps outside the focusable popup dismiss it.
			popupWindow.setOutsideTouchable(true);
		} else {
			// A reused popup keeps its first size and settings; only the content is swapped.
			popupWindow.setContentView(contentView);
		}
		// If it is already showing, it stays in place with the new content instead of being shown
		// twice.
		if (!popupWindow.isShowing()) {
			popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}
		return popupWindow;
	}
}
