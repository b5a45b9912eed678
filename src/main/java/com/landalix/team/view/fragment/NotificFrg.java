/*
 * Shows a four-tab notification screen in which a sliding tab strip drives a pager whose pages and
 * titles come from CircleVpAdapter, and initData rebuilds that whole pager. initView registers the
 * fragment with EventBus and onDestroy unregisters it, so in between eventUpdate can rebuild the
 * pager or refresh the four red-dot images. Each time, the stored player_id integer decides which
 * pages, titles and dot counters apply: the value 1 picks one set and any other value picks the
 * other. showView keeps only the selected page's line view visible.
 */
package com.landalix.team.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landalix.team.R;
import com.landalix.team.base.BaseFrg;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificFrg extends BaseFrg implements ViewPager.OnPageChangeListener {

    //通知
    public static final String[] titles = {"约战", "报名贴", "入队申请", "我的邀请"};
    public static final String[] titles1 = {"报名贴", "站内信", "邀我入队", "我的申请"};

    /**
     * Filled by NotificFrg_ViewBinding. mView2 to mView5 are the per-tab lines that showView
     * toggles, and mImgDot1 to mImgDot4 are the tab dots that eventUpdate shows or hides.
     */
    AdvancedPagerSlidingTabStrip mCircleTab;
    APSTSViewPager mCricleVp;
    LinearLayout mView2;
    LinearLayout mView3;
    LinearLayout mView4;
    LinearLayout mView5;
    ImageView mImgDot1;
    ImageView mImgDot2;
    ImageView mImgDot3;
    ImageView mImgDot4;

    private NotificFrg.CircleVpAdapter mCircleVpAdapter;

    @Override
    public View loadView(LayoutInflater inflater, View viewCache) {
        viewCache = inflater.inflate(R.layout.frg_notific, null, false);
        return super.loadView(inflater, viewCache);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        // Each call builds a new adapter and rewires the tab strip and the page listener, so
        // running it again rebuilds every page and re-reads player_id.
        mCircleTab.setShouldExpand(true);
        mCricleVp.setOffscreenPageLimit(1);
        mCircleVpAdapter = new CircleVpAdapter(getChildFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        mCircleTab.setViewPager(mCricleVp);
        mCricleVp.setOnPageChangeListener(this);
        // Sets the lines for the first page directly, because ViewPager sends no page-selected
        // callback for the page it starts on.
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
     * Hides all four lines, then shows one. position + 1 maps pages 0 to 3 onto cases 1 to 4; for
     * example, position 2 reaches case 3 and shows mView4. Any other position leaves all four
     * hidden.
     */
    private void showView(int position) {
        mView2.setVisibility(View.INVISIBLE);
        mView3.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        mView5.setVisibility(View.INVISIBLE);
        switch (position + 1) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Type 404 rebuilds the pager, data "刷新球队数据" rebuilds it only while
     * the fragment is attached, and data "通知红点" recomputes the dots from stored counters. Any
     * other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        if (event.type == 404) {
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        } else if (TextUtils.equals("刷新球队数据", event.data)) {
            // Returns early when detached, because initData calls getChildFragmentManager, which
            // needs a host.
            if (!isAdded()) {
                return;
            }
            initData();
        } else if (TextUtils.equals("通知红点", event.data)) {

            // With player_id 1, the captain_war, captain_sign, captain_apply and captain_invite
            // counters drive dots 1 to 4 in that order. A count above zero shows its dot; zero or
            // less sets it to GONE.
            if (SPUtils.getInteger("player_id") == 1) {

                int captainWar = SPUtils.getInteger("captain_war");
                int captainSign = SPUtils.getInteger("captain_sign");
                int captainApply = SPUtils.getInteger("captain_apply");
                int captainInvite = SPUtils.getInteger("captain_invite");

                if (captainWar > 0) {
                    mImgDot1.setVisibility(View.VISIBLE);
                } else {
                    mImgDot1.setVisibility(View.GONE);
                }

                if (captainSign > 0) {
                    mImgDot2.setVisibility(View.VISIBLE);
                } else {
                    mImgDot2.setVisibility(View.GONE);
                }

                if (captainApply > 0) {
                    mImgDot3.setVisibility(View.VISIBLE);
                } else {
                    mImgDot3.setVisibility(View.GONE);
                }

                if (captainInvite > 0) {
                    mImgDot4.setVisibility(View.VISIBLE);
                } else {
                    mImgDot4.setVisibility(View.GONE);
                }

            } else {

                // Otherwise the player_* counters are mapped to the titles1 order: signin to dot
                // 1, msg to dot 2, inviteme to dot 3 and myapply to dot 4. For example, player_msg
                // 3 shows mImgDot2.
                int playerMsg = SPUtils.getInteger("player_msg");
                int playerSignIn = SPUtils.getInteger("player_signin");
                int playerInviteMe = SPUtils.getInteger("player_inviteme");
                int playerMyApply = SPUtils.getInteger("player_myapply");

                if (playerMsg > 0) {
                    mImgDot2.setVisibility(View.VISIBLE);
                } else {
                    mImgDot2.setVisibility(View.GONE);
                }

                if (playerSignIn > 0) {
                    mImgDot1.setVisibility(View.VISIBLE);
                } else {
                    mImgDot1.setVisibility(View.GONE);
                }

                if (playerInviteMe > 0) {
                    mImgDot3.setVisibility(View.VISIBLE);
                } else {
                    mImgDot3.setVisibility(View.GONE);
                }

                if (playerMyApply > 0) {
                    mImgDot4.setVisibility(View.VISIBLE);
                } else {
                    mImgDot4.setVisibility(View.GONE);
                }

            }
        }
    }


    /**
     * As a state pager adapter, it destroys pages beyond the offscreen limit and recreates them
     * through getItem, and each of those calls reads player_id again.
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {
        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // real_pos is position + 1 and is passed to SignLetterFrg. Page 0 under a non-1
            // player_id gets returnSignLetter(1), page 1 always gets returnSignLetter(2), and
            // positions outside 0 to 3 return null.
            int real_pos = position + 1;
            switch (real_pos) {
                case 1:
                    if (SPUtils.getInteger("player_id") == 1) {
                        return new WarFrg();
                    } else {
                        fragment = SignLetterFrg.returnSignLetter(real_pos);
                    }
                    break;
                case 2:
                    fragment = SignLetterFrg.returnSignLetter(real_pos);
                    break;
                case 3:
                    fragment = new ApplyTeamFrg();
                    break;
                case 4:
                    fragment = new FootFindPeopleFrg();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            if (SPUtils.getInteger("player_id") == 1) {
                return titles.length;
            }
            return titles1.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Uses the same player_id test as getItem, so each title matches its page.
            if (SPUtils.getInteger("player_id") == 1) {
                return titles[position];
            }
            return titles1[position];


        }
    }


}
