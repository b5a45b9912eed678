package com.elvivia.lib_comview.view.selview.swiperefresh;

/**
 * Where a {@link SwipyRefreshLayout} may be pulled: TOP refreshes, BOTTOM loads more, BOTH allows either.
 */
public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
