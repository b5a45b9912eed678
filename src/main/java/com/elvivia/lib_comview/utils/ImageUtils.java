/*
 * Every address-based method goes through load, which sets the placeholder, error image, source
 * disk caching and cross-fade, then adds its own crop or shape before into. Shape is a Glide
 * BitmapTransformation that paints the bitmap through a shader into a circle or a rounded
 * rectangle. getImage and compressBmpToFile run in that order: decode down-sampled, then encode
 * JPEG at falling quality until small enough and write it to the cache dir.
 */
package com.elvivia.lib_comview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Glide 加载图片（网络地址、本地路径或 content:// 均可，空地址显示占位图），以及上传前的图片压缩
 */
public class ImageUtils {
	/** 圆角半径（dp） */
	private static final int ROUND_DP = 6;

	private static DrawableRequestBuilder<String> load(Context context, String url, int placeholder, int error) {
		// An empty string becomes null, so empty and null addresses reach Glide the same way.
		return Glide.with(context).load(StringUtils.isEmpty(url) ? null : url)
				.placeholder(placeholder).error(error)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade();
	}

	/** 按地址加载，带占位图和失败图 */
	public static void setClrcleTwoImageByUrl(Context context, String url, int placeholder, int error, ImageView imageView) {
		load(context, url, placeholder, error).centerCrop().into(imageView);
	}

	/** 不做变换 */
	public static void showImg(Context context, String url, int placeholder, int error, ImageView imageView) {
		load(context, url, placeholder, error).into(imageView);
	}

	/** 圆形 */
	public static void showCircleImg(Context context, String url, int placeholder, int error, ImageView imageView) {
		// -1 dp gives a negative radius, which Shape takes as circle mode; it crops a centred
		// square itself, so no CenterCrop runs first.
		load(context, url, placeholder, error).bitmapTransform(new Shape(context, -1)).into(imageView);
	}

	/** 圆角 */
	public static void showRoundImg(Context context, String url, int placeholder, int error, ImageView imageView) {
		// CenterCrop runs first, so the corners are rounded on the already cropped bitmap.
		load(context, url, placeholder, error).bitmapTransform(new CenterCrop(context), new Shape(context, ROUND_DP)).into(imageView);
	}

	public static void showDrawableCircleImg(Context context, int resId, ImageView imageView) {
		Glide.with(context).load(resId).bitmapTransform(new Shape(context, -1)).into(imageView);
	}

	public static void showDrawableRoundImg(Context context, int resId, ImageView imageView) {
		Glide.with(context).load(resId).bitmapTransform(new CenterCrop(context), new Shape(context, ROUND_DP)).into(imageView);
	}

	/** 按采样率缩小解码本地图片，长边不超过 1280 像素 */
	public static Bitmap getImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions into options and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until the longer side fits; e.g. 4000×3000: 4000/1 and 4000/2 are
		// above 1280, 4000/4 = 1000 is not, so sample is 4.
		while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
			sample *= 2;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 压缩为不超过 maxKb 的 JPEG 写入缓存目录，返回文件，失败返回 null */
	public static File compressBmpToFile(Context context, Bitmap bitmap, int maxKb) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality steps down by 10 from 90 while over maxKb, stopping at 10 and writing that
		// result even if still too big; e.g. maxKb 200 with sizes 300, 250, 190 KB at 90, 80, 70
		// keeps 70.
		while (baos.size() > maxKb * 1024 && quality > 10) {
			baos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			baos.writeTo(out);
			return file;
		} catch (IOException e) {
			return null;
		}
	}

	/** 居中裁成圆形（radiusDp < 0）或按 radiusDp 裁圆角 */
	private static class Shape extends BitmapTransformation {
		private final float radius;

		Shape(Context context, int radiusDp) {
			super(context);
			// Stored in pixels; a negative dp value stays negative and selects circle mode.
			radius = radiusDp * context.getResources().getDisplayMetrics().density;
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
			boolean circle = radius < 0;
			// Circle output is a square of the shorter side; rounded output keeps the source size.
			int w = circle ? Math.min(src.getWidth(), src.getHeight()) : src.getWidth();
			int h = circle ? w : src.getHeight();
			// The pool can return null when it holds no bitmap of this size, so one is then
			// created.
			Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
			if (out == null) {
				out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			}
			BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			if (circle) {
				android.graphics.Matrix m = new android.graphics.Matrix();
				// Shifts the shader so the centre of the source lands in the square; e.g. a
				// 300×200 source gives w 200 and offset (-50, 0).
				m.setTranslate(-(src.getWidth() - w) / 2f, -(src.getHeight() - h) / 2f);
				shader.setLocalMatrix(m);
			}
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setShader(shader);
			Canvas canvas = new Canvas(out);
			if (circle) {
				canvas.drawCircle(w / 2f, h / 2f, w / 2f, paint);
			} else {
				canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
			}
			return out;
		}

		@Override
		public String getId() {
			// The radius is part of the id, so Glide caches circle and rounded results apart.
			return "ImageUtils.Shape" + radius;
		}
	}
}
