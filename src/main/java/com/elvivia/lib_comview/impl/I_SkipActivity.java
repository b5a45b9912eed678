/*
 * Navigation contract: each of the two styles takes the current activity plus the target as a
 * class, a prepared Intent, or a class with an extras Bundle.
 */
package com.elvivia.lib_comview.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转：show 打开目标界面，skip 打开后关闭当前界面。
 */
public interface I_SkipActivity {
	void skipActivity(Activity aty, Class<?> cls);

	void skipActivity(Activity aty, Intent it);

	void skipActivity(Activity aty, Class<?> cls, Bundle extras);

	void showActivity(Activity aty, Class<?> cls);

	void showActivity(Activity aty, Intent it);

	void showActivity(Activity aty, Class<?> cls, Bundle extras);
}
