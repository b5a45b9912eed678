/*
 * Lets the user drag any visible child of this layout with a finger while taps on children still
 * work. A touch-down picks the topmost child under the finger. Once the finger passes the system
 * touch slop, the layout takes over the gesture, clamps the new left and top inside its own bounds
 * and reports them to the listener. The view is not moved here, so the listener must apply the
 * position; offsets are measured from where the drag began.
 */
package com.landalix.team.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 战术板：子 View 以左、上边距定位，可用手指拖动；新位置通过 moveViewListener 交给调用方保存并重新布局。
 */
public class CustomViews extends RelativeLayout {
    private moveViewListener listener;
    private View dragView;
    private float downX, downY;
    private int startLeft, startTop;
    private boolean dragging;
    /**
     * The device's scaled touch slop; smaller moves still count as taps.
     */
    private final int touchSlop;

    public interface moveViewListener {
        void moveViewLeft(View view, int left, int top);

        void moveViewTop(View view, int top, int left);
    }

    public CustomViews(Context context) {
        this(context, null);
    }

    public CustomViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnMoveViewListener(moveViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records the start on every down but returns false, so the child under the finger still
        // gets the down and can handle a tap.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            return false;
        }
        // A child (e.g. the remove button) keeps its tap; a real move is taken over here.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragView != null && pastSlop(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                // Reached when no child consumed the down; returning false when the finger is not
                // on a child drops the rest of the gesture.
                return dragView != null;
            case MotionEvent.ACTION_MOVE:
                // Before the slop is passed, the stream is kept only if a child was hit; once
                // dragging is set, later moves skip the slop test.
                if (dragView == null || !(dragging || pastSlop(ev))) {
                    return dragView != null;
                }
                dragging = true;
                // Offsets come from the down point, not the previous move. With startLeft 100 and
                // a 50 px move right, left is 150; with width 1080 and a 120 px child the max is
                // 960, and a 150 px move left clamps to 0.
                int left = clamp(startLeft + (int) (ev.getX() - downX), getWidth() - dragView.getWidth());
                int top = clamp(startTop + (int) (ev.getY() - downY), getHeight() - dragView.getHeight());
                if (listener != null) {
                    // Both callbacks get the same pair of values; moveViewTop receives top first.
                    listener.moveViewLeft(dragView, left, top);
                    listener.moveViewTop(dragView, top, left);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel ends the drag, so the next down starts fresh.
                dragView = null;
                dragging = false;
                return true;
        }
        return false;
    }

    private void startDrag(MotionEvent ev) {
        dragView = null;
        dragging = false;
        downX = ev.getX();
        downY = ev.getY();
        // The topmost child under the finger.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // The hit test uses the child's layout bounds in this view's coordinates; invisible
            // and gone children are skipped.
            if (child.getVisibility() == VISIBLE && downX >= child.getLeft() && downX < child.getRight()
                    && downY >= child.getTop() && downY < child.getBottom()) {
                dragView = child;
                startLeft = child.getLeft();
                startTop = child.getTop();
                return;
            }
        }
    }

    private boolean pastSlop(MotionEvent ev) {
        return Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop;
    }

    private static int clamp(int v, int max) {
        // A child wider or taller than this layout gives a negative max, which becomes 0, so the
        // result stays at 0.
        return Math.max(0, Math.min(v, Math.max(0, max)));
    }
}
