/*
 * Hosts the app's five bottom tabs in a fragment tab host and reshapes the shared title bar for
 * whichever tab is selected. Each tab's tag is its title from mTabStrs, and onTabChanged matches
 * on that tag to choose a title-bar setup method. The activity registers with EventBus in initData
 * and unregisters in onDestroy. Through eventUpdate it refreshes the score tab's team icon and the
 * notification red dot, resets to the home tab, or closes. Back presses go to a click counter
 * instead of closing the activity, and a new intent with key_type 1 clears stored data and opens
 * the login page.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.landalix.team.R;
import com.landalix.team.base.BaseAty;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.jpush.TagAliasOperatorHelper;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.fragment.HomeFrg;
import com.landalix.team.view.fragment.MineFrg;
import com.landalix.team.view.fragment.NotificFrg;
import com.landalix.team.view.fragment.PublishFrg;
import com.landalix.team.view.fragment.RankFrg;
import com.elvivia.lib_comview.utils.ClickCounter;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.selview.CustomFragmentTabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAty extends BaseAty implements TabHost.OnTabChangeListener {

    FrameLayout mMainContentLL;
    CustomFragmentTabHost mTabHost;
    //底部五个Tab的标题
    public static final String[] mTabStrs = {"首页", "排行榜", "比分", "发布", "通知"};

    /**
     * Receives every back press from onBackPressed; it is created in initView, so a press before
     * that is ignored by the null check there.
     */
    private ClickCounter mCounter;
    private ImageView mImgFootBall, mImgNotiDot;//比分Tab的球队图标、通知Tab的红点
    /**
     * Kept in a field, so the team/player choice survives switching away from the ranking tab and
     * back; changeRight reads it to build the label and the event type.
     */
    private boolean showTream = true;//是否显示球队排行榜
    /**
     * Only written by onRestoreInstanceState, from the "pos" value saved in onSaveInstanceState.
     */
    private int currentTab = 0;

    @Override
    public View loadView(LayoutInflater inflater, View parentView) {
        parentView = inflater.inflate(R.layout.aty_main, null, false);
        return super.loadView(inflater, parentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断登录状态
        isLogin(false);
    }

    @Override
    protected boolean isSupportSwipeback() {
        return false;
    }

    @Override
    protected boolean isSupportBack() {
        return false;
    }

    @Override
    public void initView() {
        // onCount shows the press-again toast and onFinish calls finish() on this activity; the
        // counter only advances when onBackPressed calls countClick.
        mCounter = new ClickCounter(2, 2000);
        mCounter.setListener(new ClickCounter.OnCountListener() {
            @Override
            public void onCount(int clickCount) {
                ToastUtil.showToast(aty, "再按一次退出应用");
            }

            @Override
            public void onFinish() {
                //2秒内连续点击两次退出应用
                finish();
            }
        });

        initBottomTab();

        // The cast needs the content frame's parent in aty_main to be a RelativeLayout. The
        // negative bottom margin extends the frame below its laid-out bottom edge by the px45
        // dimension.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMainContentLL.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, -(int) getResources().getDimension(R.dimen.px45));
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; without it eventUpdate receives nothing,
        // including the events this activity posts itself from changeRight.
        EventBus.getDefault().register(this);

    }

    /**
     * 初始化底部Tab
     */
    private void initBottomTab() {
        // Fragments for every tab are placed into the id_main_content_ll container through the
        // support fragment manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.id_main_content_ll);
        mTabHost.getTabWidget().setDividerDrawable(null);

        //添加第一个Tab
        mTabHost.addTab(mTabHost.newTabSpec(mTabStrs[0]).setIndicator(getLayoutInflater().inflate(R.layout.layout_main_hom, null)), HomeFrg.class, null);

        //添加第二个Tab
        mTabHost.addTab(mTabHost.newTabSpec(mTabStrs[1]).setIndicator(getLayoutInflater().inflate(R.layout.layout_main_rank, null))
                , RankFrg.class, null);

        //添加第三个Tab

        View viewFoot = getLayoutInflater().inflate(R.layout.layout_main_score, null);
        // The team icon view is kept in a field so eventUpdate can redraw it later. If had_team is
        // 1 it loads the circular team_head image with the default team drawable as placeholder
        // and error image, otherwise it shows the score drawable.
        mImgFootBall = viewFoot.findViewById(R.id.id_had_foot_img);
        if (SPUtils.getInteger("had_team") == 1) {
            ImageUtils.showCircleImg(aty, SPUtils.get("team_head")
                    , R.drawable.ic_default_team_roll, R.drawable.ic_default_team_roll, mImgFootBall);
        } else {
            ImageUtils.showDrawableCircleImg(aty, R.drawable.ic_score, mImgFootBall);
        }
        // The tab titled 比分 hosts MineFrg, and onTabChanged gives it the 个人中心 title bar.
        mTabHost.addTab(mTabHost.newTabSpec(mTabStrs[2]).setIndicator(viewFoot)
                , MineFrg.class, null);

        //添加第四个Tab
        mTabHost.addTab(mTabHost.newTabSpec(mTabStrs[3]).setIndicator(getLayoutInflater().inflate(R.layout.layout_main_publish, null))
                , PublishFrg.class, null);


        //添加第五个Tab
        View viewMine = getLayoutInflater().inflate(R.layout.layout_main_mine, null);
        mImgNotiDot = viewMine.findViewById(R.id.id_notific_img);
        mTabHost.addTab(mTabHost.newTabSpec(mTabStrs[4]).setIndicator(viewMine), NotificFrg.class, null);

        // The listener is attached only after all tabs are added, so selecting the first tab
        // during addTab never reaches onTabChanged; the call below sets up the home title bar
        // directly.
        mTabHost.setOnTabChangedListener(this);

        //默认显示首页Fragment
        iniHomFrgTitleBar("");

    }

    @Override
    public void onTabChanged(String tabId) {
        // An id that matches none of the five titles leaves the title bar unchanged.
        if (mTabStrs[0].equals(tabId)) {
            //首页
            iniHomFrgTitleBar(tabId);
        } else if (mTabStrs[1].equals(tabId)) {
            //排行榜
            initRankFrgTitleBar(tabId);
        } else if (mTabStrs[2].equals(tabId)) {
            //个人中心
            initMineFrgTitleBar(tabId);
        } else if (mTabStrs[3].equals(tabId)) {
            //发布
            initPublishFrgTitleBar(tabId);
        } else if (mTabStrs[4].equals(tabId)) {
            //通知
            initNotificFrgTitleBar(tabId);
        }
    }

    /**
     * 首页
     */
    private void iniHomFrgTitleBar(String title) {
        // Each title-bar method starts with clearIcon so that each tab's setup begins from the
        // same reset state before adding its own parts.
        clearIcon();

        setTitleBarVisibilit(true);
        setLineVisibilit(false);
        setTxtBg(R.drawable.ic_hom_top_logo);

        setTitleIcon(R.drawable.ic_search_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(aty, SearchHomAty.class);
            }
        });

    }

    /**
     * 排行榜
     */
    private void initRankFrgTitleBar(String title) {
        clearIcon();

        setTitleBarVisibilit(true);
        setLineVisibilit(false);
        setTxtBg(R.drawable.ic_rank_top);
        // The right-hand text view is created with no text and no listener; the listener is
        // attached below and changeRight fills in text, color and background.
        final TextView mTxtRight = setTitleRight("", null);
        //切换球队排行榜和球员排行榜
        mTxtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips between team and player rankings on each tap, then redraws the label and
                // posts a refresh.
                if (showTream) {
                    showTream = false;
                } else {
                    showTream = true;
                }
                changeRight(mTxtRight);
            }
        });
        // Runs on every entry to the ranking tab, so the label matches showTream and a refresh
        // event is posted even without a tap.
        changeRight(mTxtRight);
    }

    public void changeRight(TextView mTxtRight) {

        String rightStr = "";
        int colorRight = 0;
        int alp = 0;

        // Example: with showTream true the label reads 切换球员榜 in the main color with the
        // main-colored frame, and the posted event has type 0; after one tap it reads 切换球队榜 in
        // white, with type 1.
        if (showTream) {
            colorRight = getResources().getColor(R.color.color_main);
            rightStr = "切换球员榜";
            alp = R.drawable.shape_bg_main_kuan;
        } else {
            colorRight = getResources().getColor(R.color.white);
            rightStr = "切换球队榜";
            alp = R.drawable.shape_bg_white_kuan;
        }

        mTxtRight.setText(rightStr);
        mTxtRight.setTextColor(colorRight);
        mTxtRight.setBackgroundResource(alp);
        //刷新排行榜列表
        BaseEvent refreshData = new BaseEvent();
        refreshData.data = "refresh_rank_data";
        refreshData.type = showTream ? 0 : 1;
        // This activity also receives the event. Type 0 or 1 with data refresh_rank_data matches
        // none of the branches in eventUpdate, so it is ignored here.
        EventBus.getDefault().post(refreshData);
    }


    /**
     * 个人中心
     */
    private void initMineFrgTitleBar(String title) {
        clearIcon();

        setTitleBarVisibilit(true);
        setLineVisibilit(false);
        setTxtBg(R.color.transparent);

        setTitleText("个人中心");
    }

    /**
     * 发布
     */
    private void initPublishFrgTitleBar(String title) {
        clearIcon();

        setTitleBarVisibilit(true);
        setLineVisibilit(false);
        setTxtBg(R.drawable.ic_publish_top);
    }

    private void initNotificFrgTitleBar(String title) {
        clearIcon();
        setTitleBarVisibilit(true);
        setLineVisibilit(false);
        setTxtBg(R.drawable.ic_notific_top);
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never invoked, so only the counter's onFinish closes the
        // activity.
        if (mCounter != null) {
            mCounter.countClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Stores the selected tab index under "pos"; onRestoreInstanceState reads the same key.
        outState.putInt("pos", mTabHost.getCurrentTab());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when "pos" is absent.
        currentTab = savedInstanceState.getInt("pos");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //退出登录，清除数据并进入登录页面
        int keyType = intent.getIntExtra("key_type", -1);
        if (keyType == 1) {
            SPUtils.clearSps();
            // Written after clearSps so the alias key holds an empty string rather than staying
            // absent.
            SPUtils.save("jpush_alias", "");
            JPushInterface.stopPush(this);
            showActivity(aty, LoginAty.class);
        }
    }

    //别名设置
    private void setJpushAlias() {

        // Builds an alias request from the stored jpush_alias and hands it to
        // TagAliasOperatorHelper with sequence 7777.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.alias = SPUtils.get("jpush_alias");
        tagAliasBean.isAliasAction = true;
        tagAliasBean.action = 2;
        TagAliasOperatorHelper.getInstance().handleAction(this, 7777, tagAliasBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        // Branches are tested in order: type 404 and type 101 are checked before the data text, so
        // an event with either type is never matched on its data.
        if (event.type == 404) {
            setJpushAlias();
            //创建或者退出球队刷新球队页面
            mTabHost.setCurrentTab(0);
            iniHomFrgTitleBar("");
            //刷新球队数据
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SPUtils.getInteger("had_team") == 1) {
                        ImageUtils.showCircleImg(aty, SPUtils.get("team_head")
                                , R.drawable.ic_default_team_roll, R.drawable.ic_default_team_roll, mImgFootBall);
                    } else {
                        ImageUtils.showDrawableCircleImg(aty, R.drawable.ic_score, mImgFootBall);
                    }
                }
            });

        } else if (event.type == 101) {
            //结束页面
            finish();
        } else if (TextUtils.equals("刷新球队数据", event.data)) {
            //设置、创建、退出进入球队，刷新球队数据
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SPUtils.getInteger("had_team") == 1) {
                        ImageUtils.showCircleImg(aty, SPUtils.get("team_head")
                                , R.drawable.ic_default_team_roll, R.drawable.ic_default_team_roll, mImgFootBall);
                    } else {
                        ImageUtils.showDrawableCircleImg(aty, R.drawable.ic_score, mImgFootBall);
                    }
                }
            });
        } else if (TextUtils.equals("通知红点", event.data)) {
            // player_id 1 selects the four captain counters, and any other value selects the four
            // player counters. Example: captain_war 0, captain_sign 2, the other two 0 gives a sum
            // of 2, which is above 0, so the dot is shown. All zeros hide it with GONE.
            if (SPUtils.getInteger("player_id") == 1) {
                //看有没有队内提醒，代表了队长
                if (SPUtils.getInteger("captain_war")
                        + SPUtils.getInteger("captain_sign")
                        + SPUtils.getInteger("captain_apply")
                        + SPUtils.getInteger("captain_invite")
                        > 0) {
                    mImgNotiDot.setVisibility(View.VISIBLE);
                } else {
                    mImgNotiDot.setVisibility(View.GONE);
                }
            } else {
                if (SPUtils.getInteger("player_msg")
                        + SPUtils.getInteger("player_signin")
                        + SPUtils.getInteger("player_inviteme")
                        + SPUtils.getInteger("player_myapply")
                        > 0) {
                    mImgNotiDot.setVisibility(View.VISIBLE);
                } else {
                    mImgNotiDot.setVisibility(View.GONE);
                }
            }
        }
    }
}
