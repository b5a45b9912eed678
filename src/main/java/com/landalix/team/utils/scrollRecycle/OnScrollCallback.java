/*
 * Callback contract that ScrollRecycler fires for reaching either edge, for each scroll step up or
 * down with its pixel delta, and for every scroll-state change.
 */
package com.landalix.team.utils.scrollRecycle;

public interface OnScrollCallback {

    void onScrollToTop();

    void onScrollToBottom();

    void onScrollUp(ScrollRecycler scrollRecycler, int dy);

    void onScrollDown(ScrollRecycler scrollRecycler, int dy);

    void onStateChanged(ScrollRecycler scrollRecycler, int newState);
}
