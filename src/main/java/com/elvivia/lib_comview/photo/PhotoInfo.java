/*
 * Holds one picked image's local path; Serializable, so it can travel in an Intent or Bundle.
 */
package com.elvivia.lib_comview.photo;

import java.io.Serializable;

/**
 * 选中的一张图片，photoPath 为本地文件路径
 */
public class PhotoInfo implements Serializable {
	private final String photoPath;

	public PhotoInfo(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getPhotoPath() {
		return photoPath;
	}
}
