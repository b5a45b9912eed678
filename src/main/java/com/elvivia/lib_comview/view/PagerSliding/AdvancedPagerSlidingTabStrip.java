/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout that this scroll view
 * holds. setViewPager hooks mPageListener into the pager and builds the tabs; after that each page
 * selection marks the matching tab and scrolls it toward the centre, while every event also goes
 * on to mDelegateListener. Tab clicks move the pager, which reports the selection back through
 * that listener. notifyDataSetChanged reads mPager, so it needs setViewPager first;
 * setShouldExpand only rebuilds once a pager is set.
 */
package com.elvivia.lib_comview.view.PagerSliding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs, one per page title of the pager's adapter. It follows the pager through its
 * own page listener, so a listener the screen sets on the pager afterwards does not replace it;
 * {@link #setOnPageChangeListener} gets the pager's events passed on.
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The selected-state entry must come first, because the empty state set matches any view.
     */
    private static final ColorStateList TAB_COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF2E7D32, 0xFF666666});

    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegateListener;
    private boolean mShouldExpand;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (mDelegateListener != null) mDelegateListener.onPageScrolled(position, offset, offsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // The tabs are updated before the event is passed on.
            setSelectItem(position);
            if (mDelegateListener != null) mDelegateListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegateListener != null) mDelegateListener.onPageScrollStateChanged(state);
        }
    };

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to the strip's width when the tabs are narrower,
        // which the equal-weight layout needs.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Tabs share the strip's width equally instead of taking their text width. */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        if (mPager != null) notifyDataSetChanged();
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so it no longer drives these tabs.
        if (mPager != null) mPager.removeOnPageChangeListener(mPageListener);
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    /** Rebuilds the tabs from the adapter's page titles. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp of side padding, in pixels.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(15);
            tab.setTextColor(TAB_COLORS);
            tab.setPadding(pad, 0, pad, 0);
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            // Zero width with weight 1 gives every tab an equal share of the row.
            mTabsContainer.addView(tab, mShouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The rebuilt tabs start unselected, so the pager's current page is marked here.
        setSelectItem(mPager.getCurrentItem());
    }

    /** Highlights tab {@code position} (and scrolls it into view) without moving the pager. */
    public void setSelectItem(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setSelected(i == position);
        }
        View tab = mTabsContainer.getChildAt(position);
        // Scrolls so the tab's centre meets the strip's centre; e.g. strip 1080, tab left 900 and
        // width 200: 900 − 440 = 460. An out-of-range position finds no child and skips the
        // scroll.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }
}
