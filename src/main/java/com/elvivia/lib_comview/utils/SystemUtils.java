/*
 * Asks the package manager and the running processes about installed apps and this process.
 */
package com.elvivia.lib_comview.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * 应用与进程信息
 */
public class SystemUtils {

	/** 是否安装了包名为 packageName 的应用 */
	public static boolean isAvilible(Context context, String packageName) {
		try {
			// No such package throws NameNotFoundException, which maps to false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 本应用的名称 */
	public static String getAppName1(Context context) {
		return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
	}

	/** 当前进程名 */
	public static String getProcessName(Context context) {
		int pid = Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The activity manager's list is tried first; a missing service or list falls through to
		// /proc.
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		// cmdline holds the process name followed by a zero byte, so up to 256 bytes are read and
		// cut at the first zero; an empty read (-1) gives an empty string.
		try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
			byte[] buf = new byte[256];
			int n = in.read(buf), len = 0;
			while (len < n && buf[len] != 0) {
				len++;
			}
			return new String(buf, 0, len).trim();
		} catch (IOException e) {
			return null;
		}
	}
}
