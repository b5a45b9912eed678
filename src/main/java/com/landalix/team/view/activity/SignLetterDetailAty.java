/*
 * Shows the details of one message, either a sign-up post (message type 2) or an in-site letter
 * (type 1), and switches layout sections and allowed actions on the stored "player_id" value (1
 * takes the manager branch per the code's own comments, 2 the ordinary player branch). With value
 * 1 the whole MessageBean arrives in the intent; otherwise only ids arrive, getMessage fetches the
 * bean, and updateViewWithTag stores it and calls initData. initData sorts the bean's tanks into
 * grouped lists that back the grid adapters built in initView, and fills the count labels.
 * Sign-in, leave, cancel and audit actions go to the presenter, and each success callback fetches
 * the message again so initData rebuilds every group.
 */
package com.landalix.team.view.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageTankBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 报名贴详情
 */

public class SignLetterDetailAty extends BaseCommAty {
    /**
     * Grids for signed-up, not-signed-up, on-leave, absent and letter-receiver players; each gets
     * its adapter in initView, except the receiver grid, which gets one in initData.
     */
    MyGridView mGridvHadSign;
    MyGridView mGridvNoSign;
    MyGridView mGridvLeave;
    MyGridView mGridvSceneNoJoin;
    MyGridView mGridvReceiver;

    TextView mTxtTitle;
    TextView mTxtTeam;
    TextView mTxtTime;
    TextView mTxtAddress;
    TextView mTxtContent;
    TextView mTxtDetailNum;
    TextView mTxtHadSign;
    TextView mTxtNoJoin;
    TextView mTxtNoSign;
    TextView mTxtSceneNoJoin;
    TextView mTxtMsgTitle;
    TextView mTxtMsgTeamTitle;
    TextView mTxtMsgTime;
    TextView mTxtMsgContent;
    TextView mTxtMsgReceiver;

    ScrollView mMsgLinear;
    ScrollView mSignLinear;
    LinearLayout mPlayerLinear;
    TextView mTxtTeamTitle;
    TextView mTxtCancelSign;

    /**
     * Each adapter is bound to the list of the same group below, so initData refills those lists
     * in place and then notifies the adapter instead of replacing the list.
     */
    private CommonAdapter<MessageTankBean> mHadSignAdp;
    private CommonAdapter<MessageTankBean> mNoSignAdp;
    private CommonAdapter<MessageTankBean> mLeaveAdp;
    private CommonAdapter<MessageTankBean> mSceneNoJoinAdp;
    private CommonAdapter<MessageTankBean> mReceiverAdp;

    private List<MessageTankBean> mHadSigns = new ArrayList<>();
    private List<MessageTankBean> mLeaves = new ArrayList<>();
    private List<MessageTankBean> mNoSigns = new ArrayList<>();
    private List<MessageTankBean> mSceneNoJoins = new ArrayList<>();
    private List<MessageTankBean> mReceivers = new ArrayList<>();
    /**
     * Scratch copy of the bean's tanks, cleared and refilled on every initData pass before it is
     * split into groups.
     */
    private List<MessageTankBean> tanks = new ArrayList<>();

    /**
     * Message id from the intent in the non-manager branch; used only for the first fetch, since
     * later fetches use mMsgBean.getId().
     */
    private String id;
    private MessageBean mMsgBean;
    /**
     * This player's own confirm status: 0 means no choice yet, 1 signed up, 2 on leave. It starts
     * from the "key_data" extra, is reset by the sign-in callbacks, and initData overrides it from
     * the matching tank.
     */
    private int confirm;
    /**
     * Id of the current player's own tank entry; the join, leave and cancel dialogs send it to
     * signIn.
     */
    private String tankId;
    private boolean isLock = false;

    /**
     * The inflated layout is handed to the base class as the container, which wraps it into the
     * screen's root view.
     */
    public View loadView(LayoutInflater inflater, View container) {
        View root = inflater.inflate(R.layout.aty_sign_letter_detail, null, false);
        return super.loadView(inflater, root);
    }

    /**
     * Every presenter call in this class casts to HomPresenter, so this must stay a HomPresenter.
     */
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        // In this branch the data comes with the intent, so no request is made; the other branch
        // fetches it and sets titles and visibility later, in initData.
        if (SPUtils.getInteger("player_id") == 1) {
            // Here "key_model" carries a serialized MessageBean, while in the other branch the
            // same key carries a tank id string.
            mMsgBean = (MessageBean) getIntent().getSerializableExtra("key_model");
            mPlayerLinear.setVisibility(View.GONE);
            if (mMsgBean.getMessageType() == 2) {
                setTitleText("报名贴详情");
                mMsgLinear.setVisibility(View.GONE);
                //三天锁定
                if (TimeUtils.getTimeDelta(new Date(), TimeUtils.longToDate(mMsgBean.getBeginTime())) > 259200) {
                    isLock = true;
                }
            } else {
                setTitleText("站内信详情");
                mSignLinear.setVisibility(View.GONE);
            }
        } else {
            // A tank id that is empty or doesn't match any tank in the fetched message leaves
            // confirm at the value passed in "key_data".
            id = getIntent().getStringExtra("key_id");
            tankId = getIntent().getStringExtra("key_model");
            confirm = getIntent().getIntExtra("key_data", 0);
            ((HomPresenter) presenter).getMessage(id);
        }

        // Signed-up players: only the manager branch gets a click handler, and never on the row
        // whose player id equals the stored "user_id", so a manager cannot mark themselves absent.
        mHadSignAdp = new CommonAdapter<MessageTankBean>(aty,
                mHadSigns, R.layout.item_sign_letter_detail) {
            @Override
            public void convert(ViewHolder helper, MessageTankBean bean) {
                helper.setClrcleImageByUrl(R.id.id_sign_head_img, ImageUtil.getRurl(bean.getPlayer().getIconUrl()),
                        R.drawable.ic_default_head_roll, aty);
                helper.setText(R.id.id_sign_name_txt, bean.getPlayer().getName());
                final TextView status = (TextView) helper.getViewById(R.id.id_sign_status);
                final RelativeLayout rel = (RelativeLayout) helper.getViewById(R.id.id_sign_rel);
                // Status text and grey overlay are hidden on every bind, so this group always
                // shows plain avatars.
                helper.setVisible(R.id.id_sign_status, false);
                helper.setVisible(R.id.id_sign_head_grey, false);

                if (SPUtils.getInteger("player_id") == 1 && !bean.getPlayer().getId().equals(SPUtils.get("user_id"))) {
                    rel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //防止未到活动时间也能签到
                            if (TimeUtils.getTime(new Date()).compareTo(TimeUtils.getDataTime(mMsgBean.getBeginTime())) > 0) {
                                //管理者操作-缺席
                                if (TimeUtils.getTimeDelta(new Date(), TimeUtils.longToDate(mMsgBean.getBeginTime())) > 259200) {
                                    SVProgressHUD.showInfoWithStatus(aty, "活动已锁定，无法操作！");
                                } else {
                                    showDialog(bean.getId());
                                }
                            } else {
                                SVProgressHUD.showInfoWithStatus(aty, "未到活动时间，无法现场审核！");
                            }
                        }
                    });
                }
            }
        };
        mGridvHadSign.setAdapter(mHadSignAdp);

        // On-leave and not-signed-up players are display only: the check box is hidden and no
        // click handler is set.
        mLeaveAdp = new CommonAdapter<MessageTankBean>(aty,
                mLeaves, R.layout.item_sign_letter_detail) {
            @Override
            public void convert(ViewHolder helper, MessageTankBean bean) {
                helper.setClrcleImageByUrl(R.id.id_sign_head_img, ImageUtil.getRurl(bean.getPlayer().getIconUrl()),
                        R.drawable.ic_default_head_roll, aty);
                helper.setText(R.id.id_sign_name_txt, bean.getPlayer().getName());
                CheckBox checkBox = (CheckBox) helper.getViewById(R.id.id_sign_check);
                checkBox.setVisibility(View.GONE);
            }
        };
        mGridvLeave.setAdapter(mLeaveAdp);

        mNoSignAdp = new CommonAdapter<MessageTankBean>(aty,
                mNoSigns, R.layout.item_sign_letter_detail) {
            @Override
            public void convert(ViewHolder helper, MessageTankBean bean) {
                helper.setClrcleImageByUrl(R.id.id_sign_head_img, ImageUtil.getRurl(bean.getPlayer().getIconUrl()),
                        R.drawable.ic_default_head_roll, aty);
                helper.setText(R.id.id_sign_name_txt, bean.getPlayer().getName());
                final CheckBox checkBox = (CheckBox) helper.getViewById(R.id.id_sign_check);
                checkBox.setVisibility(View.GONE);
            }
        };
        mGridvNoSign.setAdapter(mNoSignAdp);

        // Absent players: in the manager branch a tap sends audit status 1 for that tank right
        // away, with no dialog. Marking absent in showDialog sends 2, and the one-key sign-in also
        // sends 1.
        mSceneNoJoinAdp = new CommonAdapter<MessageTankBean>(aty,
                mSceneNoJoins, R.layout.item_sign_letter_detail) {
            @Override
            public void convert(ViewHolder helper, final MessageTankBean item) {
                helper.setClrcleImageByUrl(R.id.id_sign_head_img, ImageUtil.getRurl(item.getPlayer().getIconUrl()),
                        R.drawable.ic_default_head_roll, aty);
                helper.setText(R.id.id_sign_name_txt, item.getPlayer().getName());
                CheckBox checkBox = (CheckBox) helper.getViewById(R.id.id_sign_check);
                checkBox.setVisibility(View.GONE);

                if (SPUtils.getInteger("player_id") == 1) {
                    final RelativeLayout rel = (RelativeLayout) helper.getViewById(R.id.id_sign_rel);
                    rel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //管理者操作-审核
                            ((HomPresenter) presenter).signInAudit(item.getId(), 1);
                        }
                    });
                }
            }
        };
        mGridvSceneNoJoin.setAdapter(mSceneNoJoinAdp);

    }

    /**
     * 缺席弹窗
     *
     * @param tankId
     */
    private void showDialog(final String tankId) {
        // The dialog layout is shared with showDialog2; only the prompt and button texts change
        // here.
        View contentView = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        TextView txt = (TextView) contentView.findViewById(R.id.id_remind_content_txt);
        txt.setText("是否缺席");
        final Dialog mDialog = DialogUtils.selfDialog(aty, contentView, true);
        Button sureBtn = (Button) contentView.findViewById(R.id.id_sure_btn);
        sureBtn.setText("是");
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request, so a second tap cannot send a
                // duplicate audit.
                mDialog.dismiss();
                ((HomPresenter) presenter).signInAudit(tankId, 2);
            }
        });
        Button cancelBtn = (Button) contentView.findViewById(R.id.id_cancel_btn);
        cancelBtn.setText("否");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * 球员确认弹窗
     *
     * @param tankId
     * @param confirmStatus 1参加/2请假/3取消签到
     */
    private void showDialog2(final String tankId, final int confirmStatus) {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        TextView txt = (TextView) contentView.findViewById(R.id.id_remind_content_txt);
        // Any status other than 3 or 1 gets the leave prompt and, on confirm, signIn with 2. The
        // button texts keep the layout's defaults here.
        if (confirmStatus == 3) {
            txt.setText("是否确认取消签到？");
        } else if (confirmStatus == 1) {
            txt.setText("是否确认参加？");
        } else {
            txt.setText("是否确认请假？");
        }
        final Dialog mDialog = DialogUtils.selfDialog(aty, contentView, true);
        Button sureBtn = (Button) contentView.findViewById(R.id.id_sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (confirmStatus == 3) {
                    ((HomPresenter) presenter).signIn(tankId, 3);
                } else if (confirmStatus == 1) {
                    ((HomPresenter) presenter).signIn(tankId, 1);
                } else {
                    ((HomPresenter) presenter).signIn(tankId, 2);
                }
            }
        });
        Button cancelBtn = (Button) contentView.findViewById(R.id.id_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    public void initData() {
        // The groups are cleared first because initData runs again after every re-fetch; without
        // it the players would be listed twice.
        mHadSigns.clear();
        mLeaves.clear();
        mNoSigns.clear();
        mSceneNoJoins.clear();
        if (mMsgBean != null) {
            if (mMsgBean.getMessageType() == 2) {
                //报名贴详情
                mTxtTeamTitle.setText("球队：" + mMsgBean.getTeam().getTeamTitle());
                mTxtTime.setText("时间：" + TimeUtils.getDataTime("yyyy-MM-dd HH:mm", mMsgBean.getBeginTime()));
                mTxtAddress.setText("地点：" + mMsgBean.getAddress());
                mTxtTitle.setText("标题：" + mMsgBean.getTitle());
                mTxtContent.setText("活动内容：" + mMsgBean.getContent());
                tanks.clear();
                // Copies the bean's tank list as is; the tanks are not checked for null here.
                tanks.addAll(mMsgBean.getTanks());
                mTxtDetailNum.setText("队员报名详情：（共发起" + tanks.size() + "人）");
                // Confirm status decides first and audit status is read only when neither 1 nor 2
                // is set. Example: four tanks with confirm 1, 2, 0, 0 and audit 2 on the last two
                // gives one signed up, one on leave, two absent. A tank with confirm 1 and audit 2
                // still counts as signed up.
                if (!tanks.isEmpty()) {
                    for (MessageTankBean item : tanks) {
                        int status = item.getConfirmStatus();//个人确认状态 1已报名/2已请假
                        int auditStatus = item.getAuditStatus();//管理者审核状态 2缺席
                        if (status == 1) {
                            mHadSigns.add(item);
                        } else if (status == 2) {
                            mLeaves.add(item);
                        } else {
                            if (auditStatus == 2) {
                                mSceneNoJoins.add(item);
                            } else {
                                mNoSigns.add(item);
                            }
                        }
                        // For an ordinary player, the fetched status of their own tank replaces
                        // the confirm value from the intent or the last callback.
                        if (SPUtils.getInteger("player_id") == 2 && !TextUtils.isEmpty(tankId) && tankId.equals(item.getId())) {
                            confirm = status;
                        }
                    }
                    // Adapters are notified and labels updated only when tanks is non-empty; with
                    // no tanks, the grids and count labels keep whatever they showed before.
                    mHadSignAdp.notifyDataSetChanged();
                    mLeaveAdp.notifyDataSetChanged();
                    mNoSignAdp.notifyDataSetChanged();
                    mSceneNoJoinAdp.notifyDataSetChanged();
                    mTxtHadSign.setText("已报名" + mHadSigns.size() + "人");
                    mTxtNoJoin.setText("请假" + mLeaves.size() + "人");
                    mTxtNoSign.setText("未报名" + mNoSigns.size() + "人");
                    mTxtSceneNoJoin.setText("缺席" + mSceneNoJoins.size() + "人");
                }
            }
            if (mMsgBean.getMessageType() == 1) {
                //站内信详情
                mReceiverAdp = new CommonAdapter<MessageTankBean>(aty,
                        mReceivers, R.layout.item_sign_letter_detail) {
                    @Override
                    public void convert(ViewHolder helper, MessageTankBean bean) {
                        helper.setClrcleImageByUrl(R.id.id_sign_head_img, ImageUtil.getRurl(bean.getPlayer().getIconUrl()),
                                R.drawable.ic_default_head_roll, aty);
                        helper.setText(R.id.id_sign_name_txt, bean.getPlayer().getName());
                        CheckBox checkBox = (CheckBox) helper.getViewById(R.id.id_sign_check);
                        checkBox.setVisibility(View.GONE);
                    }
                };
                mGridvReceiver.setAdapter(mReceiverAdp);

                mTxtMsgTeamTitle.setText("所在球队：" + mMsgBean.getTeam().getTeamTitle());
                mTxtMsgTime.setText("时间：" + TimeUtils.getDataTime("yyyy-MM-dd HH:mm", mMsgBean.getOpTime()));
                mTxtMsgTitle.setText("标题：" + mMsgBean.getTitle());
                mTxtMsgContent.setText("内容：" + mMsgBean.getContent());
                tanks.clear();
                tanks.addAll(mMsgBean.getTanks());
                // Every tank of a letter is a receiver, with no grouping by status.
                if (!tanks.isEmpty()) {
                    for (MessageTankBean item : tanks) {
                        mReceivers.add(item);
                    }
                }
                mReceiverAdp.notifyDataSetChanged();
                mTxtMsgReceiver.setText("通知" + mReceivers.size() + "人");
            }

            // Only ordinary players reach this visibility logic. The cancel label is hidden first
            // and shown again only when all of the conditions below hold.
            if (SPUtils.getInteger("player_id") == 2) {
                mTxtCancelSign.setVisibility(View.GONE);
                if (mMsgBean.getMessageType() == 2) {
                    setTitleText("报名贴详情");
                    mMsgLinear.setVisibility(View.GONE);
                    // The join/leave panel shows only when the player hasn't acted and the
                    // activity hasn't started. Once the player has chosen, or the begin time has
                    // passed, the panel stays hidden.
                    if (confirm == 0 && TimeUtils.getTime(new Date()).compareTo(TimeUtils.getDataTime(mMsgBean.getBeginTime())) < 0) {
                        //普通球员未操作过
                        mPlayerLinear.setVisibility(View.VISIBLE);
                    } else {
                        mPlayerLinear.setVisibility(View.GONE);
                        if (confirm == 1 && TimeUtils.getTime(new Date()).compareTo(TimeUtils.getDataTime(mMsgBean.getBeginTime())) < 0) {
                            //已报名且距活动开始超过一天时可取消
                            int delta = (int) ((Long.parseLong(mMsgBean.getBeginTime()) - new Date().getTime()) / 1000);
                            if (delta > 60 * 60 * 24) {
                                mTxtCancelSign.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    setTitleText("站内信详情");
                    mSignLinear.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The join, leave and cancel labels act on the player's own tankId, and each goes through
        // a confirmation dialog first.
        switch (view.getId()) {
            case R.id.id_letter_join_txt:
                //普通球员报名
                showDialog2(tankId, 1);
                break;
            case R.id.id_letter_no_join_txt:
                //普通球员请假
                showDialog2(tankId, 2);
                break;
            case R.id.id_letter_cancel_txt:
                //取消报名
                showDialog2(tankId, 3);
                break;
            case R.id.id_team_txt:
                //管理者一键签到
                ((HomPresenter) presenter).signInAudit(mMsgBean.getId(), 1);
                break;
        }
    }

    @Override
    public <T> void updateViewWithTag(T what, String tag) {
        // Null results are ignored. Tags "1", "2" and "3" match the status values passed to
        // signIn.
        if (what != null) {
            if (TextUtils.equals(tag, "get_news_detail")) {
                // The fetched bean replaces any earlier one, and initData rebuilds all groups and
                // visibility from it.
                mMsgBean = (MessageBean) what;
                initData();
            } else if (TextUtils.equals("1", tag)) {
                SVProgressHUD.showSuccessWithStatus(aty, "已参加");
                // confirm is set right away, but the re-fetch that follows may overwrite it again
                // in initData from the player's own tank.
                confirm = 1;
                ((HomPresenter) presenter).getMessage(mMsgBean.getId());
            } else if (TextUtils.equals("2", tag)) {
                SVProgressHUD.showSuccessWithStatus(aty, "已请假");
                confirm = 2;
                ((HomPresenter) presenter).getMessage(mMsgBean.getId());
            } else if (TextUtils.equals("3", tag)) {
                SVProgressHUD.showSuccessWithStatus(aty, "已取消签到");
                // Back to 0, so after the re-fetch the join/leave panel can show again if the
                // activity hasn't started.
                confirm = 0;
                ((HomPresenter) presenter).getMessage(mMsgBean.getId());
            } else if (TextUtils.equals("signInAudit", tag)) {
                // 审核（一键签到 或 缺席）
                SVProgressHUD.showSuccessWithStatus(aty, "审核成功");
                ((HomPresenter) presenter).getMessage(mMsgBean.getId());
            }
        }
    }
}
