/*
 * Hosts a seven-page tab pager whose pages, titles and underline indicators are matched by index 0
 * to 6. initView wires the adapter to the pager and the tab strip, registers for EventBus events
 * and shows the first underline. onPageSelected then moves the underline as the user swipes.
 * EventBus events can switch the tab from elsewhere: type 404 returns to page 0, and data "Game"
 * jumps to page 4. Registration in initView is paired with unregistration in onDetach.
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

public class HomeFrg extends BaseFrg implements ViewPager.OnPageChangeListener {

  AdvancedPagerSlidingTabStrip mCircleTab;
  APSTSViewPager mCricleVp;
  LinearLayout mView1;
  LinearLayout mView2;
  LinearLayout mView3;
  LinearLayout mView4;
  LinearLayout mView5;
  LinearLayout mView6;
  LinearLayout mView7;
  /**
   * The order must match the cases in getItem and the mView1 to mView7 underlines, and the array
   * length is the page count.
   */
  public static final String[] titles = new String[] {"头条", "广场", "球队", "球员", "赛事", "转会", "球场"};
  private CircleVpAdapter mCircleVpAdapter;

  @Override public View loadView(LayoutInflater infalter, View view) {
    // The layout is inflated without a parent and handed to the base class; the view passed in is
    // not used.
    return super.loadView(infalter, infalter.inflate(R.layout.frg_hom, null, false));
  }

  @Override public void initView() {
    // Events posted before this call are not delivered. It is undone in onDetach, and registering
    // the same object twice would make EventBus throw.
    EventBus.getDefault().register(this);
    mCircleTab.setShouldExpand(true);
    // With seven pages, a limit of 7 keeps every page alive once created, since no page is more
    // than 6 away from the current one.
    mCricleVp.setOffscreenPageLimit(7);
    mCircleVpAdapter = new CircleVpAdapter(getChildFragmentManager());
    mCricleVp.setAdapter(mCircleVpAdapter);
    mCircleTab.setViewPager(mCricleVp);
    mCricleVp.setOnPageChangeListener(this);
    showView(0);
  }

  @Override public void onPageScrolled(int i, float v, int i1) {
  }

  @Override public void onPageSelected(int i) {
    showView(i);
  }

  // Shows only the underline of the selected tab
  private void showView(int i) {
    mView1.setVisibility(View.INVISIBLE);
    mView2.setVisibility(View.INVISIBLE);
    mView3.setVisibility(View.INVISIBLE);
    mView4.setVisibility(View.INVISIBLE);
    mView5.setVisibility(View.INVISIBLE);
    mView6.setVisibility(View.INVISIBLE);
    mView7.setVisibility(View.INVISIBLE);
    // Everything is hidden first so the previous selection never stays visible. An index outside 0
    // to 6 matches no case and leaves all seven hidden.
    switch (i) {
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
      case 5:
        mView6.setVisibility(View.VISIBLE);
        break;
      case 6:
        mView7.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override public void onPageScrollStateChanged(int i) {

  }

  @Override public void onDetach() {
    super.onDetach();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void eventUpdate(final BaseEvent event) {
    // Both the tab strip and the pager are moved so the highlighted tab and the visible page
    // agree. The type check comes first, so a 404 event with data "Game" still goes to page 0.
    // TextUtils.equals also accepts null data without throwing.
    if (event.type == 404) {
      mCircleTab.setSelectItem(0);
      mCricleVp.setCurrentItem(0);
    } else if (TextUtils.equals("Game", event.data)) {
      mCircleTab.setSelectItem(4);
      mCricleVp.setCurrentItem(4);
    }
  }

  private class CircleVpAdapter extends
      FragmentStatePagerAdapter {

    public CircleVpAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int i) {
      // A fresh fragment is created on each call, and FragmentStatePagerAdapter keeps the saved
      // state of pages it destroys. An index past 6 would return null, but getCount limits i to 0
      // through 6.
      BaseFrg page = null;
      switch (i) {
        case 0:
          page = new HeadLineFrg();
          break;
        case 1:
          page = new SquareFrg();
          break;
        case 2:
          page = new BallTeamFrg();
          break;
        case 3:
          page = new BallPlayerFrg();
          break;
        case 4:
          page = new GameFrg();
          break;
        case 5:
          page = new TransferFrg();
          break;
        case 6:
          page = new BallGameFrg();
          break;
      }
      return page;
    }

    @Override public int getCount() {
      return titles.length;
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }
}
