/*
 * Detail screen for a team-join record, shown in one of three modes given by the key_type extra.
 * Mode 1 is a player's application to the team and is filled in only when the stored player_id is
 * 1. Mode 2 is an invitation from a team, and mode 3 is the user's own application. initView reads
 * the mode's model from key_model and sets the time, image, name, status and which action buttons
 * show. onClick sends audit or confirm calls through HomPresenter, gated by player_id.
 * updateViewWithTag shows the result, then after two seconds broadcasts a refresh and closes the
 * screen.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.ApplyTankBean;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.BusinessUtil;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import org.greenrobot.eventbus.EventBus;

public class ApplyTeamDetailAty extends BaseCommAty {

    /**
     * Must be present in the intent: every == comparison unboxes it.
     */
    Integer key_type;
    /**
     * Loaded from key_model in modes 1 and 3 only; otherwise it stays null.
     */
    private ApplyTankBean mApplyTank;
    /**
     * Loaded from key_model in mode 2 only.
     */
    private RecruitBean bean;
    /**
     * These views are assigned by ApplyTeamDetailAty_ViewBinding and cleared again in its unbind.
     */
    TextView mTxtTime;
    ImageView mImgHead;
    TextView mTxtName;
    TextView mTxtStatus;
    LinearLayout mLinearCome;
    TextView mTxtNoJoin;
    TextView mTxtJoin;
    TextView mTxtCome;
    TextView mTxtCancel;
    TextView mTxtLookInfo;


    @Override
    public View loadView(LayoutInflater inflater, View view) {
        View layout = inflater.inflate(R.layout.aty_apply_team_detail, null, false);
        return super.loadView(inflater, layout);
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        key_type = (Integer) getIntent().getSerializableExtra("key_type");

        // When player_id is not 1, mode 1 leaves the layout at its defaults and mApplyTank null.
        if (key_type == 1 && SPUtils.getInteger("player_id") == 1) {
            setTitleText("入队申请详情");
            mTxtLookInfo.setText("查看球员资料");
            mApplyTank = (ApplyTankBean) getIntent().getSerializableExtra("key_model");
            mTxtTime.setText(TimeUtils.getDataTime("yyyy-MM-dd HH:mm", mApplyTank.getCreateTime()));
            ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(mApplyTank.getApply().getPlayer().getIconUrl()), R.drawable.ic_default_head, R.drawable.ic_default_head, mImgHead);
            mTxtName.setText(mApplyTank.getApply().getPlayer().getName());
            mTxtStatus.setText(BusinessUtil.getDescByStatus(mApplyTank.getAuditStatus() + "", mApplyTank.getConfirmStatus() + ""));

            int auditStatus = mApplyTank.getAuditStatus();
            int confirmStatus = mApplyTank.getConfirmStatus();

            // The action row shows while the audit is 0 and confirm is not 2. For example, audit 0
            // with confirm 0 offers reject and welcome, while audit 1 with confirm 0 hides the row
            // and shows the status text in mTxtCome.
            if (auditStatus == 0 && confirmStatus != 2) {
                mLinearCome.setVisibility(View.VISIBLE);
                mTxtCome.setVisibility(View.GONE);
                mTxtNoJoin.setText("拒绝申请");
                mTxtJoin.setText("欢迎入队");
            } else {
                mLinearCome.setVisibility(View.GONE);
                mTxtCome.setVisibility(View.VISIBLE);
                mTxtCome.setText(BusinessUtil.getDescByStatus(mApplyTank.getAuditStatus() + "", mApplyTank.getConfirmStatus() + ""));
            }

        }

        if (key_type == 2) {
            setTitleText("邀我入队详情");
            mTxtLookInfo.setText("查看球队资料");
            bean = (RecruitBean) getIntent().getSerializableExtra("key_model");
            mTxtTime.setText(TimeUtils.getDataTime("yyyy-MM-dd HH:mm", bean.getOpTime()));
            ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(bean.getTeam().getIconUrl()), R.drawable.ic_default_team, R.drawable.ic_default_team, mImgHead);
            mTxtName.setText(bean.getTeam().getTeamTitle());

            // Invitation buttons depend only on confirmStatus. 1 means joined, 2 means given up,
            // and any other value, such as 0, shows the give-up and join buttons.
            int confirmStatus = bean.getConfirmStatus();
            if (confirmStatus == 1) {
                mTxtStatus.setText("已加入");
                mLinearCome.setVisibility(View.GONE);
                mTxtCome.setVisibility(View.VISIBLE);
                mTxtCome.setText("已加入");
            } else if (confirmStatus == 2) {
                mTxtStatus.setText("已放弃");
                mLinearCome.setVisibility(View.GONE);
                mTxtCome.setVisibility(View.VISIBLE);
                mTxtCome.setText("已放弃");
            } else {
                mTxtStatus.setText("等待球员回复");
                mLinearCome.setVisibility(View.VISIBLE);
                mTxtNoJoin.setText("放弃");
                mTxtJoin.setText("加入");
                mTxtCome.setVisibility(View.GONE);
            }
        }

        if (key_type == 3) {
            setTitleText("我的申请详情");
            mTxtLookInfo.setText("查看球队资料");
            mApplyTank = (ApplyTankBean) getIntent().getSerializableExtra("key_model");
            mTxtTime.setText(TimeUtils.getDataTime("yyyy-MM-dd HH:mm", mApplyTank.getCreateTime()));
            ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(mApplyTank.getTeam().getIconUrl()), R.drawable.ic_default_team, R.drawable.ic_default_team, mImgHead);
            mTxtName.setText(mApplyTank.getTeam().getTeamTitle());
            String desc = BusinessUtil.getDescByStatus(mApplyTank.getAuditStatus() + "", mApplyTank.getConfirmStatus() + "");
            mTxtStatus.setText(desc);
            int auditStatus = mApplyTank.getAuditStatus();
            int confirmStatus = mApplyTank.getConfirmStatus();
            // There are three cases. A pending audit (0, with confirm not 2) shows only the cancel
            // text. An approved but unconfirmed application (1 and 0) offers give-up and join.
            // Anything else shows desc in mTxtCome.
            if (auditStatus == 0 && confirmStatus != 2) {
                mLinearCome.setVisibility(View.GONE);
                mTxtCome.setVisibility(View.GONE);
                mTxtCancel.setVisibility(View.VISIBLE);
            } else if (auditStatus == 1 && confirmStatus == 0) {
                mLinearCome.setVisibility(View.VISIBLE);
                mTxtNoJoin.setText("放弃");
                mTxtJoin.setText("加入");
                mTxtCome.setVisibility(View.GONE);
                mTxtCancel.setVisibility(View.GONE);
            } else {
                mLinearCome.setVisibility(View.GONE);
                mTxtCome.setVisibility(View.VISIBLE);
                mTxtCancel.setVisibility(View.GONE);
                mTxtCome.setText(desc);
            }

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.id_look_player_info_img: // 查看资料
            case R.id.id_look_player_info_txt: // 查看资料
                // Look-info opens the player in mode 1 when its record was loaded, and the team in
                // modes 2 and 3. Anything else shows an error toast.
                if (key_type == 1 && mApplyTank != null) {
                    Intent intent = new Intent(aty, BallPlayerDetailAty.class);
                    intent.putExtra("key_model", mApplyTank.getApply().getPlayer());
                    showActivity(aty, intent);
                    return; // 入队申请
                }

                if (key_type == 2) {
                    Intent intent = new Intent(aty, TeamBoardAty.class);
                    intent.putExtra("key_model", bean.getTeam());
                    showActivity(aty, intent);
                    return; // 邀我入队  -- 查看球队信息 详情
                }
                if (key_type == 3) {
                    Intent intent = new Intent(aty, TeamBoardAty.class);
                    intent.putExtra("key_model", mApplyTank.getTeam());
                    showActivity(aty, intent);
                    return; // 我的申请 -- 查看球队信息
                }
                SVProgressHUD.showErrorWithStatus(aty, "异常操作");
                break;

            // Reject sends decision 2. Mode 1 sends it as an audit only when player_id is 1; modes
            // 2 and 3 send it as a confirm only when player_id is 2. A mismatched id makes the
            // click do nothing, with no error toast.
            case R.id.id_no_join_txt: // 拒绝加入
                if (key_type == 1) {
                    if (SPUtils.getInteger("player_id") == 1) {
                        ((HomPresenter) presenter).audit(mApplyTank.getId(), 2); // 队长审核拒绝
                    }
                    return; // 入队申请
                }
                if (key_type == 2) {
                    if (SPUtils.getInteger("player_id") == 2) {
                        ((HomPresenter) presenter).confirmRecruit(bean.getId(), 2); // 队员确认 拒绝加入
                    }
                    return; // 邀我入队
                }
                if (key_type == 3) {
                    if (SPUtils.getInteger("player_id") == 2) {
                        ((HomPresenter) presenter).confirmApply(mApplyTank.getId(), 2); // 申请球员确认 拒绝加入
                    }
                    return; // 我的申请
                }
                SVProgressHUD.showErrorWithStatus(aty, "异常操作");
                break;


            // Same gating as reject, but with decision 1.
            case R.id.id_join_txt: // 同意入队

                if (key_type == 1) {
                    if (SPUtils.getInteger("player_id") == 1) {
                        ((HomPresenter) presenter).audit(mApplyTank.getId(), 1); // 队长审核同意
                    }
                    return;
                }

                if (key_type == 2) {
                    if (SPUtils.getInteger("player_id") == 2) {
                        ((HomPresenter) presenter).confirmRecruit(bean.getId(), 1); // 队员确认加入
                    }
                    return;
                }
                if (key_type == 3) {
                    if (SPUtils.getInteger("player_id") == 2) {
                        ((HomPresenter) presenter).confirmApply(mApplyTank.getId(), 1); // 申请人确认加入
                    }
                    return;
                }
                SVProgressHUD.showErrorWithStatus(aty, "异常操作");

                break;
            // Cancel uses the same call as rejecting in mode 3: confirmApply with decision 2.
            case R.id.id_cancel_txt:
                if (key_type == 3 && SPUtils.getInteger("player_id") == 2) { // 球员
                    ((HomPresenter) presenter).confirmApply(mApplyTank.getId(), 2);
                }
                break;
        }
    }


    @Override
    public <T> void updateViewWithTag(T data, String tag) {
        // Null data skips both the toast and the delayed broadcast and close.
        if (data == null)
            return;

        // The toast text depends on the stored player_id and on tag "1" or "2". Any other tag
        // shows nothing but still leads to the broadcast and close.
        if (SPUtils.getInteger("player_id") == 1) {
            if (TextUtils.equals(tag, "1")) {
                SVProgressHUD.showSuccessWithStatus(aty, "欢迎入队");
            } else if (TextUtils.equals(tag, "2")) {
                SVProgressHUD.showSuccessWithStatus(aty, "拒绝申请");
            }

        } else {
            if (TextUtils.equals(tag, "1")) {
                SVProgressHUD.showSuccessWithStatus(aty, "已加入");
                // For a non-1 player_id with tag "1", data is treated as a PlayerBean. It is saved
                // with SPUtils.addSps and posted on the default EventBus inside a BaseEvent whose
                // text means refresh team data.
                PlayerBean model = (PlayerBean) data;
                SPUtils.addSps(model);
                BaseEvent event = new BaseEvent();
                event.data = "刷新球队数据";
                event.model = model;
                EventBus.getDefault().post(event);
            } else if (TextUtils.equals(tag, "2")) {
                SVProgressHUD.showSuccessWithStatus(aty, "已拒绝");
            }
        }


        // The 2000 ms delay leaves the toast on screen before finish. new Handler() binds to the
        // looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                String action = "";
                // Modes 1 and 2 target the ApplyTeamFrg action and mode 3 targets
                // FootFindPeopleFrg. Any other mode leaves the action as the empty string.
                if (key_type == 1 || key_type == 2) {
                    action = "android.intent.action.ApplyTeamFrg";
                }

                if (key_type == 3) {
                    action = "android.intent.action.FootFindPeopleFrg";
                }

                intent = new Intent(action); // 发送广播
                intent.putExtra("data", "refresh");
                // The same intent is sent both through LocalBroadcastManager and as a regular
                // broadcast, so receivers registered either way get it.
                LocalBroadcastManager.getInstance(aty).sendBroadcast(intent);
                sendBroadcast(intent);
                finish();
            }
        }, 2000);
    }
}
