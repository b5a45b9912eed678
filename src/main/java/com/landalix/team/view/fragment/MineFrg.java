/*
 * Shows the cached player's profile (avatar, level, value, popularity, height, weight, position,
 * team and role) above four tabs backed by a ViewPager, and keeps the tab highlight in step with
 * the pager. Tab clicks and page swipes both go through setWidget, which clears all four tabs and
 * then selects one. For tabs 2 and 3, when the player has a team id, it instead returns to tab 0
 * and opens a team activity. mPlayers is loaded in setData and read by the clicks, onResume and
 * setWidget. An EventBus subscription, registered in initData and removed in onDestroy, rebuilds
 * the view or replaces the team when certain events arrive.
 */
package com.landalix.team.view.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseFrg;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.BusinessUtil;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.MyBallTeamAty;
import com.landalix.team.view.activity.PersonalAty;
import com.landalix.team.view.activity.TeamBoardAty;
import com.landalix.team.view.leastnews2.LeastNewsFragment;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFrg extends BaseFrg implements ViewPager.OnPageChangeListener {

    /**
     * Also sets the page count through getCount, and its index order matches the positions 0 to 3
     * that setWidget and onClick use.
     */
    public static final String[] titles = {"最新动态", "用户中心", "我的球队", "战术板"};

    ImageView mImgHead;
    TextView mTxtName;
    TextView mTxtLv;
    ProgressBar mProgressbar;
    TextView mTxtValue;
    TextView mTxtReqi;
    TextView mTxtHeight;
    TextView mTxtWeight;
    TextView mTxtPos;
    TextView mTxtTeamName;
    TextView mTxtLeastNews;
    TextView mTxtUserCenter;
    TextView mTxtMyBall;
    TextView mTxtMyTeam;
    TextView mTxtIsPlayer;

    LinearLayout mView1;
    LinearLayout mView2;
    LinearLayout mView3;
    LinearLayout mView4;
    APSTSViewPager mCricleVp;

    private CircleVpAdapter mCircleVpAdapter;
    /**
     * Never null after setData, which falls back to an empty PlayerBean when nothing is cached.
     */
    private PlayerBean mPlayers;

    /**
     * Last page reported by onPageSelected; onResume reads it to leave a no-team page once a team
     * exists.
     */
    private int mRecordIndex = 0;


    @Override
    public View loadView(LayoutInflater inflater, View viewPool) {
        // Inflates frg_mine with no parent and hands it to the base class as the view to use.
        return super.loadView(inflater, inflater.inflate(R.layout.frg_mine, null, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only pages 2 and 3 count here. Example: on page 3 with no team, a "更新球队" event sets a
        // team. On return, mRecordIndex is 3, the team id is no longer empty, and the pager resets
        // to 0.
        if (mRecordIndex > 1) {
            if (!StringUtils.isEmpty(mPlayers.getTeam().getId())) {
                mRecordIndex = 0;
                setWidget(mRecordIndex);
                mCricleVp.setCurrentItem(mRecordIndex);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        // Must run first: it loads mPlayers, which the listener attached below reads once swipes
        // arrive.
        setData();

        //初始化vp
        mCricleVp.setOffscreenPageLimit(4);
        // Pages are nested in the child fragment manager, and the offscreen limit of 4 set above
        // keeps all four pages alive once they are created.
        mCircleVpAdapter = new CircleVpAdapter(getChildFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        // Swipes now reach onPageSelected, which updates mRecordIndex and the tab highlight.
        mCricleVp.setOnPageChangeListener(this);
        mCricleVp.setCurrentItem(0);
    }

    @Override
    public void initData() {
        // Registered once here, not in initView, because event handlers call initView again.
        EventBus.getDefault().register(this);
    }


    /**
     * Positions 2 and 3 only show their own tab when the player has no team id. With a team, tab 0
     * is highlighted, the pager moves to 0 and an activity opens instead. Both of those branches
     * pass the team model as "key_model".
     */
    private void setWidget(int pos) {
        mTxtLeastNews.setSelected(false);
        mTxtUserCenter.setSelected(false);
        mTxtMyBall.setSelected(false);
        mTxtMyTeam.setSelected(false);

        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        mView3.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        if (pos == 0) {
            mTxtLeastNews.setSelected(true);
            mView1.setVisibility(View.VISIBLE);
        } else if (pos == 1) {
            mTxtUserCenter.setSelected(true);
            mView2.setVisibility(View.VISIBLE);
        } else if (pos == 2) {
            if (!StringUtils.isEmpty(mPlayers.getTeam().getId())) {
                mTxtLeastNews.setSelected(true);
                mView1.setVisibility(View.VISIBLE);
                mCricleVp.setCurrentItem(0);
                Intent intent = new Intent(frg, MyBallTeamAty.class);
                intent.putExtra("key_model", mPlayers.getTeam());
                intent.putExtra("pos", 0);
                showActivity(frg, intent);
            } else {
                mTxtMyBall.setSelected(true);
                mView3.setVisibility(View.VISIBLE);
            }
        } else {
            if (!StringUtils.isEmpty(mPlayers.getTeam().getId())) {
                mTxtLeastNews.setSelected(true);
                mView1.setVisibility(View.VISIBLE);
                mCricleVp.setCurrentItem(0);
                Intent intent = new Intent(frg, TeamBoardAty.class);
                intent.putExtra("key_model", mPlayers.getTeam());
                showActivity(frg, intent);
            } else {
                mTxtMyTeam.setSelected(true);
                mView4.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the player stored under "player" and fills every profile widget from it.
     */
    public void setData() {
        // Runs before mPlayers is assigned, which works only because position 0 never reads
        // mPlayers.
        setWidget(0);
        mPlayers = (PlayerBean) new EntityCache<PlayerBean>(frg, PlayerBean.class
                , "player").getEntity(PlayerBean.class);
        if (mPlayers == null) mPlayers = new PlayerBean();
        ImageUtils.setClrcleTwoImageByUrl(frg, ImageUtil.getRurl1(mPlayers.getIconUrl()),
                R.drawable.ic_default_head, R.drawable.ic_default_head, mImgHead);
        mTxtName.setText(mPlayers.getName());
        // The point string is parsed as a float and truncated before the level lookup, for example
        // "12.7" becomes 12. A null or non-numeric point makes Float.parseFloat throw.
        mTxtLv.setText("Lv" + BusinessUtil.getPlayerLevel((int) Float.parseFloat(mPlayers.getPoint())));
        // The progress is the level modulo 5, so it is always 0 to 4. For example, level 7 gives
        // 2. The same value is used for both the primary and the secondary progress.
        int point = BusinessUtil.getPlayerLevel((int) Float.parseFloat(mPlayers.getPoint())) % 5;
        mProgressbar.setProgress(point);
        mProgressbar.setSecondaryProgress(point);
        mTxtValue.setText("身价：￥" + mPlayers.getValue());
        mTxtReqi.setText("人气指数：" + mPlayers.getLikeNum());
        mTxtHeight.setText("身高：" + mPlayers.getHeight() + "cm");
        // An empty weight shows "未知" (unknown) instead of a number followed by "kg".
        if (StringUtils.isEmpty(mPlayers.getWeight())) {
            mTxtWeight.setText("体重：" + "未知");
        } else {
            mTxtWeight.setText("体重：" + mPlayers.getWeight() + "kg");
        }
        mTxtPos.setText("擅长位置：" + ImageUtil.setPos(mPlayers.getPosition()));
        mTxtTeamName.setText("所在球队：" + mPlayers.getTeam().getTeamTitle());
        // A stored player_id of 1 is labelled captain, ahead of any check on the team. Otherwise a
        // non-empty team id gives member, and anything else gives player.
        if (SPUtils.getInteger("player_id") == 1) mTxtIsPlayer.setText("队长");
        else if (!StringUtils.isEmpty(mPlayers.getTeam().getId())) mTxtIsPlayer.setText("队员");
        else mTxtIsPlayer.setText("球员");
    }

    /**
     * Handles the four tab titles and the info row. The two team tabs repeat setWidget's team
     * check here instead of calling setWidget, so when a team exists they set tab 0's highlight
     * without clearing the others.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_least_news_txt:
                setWidget(0);
                mCricleVp.setCurrentItem(0);
                break;
            case R.id.id_user_center_txt:
                setWidget(1);
                mCricleVp.setCurrentItem(1);
                break;
            case R.id.id_my_ball_txt:
                if (!StringUtils.isEmpty(mPlayers.getTeam().getId())) {
                    mTxtLeastNews.setSelected(true);
                    mView1.setVisibility(View.VISIBLE);
                    mCricleVp.setCurrentItem(0);
                    Intent intent = new Intent(frg, MyBallTeamAty.class);
                    intent.putExtra("key_model", mPlayers.getTeam());
                    intent.putExtra("pos", 0);
                    showActivity(frg, intent);
                } else {
                    setWidget(2);
                    mCricleVp.setCurrentItem(2);
                }
                break;
            case R.id.id_my_team_txt:
                if (!StringUtils.isEmpty(mPlayers.getTeam().getId())) {
                    mTxtLeastNews.setSelected(true);
                    mView1.setVisibility(View.VISIBLE);
                    mCricleVp.setCurrentItem(0);
                    Intent intent = new Intent(frg, TeamBoardAty.class);
                    // Unlike setWidget, which passes the team model, this passes the team id and a
                    // key_type of "1".
                    intent.putExtra("key_id", mPlayers.getTeam().getId());
                    intent.putExtra("key_type", "1");
                    showActivity(frg, intent);
                } else {
                    setWidget(3);
                    mCricleVp.setCurrentItem(3);
                }
                break;
            case R.id.id_my_info_linear:
                Intent intent = new Intent(frg, PersonalAty.class);
                // Opens the personal page with the whole cached player.
                intent.putExtra("key_model", mPlayers);
                showActivity(frg, intent);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Recorded before setWidget, which for team tabs calls setCurrentItem(0) and so may
        // re-enter this method with 0.
        mRecordIndex = position;
        setWidget(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Page 0 is LeastNewsFragment only when the "had_team" preference is 1, which is a separate
     * check from mPlayers' team id. Otherwise page 0 is a NoTeamFrg. Page 1 is the user center,
     * and pages 2 and 3 are NoTeamFrg with their position in the arguments.
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {
        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (SPUtils.getInteger("had_team") == 1) return new LeastNewsFragment();
                else return NoTeamFrg.returnSquare(position);
            } else if (position == 1) {
                return new UserCenterFrg();
            } else return NoTeamFrg.returnSquare(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only for positions 0 to 3, which getCount guarantees.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. The 404 type is tested first, so such an event never reaches
     * the string branches. A branch that calls initView builds a new adapter and rereads the
     * cached player, and the isAdded checks skip that work once the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        if (event.type == 404) {
            if (!isAdded()) return;
            // Already on the main thread here, so runOnUiThread runs the rebuild at once.
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            });
        } else if (TextUtils.equals(event.data, "key_data")) {
            if (!isAdded()) return;
            initView();
        } else if (TextUtils.equals("更新球队", event.data)) {
            // Replaces the team in memory without redrawing, so the team text stays unchanged, but
            // onResume and the tab clicks see the new team id.
            mPlayers.setTeam((TeamBean) event.model);
        } else if (TextUtils.equals("刷新球队数据", event.data)) {
            if (!isAdded()) return;
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            });
        }
    }
}
