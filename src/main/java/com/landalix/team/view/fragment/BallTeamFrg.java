/*
 * Shows a tabbed pager of five team lists, with one page per entry in titles, each page being a
 * BallTeamChildFrg built from a number that CircleVpAdapter derives from the page position. Under
 * the tabs sit five LinearLayouts that act as an indicator: showView makes exactly one of them
 * visible for the current page. initView wires the adapter into the pager, hooks the tab strip to
 * the pager, registers this fragment for page changes and shows the first indicator. After that,
 * every page selection goes through onPageSelected to showView.
 */
package com.landalix.team.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.landalix.team.R;
import com.landalix.team.base.BaseFrg;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class BallTeamFrg extends BaseFrg implements
        ViewPager.OnPageChangeListener {

    @BindView(R.id.id_team_pager_tab)
    AdvancedPagerSlidingTabStrip mCircleTab;
    @BindView(R.id.id_team_viewpager)
    APSTSViewPager mCricleVp;
    @BindView(R.id.id_line_1)
    LinearLayout mView1;
    @BindView(R.id.id_line_2)
    LinearLayout mView2;
    @BindView(R.id.id_line_3)
    LinearLayout mView3;
    @BindView(R.id.id_line_4)
    LinearLayout mView4;
    @BindView(R.id.id_line_5)
    LinearLayout mView5;

    private CircleVpAdapter mCircleVpAdapter;
    /**
     * Its length sets the page count. Its order must line up with the number mapping in getItem
     * and with the cases in showView, so a title at index 3 pairs with 7 and with mView4.
     */
    public static final String[] titles = new String[]{"全部", "3人制", "5人制", "7人制", "11人制"};

    @Override
    public View loadView(LayoutInflater inflater, View container) {
        return super.loadView(inflater,
                inflater.inflate(R.layout.frg_ball_team, null, false));
    }

    @Override
    public void initView() {
        mCircleTab.setShouldExpand(true);
        // With five pages, a limit of 5 covers every other page (count minus one is 4), so each
        // page's fragment stays alive once created.
        mCricleVp.setOffscreenPageLimit(5);
        mCircleVpAdapter = new CircleVpAdapter(getChildFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        mCircleTab.setViewPager(mCricleVp);
        // ViewPager does not fire onPageSelected for the page shown when the adapter is first set,
        // so the first indicator is set by hand on the next line.
        mCricleVp.setOnPageChangeListener(this);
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
     * Pages are created through the child fragment manager, so they belong to this fragment rather
     * than to the activity.
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {
        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps a position to a number: 0→0, 1→3, 2→5, 3→7 and 4→11. Any other position also
            // gives 0. For example, position 2 gives 5, which matches the title "5人制".
            return BallTeamChildFrg.returnSquare(position == 0 ? 0 : (position == 1 ? 3 : (position == 2 ? 5 : (position == 3 ? 7 : (position == 4 ? 11 : 0)))));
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

    /**
     * Hides all five indicators before showing one, so a previous selection never stays lit. A pos
     * outside 0–4 leaves all of them hidden. INVISIBLE keeps each row's layout space, so the tab
     * area does not shift.
     */
    private void showView(int pos) {
        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        mView3.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        mView5.setVisibility(View.INVISIBLE);
        switch (pos) {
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


}
