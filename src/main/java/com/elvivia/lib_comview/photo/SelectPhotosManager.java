/*
 * A single shared instance's showPicDialog wires two dialog listeners: one dismisses and calls
 * takePhoto, the other dismisses and adds an AlbumFragment carrying maxCount and the callback. The
 * fragment starts the system picker as soon as it is created. Its onActivityResult collects the
 * returned URIs, removes the fragment, copies each image into the app cache through copyToFile and
 * reports the paths or a failure.
 */
package com.elvivia.lib_comview.photo;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图：底部弹框选择相册或拍照。拍照回调 takePhoto 由调用方处理；相册最多选 maxCount 张，
 * 结果由一个无界面的 Fragment 接收后回调 selectPhotosSucceed，不经过调用方的 onActivityResult。
 */
public class SelectPhotosManager {
	/** 相册选图的请求码，也是回调里的 code */
	public static final int REQUEST_CODE_ALBUM = 1001;
	private static SelectPhotosManager instance;

	/**
	 * Lazily creates the instance; synchronized so concurrent first calls get the same one.
	 */
	public static synchronized SelectPhotosManager getInstance() {
		if (instance == null) {
			instance = new SelectPhotosManager();
		}
		return instance;
	}

	public void showPicDialog(final Activity activity, final int maxCount, final SelectPhotosCallback callback) {
		final AddPhotoDialogBuilder dialog = AddPhotoDialogBuilder.getInstance(activity);
		// The fragment's fields are set directly rather than through arguments, so only this
		// instance has them.
		dialog.setXc(v -> {
			dialog.dismiss();
			AlbumFragment fragment = new AlbumFragment();
			fragment.maxCount = maxCount;
			fragment.callback = callback;
			// Added with no container, so the fragment has no view; commitAllowingStateLoss lets
			// this run even after the activity saved its state.
			activity.getFragmentManager().beginTransaction().add(fragment, "select_photos").commitAllowingStateLoss();
		}).setPZ(v -> {
			dialog.dismiss();
			callback.takePhoto();
		}).isCancelable(true).show();
	}

	/** 把选中的图片复制到缓存目录，返回本地路径，失败返回 null */
	static String copyToFile(Context context, Uri uri, int index) {
		// file URIs already point at a readable path and are returned without copying.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		File dir = new File(context.getCacheDir(), "album");
		dir.mkdirs();
		// The index keeps names apart when several images are copied in the same millisecond.
		File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
		// Both streams close on every exit, and an IOException or SecurityException from opening
		// or copying yields null.
		try (InputStream in = context.getContentResolver().openInputStream(uri);
			 OutputStream out = new FileOutputStream(file)) {
			if (in == null) {
				return null;
			}
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return file.getAbsolutePath();
		} catch (IOException | SecurityException e) {
			return null;
		}
	}

	/** 无界面的 Fragment：打开系统相册并接收选图结果 */
	public static class AlbumFragment extends Fragment {
		int maxCount;
		SelectPhotosCallback callback;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (callback == null) { // 界面重建后回调已丢失
				remove();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
					.addCategory(Intent.CATEGORY_OPENABLE)
					.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
			try {
				startActivityForResult(intent, REQUEST_CODE_ALBUM);
			} catch (ActivityNotFoundException e) {
				callback.selectPhotosFail(REQUEST_CODE_ALBUM, "无法打开相册");
				remove();
			}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (requestCode != REQUEST_CODE_ALBUM) {
				return;
			}
			// Read before remove(), so the copy step still has the activity as its context.
			Context context = getActivity();
			remove();
			if (resultCode != Activity.RESULT_OK || data == null || callback == null) {
				return;
			}
			List<Uri> uris = new ArrayList<>();
			// Multi-select results arrive as ClipData; a single pick may come only through
			// getData.
			ClipData clip = data.getClipData();
			if (clip != null) {
				for (int i = 0; i < clip.getItemCount(); i++) {
					uris.add(clip.getItemAt(i).getUri());
				}
			} else if (data.getData() != null) {
				uris.add(data.getData());
			}
			List<PhotoInfo> photos = new ArrayList<>();
			for (Uri uri : uris) {
				// Picks beyond maxCount are dropped; e.g. maxCount 3 and five URIs copy only the
				// first three, with index 0 to 2.
				if (photos.size() >= maxCount) {
					break;
				}
				String path = copyToFile(context, uri, photos.size());
				if (path == null) {
					// One failed copy fails the whole batch; files already copied stay in the
					// cache.
					callback.selectPhotosFail(REQUEST_CODE_ALBUM, "读取图片失败");
					return;
				}
				photos.add(new PhotoInfo(path));
			}
			if (photos.isEmpty()) {
				callback.selectPhotosFail(REQUEST_CODE_ALBUM, "未选择图片");
			} else {
				callback.selectPhotosSucceed(REQUEST_CODE_ALBUM, photos);
			}
		}

		private void remove() {
			// getFragmentManager is null once the fragment is detached, and then nothing is
			// removed.
			if (getFragmentManager() != null) {
				getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			}
		}
	}
}
