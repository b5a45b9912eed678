/*
 * Shows a two-page tab strip over a pager of child fragments, and keeps one of two line views
 * visible to match the selected page. initView registers with EventBus, attaches the adapter to
 * the pager and the tab strip, and shows the first line. Swipes arrive through onPageSelected. A
 * posted BaseEvent whose data is "Game" selects a page from outside. The registration made in
 * initView is removed in onDetach, so those two calls must stay paired.
 */
package com.landalix.team.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.landalix.team.R;
import com.landalix.team.base.BaseFrg;
import com.landalix.team.code.BaseEvent;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛事
 */
public class GameFrg extends BaseFrg implements ViewPager.OnPageChangeListener {

    /**
     * These view fields are assigned by GameFrg_ViewBinding from the inflated layout and set back
     * to null by its unbind.
     */
    AdvancedPagerSlidingTabStrip mCircleTab;
    APSTSViewPager mCricleVp;
    private CircleVpAdapter mCircleVpAdapter;

    LinearLayout mView1;
    LinearLayout mView2;

    /**
     * The array length sets the page count, and indexes 0 and 1 are the positions showView maps to
     * mView1 and mView2.
     */
    public static final String[] titles = { "最新赛事", "历史赛事"};

    @Override
    public View loadView(LayoutInflater inflater, View parentView) {
        View rootView = inflater.inflate(R.layout.frg_game, null, false);
        return super.loadView(inflater, rootView);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        mCircleTab.setShouldExpand(true);

        // There are only two pages, so a limit of 2 keeps both child fragments alive once they
        // have been created.
        mCricleVp.setOffscreenPageLimit(2);
        mCircleVpAdapter = new CircleVpAdapter(getChildFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);

        mCircleTab.setViewPager(mCricleVp);
        mCricleVp.setOnPageChangeListener(this);

        // The pager starts on page 0, so the first line is shown here to match before any
        // selection callback arrives.
        showView(0);
    }

    @Override
    public void onPageSelected(int position) {
        showView(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Both lines are hidden first so that at most one is visible; any position other than 0 or 1
     * leaves both hidden.
     */
    private void showView(int pos){
        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        switch (pos){
            case 0:
                mView1.setVisibility(View.VISIBLE);
                break;

            case 1:
                mView2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each position gets a new child from GameChildFrg.returnSquare. A state adapter may destroy
     * and recreate pages, so a child must be rebuildable from its position alone.
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {

        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return GameChildFrg.returnSquare(position);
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
    public void onDetach() {
        super.onDetach();
        // This balances the register in initView; without it the bus would keep delivering events
        // to a detached fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivery is on the main thread because the handler touches views. The event's type is the
     * page index, for example 1 when HeadLineFrg posts for history games. Tab, pager and line are
     * all set from it so the three stay in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event){
        if (TextUtils.equals( event.data , "Game")){
            int pos=event.type;
            mCircleTab.setSelectItem(pos);
            mCricleVp.setCurrentItem(pos);
            showView(pos);
        }
    }

}
