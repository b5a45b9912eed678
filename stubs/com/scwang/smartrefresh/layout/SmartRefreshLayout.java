// Stand-in for SmartRefreshLayout 1.0.x: wraps one content view; pulling it down at the top calls the refresh listener, pulling it up at the end calls the load-more listener, a spinner shows until finish.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int spinnerSize;
    private ProgressBar header, footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true, enableLoadmore, manualLoadmore;
    private boolean refreshing, loading;
    private float downY;
    private int dragDir; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinnerSize = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        // The spinners sit behind the content and show when it moves aside.
        header = spinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = spinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar spinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        addView(bar, 0, new LayoutParams(spinnerSize, spinnerSize, gravity));
        return bar;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** As in 1.0.x, setting the listener turns load-more on unless setEnableLoadmore was called. */
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        enableLoadmore = enableLoadmore || (!manualLoadmore && listener != null);
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        // In this stub success is ignored and the spinner simply goes away, while the library
        // passes the flag on to the header so it can show whether the refresh worked.
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    settle(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    settle(0);
                }
            }
        }, delayed);
        return this;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() == VISIBLE && view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || !isEnabled() || refreshing || loading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && refreshListener != null && !canScroll(content, -1)) {
                    dragDir = 1;
                } else if (dy < -touchSlop && enableLoadmore && loadmoreListener != null && !canScroll(content, 1)) {
                    dragDir = -1;
                }
                break;
        }
        return dragDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also reached when no child took the touch, so the pull is detected here too.
        if (dragDir == 0 && !onInterceptTouchEvent(ev)) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
        }
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dragDir > 0 ? Math.max(0, offset) : Math.min(0, offset));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(content.getTranslationY()) >= spinnerSize && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (far && dragDir > 0) {
                    refreshing = true;
                    settle(spinnerSize);
                    refreshListener.onRefresh(this);
                } else if (far) {
                    loading = true;
                    settle(-spinnerSize);
                    loadmoreListener.onLoadmore(this);
                } else {
                    settle(0);
                }
                dragDir = 0;
                break;
        }
        return true;
    }

    private void settle(int translation) {
        header.setVisibility(translation > 0 ? VISIBLE : GONE);
        footer.setVisibility(translation < 0 ? VISIBLE : GONE);
        if (content != null) content.animate().translationY(translation).setDuration(200).start();
    }
}
