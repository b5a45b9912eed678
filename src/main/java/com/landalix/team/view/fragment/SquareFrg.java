/*
 * Runs a five-page swipeable screen in which a tab strip and a view pager show one child fragment
 * per title, and a row of five icons mirrors the current page. Swipes and tab changes arrive in
 * onPageSelected, icon taps arrive in onClick, and both paths call initWidget to highlight the
 * matching icon. A second row of rule filters holds one choice (all, 3, 5, 7 or 11) in
 * mSaveRulePos. A rule tap broadcasts the choice over EventBus, and the adapter passes it to every
 * child page it creates later. initView dereferences the bound view fields, so binding must have
 * filled them before it runs.
 */
package com.landalix.team.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseFrg;
import com.landalix.team.code.BaseEvent;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;

public class SquareFrg extends BaseFrg implements ViewPager.OnPageChangeListener {

    /**
     * The length of this array (5) sets the page count, and each index is the position used by
     * getItem, getPageTitle and initWidget.
     */
    public static final String[] titles = {"约战", "找队", "图片", "视频", "招人"};
    /**
     * These fields are package-private so that SquareFrg_ViewBinding, in the same package, can
     * assign and clear them directly.
     */
    AdvancedPagerSlidingTabStrip mCircleTab;
    APSTSViewPager mCricleVp;
    /**
     * Each rule has a text whose selected state and an image whose visibility mark the current
     * choice, and a LinearLayout that receives the tap routed to onClick.
     */
    TextView mTxtRuleAll;
    LinearLayout mLinearRuleAll;
    ImageView mImgRuleAll;
    TextView mTxtRule3;
    LinearLayout mLinearRule3;
    ImageView mImgRule3;
    TextView mTxtRule5;
    LinearLayout mLinearRule5;
    ImageView mImgRule5;
    TextView mTxtRule7;
    LinearLayout mLinearRule7;
    ImageView mImgRule7;
    TextView mTxtRule11;
    LinearLayout mLinearRule11;
    ImageView mImgRule11;
    /**
     * Icons for the five pages in titles order; initWidget selects one of them by index.
     */
    ImageView mImgFight;
    ImageView mImgFind;
    ImageView mImgPic;
    ImageView mImgVideo;
    ImageView mImgRecruit;

    private CircleVpAdapter mCircleVpAdapter;
    /**
     * Holds the rule number itself, not a row index: 0 for all, otherwise 3, 5, 7 or 11.
     */
    private int mSaveRulePos = 0;

    @Override
    public View loadView(LayoutInflater inflater, View rootView) {
        // The rootView passed in is replaced by the newly inflated layout before the base class
        // receives it.
        rootView = inflater.inflate(R.layout.frg_square, null, false);
        return super.loadView(inflater, rootView);
    }

    @Override
    public void initView() {
        mCircleTab.setShouldExpand(true);
        // A limit of 5 with five pages keeps every other page alive while one is shown.
        mCricleVp.setOffscreenPageLimit(5);
        mCircleVpAdapter = new CircleVpAdapter(getChildFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        // The page listener is registered through the tab strip after setViewPager, and the strip
        // then reports selections to onPageSelected.
        mCircleTab.setViewPager(mCricleVp);
        mCircleTab.setOnPageChangeListener(this);

        // The start state matches mSaveRulePos 0 and page 0, and no refresh event is posted for
        // it.
        mTxtRuleAll.setSelected(true);
        mImgRuleAll.setVisibility(View.VISIBLE);
        mSaveRulePos = 0;
        initWidget(0);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // rule filter: select the tapped rule and tell the lists to reload
            case R.id.id_all_rule_linear:
            case R.id.id_3_rule_linear:
            case R.id.id_5_rule_linear:
            case R.id.id_7_rule_linear:
            case R.id.id_11_rule_linear:
                // All five rules are cleared first and then one is set, so only one stays marked
                // whatever was chosen before.
                mTxtRuleAll.setSelected(false);
                mImgRuleAll.setVisibility(View.INVISIBLE);
                mTxtRule3.setSelected(false);
                mImgRule3.setVisibility(View.INVISIBLE);
                mTxtRule5.setSelected(false);
                mImgRule5.setVisibility(View.INVISIBLE);
                mTxtRule7.setSelected(false);
                mImgRule7.setVisibility(View.INVISIBLE);
                mTxtRule11.setSelected(false);
                mImgRule11.setVisibility(View.INVISIBLE);
                switch (v.getId()) {
                    case R.id.id_all_rule_linear:
                        mSaveRulePos = 0;
                        mTxtRuleAll.setSelected(true);
                        mImgRuleAll.setVisibility(View.VISIBLE);
                        break;
                    case R.id.id_3_rule_linear:
                        mSaveRulePos = 3;
                        mTxtRule3.setSelected(true);
                        mImgRule3.setVisibility(View.VISIBLE);
                        break;
                    case R.id.id_5_rule_linear:
                        mSaveRulePos = 5;
                        mTxtRule5.setSelected(true);
                        mImgRule5.setVisibility(View.VISIBLE);
                        break;
                    case R.id.id_7_rule_linear:
                        mSaveRulePos = 7;
                        mTxtRule7.setSelected(true);
                        mImgRule7.setVisibility(View.VISIBLE);
                        break;
                    case R.id.id_11_rule_linear:
                        mSaveRulePos = 11;
                        mTxtRule11.setSelected(true);
                        mImgRule11.setVisibility(View.VISIBLE);
                        break;
                }
                // For example, tapping the 7 row posts an event tagged "refresh_square_data" with
                // type 7 to any subscriber that checks this tag.
                BaseEvent event = new BaseEvent();
                event.data = "refresh_square_data";
                event.type = mSaveRulePos;
                EventBus.getDefault().post(event);
                break;

            case R.id.id_fight_linear://约战
                // The icon, the tab highlight and the pager page are all moved to the same index
                // so the three stay in step.
                initWidget(0);
                mCircleTab.setSelectItem(0);
                mCricleVp.setCurrentItem(0);
                break;
            case R.id.id_find_team_linear://找队
                initWidget(1);
                mCircleTab.setSelectItem(1);
                mCricleVp.setCurrentItem(1);
                break;
            case R.id.id_pic_linear://图片
                initWidget(2);
                mCircleTab.setSelectItem(2);
                mCricleVp.setCurrentItem(2);
                break;
            case R.id.id_video_linear://视频
                initWidget(3);
                mCircleTab.setSelectItem(3);
                mCricleVp.setCurrentItem(3);
                break;
            case R.id.id_recruit_linear://招人
                initWidget(4);
                mCircleTab.setSelectItem(4);
                mCricleVp.setCurrentItem(4);
                break;
        }
    }

    /**
     * Clears every icon and then selects the one for pos; a pos outside 0 to 4 leaves all five
     * unselected.
     */
    public void initWidget(int pos) {
        mImgFight.setSelected(false);
        mImgFind.setSelected(false);
        mImgPic.setSelected(false);
        mImgVideo.setSelected(false);
        mImgRecruit.setSelected(false);
        switch (pos) {
            case 0:
                mImgFight.setSelected(true);
                break;
            case 1:
                mImgFind.setSelected(true);
                break;
            case 2:
                mImgPic.setSelected(true);
                break;
            case 3:
                mImgVideo.setSelected(true);
                break;
            case 4:
                mImgRecruit.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Keeps the icon row in line with the page after a swipe or a tab change.
        initWidget(pos);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * FragmentStatePagerAdapter can destroy and recreate pages, and each call to getItem reads
     * mSaveRulePos at that moment, so a recreated page starts with the latest rule.
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {

        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Positions 0, 1 and 4 use SquareChild1Frg, and positions 2 and 3 use SquareChild2Frg;
            // for example, position 3 with rule 5 calls SquareChild2Frg.returnSquare(3, 5).
            if (position == 0 || position == 1 || position == 4)
                fragment = SquareChild1Frg.returnSquare(position, mSaveRulePos);
            else
                fragment = SquareChild2Frg.returnSquare(position, mSaveRulePos);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads titles directly, so only positions below getCount are valid.
            return titles[position];
        }
    }
}
