/*
 * setViewPager moves the page listener to the given pager, rebuilds the dots and lights the one
 * for the current page; the listener then lights the dot of each newly selected page.
 */
package com.elvivia.lib_comview.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per real page of the pager it follows; the dot of the shown page is lit.
 * It can be bound again after each refresh (to the same or a new pager or adapter).
 */
public class BannerIndicator extends LinearLayout {

    private ViewPager mPager;
    private final ViewPager.OnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        if (mPager != null) mPager.removeOnPageChangeListener(mListener);
        mPager = pager;
        pager.addOnPageChangeListener(mListener);
        removeAllViews();
        // Counted only after mPager is set, since realCount reads it.
        int count = realCount();
        // Dots are 7 dp square with half a dot of margin on each side.
        int size = (int) (7 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Each dot gets its own drawable, since views sharing one drawable instance would also
            // share its selected state.
            dot.setBackground(dotDrawable());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        select(pager.getCurrentItem());
    }

    private int realCount() {
        // For a LoopViewPager the count comes from getRealCount rather than its adapter.
        if (mPager instanceof LoopViewPager) return ((LoopViewPager) mPager).getRealCount();
        return mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
    }

    private void select(int position) {
        int count = getChildCount();
        if (count == 0) return;
        // Positions past the dot count wrap by modulo; e.g. 3 dots and position 7 light dot 1.
        // With no dots nothing is lit.
        for (int i = 0; i < count; i++) getChildAt(i).setSelected(i == position % count);
    }

    private static StateListDrawable dotDrawable() {
        StateListDrawable d = new StateListDrawable();
        // The selected state is added first, because the empty state set matches every view.
        d.addState(new int[]{android.R.attr.state_selected}, oval(0xFFFFFFFF));
        d.addState(new int[]{}, oval(0x80FFFFFF));
        return d;
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable g = new GradientDrawable();
        g.setShape(GradientDrawable.OVAL);
        g.setColor(color);
        return g;
    }
}
