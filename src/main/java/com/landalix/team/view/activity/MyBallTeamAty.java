/*
 * Shows a team's detail page: a header with stats and likes above a five-tab pager of members,
 * results, pictures, videos and intro. The team comes in as a serialized extra; initView builds
 * the pager and selects the starting tab, and initData asks the presenter for fresh data.
 * Presenter results return through updateViewWithTag, whose tag decides whether the header is
 * redrawn, a like is recorded, or a transfer, exit or dissolve outcome is saved and broadcast. The
 * page is registered with EventBus from initView until onDestroy, so team and player events redraw
 * the header while it is open.
 */
package com.landalix.team.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseAty;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.TeamLikeBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.BusinessUtil;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.fragment.FightGameFrg;
import com.landalix.team.view.fragment.PlayerFrg;
import com.landalix.team.view.fragment.PlayersPicVideoFrg;
import com.landalix.team.view.fragment.TeamIntroduceFrg;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//球队详情
public class MyBallTeamAty extends BaseAty implements ViewPager.OnPageChangeListener {
    public static final String[] titles = {"成员", "战绩", "图片", "视频", "球队介绍"};
    AdvancedPagerSlidingTabStrip mCircleTab;
    APSTSViewPager mCricleVp;
    /**
     * mImg1 to mImg5 are per-tab indicators in title order; setImg makes just the selected tab's
     * indicator visible.
     */
    ImageView mImg1, mImg2, mImg3, mImg4, mImg5, mImgRule;
    private CircleVpAdapter mCircleVpAdapter;
    private boolean isZan;
    /**
     * Set by setHeadData to 1 when the shown team's id equals the stored "team_id", otherwise 0;
     * it stays 0 until the header is first drawn, and the refresh event is ignored unless it is 1.
     */
    private int isMineflag;
    ImageView mImgHead;

    TextView mTxtTitle;
    TextView mTxtLv;
    TextView mTxtPoint;
    TextView mTxtPlayers;
    TextView mTxtValue;
    TextView mTxtTotal;
    TextView mTxtShenLv;
    TextView mTxtWin;
    TextView mTxtLost;
    TextView mTxtEven;
    TextView mTxtZanNum;
    ImageView mImgZan;
    TextView mTxtZhuan;
    TextView mTxtjie;
    TextView mTxtExit;
    RelativeLayout mRelaTeam;
    ImageView mImgIsShow;

    private int mSavePos;
    private TeamBean mTeamBean;
    private String currentTeamId;

    @Override
    public View loadView(LayoutInflater inflater, View container) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_my_ball_team, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The screen must be started with a TeamBean under "key_model"; its id is read at once and
        // becomes the id the presenter fetches.
        mTeamBean = (TeamBean) getIntent().getSerializableExtra("key_model");
        currentTeamId = mTeamBean.getId();
        mSavePos = getIntent().getIntExtra("pos", 0);
        mCircleTab.setShouldExpand(true);
        // With five pages, a limit of 5 keeps all pages besides the current one alive, so the
        // state adapter does not destroy and recreate tab fragments on a switch.
        mCricleVp.setOffscreenPageLimit(5);
        mCircleVpAdapter = new CircleVpAdapter(getSupportFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        mCircleTab.setViewPager(mCricleVp);
        mCricleVp.setOnPageChangeListener(MyBallTeamAty.this);
        // setImg is called directly because ViewPager does not fire onPageSelected when
        // setCurrentItem targets the page already shown, as with the default 0.
        mCircleTab.setSelectItem(mSavePos);
        mCricleVp.setCurrentItem(mSavePos);
        setImg(mSavePos);

    }

    @Override
    public void initData() {
        ((HomPresenter) presenter).getTeam(currentTeamId);
    }

    /**
     * Redraws the header from mTeamBean and touches views, so callers from presenter callbacks
     * post it with runOnUiThread; the title and isMineflag depend on whether this is the stored
     * team.
     */
    private void setHeadData() {
        if (TextUtils.equals(mTeamBean.getId(), SPUtils.get("team_id"))) {
            setTitleText("我的球队");
            isMineflag = 1;
        } else {
            setTitleText("球队资料");
            isMineflag = 0;
        }
        ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(mTeamBean.getIconUrl()),
                R.drawable.ic_default_team,
                R.drawable.ic_default_team, mImgHead);
        mTxtTitle.setText(mTeamBean.getTeamTitle());
        ImageUtil.setImg(mImgRule, mTeamBean.getTeamType());
        // The point string is parsed as a float and truncated before the level lookup, so "123.9"
        // is looked up as 123; a non-numeric point throws NumberFormatException.
        mTxtLv.setText("球队级别：" + "Lv" + BusinessUtil.getTeamLevel((int) Float.parseFloat(mTeamBean.getPoint())));
        mTxtPoint.setText("综合积分：" + mTeamBean.getPoint());
        mTxtPlayers.setText("成员：" + mTeamBean.getPlayerNum());
        mTxtValue.setText("球队价值：" + "￥" + mTeamBean.getValue());
        mTxtTotal.setText("比赛场次：" + mTeamBean.getTotal());
        int win = mTeamBean.getWin();
        int lost = mTeamBean.getLost();
        int even = mTeamBean.getEven();
        // The rate divides by the sum of the three counts rather than getTotal; a zero sum is
        // shown as 0% because 0f / 0 would print NaN.
        int total = win + lost + even;
        if (total == 0) {
            mTxtShenLv.setText("胜率：" + 0 + "%");
        } else {
            // Floating-point division runs before formatting, so 3 wins of 7 gives 42.86.
            mTxtShenLv.setText("胜率：" + StringUtils.retain2Point(win * 100f / total) + "%");
        }
        mTxtWin.setText("胜：" + win);
        mTxtLost.setText("负：" + lost);
        mTxtEven.setText("平：" + even);

        mTxtZanNum.setText("" + mTeamBean.getLikeNum());
        // The like mark is cleared first so a redraw does not keep an old state; it is set again
        // when the cached "teamLikes" list holds an entry for this team, the stored user and type
        // 1.
        mImgZan.setSelected(false);
        if (BusinessUtil.isTeamLike(new EntityCache<>(aty, TeamLikeBean.class, "teamLikes").getListEntity(TeamLikeBean.class),
                mTeamBean.getId(), SPUtils.get("user_id"), 1)) {
            isZan = true;
            mImgZan.setSelected(true);
        }
        if (SPUtils.getInteger("player_id") == 1 && TextUtils.equals(mTeamBean.getId(), SPUtils.get("team_id"))) {
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_board_zan_img:
                if (CountDownTimer.isFastClick()) return;
                // The size of the whole cached "teamLikes" list is compared with the stored
                // "like_team_max"; at or above the limit a notice is shown and the presenter is
                // not called.
                if (new EntityCache<>(aty, TeamLikeBean.class, "teamLikes").getListEntity(TeamLikeBean.class).size() >= SPUtils.getInteger("like_team_max")) {
                    SVProgressHUD.showInfoWithStatus(aty, "超过每天球队点赞上限" + SPUtils.getInteger("like_team_max") + "次！");
                    return;
                }
                ((HomPresenter) presenter).likeTeam(mTeamBean.getId());
                break;
            case R.id.id_player_detail_linear:
                // Team details open only when the stored "player_id" is 1 and this is the stored
                // team; otherwise the click does nothing.
                if (SPUtils.getInteger("player_id") == 1 && TextUtils.equals(mTeamBean.getId(), SPUtils.get("team_id"))) {
                    Intent intent = new Intent(aty, TeamDescAty.class);
                    intent.putExtra("key_model", mTeamBean);
                    showActivity(aty, intent);
                }
                break;
            // Transfer opens ChangeTeamAty with the team id directly, without the confirmation
            // dialog that exit and dissolve go through.
            case R.id.id_zhuan_team_txt:
                //转让球队
                Intent intent = new Intent(aty, ChangeTeamAty.class);
                intent.putExtra("key_id", mTeamBean.getId());
                showActivity(aty, intent);
                break;
            case R.id.id_jie_team_txt:
                showFight(3, "");
                break;
            case R.id.id_exit_team_txt:
                showFight(2, "");
                break;
        }
    }

    /**
     * The dialog text depends on flag: 1 asks about transfer, 2 about exit, any other value about
     * dissolving. Confirm dismisses it and, for every flag but 1, passes flag and playId to
     * changeBallTeam.
     */
    public void showFight(final int flag, final String playId) {
        View viewDialog = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        TextView text = (TextView) viewDialog.findViewById(R.id.id_remind_content_txt);
        if (flag == 1) {
            text.setText("您确定转让球队吗？");
        } else if (flag == 2) {
            text.setText("您确定退出球队吗？");
        } else {
            text.setText("您确定解散球队吗？");
        }
        final Dialog mDialog = DialogUtils.selfDialog(aty, viewDialog, true);
        viewDialog.findViewById(R.id.id_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (flag == 1) {
                } else {
                    ((HomPresenter) presenter).changeBallTeam(flag, playId);
                }
            }
        });
        viewDialog.findViewById(R.id.id_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


    /**
     * 设置下标显示
     */
    private void setImg(int index) {
        // All five indicators and the team bar are hidden first, so the matching case below
        // decides what shows; an index outside 0 to 4 leaves everything hidden.
        mImg1.setVisibility(View.INVISIBLE);
        mImg2.setVisibility(View.INVISIBLE);
        mImg3.setVisibility(View.INVISIBLE);
        mImg4.setVisibility(View.INVISIBLE);
        mImg5.setVisibility(View.INVISIBLE);
        mRelaTeam.setVisibility(View.GONE);
        switch (index) {
            case 0:
                mImg1.setVisibility(View.VISIBLE);
                // setImg shows the team bar for index 0 alone, and only when stored "had_team" is
                // 1; inside it, transfer and dissolve need "player_id" 1 and exit needs
                // "player_id" 2, each on the stored team's page.
                if (SPUtils.getInteger("had_team") == 1) {
                    mRelaTeam.setVisibility(View.VISIBLE);
                    if (SPUtils.getInteger("player_id") == 1 && TextUtils.equals(mTeamBean.getId(), SPUtils.get("team_id"))) {
                        mTxtZhuan.setVisibility(View.VISIBLE);
                        mTxtjie.setVisibility(View.VISIBLE);
                    } else {
                        mTxtZhuan.setVisibility(View.GONE);
                        mTxtjie.setVisibility(View.GONE);
                    }

                    if (SPUtils.getInteger("player_id") == 2 && TextUtils.equals(mTeamBean.getId(), SPUtils.get("team_id"))) {
                        mTxtExit.setVisibility(View.VISIBLE);
                    } else {
                        mTxtExit.setVisibility(View.GONE);
                    }
                } else {
                    mRelaTeam.setVisibility(View.GONE);
                }

                break;
            case 1:
                mImg2.setVisibility(View.VISIBLE);
                break;
            case 2:
                mImg3.setVisibility(View.VISIBLE);
                break;
            case 3:
                mImg4.setVisibility(View.VISIBLE);
                break;
            case 4:
                mImg5.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        setImg(position);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public <T> void updateViewWithTag(T obj, String tag) {
        // UI work for the detail and like tags is posted with runOnUiThread, which runs it at once
        // when already on the main thread.
        if (TextUtils.equals(tag, "team_detail")) {
            mTeamBean = (TeamBean) obj;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setHeadData();
                }
            });

        } else if (TextUtils.equals(tag, "team_zan")) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //点赞成功
                    mTxtZanNum.setText((mTeamBean.getLikeNum() + 1) + "");
                    mImgZan.setSelected(true);
                    isZan = true;
                    // The like is appended to the "teamLikes" cache, which both the limit check in
                    // onClick and the like mark in setHeadData read.
                    EntityCache<TeamLikeBean> userCache = new EntityCache<TeamLikeBean>(aty, TeamLikeBean.class, "teamLikes");
                    List<TeamLikeBean> labelList = userCache.getListEntity(TeamLikeBean.class);
                    labelList.add(new TeamLikeBean(mTeamBean.getId(), SPUtils.get("user_id"), 1));
                    userCache.putListEntity(labelList);
                }
            });

        } else {
            // Any other tag is taken as a result for transfer ("1"), exit ("2") or dissolve
            // (anything else), and obj must be a PlayerBean or the cast throws ClassCastException.
            final PlayerBean bean = ((PlayerBean) obj);
            if (TextUtils.equals("1", tag)) {
                ToastUtil.showToast(aty, "转让成功");
                // After a transfer the stored "player_id" and "had_team" are set to 2, before
                // SPUtils.addSps stores the returned player.
                SPUtils.saveInteger("player_id", 2);
                SPUtils.saveInteger("had_team", 2);
            } else if (TextUtils.equals("2", tag)) {
                ToastUtil.showToast(aty, "退出成功");
            } else {
                ToastUtil.showToast(aty, "解散成功");
            }
            //保存数据并通知刷新球队数据
            SPUtils.addSps(bean);
            // This screen is itself registered, so eventUpdate below receives this event too and,
            // when isMineflag is 1, redraws from the player's team or finishes.
            BaseEvent event4 = new BaseEvent();
            event4.data = "刷新球队数据";
            event4.model = bean;
            EventBus.getDefault().post(event4);
            if (TextUtils.equals("2", tag) || TextUtils.equals("3", tag)) {
                finish();
            }
        }
    }

    /**
     * Creates each tab's fragment from mTeamBean's id at the moment getItem runs; positions
     * outside 0 to 4 return null, and the page count is the number of titles.
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {

        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = PlayerFrg.returnSquare(mTeamBean.getId());

                    break;
                case 1:
                    fragment = FightGameFrg.returnSquare(mTeamBean.getId(), 1, "");

                    break;
                case 2:
                    //球队图片
                    fragment = PlayersPicVideoFrg.returnSquare("", mTeamBean.getId(), "", "1");
                    break;

                case 3:
                    //球队视频
                    fragment = PlayersPicVideoFrg.returnSquare("", mTeamBean.getId(), "", "2");

                    break;
                case 4:
                    //球队介绍
                    fragment = TeamIntroduceFrg.returnSquare(mTeamBean.getId());

                    break;
            }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initView; without it the bus would keep
        // delivering events to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        if (event.type == 404) {
            //从缓存读取球员数据
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayerBean bean = new EntityCache<PlayerBean>(aty, PlayerBean.class, "player").getEntity(PlayerBean.class);
                    mTeamBean =bean.getTeam();
                    setHeadData();
                }
            });
            return;
        }
        if (TextUtils.equals("更新球队", event.data)) {
            mTeamBean = (TeamBean) event.model;
            setHeadData();
            return;
        }
        if (TextUtils.equals("刷新球队数据", event.data)) {
            //刷新球队数据
            if (isMineflag == 1) {
                if (!StringUtils.isEmpty(SPUtils.get("team_id"))) {
                    final PlayerBean bean = ((PlayerBean) event.model);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTeamBean = bean.getTeam();
                            setHeadData();
                            setImg(0);
                        }
                    });

                } else {
                    //无球队时关闭页面
                    finish();
                }
            }

        }
    }
}
