/*
 * Returns a fixed subfolder of the shared external Pictures directory, creating it on first use.
 */
package com.elvivia.lib_comview.utils;

import android.os.Environment;

import java.io.File;

/**
 * 图片文件目录
 */
public class PictureUtil {
	/** 拍照图片的存放目录（外部存储的 Pictures 下），不存在时创建 */
	public static File getAlbumDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "team");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
