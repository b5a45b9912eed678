/*
 * Hosts five transfer lists in a swipeable pager under a tab strip, one per team type.
 * CircleVpAdapter builds a TransferChildFrg for each page, mapping positions 0 to 4 to types 0, 3,
 * 5, 7 and 11 to match the titles. The fragment listens for page selection and calls showView,
 * which keeps one of the five indicator layouts visible under the selected tab.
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

public class TransferFrg extends BaseFrg implements ViewPager.OnPageChangeListener {
    /**
     * This array sets both the tab labels and the page count; each entry needs a matching case in
     * getItem and an indicator layout in showView.
     */
    public static final String[] titles = new String[]{"全部", "3人制", "5人制", "7人制", "11人制"};
    private CircleVpAdapter mCircleVpAdapter;

    AdvancedPagerSlidingTabStrip mCircleTab;
    APSTSViewPager mCricleVp;
    LinearLayout mView1, mView2, mView3, mView4, mView5;

    @Override
    public View loadView(LayoutInflater inflater, View rootView2) {
        // The rootView2 argument is ignored; the layout is inflated fresh and passed to the base
        // class.
        View rootView = inflater.inflate(R.layout.frg_transfer, null, false);
        return super.loadView(inflater, rootView);
    }

    @Override
    public void initView() {
        mCircleTab.setShouldExpand(true);
        // A limit of 5 covers all five pages, so pages are kept rather than destroyed when the
        // user swipes away from them.
        mCricleVp.setOffscreenPageLimit(5);
        mCircleVpAdapter = new CircleVpAdapter(getChildFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        mCircleTab.setViewPager(mCricleVp);
        mCricleVp.setOnPageChangeListener(this);
        // The pager starts on page 0, so the first indicator is set here explicitly instead of
        // waiting for a selection callback.
        showView(0);
    }

    @Override
    public void onPageSelected(int position) {
        showView(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Hides all five layouts first so the previous selection is cleared; a position outside 0 to 4
     * leaves every layout hidden.
     */
    private void showView(int pager) {
        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        mView3.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        mView5.setVisibility(View.INVISIBLE);
        switch (pager){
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

    /**
     * 分区顶部栏
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {

        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Example: position 2 yields type 5, which TransferChildFrg sends as teamType "5"; a
            // position without a case keeps type 0.
            int type = 0;
            switch (position) {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 3;
                    break;
                case 2:
                    type = 5;
                    break;
                case 3:
                    type = 7;
                    break;
                case 4:
                    type = 11;
                    break;
            }
            fragment = TransferChildFrg.returnSquare(type);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
