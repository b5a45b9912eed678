/*
 * Implemented by callers of SelectPhotosManager; for album results code is REQUEST_CODE_ALBUM.
 */
package com.elvivia.lib_comview.photo;

import java.util.List;

/**
 * 选图结果回调：相册选图成功/失败，或用户选择了拍照
 */
public interface SelectPhotosCallback {
	void selectPhotosSucceed(int code, List<PhotoInfo> photos);

	void selectPhotosFail(int code, String msg);

	/** 用户选择了拍照，由调用方自己打开相机 */
	void takePhoto();

	void startPermissionsActivity();
}
