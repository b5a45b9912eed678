/*
 * Shows one player's profile screen. It reads the player from the launching intent, asks the
 * presenter for fresh details, and fills the header when the "player_detail" result comes back
 * through updateViewWithTag. Filling the header then requests the player's active recruit record,
 * and that reply decides whether the invite button or an invite status label shows. A five-page
 * tab pager holds the sub-screens. The like, invite and dismiss taps pass quick-click guards and
 * confirm dialogs before calling the presenter, and each reply returns under its own tag.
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
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseAty;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.PlayerLikeBean;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.BusinessUtil;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.fragment.FightGameFrg;
import com.landalix.team.view.fragment.PersonalFrg;
import com.landalix.team.view.fragment.PlayersPicVideoFrg;
import com.landalix.team.view.fragment.PlayersTeamDescFrg;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BallPlayerDetailAty extends BaseAty implements ViewPager.OnPageChangeListener {
    /**
     * The array length sets the pager's page count, so its index order must match the cases in
     * getItem and setImg.
     */
    public static final String[] titles = {"个人信息", "战绩", "图片","视频","球队战术板"};
    ImageView mImgHead;
    TextView mTxtName;
    TextView mTxtDismiss;
    TextView mTxtYao;
    TextView mTxtHadYao;
    TextView mTxtLv;
    TextView mTxtValue;
    TextView mTxtReqi;
    TextView mTxtTotal;
    TextView mTxtShenLv;
    TextView mTxtWin;
    TextView mTxtLost;
    TextView mTxtEven;
    ImageView mImgZan;
    TextView mTxtZan;

    ImageView mImg1;
    ImageView mImg2;
    ImageView mImg3;
    ImageView mImg4;

    ImageView mImg5;

    AdvancedPagerSlidingTabStrip mCircleTab;
    APSTSViewPager mCricleVp;
    private CircleVpAdapter mCircleVpAdapter;
    private PlayerBean mPlayerBean;
    /**
     * isZan blocks a second like once the local cache or a "player_zan" reply shows one. isApply
     * blocks a second invite after the "applyTeam" reply.
     */
    private boolean isZan,isApply;
    private String source;
    /**
     * Index of the last selected page, written by onPageSelected and restored by onResume.
     */
    private int mSavePos;

    @Override
    protected void onResume() {
        super.onResume();
        if(mCircleTab!=null&&mCricleVp!=null) {
            // the last tab opens the tactics board screen, so come back to the tab before it
            if(mSavePos==4){
                    mSavePos=mSavePos - 1;
            }
            // Both the strip and the pager are set so the highlighted tab and the shown page
            // agree. For example, coming back with mSavePos 4 selects page 3 in both.
            mCircleTab.setSelectItem(mSavePos);
            mCricleVp.setCurrentItem(mSavePos);
        }
    }

    @Override
    public View loadView(LayoutInflater inflater, View rootView) {
        // Inflates this screen's layout without attaching it and passes it to the base
        // implementation in place of rootView.
        return super.loadView(inflater, inflater.inflate(R.layout.aty_ball_player_detail, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        // The intent must carry a serializable PlayerBean under "key_model", because initData and
        // every pager page read its id.
        mPlayerBean = (PlayerBean) getIntent().getSerializableExtra("key_model");
        source=getIntent().getStringExtra("key_type");
        setTitleText("球员资料");
        mCircleTab.setShouldExpand(true);
        // A limit of 5 covers every other page, since there are five titles, so created pages stay
        // alive while the user switches tabs.
        mCricleVp.setOffscreenPageLimit(5);
        mCircleVpAdapter = new CircleVpAdapter(getSupportFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        mCircleTab.setViewPager(mCricleVp);
        mCricleVp.setOnPageChangeListener(this);
        // The pager starts on page 0, so the first indicator is shown by hand here.
        setImg(0);

    }

    /**
     * Runs on the UI thread from the "player_detail" reply. It ends with the active recruit
     * request, so that reply always follows a detail load.
     */
    private void setHeadData() {
        ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(mPlayerBean.getIconUrl()), R.drawable.ic_default_head,
                R.drawable.ic_default_head, mImgHead);
        mTxtName.setText(mPlayerBean.getName());
        // All three action labels start hidden. Only the dismiss label can be shown below; the
        // invite labels depend on the "active_Recruit" reply.
        mTxtDismiss.setVisibility(View.GONE);
        mTxtYao.setVisibility(View.GONE);
        mTxtHadYao.setVisibility(View.GONE);
        // The point string is parsed as a float and truncated, so "125.8" becomes 125 before it is
        // mapped to a level.
        mTxtLv.setText("球员级别：" + "Lv" + BusinessUtil.getPlayerLevel((int) Float.parseFloat(mPlayerBean.getPoint())));
        mTxtValue.setText("球员身价：" + "￥" + mPlayerBean.getValue());
        mTxtReqi.setText("人气指数：" + mPlayerBean.getLikeNum());
        mTxtTotal.setText("比赛场次：" + mPlayerBean.getTotal());
        int win = mPlayerBean.getWin();
        int lost = mPlayerBean.getLost();
        int even = mPlayerBean.getEven();
        int total = win + lost + even;
        // With no games played, the division below would be by zero, so 0% is written directly.
        if (total == 0) {
            mTxtShenLv.setText("胜率：" + "0%");
        } else {
            // Floating-point division keeps the fraction: 2 wins of 3 gives 66.67.
            mTxtShenLv.setText("胜率：" + StringUtils.retain2Point(win * 100f / total) + "%");
        }
        mTxtWin.setText("胜：" + win);
        mTxtLost.setText("负：" + lost);
        mTxtEven.setText("平：" + even);
        mTxtZan.setText("" + mPlayerBean.getLikeNum());
        mImgZan.setSelected(false);
        // Likes are kept in a local cache named "playerLikes". An entry matching this player, the
        // current user and type 1 marks the player as already liked.
        EntityCache<PlayerLikeBean> entityCache = new EntityCache<>(aty,PlayerLikeBean.class,"playerLikes");
        List<PlayerLikeBean> list=entityCache.getListEntity(PlayerLikeBean.class);
        if (BusinessUtil.isPlayerLike(list,
                mPlayerBean.getId(), SPUtils.get("user_id"), 1)) {
            isZan = true;
            mImgZan.setSelected(true);
        }
        // Dismiss appears only when the player's team id equals the user's "team_id", the user's
        // "player_id" flag is 1, and the player is not the user.
        if (!StringUtils.isEmpty(mPlayerBean.getTeam().getId()) && mPlayerBean.getTeam().getId().equals(SPUtils.get("team_id")) && SPUtils.getInteger("player_id") == 1
                && !mPlayerBean.getId().equals(SPUtils.get("user_id"))) {
            mTxtDismiss.setVisibility(View.VISIBLE);
        }
        ((HomPresenter) presenter).activeRecruit(mPlayerBean.getId());
    }

    @Override
    public void initData() {
        ((HomPresenter) presenter).getPlayer(mPlayerBean.getId());
    }

    public void onClick(View v) {
        // The binding routes clicks from three views here. Each branch first drops rapid repeat
        // taps through isFastClick.
        switch (v.getId()) {
            case R.id.id_player_dismiss_txt:
                if (CountDownTimer.isFastClick()) {
                    return;
                }
                showDismissDialog();
                break;
            case R.id.id_player_yao_txt:
                if (CountDownTimer.isFastClick()) {
                    return;
                }
                // Inviting requires a "player_id" flag of 1, which the message ties to the user
                // having a team.
                if(SPUtils.getInteger("player_id")!=1){
                    SVProgressHUD.showInfoWithStatus(aty, "您还没有球队，无法邀请");
                    return;
                }
                if(isApply){
                    SVProgressHUD.showInfoWithStatus(aty, "您已提交邀请");
                    return;
                }
                showDialog();
                break;
            case R.id.id_player_zan_linear:
                if (CountDownTimer.isFastClick()) {
                    return;
                }
                if (isZan) return;
                EntityCache<PlayerLikeBean> entityCache = new EntityCache<>(aty,PlayerLikeBean.class,"playerLikes");
                List<PlayerLikeBean> list=entityCache.getListEntity(PlayerLikeBean.class);
                // The number of cached likes is compared with the stored "like_player_max" cap.
                // For example, a cap of 10 with 10 entries already cached blocks this like.
                if(list.size()>=SPUtils.getInteger("like_player_max")){
                    SVProgressHUD.showInfoWithStatus(aty, "超过每天球员点赞上限" +
                            SPUtils.getInteger("like_player_max")+"次！");
                    return;
                }
                ((HomPresenter) presenter).likePlayer(mPlayerBean.getId());
                break;
        }
    }

    //解约
    private void showDismissDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        TextView mTxtContent = (TextView) view.findViewById(R.id.id_remind_content_txt);
        // The text is replaced only under the same test that showed the dismiss label; otherwise
        // the layout's own text stays.
        if (mPlayerBean.getTeam().getId().equals(SPUtils.get("team_id")) && SPUtils.getInteger("player_id")==1
                && !mPlayerBean.getId().equals(SPUtils.get("user_id"))) {
            mTxtContent.setText("确定解约该球员吗？");
        }
        final Dialog mDialog = DialogUtils.selfDialog(aty, view, true);
        view.findViewById(R.id.id_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request. A "dismiss_player" reply then finishes
                // this screen.
                mDialog.dismiss();
                ((HomPresenter) presenter).dismissPlayer(mPlayerBean.getId());
            }
        });
        view.findViewById(R.id.id_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    //提示
    private void showDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        TextView mTxtContent = (TextView) view.findViewById(R.id.id_remind_content_txt);
        // When the player already has a team, the message names that team before asking to
        // confirm.
        if (StringUtils.isEmpty(mPlayerBean.getTeam().getId())) {
            mTxtContent.setText("确定邀请该球员入队吗？");
        } else {
            mTxtContent.setText("该球员已加入" + mPlayerBean.getTeam().getTeamTitle() + "战队，确定邀请入队吗？");
        }
        final Dialog mDialog = DialogUtils.selfDialog(aty, view, true);
        view.findViewById(R.id.id_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives under "applyTeam", which switches to the status label and sets
                // isApply.
                mDialog.dismiss();
                ((HomPresenter) presenter).recruitPlayer(mPlayerBean.getId());
            }
        });
        view.findViewById(R.id.id_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();

    }



    /**
     * Builds each page on demand from the current mPlayerBean. FragmentStatePagerAdapter can
     * destroy pages and call getItem again, so a rebuilt page uses whatever bean is held at that
     * time.
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {
        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return PersonalFrg.returnSquare(mPlayerBean);
                case 1:
                    // The record page gets the player's team id, the constant 2 and the player id.
                    return FightGameFrg.returnSquare(mPlayerBean.getTeam().getId(),2,mPlayerBean.getId());
                case 2:
                    // Pages 2 and 3 use the same fragment and differ only in the final "1" or "2",
                    // matching the picture and video titles.
                    return PlayersPicVideoFrg.returnSquare(mPlayerBean.getId(), mPlayerBean.getTeam().getId(),mPlayerBean.getTeam().getId(),"1");
                case 3:
                    return PlayersPicVideoFrg.returnSquare(mPlayerBean.getId(), mPlayerBean.getTeam().getId(),mPlayerBean.getTeam().getId(),"2");
                case 4:
                    return new PlayersTeamDescFrg();
                default:
                    break;
            }
            // getCount limits positions to 0–4, so this return is reached only for an index
            // outside the titles.
            return null;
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

    // shows the indicator under the selected tab
    private void setImg(int position) {
        // All indicators are hidden first so exactly one shows afterwards. A position outside 0–4
        // leaves all of them hidden.
        mImg1.setVisibility(View.INVISIBLE);
        mImg2.setVisibility(View.INVISIBLE);
        mImg3.setVisibility(View.INVISIBLE);
        mImg4.setVisibility(View.INVISIBLE);
        mImg5.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                mImg1.setVisibility(View.VISIBLE);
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
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {


    }

    @Override
    public void onPageSelected(int position) {
        // Saved before anything else so onResume can restore the page after the board screen
        // returns.
        mSavePos=position;
        setImg(position);
        // The last page opens the team board screen only when the player's team id is non-empty;
        // otherwise the tab stays on the empty board fragment.
        if(position==4){
            if(!StringUtils.isEmpty(mPlayerBean.getTeam().getId())){
                Intent intent=new Intent(aty,TeamBoardAty.class);
                intent.putExtra("key_model",mPlayerBean.getTeam());
                showActivity(aty,intent);
            }
        }
    }

    @Override
    public <T> void updateViewWithTag(T mData, String tag) {
        // Presenter results arrive here by tag. The "active_Recruit", "player_zan" and
        // "player_detail" branches post their view work through runOnUiThread.
        if (TextUtils.equals(tag, "active_Recruit")) {

            final RecruitBean bean = (RecruitBean) mData;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reads the current user's own player record from the "player" cache, using a
                    // new empty bean when nothing is cached.
                    PlayerBean entity=new EntityCache<PlayerBean>(aty,PlayerBean.class,"player").getEntity(PlayerBean.class);
                    if(entity==null)
                        entity=new PlayerBean();
                    // Without braces, the if/else below is this condition's only body. When the
                    // user is not the player and has flag 1, the player's isCaptain is "2", and
                    // the player has no team or a different one, a null recruit shows the invite
                    // button and a record shows its status text. Otherwise both labels stay hidden
                    // as setHeadData left them.
                    if (SPUtils.getInteger("player_id")==1&&!TextUtils.equals(mPlayerBean.getId(), entity.getId())&&
                        "2".equals(mPlayerBean.getIsCaptain())&&(mPlayerBean.getTeam().getId()==null
                              ||(mPlayerBean.getTeam().getId()!=null&&!mPlayerBean.getTeam().getId().equals(entity.getTeam().getId()))))
                    if (bean == null) {
                        mTxtYao.setVisibility(View.VISIBLE);
                        mTxtHadYao.setVisibility(View.GONE);
                    } else {
                        mTxtYao.setVisibility(View.GONE);
                        mTxtHadYao.setVisibility(View.VISIBLE);
                        mTxtHadYao.setText(BusinessUtil.getRecruitDescByStatus(bean.getConfirmStatus()));
                    }
                }
            });

        } else if (TextUtils.equals(tag, "applyTeam")) {

            SVProgressHUD.showInfoWithStatus(aty, "邀请已发送");
            mTxtYao.setVisibility(View.GONE);
            mTxtHadYao.setVisibility(View.VISIBLE);
            // Status 0 is passed to show the status text for the invite that was just sent.
            mTxtHadYao.setText(BusinessUtil.getRecruitDescByStatus(0));
            isApply=true;

        } else if (TextUtils.equals(tag, "player_zan")) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The count shown is likeNum plus one, while mPlayerBean itself is unchanged.
                    // For example, 7 likes display as 8.
                    mTxtZan.setText("" + (mPlayerBean.getLikeNum() + 1));
                    mImgZan.setSelected(true);
                    isZan = true;
                    mTxtReqi.setText("人气指数：" + (mPlayerBean.getLikeNum() + 1));
                    //点赞
                    BaseEvent event = new BaseEvent();
                    event.data = "点赞";
                    EventBus.getDefault().post(event);//刷新
                    // The new like is appended to the cache so it survives a reload and counts
                    // toward the like cap.
                    EntityCache<PlayerLikeBean> entityCache = new EntityCache<>(aty,PlayerLikeBean.class,"playerLikes");
                    List<PlayerLikeBean> list=entityCache.getListEntity(PlayerLikeBean.class);
                    list.add(new PlayerLikeBean(mPlayerBean.getId(), SPUtils.get("user_id"),1));
                    entityCache.putListEntity(list);
                }
            });

        } else if (TextUtils.equals(tag, "dismiss_player")) {

            SVProgressHUD.showInfoWithStatus(aty, "该球员已解约");
            // Closes the screen once the player has left the team.
            finish();

        } else if (TextUtils.equals(tag, "player_detail")) {

            // Replaces the intent's bean with the server copy, which setHeadData and later-built
            // pages then read.
            mPlayerBean = (PlayerBean) mData;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setHeadData();
                }
            });
        }
    }

}
