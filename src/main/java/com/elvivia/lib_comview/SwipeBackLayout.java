/*
 * Moves an activity's content view into this layout and lets a ViewDragHelper drag it right from
 * the left edge. Drag callbacks store the offset in mContentLeft, which drawChild uses to paint a
 * fading shadow left of the content and onLayout uses to keep the offset through relayouts. On
 * release the content settles either back to 0 or out to its full width, with computeScroll
 * driving each frame. Reaching the full width finishes the activity. attachToActivity must run
 * first, as it sets mActivity and mContentView.
 */
package com.elvivia.lib_comview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动返回：attachToActivity 把界面内容移入本布局，从左边缘向右滑过一定距离即关闭界面。
 */
public class SwipeBackLayout extends FrameLayout {
	/** 松手时内容滑出超过宽度的这个比例就关闭界面 */
	private static final float FINISH_RATIO = 0.3f;
	private final ViewDragHelper mDragHelper;
	private Activity mActivity;
	private View mContentView;
	/**
	 * Current left offset of the content in pixels, from 0 to its width, written by
	 * onViewPositionChanged.
	 */
	private int mContentLeft;

	public SwipeBackLayout(Context context) {
		this(context, null);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mDragHelper = ViewDragHelper.create(this, new DragCallback());
		mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
	}

	/**
	 * Call once the activity's content is set, because it takes the decor view's first child.
	 * getResourceId gives 0 when the theme's windowBackground isn't a resource reference, and then
	 * the child gets no background.
	 */
	public void attachToActivity(Activity activity) {
		mActivity = activity;
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
		int background = a.getResourceId(0, 0);
		a.recycle();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View decorChild = decor.getChildAt(0);
		// 内容自带窗口背景，窗口本身透明，滑动时露出下层界面
		if (background != 0) {
			decorChild.setBackgroundResource(background);
		}
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The child must leave decor before addView, since a view that has a parent can't be added
		// elsewhere; this layout then takes its place in decor.
		decor.removeView(decorChild);
		addView(decorChild);
		mContentView = decorChild;
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mDragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mDragHelper.processTouchEvent(event);
		// Returning true keeps the rest of the gesture coming here after the helper captures it.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// super.onLayout puts the content back at left 0, so the saved offset is applied again to
		// keep a half-dragged view in place.
		if (mContentView != null && mContentLeft != 0) {
			mContentView.offsetLeftAndRight(mContentLeft);
		}
	}

	@Override
	public void computeScroll() {
		// Each frame advances the settle started in onViewReleased, and another frame is requested
		// while it reports more to do.
		if (mDragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean ret = super.drawChild(canvas, child, drawingTime);
		if (child == mContentView && mContentLeft > 0) {
			// 内容左侧的半透明遮罩，随滑动距离变淡
			int alpha = (int) (0x99 * (1 - (float) mContentLeft / getWidth()));
			// Alpha falls linearly from 0x99 at offset 0 to 0 at full width; e.g. width 1000 and
			// offset 300 give 153 × 0.7 ≈ 107.
			canvas.save();
			canvas.clipRect(0, 0, mContentLeft, getHeight());
			// Shifting the alpha into the top byte leaves the colour bits 0, so the clipped strip
			// is black at that alpha.
			canvas.drawColor(alpha << 24);
			canvas.restore();
		}
		return ret;
	}

	private class DragCallback extends ViewDragHelper.Callback {
		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Only the moved content view can be captured, and only by a pointer the helper saw
			// touch the left edge.
			return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			// A non-zero range lets the helper capture horizontal drags even when they start over
			// clickable children.
			return child.getWidth();
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			return Math.min(child.getWidth(), Math.max(left, 0));
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			mContentLeft = left;
			invalidate();
			// The isFinishing check keeps later position callbacks from finishing again; the (0,
			// 0) transition stops a second slide-out.
			if (left >= changedView.getWidth() && mActivity != null && !mActivity.isFinishing()) {
				mActivity.finish();
				mActivity.overridePendingTransition(0, 0);
			}
		}

		@Override
		public void onViewReleased(View child, float xvel, float yvel) {
			int w = child.getWidth();
			// Any rightward fling velocity, or an offset past FINISH_RATIO of the width, settles
			// out; e.g. width 1000: offset 350 with no velocity finishes, offset 200 returns to 0.
			int left = (xvel > 0 || child.getLeft() > w * FINISH_RATIO) ? w : 0;
			mDragHelper.settleCapturedViewAt(left, 0);
			invalidate();
		}
	}
}
