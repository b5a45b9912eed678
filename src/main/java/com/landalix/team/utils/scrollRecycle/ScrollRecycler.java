/*
 * A RecyclerView that forwards its scroll events to an OnScrollCallback. setOnScrollCallback wraps
 * the callback in a scroll listener. Every state change is passed on, and when motion comes to
 * rest the view checks whether it can still move down or up to report the bottom or top edge. Each
 * scrolled event goes to the up or down method according to the sign of dy.
 */
package com.landalix.team.utils.scrollRecycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollRecycler extends RecyclerView {
    public ScrollRecycler(Context context) {
        super(context);
    }

    public ScrollRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollCallback(final OnScrollCallback callback) {
        // A null callback is ignored. Each non-null call adds one more listener rather than
        // replacing an earlier one.
        if (callback == null)
            return;
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                callback.onStateChanged(ScrollRecycler.this, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so edges are checked only once scrolling
                // stops. A list too short to scroll reports both bottom and top.
                if (newState == 0) {
                    if (!recyclerView.canScrollVertically(1)) {
                        callback.onScrollToBottom();
                    }

                    if (!recyclerView.canScrollVertically(-1)) {
                        callback.onScrollToTop();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of zero falls into the else branch, so onScrollUp receives zero as well as
                // negative deltas.
                if (dy > 0) {
                    callback.onScrollDown(ScrollRecycler.this, dy);
                } else {
                    callback.onScrollUp(ScrollRecycler.this, dy);
                }
            }
        });
    }


}
