/*
 * onInterceptTouchEvent measures a gesture's vertical travel from its down point. Once edgeFor
 * finds an allowed edge, it takes the gesture away from the child. onTouchEvent then waits for the
 * finger to lift. If the travel toward that edge passed the trigger distance, it calls
 * setRefreshing(true) and the listener. The spinner is a ProgressBar added in the constructor,
 * which setRefreshing places at the top or bottom edge according to mPullEdge. While mRefreshing
 * is set, no new pull can start until setRefreshing(false) is called.
 */
package com.elvivia.lib_comview.view.selview.swiperefresh;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A layout around one scrolling child that can be pulled down at its top or up at its bottom
 * (as {@link #setDirection} allows). A pull past the trigger distance shows a spinner at that edge
 * and reports the edge to the {@link OnRefreshListener}; {@link #setRefreshing}(false) hides it.
 */
public class SwipyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private final ProgressBar mProgress;
    private final int mTouchSlop;
    /**
     * 64 dp in pixels, for example 128 px at density 2. On release, the finger must have travelled
     * further than this toward the pulled edge.
     */
    private final int mTriggerDistance;
    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.TOP;
    /**
     * The edge the current gesture pulls from. It is cleared on each down and set at most once per
     * gesture, so a pull that starts at one edge cannot switch to the other.
     */
    private SwipyRefreshLayoutDirection mPullEdge;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * density);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        int size = (int) (40 * density);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setColorSchemeColors(int... colors) {
        // Only the first colour is used; it tints the spinner's indeterminate drawable.
        if (colors.length > 0 && mProgress.getIndeterminateDrawable() != null) {
            mProgress.getIndeterminateDrawable().setColorFilter(colors[0], PorterDuff.Mode.SRC_IN);
        }
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (refreshing) {
            LayoutParams lp = (LayoutParams) mProgress.getLayoutParams();
            // The spinner goes to the edge of the last pull, so calling this before any pull
            // places it at the top.
            lp.gravity = Gravity.CENTER_HORIZONTAL
                    | (mPullEdge == SwipyRefreshLayoutDirection.BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
            mProgress.setLayoutParams(lp);
            // Children inflated from a layout are added after the spinner, so without this they
            // would be drawn over it.
            mProgress.bringToFront();
        }
        mProgress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            // The first child that is not the spinner is the one whose scroll position decides
            // whether a pull may start.
            if (getChildAt(i) != mProgress) return getChildAt(i);
        }
        return null;
    }

    /** The edge a pull of dy starts from, or null when the direction or the child's scroll forbids it. */
    private SwipyRefreshLayoutDirection edgeFor(float dy) {
        View target = target();
        // No pull starts while refreshing, while disabled, without a child, or before the travel
        // reaches the touch slop.
        if (mRefreshing || !isEnabled() || target == null || Math.abs(dy) < mTouchSlop) return null;
        // A downward pull (positive dy) counts only when the direction is TOP or BOTH and the
        // child cannot scroll up any further, that is, it is at its top.
        if (dy > 0 && mDirection != SwipyRefreshLayoutDirection.BOTTOM && !target.canScrollVertically(-1)) {
            return SwipyRefreshLayoutDirection.TOP;
        }
        if (dy < 0 && mDirection != SwipyRefreshLayoutDirection.TOP && !target.canScrollVertically(1)) {
            return SwipyRefreshLayoutDirection.BOTTOM;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPullEdge = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPullEdge == null) {
            mPullEdge = edgeFor(ev.getY() - mDownY);
        }
        // Returning true takes the rest of the gesture from the child, so later moves and the up
        // arrive in onTouchEvent.
        return mPullEdge != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullEdge = null;
                // This is reached when no child consumed the down. Claiming it keeps the following
                // events coming here.
                return isEnabled() && !mRefreshing;
            case MotionEvent.ACTION_MOVE:
                if (mPullEdge == null) mPullEdge = edgeFor(ev.getY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getY() - mDownY;
                // Travel is signed toward the pulled edge. For example, with a 128 px trigger, a
                // BOTTOM pull from y 900 up to y 700 gives -(-200) = 200, which is past the
                // trigger, so it refreshes.
                if (mPullEdge != null && (mPullEdge == SwipyRefreshLayoutDirection.TOP ? pulled : -pulled) > mTriggerDistance) {
                    setRefreshing(true);
                    if (mListener != null) mListener.onRefresh(mPullEdge);
                }
                return true;
            default:
                return true;
        }
    }
}
