/*
 * Shows the user's own pictures and videos as two tabs over a ViewPager. A
 * FragmentStatePagerAdapter builds one SquareChild2Frg per tab, and the tab strip reads its labels
 * from the same titles array. The view fields are injected by the matching ViewBinding class
 * before initView runs. Each page selection calls setWidget, which shows only the indicator layout
 * that belongs to that page.
 */
package com.landalix.team.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.landalix.team.R;
import com.landalix.team.base.BaseAty;
import com.landalix.team.view.fragment.SquareChild2Frg;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

/**
 * 我的视频、图片
 */
public class LookPicVideoAty extends BaseAty implements ViewPager.OnPageChangeListener {

    AdvancedPagerSlidingTabStrip mCircleTab;
    APSTSViewPager mCricleVp;

    LinearLayout mView1;
    LinearLayout mView2;
    /**
     * The array length sets the page count, and its order must match getItem: index 0 is pictures
     * (type 2) and index 1 is videos (type 3).
     */
    public static final String[] titles = new String[]{"图片", "视频"};

    private CircleVpAdapter mCircleVpAdapter;

    @Override
    public View loadView(LayoutInflater mInflater, View contentView) {
        contentView = mInflater.inflate(R.layout.aty_video_pic, null, false);
        return super.loadView(mInflater, contentView);
    }

    @Override
    public void initView() {
        setTitleText("我的视频/图片");
        mCircleTab.setShouldExpand(true);
        // A limit of 2 covers both pages, so neither fragment is dropped while the user switches
        // tabs.
        mCricleVp.setOffscreenPageLimit(2);
        mCircleVpAdapter = new CircleVpAdapter(getSupportFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        mCricleVp.setOnPageChangeListener(this);
        mCircleTab.setViewPager(mCricleVp);
        // Sets the indicator for the first page shown, before the user makes any page selection.
        setWidget(0);
    }

    private class CircleVpAdapter extends FragmentStatePagerAdapter {

        public CircleVpAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 calls returnSquare(2, 0, "usercenter"); every other position, which here
            // means only position 1, passes 3.
            return SquareChild2Frg.returnSquare(position == 0 ? 2 : 3, 0, "usercenter");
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

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        setWidget(index);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Hides both indicators, then shows the one for the index; an index other than 0 or 1 leaves
     * both hidden.
     */
    private void setWidget(int index) {
        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        if (index == 0) {
            mView1.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            mView2.setVisibility(View.VISIBLE);
        }
    }
}
