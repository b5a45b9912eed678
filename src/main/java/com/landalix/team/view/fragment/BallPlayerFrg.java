/*
 * Holds a tabbed pager of player lists, one tab per title, each page a BallPlayerChildFrg.
 * CircleVpAdapter maps the tab position to a team type passed to that child. Five indicator
 * layouts, mView1 to mView5, sit under the tabs. showView keeps only the selected tab's layout
 * visible, first from initView and then on each page change. The tab strip, pager and layouts are
 * filled in by BallPlayerFrg_ViewBinding before initView uses them.
 */
package com.landalix.team.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.landalix.team.R;
import com.landalix.team.base.BaseFrg;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class BallPlayerFrg extends BaseFrg implements ViewPager.OnPageChangeListener {
    /**
     * getCount and getPageTitle both use this array, and its order must match the position-to-type
     * mapping in getItem.
     */
    public static final String[] titles = {"全部", "3人制", "5人制", "7人制", "11人制"};
    AdvancedPagerSlidingTabStrip mCircleTab;
    APSTSViewPager mCricleVp;
    private CircleVpAdapter mCircleVpAdapter;
    LinearLayout mView1;
    LinearLayout mView2;
    LinearLayout mView3;
    LinearLayout mView4;
    LinearLayout mView5;

    @Override
    public View loadView(LayoutInflater inflater, View saveView) {
        // The inflated layout is passed to the base class, which returns the view the fragment
        // uses.
        return super.loadView(inflater, inflater.inflate(R.layout.frg_ball_player, null, false));
    }

    @Override
    public void initView() {
        mCircleTab.setShouldExpand(true);
        // With five pages and a limit of 5, no page is ever far enough from the current one to be
        // torn down. Switching tabs keeps each child's list instead of recreating it.
        mCricleVp.setOffscreenPageLimit(5);
        mCircleVpAdapter = new CircleVpAdapter(getChildFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        // The tab strip is attached only after the pager has an adapter, since the strip reads the
        // page count and titles from it.
        mCircleTab.setViewPager(mCricleVp);
        mCricleVp.setOnPageChangeListener(this);
        // The first tab's indicator is shown directly here, because the page-change listener only
        // runs when the user changes page.
        showView(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Every layout is hidden first so that only one is visible. A position outside 0 to 4 leaves
     * all five hidden.
     */
    private void showView(int position) {
        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        mView3.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        mView5.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                mView1.setVisibility(View.VISIBLE);
                break;
            case 1:
                mView2.setVisibility(View.VISIBLE);
                break;
            case 2:
                mView3.setVisibility(View.VISIBLE);
                break;
            case 3:
                mView4.setVisibility(View.VISIBLE);
                break;
            case 4:
                mView5.setVisibility(View.VISIBLE);
                break;
        }
    }

    private class CircleVpAdapter extends FragmentStatePagerAdapter {
        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position is mapped to a team type: position 2 ("5人制") gives 5, and position 0
            // gives 0 for the first tab.
            int value = 0;
            switch (position) {
                case 0:
                    value = 0;
                    break;
                case 1:
                    value = 3;
                    break;
                case 2:
                    value = 5;
                    break;
                case 3:
                    value = 7;
                    break;
                case 4:
                    value = 11;
                    break;
            }
            // Each call creates a new child fragment; FragmentStatePagerAdapter keeps it and
            // restores its state.
            BallPlayerChildFrg babyInfoFragment = BallPlayerChildFrg.returnSquare(value);
            return babyInfoFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the titles array throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }
}
