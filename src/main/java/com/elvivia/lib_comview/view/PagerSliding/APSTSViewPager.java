/*
 * Adds no behaviour to ViewPager: both constructors only pass their arguments on, so it can be
 * declared in XML like a plain ViewPager.
 */
package com.elvivia.lib_comview.view.PagerSliding;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager that an {@link AdvancedPagerSlidingTabStrip} follows.
 */
public class APSTSViewPager extends ViewPager {

    public APSTSViewPager(Context context) {
        super(context);
    }

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
