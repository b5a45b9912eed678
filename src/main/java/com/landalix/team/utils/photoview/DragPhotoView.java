/*
 * Draws an ImageView through its own translate and scale, driven by touch. A downward drag past
 * the touch slop moves and shrinks the image. A release beyond EXIT_DISTANCE, with an exit
 * listener set, hands the visible rectangle to that listener; any other drag animates back.
 * translateX, translateY and scale hold the drag state: onTouchEvent, springBack and
 * finishAnimationCallBack write them, and onDraw reads them. A new touch cancels a running
 * spring-back.
 */
package com.landalix.team.utils.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Full-screen photo that can be dragged down to close: while dragged it follows the finger and
 * shrinks (not below the minimum scale); released far enough down it reports onExit with its
 * visible left, top, width and height, otherwise it springs back. A tap reports onTap.
 */
public class DragPhotoView extends ImageView {
    /**
     * Raw pixels, not density-scaled, of downward travel past which a release counts as an exit.
     */
    private static final int EXIT_DISTANCE = 300;
    /**
     * System touch slop in pixels; a gesture that never starts a drag ends as a tap on release.
     */
    private final int touchSlop;
    private float downX, downY;
    private float translateX, translateY;
    private float scale = 1f;
    private float minScale = 0.5f;
    private boolean dragging;
    private ValueAnimator animator;
    private OnTapListener tapListener;
    private OnExitListener exitListener;

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float x, float y, float w, float h);
    }

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTapListener(OnTapListener listener) {
        tapListener = listener;
    }

    public void setOnExitListener(OnExitListener listener) {
        exitListener = listener;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /** Stops the spring-back and drops the drag transform, before the caller's exit animation. */
    public void finishAnimationCallBack() {
        // Cancelling first keeps a running spring-back from writing its values over the reset
        // below.
        if (animator != null) {
            animator.cancel();
        }
        translateX = 0;
        translateY = 0;
        scale = 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the transform around this view's own drawing and leave the canvas
        // as it was for whatever draws afterwards.
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                // A drag starts on a downward move beyond the slop, or on a sideways move beyond
                // it while the finger is below its start. Upward moves never start one.
                if (!dragging && (dy > touchSlop || Math.abs(dx) > touchSlop && dy > 0)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    translateX = dx;
                    // Upward travel is clamped to zero, so the image never rises above its place.
                    translateY = Math.max(0, dy);
                    // Scale shrinks by the share of the view height dragged, stopping at minScale:
                    // 400 px down in an 800 px view gives 0.5. max(1, height) avoids dividing by
                    // zero before layout.
                    scale = Math.max(minScale, 1f - translateY / Math.max(1, getHeight()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (tapListener != null) {
                        tapListener.onTap(this);
                    }
                } else if (translateY > EXIT_DISTANCE && exitListener != null) {
                    float w = getWidth() * scale, h = getHeight() * scale;
                    // Scaling is about the centre, so the image is inset by half the size it lost.
                    // With width 1000, scale 0.6 and translateX 50, w is 600 and x is 50 + 200 =
                    // 250.
                    exitListener.onExit(this, translateX + (getWidth() - w) / 2, translateY + (getHeight() - h) / 2, w, h);
                } else {
                    springBack();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture animates back even if no drag had started; with zero offsets
                // this just runs to the unchanged state.
                springBack();
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void springBack() {
        // The start values are captured once, so the animation runs from where the finger left the
        // image rather than from values it is itself changing.
        final float fromX = translateX, fromY = translateY, fromScale = scale;
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float f = (Float) a.getAnimatedValue();
                translateX = fromX * f;
                translateY = fromY * f;
                // f falls from 1 to 0 over 200 ms, so the offsets shrink to zero and scale climbs
                // from fromScale back to 1.
                scale = 1f - (1f - fromScale) * f;
                invalidate();
            }
        });
        animator.start();
    }
}
