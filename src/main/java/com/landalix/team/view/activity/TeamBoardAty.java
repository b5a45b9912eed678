/*
 * Shows one team's profile and a tactics board, where players are dragged on a free-form area or
 * kept on a horizontal bench, and lets the viewer like, challenge or ask to join the team. The
 * team comes either from a serialized TeamBean in the intent or, when key_type is "1", from a
 * getTeam request by id. Players come from getPlayersByTeam and are split into board and bench
 * lists by their coordinates. Presenter responses arrive through updateViewWithTag and
 * updateViewWithLoadMore, keyed by tag strings. In edit mode, bench taps and remove buttons move
 * beans between the two lists, and saving sends every player's coordinates to the server.
 */
package com.landalix.team.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.TeamBoardAdp;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.ApplyBean2;
import com.landalix.team.bean.ApplyTankBean2;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.bean.TeamLikeBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.http.RequestParam;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.BusinessUtil;
import com.landalix.team.utils.CustomViews;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.utils.scrollRecycle.ScrollRecycler;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：战术板
 */
public class TeamBoardAty extends BaseCommAty {

    ImageView mImgFight, mImgRule, mImgTeam;
    CustomViews mMoveCustv;
    ScrollRecycler mRecycler;
    TextView mTxtBuz, mTxtLv, mTxtPlayers, mTxtPoint, mTxtShen, mTxtShenLv, mTxtTitle, mTxtTotal, mTxtValue, mTxtZanNum;
    Button mBtnFight, mBtnIsShow;
    ImageView mImgZan;
    TextView mTxtPing, mTxtFu;
    /**
     * Players placed on the free-form board. A view's id in mMoveCustv equals its index here, so
     * every add or remove must be followed by setTopView() to renumber the views.
     */
    private List<PlayerBean> mTopPlayers = new ArrayList<>();
    /**
     * isModify is edit mode, toggled by the arrange label; isFight allows challenges and is set
     * only in setBzButton; isZan stops a second like; isApplyTeam stops a second join request once
     * one is submitted or found pending.
     */
    private boolean isModify, isFight, isZan, isApplyTeam;
    /**
     * Set from the intent in initView, or from the team_detail response when the screen is opened
     * by id; eventUpdate can replace it.
     */
    private TeamBean mTeamBean;
    /**
     * Benched players shown by mRecyclerAdp. The adapter is built on this same list, so each
     * change is followed by notifyDataSetChanged().
     */
    private List<PlayerBean> mBottomPlayers = new ArrayList<>();
    private TeamBoardAdp mRecyclerAdp;
    /**
     * Latest full roster from getPlayersByTeam; setMovePlayers splits it into the board and bench
     * lists.
     */
    private List<PlayerBean> mAllPlayers = new ArrayList<>();
    /**
     * The key_type extra. "1" means only a team id (currentTeamId) was passed, so the team itself
     * must be fetched.
     */
    private String source;
    private String currentTeamId;

    @Override
    protected boolean isSupportSwipeback() {
        return false;
    }

    @Override
    public View loadView(LayoutInflater layoutInflater, View v) {
        View view = layoutInflater.inflate(R.layout.aty_team_board, null, false);
        return super.loadView(layoutInflater, view);
    }

    @Override
    public void initPresenter() {
        // Every server call below casts this field to HomPresenter.
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        source = getIntent().getStringExtra("key_type");
        // Any key_type other than "1", including none, means a full TeamBean was passed, so the
        // header and buttons are filled now; otherwise they wait for the team_detail response.
        if (StringUtils.isEmpty(source) || !source.equals("1")) {
            mTeamBean = (TeamBean) getIntent().getSerializableExtra("key_model");
            setHeadData();
            setBzButton();
        } else {
            currentTeamId = getIntent().getStringExtra("key_id");
        }
        mRootViewLL.setBackgroundResource(R.color.transparent);
        setTitleText("战术板");

        LinearLayoutManager layoutManager = new LinearLayoutManager(aty);
        mRecycler.setLayoutManager(layoutManager);
        // Orientation is set after the manager is attached; the bench scrolls horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerAdp = new TeamBoardAdp(R.layout.item_player_pos, mBottomPlayers);
        mRecycler.setAdapter(mRecyclerAdp);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecyclerAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Bench taps move players onto the board only while edit mode is on.
                if (isModify) {
                    PlayerBean bean = mBottomPlayers.get(position);
                    // A stored x or y below 1 marks a benched player, so both are raised to at
                    // least 1 to keep the player on the board after a save and reload.
                    // setTopView() runs before the bench removal and needs the new top index.
                    bean.setX(Math.max(bean.getX(), 1));
                    bean.setY(Math.max(bean.getY(), 1));
                    mTopPlayers.add(bean);
                    setTopView();
                    mBottomPlayers.remove(position);
                    mRecyclerAdp.notifyDataSetChanged();
                }
            }
        });

        // Drag callbacks from the board. The view id matches the index in mTopPlayers, so the loop
        // finds the player for the dragged view, stores the new coordinate, then reapplies both
        // margins so the view follows.
        mMoveCustv.setOnMoveViewListener(new CustomViews.moveViewListener() {
            @Override
            public void moveViewLeft(View view, int x, int y) {
                for (int i = 0; i < mTopPlayers.size(); i++) {
                    if (i != view.getId()) {
                        continue;
                    }
                    PlayerBean bean = mTopPlayers.get(i);
                    bean.setX(x);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(bean.getX(), bean.getY(), 0, 0);
                    view.setLayoutParams(layoutParams);
                    break;
                }
            }

            @Override
            public void moveViewTop(View view, int y, int x) {
                for (int i = 0; i < mTopPlayers.size(); i++) {
                    if (i != view.getId()) {
                        continue;
                    }
                    PlayerBean bean = mTopPlayers.get(i);
                    bean.setY(y);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(bean.getX(), bean.getY(), 0, 0);
                    view.setLayoutParams(layoutParams);
                    break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // initData is also called again from eventUpdate, so register only once
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With player_id 2, it also asks whether the user has a pending join request; the answer
        // arrives under the active_apply tag.
        if (SPUtils.getInteger("player_id") == 2) {
            ((HomPresenter) presenter).activeApply(SPUtils.get("user_id"));
        }
        // When opened by id, the team is fetched as well (team_detail). The roster request is the
        // same in both branches apart from where the team id comes from; the else branch needs
        // mTeamBean to be set.
        if (!StringUtils.isEmpty(source) && source.equals("1")) {
            ((HomPresenter) presenter).getTeam(currentTeamId);
            ((HomPresenter) presenter).getPlayersByTeam(false, currentTeamId, 0, 1000);

        } else {
            ((HomPresenter) presenter).getPlayersByTeam(false, mTeamBean.getId(), 0, 1000);
        }
    }

    /**
     * Picks the arrange label and decides whether a challenge is possible. With player_id 1,
     * challenges are allowed only against another team whose team type equals the stored
     * team_type; for example, stored 5 and viewed type 5 shows the fight icon. Otherwise the label
     * offers to join any other team, or to arrange on the user's own team.
     */
    private void setBzButton() {
        if (SPUtils.getInteger("player_id") == 1) {
            setBzTxt(0);
            if (TextUtils.equals(mTeamBean.getId(), SPUtils.get("team_id"))) {
                isFight = false;
            } else {
                if (SPUtils.getInteger("team_type") == mTeamBean.getTeamType()) {
                    isFight = true;
                    mImgFight.setVisibility(View.VISIBLE);
                } else {
                    isFight = false;
                }
            }
        } else {
            if (!TextUtils.equals(mTeamBean.getId(), SPUtils.get("team_id"))) {
                mTxtBuz.setVisibility(View.VISIBLE);
                setBzTxt(2);
            } else {
                mTxtBuz.setVisibility(View.VISIBLE);
                setBzTxt(0);
            }
        }
    }

    /**
     * Fills the header from mTeamBean and restores the like state from the locally cached like
     * list.
     */
    private void setHeadData() {
        ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(mTeamBean.getIconUrl()), R.drawable.ic_default_team, R.drawable.ic_default_team, mImgTeam);
        mTxtTitle.setText(mTeamBean.getTeamTitle());
        ImageUtil.setImg(mImgRule, mTeamBean.getTeamType());

        // The point string is parsed as a float and truncated, so "123.7" passes 123 to
        // getTeamLevel. A null or non-numeric point throws.
        mTxtLv.setText("球队级别：Lv" + BusinessUtil.getTeamLevel((int) Float.parseFloat(mTeamBean.getPoint())));
        mTxtPoint.setText("综合积分：" + mTeamBean.getPoint());
        mTxtPlayers.setText("成员：" + mTeamBean.getPlayerNum());
        mTxtValue.setText("球队价值：￥" + mTeamBean.getValue());
        mTxtTotal.setText("比赛场次：" + mTeamBean.getTotal());

        int win = mTeamBean.getWin();
        int lost = mTeamBean.getLost();
        int even = mTeamBean.getEven();
        int sum = win + lost + even;

        if (sum == 0) {
            mTxtShenLv.setText("胜率：0%");
        } else {
            // Floating-point percentage. For example, 2 wins, 1 loss and 0 draws gives 66.67. The
            // zero check above keeps this from dividing by zero.
            float pro = (win * 100f) / sum;
            mTxtShenLv.setText("胜率：" + StringUtils.retain2Point(pro) + "%");
        }
        mTxtShen.setText("胜：" + win);
        mTxtFu.setText("负：" + lost);
        mTxtPing.setText("平：" + even);

        mTxtZanNum.setText(mTeamBean.getLikeNum() + "");
        // The selection is cleared first, so a reload with a different team does not keep an old
        // liked state. It is then set only from the cache, matched by team id, user id and type 1.
        mImgZan.setSelected(false);
        EntityCache<TeamLikeBean> cache = new EntityCache<>(aty, TeamLikeBean.class, "teamLikes");
        List<TeamLikeBean> list = cache.getListEntity(TeamLikeBean.class);
        if (BusinessUtil.isTeamLike(list, mTeamBean.getId(), SPUtils.get("user_id"), 1)) {
            isZan = true;
            mImgZan.setSelected(true);
        }
    }

    /**
     * type 0 is the arrange label, 1 is save, and any other value is the join label. onClick
     * compares the label text itself to decide what a tap does, so these strings also act as
     * state.
     */
    private void setBzTxt(int type) {
        if (type == 0) {
            mTxtBuz.setText("布阵");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_board_bz);
            // setCompoundDrawables draws nothing without bounds, so each drawable is first sized
            // to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtBuz.setCompoundDrawables(null, null, drawable, null);
        } else if (type == 1) {
            mTxtBuz.setText("保存");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_board_bz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtBuz.setCompoundDrawables(null, null, drawable, null);
        } else {
            mTxtBuz.setText("申请入队");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_save);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtBuz.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Rebuilds both lists from mAllPlayers. A player with x or y below 1 goes to the bench, so (0,
     * 250) is benched and (40, 250) is placed on the board.
     */
    private void setMovePlayers() {
        mTopPlayers.clear();
        mBottomPlayers.clear();
        for (PlayerBean bean : mAllPlayers) {
            if (bean.getX() < 1 || bean.getY() < 1) {
                mBottomPlayers.add(bean);
            } else {
                mTopPlayers.add(bean);
            }
        }
        mRecyclerAdp.notifyDataSetChanged();

        setTopView();
    }

    /**
     * Removes every board view and re-adds one view per board player, so view ids are renumbered
     * 0..size-1 after each change.
     */
    private void setTopView() {
        mMoveCustv.removeAllViews();
        if (mTopPlayers.isEmpty()) {
            return;
        }
        for (int i = 0; i < mTopPlayers.size(); i++) {
            PlayerBean model = mTopPlayers.get(i);
            setViewPos(model, i);
        }
    }

    /**
     * id is the player's index in mTopPlayers. It becomes the view id used by the drag callbacks
     * and the list index used by the remove button.
     */
    private void setViewPos(PlayerBean bean, int id) {
        View moveView = getLayoutInflater().inflate(R.layout.item_player_pos, null);
        moveView.setId(id);
        ImageView headImg = (ImageView) moveView.findViewById(R.id.id_player_head_img);
        TextView removeTxt = (TextView) moveView.findViewById(R.id.id_remove_txt);
        TextView nameTxt = (TextView) moveView.findViewById(R.id.id_player_name_txt);
        String name = bean.getName();
        if (!StringUtils.isEmpty(name)) {
            // Names longer than five characters are cut; a seven-character name keeps its first
            // five. A null or empty name shows blank.
            if (name.length() > 5) {
                name = name.substring(0, 5);
            }
        } else {
            name = "";
        }
        nameTxt.setText(name);
        ImageUtils.showCircleImg(aty, ImageUtil.getRurl(bean.getIconUrl()), R.drawable.ic_default_head_roll, R.drawable.ic_default_head_roll, headImg);
        // Layout params are read only after addView, because the view is inflated without a parent
        // and gets its params from the container.
        mMoveCustv.addView(moveView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moveView
                .getLayoutParams();
        // The stored coordinates are used as the left and top margins.
        layoutParams.setMargins(bean.getX(), bean.getY(), 0, 0);
        moveView.setLayoutParams(layoutParams);

        // The remove button works whether or not edit mode is on. It benches the player by the
        // captured index, then redraws so the remaining views get fresh ids. The bean keeps its x
        // and y until a save sends 0,0 for it.
        removeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomPlayers.add(bean);
                mRecyclerAdp.notifyDataSetChanged();
                mTopPlayers.remove(id);
                setTopView();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Ignored on rapid repeat taps, after a like, or before the team is known. The cap
            // compares the stored like_team_max with the cached like count; a cap of 3 with 3
            // cached likes shows the limit message.
            case R.id.id_board_zan_linear://点赞
                if (CountDownTimer.isFastClick()) {
                    return;
                }

                if (isZan || mTeamBean == null) {
                    return;
                }

                EntityCache<TeamLikeBean> entityCache = new EntityCache<>(aty, TeamLikeBean.class, "teamLikes");
                List<TeamLikeBean> list = entityCache.getListEntity(TeamLikeBean.class);
                int total = SPUtils.getInteger("like_team_max");
                if (list.size() >= total) {
                    SVProgressHUD.showInfoWithStatus(aty, "超过每天球队点赞上限" + total + "次！");
                    return;
                }

                ((HomPresenter) presenter).likeTeam(mTeamBean.getId());
                break;

            case R.id.id_fight_board_img:
            // A challenge needs player_id 1 and isFight from setBzButton. Both teams also need at
            // least as many members as the team type, so type 5 with 4 members is refused. The
            // user's own team comes from the cached player entity.
            case R.id.id_team_fight_btn://挑战
                if (SPUtils.getInteger("player_id") != 1) {
                    return;
                }

                if (!isFight) {
                    return;
                }

                if (mTeamBean.getPlayerNum() < mTeamBean.getTeamType()) {
                    SVProgressHUD.showInfoWithStatus(aty, "球队人数不足" + mTeamBean.getTeamType() + "人，无法接受挑战");
                    return;
                }

                EntityCache<PlayerBean> cache = new EntityCache<>(aty, PlayerBean.class, "player");
                PlayerBean playerBean = cache.getEntity(PlayerBean.class);
                if (playerBean.getTeam().getPlayerNum() < playerBean.getTeam().getTeamType()) {
                    SVProgressHUD.showInfoWithStatus(aty, "球队人数不足" + playerBean.getTeam().getTeamType() + "人，无法发起挑战");
                    return;
                }
                // Repeats the team_type check from setBzButton before opening the challenge
                // screen.
                if (SPUtils.getInteger("team_type") == mTeamBean.getTeamType()) {
                    Intent intent = new Intent(aty, PublishFightAty.class);
                    intent.putExtra("key_model", mTeamBean);
                    showActivity(aty, intent);
                }
                break;

            // The arrange label works as a three-way button. The join label opens the confirmation
            // dialog; outside edit mode a tap enters edit mode and hides mBtnIsShow; inside edit
            // mode a tap saves.
            case R.id.id_team_bz_txt:
                if (CountDownTimer.isFastClick()) {
                    return;
                }

                String bzTxt = mTxtBuz.getText().toString().trim();
                if (TextUtils.equals("申请入队", bzTxt)) {
                    showDialog();
                    return;
                }

                if (isModify) {
                    // Saving goes ahead only with player_id 1 on the user's own team; otherwise
                    // edit mode is left without saving.
                    if (SPUtils.getInteger("player_id") == 1 && TextUtils.equals(mTeamBean.getId(), SPUtils.get("team_id"))) {
                        // Board players send their coordinates and benched players send 0,0, which
                        // matches the below-1 rule in setMovePlayers. Ids must be numeric strings,
                        // or Long.parseLong throws.
                        List<RequestParam> params = new ArrayList<>();
                        for (int i = 0; i < mTopPlayers.size(); i++) {
                            PlayerBean bean = mTopPlayers.get(i);
                            RequestParam param = new RequestParam();
                            param.put("id", Long.parseLong(bean.getId()));
                            param.put("x", bean.getX());
                            param.put("y", bean.getY());
                            params.add(param);
                        }

                        for (int i = 0; i < mBottomPlayers.size(); i++) {
                            PlayerBean bean = mBottomPlayers.get(i);
                            RequestParam param = new RequestParam();
                            param.put("id", Long.parseLong(bean.getId()));
                            param.put("x", 0);
                            param.put("y", 0);
                            params.add(param);
                        }
                        ((HomPresenter) presenter).updateCoordinate(params);
                    } else {
                        SVProgressHUD.showErrorWithStatus(aty, "非" + mTeamBean.getTeamTitle() + "队长,无权限！");
                        isModify = false;
                        mBtnIsShow.setVisibility(View.VISIBLE);
                        setBzTxt(0);
                    }
                } else {
                    mBtnIsShow.setVisibility(View.GONE);
                    isModify = true;
                    setBzTxt(1);
                }
                break;

            case R.id.id_team_zj_txt:
                // The three text links open the same team screen with the team, differing only in
                // the pos extra (1, 3 or 0).
                Intent zjIntent = new Intent(aty, MyBallTeamAty.class);
                zjIntent.putExtra("key_model", mTeamBean);
                zjIntent.putExtra("pos", 1);
                showActivity(aty, zjIntent);
                break;

            case R.id.id_team_da_txt:
                Intent intent = new Intent(aty, MyBallTeamAty.class);
                intent.putExtra("key_model", mTeamBean);
                intent.putExtra("pos", 3);
                showActivity(aty, intent);
                break;

            case R.id.id_team_plays_txt:
                Intent playerIntent = new Intent(aty, MyBallTeamAty.class);
                playerIntent.putExtra("key_model", mTeamBean);
                playerIntent.putExtra("pos", 0);
                showActivity(aty, playerIntent);
                break;
        }
    }

    /**
     * Refused once isApplyTeam is set. The message depends on whether a team_id is stored, and
     * confirming sends applyTeam, which is answered under the applyTeam tag.
     */
    private void showDialog() {
        if (isApplyTeam) {
            SVProgressHUD.showInfoWithStatus(aty, "您已提交入队申请,请不要重复提交");
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        TextView tipTxt = (TextView) view.findViewById(R.id.id_remind_content_txt);

        if (StringUtils.isEmpty(SPUtils.get("team_id"))) {
            tipTxt.setText("你还未加入任何战队，确定申请加入吗？");
        } else {
            tipTxt.setText("你已加入" + SPUtils.get("team_name") + "战队，确定转会至" + mTeamBean.getTeamTitle() + "战队吗？");
        }

        Dialog mDialog = DialogUtils.selfDialog(aty, view, true);

        view.findViewById(R.id.id_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                ((HomPresenter) presenter).applyTeam(mTeamBean.getId());
            }
        });

        view.findViewById(R.id.id_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    @Override
    public <T> void updateViewWithTag(T model, String tag) {
        // After a join request, the fight button is reused as a disabled status label, and
        // isApplyTeam blocks repeats.
        if (TextUtils.equals(tag, "applyTeam")) {
            SVProgressHUD.showSuccessWithStatus(aty, "入队申请已提交");
            mBtnFight.setVisibility(View.VISIBLE);
            mBtnFight.setText("待队长审核");
            mBtnFight.setClickable(false);
            isApplyTeam = true;
        } else if (TextUtils.equals(tag, "team_zan")) {
            // Shows the team's loaded count plus one, so 12 becomes 13, without changing
            // mTeamBean. It then appends the like to the cache that setHeadData and the like cap
            // read.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTxtZanNum.setText((mTeamBean.getLikeNum() + 1) + "");
                    mImgZan.setSelected(true);
                    isZan = true;

                    EntityCache<TeamLikeBean> entityCache = new EntityCache<>(aty, TeamLikeBean.class, "teamLikes");
                    List<TeamLikeBean> list = entityCache.getListEntity(TeamLikeBean.class);
                    list.add(new TeamLikeBean(mTeamBean.getId(), SPUtils.get("user_id"), 1));
                    entityCache.putListEntity(list);
                }
            });
        } else if (TextUtils.equals(tag, "save_success")) {
            // Leaves edit mode and restores the arrange label; both lists keep their edited state.
            SVProgressHUD.showSuccessWithStatus(aty, "保存成功");
            isModify = false;
            mBtnIsShow.setVisibility(View.VISIBLE);
            setBzTxt(0);
        } else if (TextUtils.equals(tag, "active_apply")) {
            // The fight button is hidden first, so it stays hidden when there is no data or no
            // pending request for this team. Each tank whose status counts as auditing is matched
            // against the shown team, using currentTeamId until team_detail has arrived. The first
            // match shows its status, disables the button, marks the request as sent and hides the
            // arrange label.
            if (SPUtils.getInteger("player_id") == 2) {
                mBtnFight.setVisibility(View.GONE);
                if (model == null) {
                    return;
                }
                ApplyBean2 model2 = (ApplyBean2) model;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<ApplyTankBean2> list = model2.getTanks();
                        for (ApplyTankBean2 bean : list) {
                            if (BusinessUtil.isApplyAuditing(bean.getAuditStatus() + "", bean.getConfirmStatus() + "")) {
                                if (bean.getTeam().getId().equals(mTeamBean == null ? currentTeamId : mTeamBean.getId())) {
                                    mBtnFight.setVisibility(View.VISIBLE);
                                    mBtnFight.setText(BusinessUtil.getDescByStatus(bean.getAuditStatus() + "", bean.getConfirmStatus() + ""));
                                    mBtnFight.setClickable(false);
                                    isApplyTeam = true;
                                    mTxtBuz.setVisibility(View.GONE);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        } else if (TextUtils.equals(tag, "team_detail")) {
            // Fills mTeamBean for a screen opened by id, then builds the header and buttons that
            // initView skipped.
            mTeamBean = (TeamBean) model;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setHeadData();
                    setBzButton();
                }
            });
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T model, boolean isLoadMore, String tag) {
        // Replaces the roster and ignores a null model. An empty roster shows a message instead of
        // rebuilding the board.
        if (model != null) {
            List<PlayerBean> list = (List<PlayerBean>) model;
            mAllPlayers.clear();
            mAllPlayers.addAll(list);
            if (mAllPlayers.isEmpty()) {
                SVProgressHUDDismiss();
                ToastUtil.showToast(aty, "该球队暂无球员");
            } else {
                setMovePlayers();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. One event replaces mTeamBean without redrawing the header. The
     * other reloads through initData only when its player belongs to the shown team, and it is
     * ignored when the team id is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        if (TextUtils.equals("更新球队", event.data)) {
            mTeamBean = (TeamBean) event.model;
        } else if (TextUtils.equals("刷新球队数据", event.data)) {
            PlayerBean playerBean = (PlayerBean) event.model;
            if (StringUtils.isEmpty(playerBean.getTeam().getId())) {
                return;
            }
            if (TextUtils.equals(mTeamBean.getId(), playerBean.getTeam().getId())) {
                initData();
            }
        }
    }
}
