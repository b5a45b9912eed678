package com.landalix.team.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseFrg;
import com.landalix.team.code.BaseEvent;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Header for three rank pages. The order of titles gives the page index (0, 1, 2) that onClick and
 * setTopData also rely on, so all three must change together.
 */
public class RankFrg extends BaseFrg implements ViewPager.OnPageChangeListener {
    public static final String titles[] = {"人气排名", "身价排名", "积分排名"};
    TextView mTxtType;
    TextView mTxtHuman;
    TextView mTxtSocial;
    TextView mTxtLevel;
    TextView mTxtType1;
    TextView mTxtSz;
    TextView mTxtPlace;
    TextView mTxtSl;
    TextView mTxtXx;
    APSTSViewPager mCricleVp;

    private CircleVpAdapter mCircleVpAdapter;
    public RankFrg() {
// Required empty public constructor
    }

    @Override
    public View loadView(LayoutInflater inflater, View viewType) {
        return super.loadView(inflater, inflater.inflate(R.layout.frg_rank, null, false));
    }
    @Override
    public void initView() {
        // Balanced by the unregister in onDestroy. Without it the bus keeps delivering events to
        // this fragment.
        EventBus.getDefault().register(this);
        // A limit of 7 is above the three pages, so every page stays in memory once created.
        mCricleVp.setOffscreenPageLimit(7);
        mCircleVpAdapter = new CircleVpAdapter(getChildFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        mCricleVp.setCurrentItem(0);
        // The first header is set here because the page listener is attached only on the next
        // line.
        setTopData(0);
        mCricleVp.setOnPageChangeListener(this);
    }

    private class CircleVpAdapter extends FragmentStatePagerAdapter {

        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) { // 获取某一对应的页
            return RankChildFrg.returnSquare(position);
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
     * Each tab label maps to its page index. Changing the page leads to onPageSelected, which
     * updates the header.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_rank_human_txt:
                mCricleVp.setCurrentItem(0);
                break;
            case R.id.id_rank_social_txt:
                mCricleVp.setCurrentItem(1);
                break;
            case R.id.id_rank_level_txt:
                mCricleVp.setCurrentItem(2);
                break;
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTopData(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Any pos other than 0 or 1 selects the third tab. Selection is cleared at once but the new
     * tab is only selected when the posted task runs.
     */
    public void setTopData(final int pos) {
        mTxtHuman.setSelected(false);
        mTxtSocial.setSelected(false);
        mTxtLevel.setSelected(false);
        frg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pos == 0) {
                    mTxtHuman.setSelected(true);
                    mTxtXx.setText("人气");
                } else if (pos == 1) {
                    mTxtSocial.setSelected(true);
                    mTxtXx.setText("身价");
                } else {
                    mTxtLevel.setSelected(true);
                    mTxtXx.setText("积分");
                }
            }
        });
    }
    /**
     * A type of 0 shows team column headers. Any other value shows player headers.
     */
    public void setData(final int type) {
        frg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    mTxtType.setText("球队排行榜");
                    mTxtType1.setText("球队");
                    mTxtSz.setText("赛制");
                    mTxtPlace.setText("场次");
                    mTxtSl.setText("胜率");
                } else {
                    mTxtType.setText("球员排行榜");
                    mTxtType1.setText("球员");
                    mTxtSz.setText("球队");
                    mTxtPlace.setText("位置");
                    mTxtSl.setText("年龄");
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(final BaseEvent msg1) {
        // Only the "refresh_rank_data" event is handled, and its type picks team or player
        // headers.
        if (TextUtils.equals(msg1.data, "refresh_rank_data")) {
            setData(msg1.type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
