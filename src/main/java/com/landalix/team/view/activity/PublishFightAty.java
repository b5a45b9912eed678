/*
 * Screen for publishing a match challenge: the user picks a location (from a fetched field list or
 * typed as free text), a future start time and, for a targeted challenge, an opposing team, then
 * enters content and submits a GameBean through HomPresenter. Pickers are rebuilt on each tap by
 * chooseGameAddres and setTimePick. When the cached location or team list is still empty, the
 * presenter is asked to load it, and updateViewWithLoadMore fills the cache and shows the picker
 * built just before the request. The flag field decides which checks and fields apply on submit,
 * and a successful save closes the screen two seconds later.
 */
package com.landalix.team.view.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.FieldBean;
import com.landalix.team.bean.FieldReq;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

public class PublishFightAty extends BaseCommAty {
    TextView mTxtAddress;
    TextView mTxtTime;
    RelativeLayout mRelaTeam;
    View mViewTeam;
    TextView mTxtTeam;
    ImageView mImg;
    EditText mEditOther;
    EditText mEditContent;
    CheckBox mCheckGC;
    CheckBox mCheckTeam;
    LinearLayout mLinear;
    private OptionsPickerView mOptions;
    private TimePickerView pvDate;
    /**
     * Cached field names for the location picker; an empty list means they have not been loaded
     * (or none came back), so the next tap fetches again.
     */
    private List<String> mSaveAddress = new ArrayList<>();
    /**
     * mSaveTeam and mSaveTeamName are kept index-parallel, so the picker position options1 selects
     * the same team in both.
     */
    private List<TeamBean> mSaveTeam = new ArrayList<>();
    private List<String> mSaveTeamName = new ArrayList<>();
    /**
     * Holds either the picked field name or the typed text, whichever was set last.
     */
    private String mAddress;
    /**
     * Stored as "yyyy-MM-dd HH:mm"; the submit step appends ":00" for seconds.
     */
    private String mTime;
    private TeamBean mTeam;
    /**
     * Starts at 0 unless a team is passed in, and is then changed only by the two check boxes.
     */
    private int flag;//0表示公开约战 1表示指定球队约战

    @Override
    public View loadView(LayoutInflater inflater, View parent) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_publish_finght, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        // A team passed in as "key_model" fixes the opponent: the team row is shown without its
        // click listener or arrow, and mLinear (holding the mode choice) is hidden, so flag stays
        // 1.
        mTeam = (TeamBean) getIntent().getSerializableExtra("key_model");
        if (mTeam != null) {
            mRelaTeam.setVisibility(View.VISIBLE);
            mViewTeam.setVisibility(View.VISIBLE);
            mRelaTeam.setOnClickListener(null);
            mImg.setVisibility(View.INVISIBLE);
            mTxtTeam.setText(mTeam.getTeamTitle());
            mLinear.setVisibility(View.GONE);
            flag = 1;
        }

        setTitleText("发布约战");
        mCheckGC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the two boxes opposite. The other box's listener then runs, but its
                // setChecked call targets this box's current state, which fires no further
                // callback, so there is no loop.
                mCheckTeam.setChecked(!isChecked);
                if (isChecked) {
                    flag = 0;
                    mRelaTeam.setVisibility(View.GONE);
                    mViewTeam.setVisibility(View.GONE);
                } else {
                    flag = 1;
                    mRelaTeam.setVisibility(View.VISIBLE);
                    mViewTeam.setVisibility(View.VISIBLE);
                }
            }
        });

        mCheckTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckGC.setChecked(!isChecked);
                if (isChecked) {
                    flag = 1;
                    mRelaTeam.setVisibility(View.VISIBLE);
                    mViewTeam.setVisibility(View.VISIBLE);
                } else {
                    flag = 0;
                    mRelaTeam.setVisibility(View.GONE);
                    mViewTeam.setVisibility(View.GONE);
                }
            }
        });

        mEditOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a place overrides any picked name, and the label goes back to its default
                // text. Clearing the field makes mAddress empty, which blocks submission.
                mAddress = s + "";
                if (!StringUtils.isEmpty(mAddress)) {
                    mTxtAddress.setText("比赛地点");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * The flag parameter shadows the field: 0 builds a location picker, anything else a team
     * picker. The picker is only built here; the caller or updateViewWithLoadMore supplies its
     * data and shows it.
     */
    public void chooseGameAddres(final int flag, String title) {
        mOptions = new OptionsPickerView.Builder(aty, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (flag == 0) {
                    // The edit text is cleared before mAddress is assigned. Clearing fires the
                    // watcher, which sets mAddress to "", so the reverse order would wipe the
                    // picked name.
                    mEditOther.setText("");
                    mAddress = mSaveAddress.get(options1);
                    mTxtAddress.setText(mAddress);
                } else {
                    mTeam = mSaveTeam.get(options1);
                    mTxtTeam.setText(mSaveTeamName.get(options1));
                }

            }
        })
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.col_333_main_sel))
                .setSubmitText("确认")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.col_333_main_sel))
                .setTitleText(title)//标题
                .setTitleSize(16)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.color_333333))//标题文字颜色
                .setOutSideCancelable(false)//点击屏幕外是否取消
                .setLabels("", "", "")//设置标签单位符号
                .setCyclic(false, false, false)
                .setSelectOptions(0)  //设置默认选中项
                .setDividerColor(getResources().getColor(R.color.color_main))
                .setBgColor(getResources().getColor(R.color.white))
                .build();

    }

    /**
     * @param type 控制时间显示格式，依次为年月日时分秒
     */
    public void setTimePick(boolean[] type, boolean isCycle) {
        // The range runs from the current minute, formatted and parsed back, to 1 January of the
        // year ten years ahead at 00:00. For example, if the current year is Y, the end is Y+10 at
        // midnight.
        Calendar startDate = TimeUtils.getCalendarByInintData(TimeUtils.getDay("yyyy年MM月dd日 HH:mm", 0));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar endDate = TimeUtils.getCalendarByInintData(year + 10 + "年1月1日 00:00");
        pvDate = new TimePickerView.Builder(aty, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // startDate is cut to the minute, so a time earlier within the current minute can
                // still be picked; it is rejected here, and any earlier mTime stays as it was.
                if (date.getTime() < System.currentTimeMillis()) {
                    SVProgressHUD.showInfoWithStatus(aty, "所选时间要大于当前时间");
                    return;
                }
                mTime = TimeUtils.getTime("yyyy-MM-dd HH:mm", date);
                mTxtTime.setText(mTime);
            }
        })
                .setType(type)
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.color_main))
                .setSubmitText("确认")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.color_main))
                .setTitleText("选择比赛时间")//标题文字
                .setTitleSize(16)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.color_333333))//标题文字颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(isCycle)//是否循环滚动
                .setDividerColor(getResources().getColor(R.color.color_main))
                .setBgColor(getResources().getColor(R.color.white))
                .setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 10)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "")
                .build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_choose_game_address:
                // The picker is built before branching so that both the cached path and the later
                // presenter response find an mOptions of the location kind. The fields are
                // requested newest first by opTime.
                chooseGameAddres(0, "请选比赛地点");
                if (mSaveAddress.isEmpty()) {
                    FieldReq fieldReq = new FieldReq();
                    fieldReq.setOrderby("opTime desc");
                    ((HomPresenter) presenter).getListField(false, fieldReq);
                } else {
                    mOptions.setPicker(mSaveAddress);
                    mOptions.show();
                }
                break;
            case R.id.id_choose_game_time:
                // Enables year, month, day, hour and minute columns, with no seconds.
                setTimePick(new boolean[]{true, true, true, true, true, false}, false);
                pvDate.show();
                break;
            // Same pattern as the location case: the team list is fetched with the stored
            // "team_type" only while the cache is empty; otherwise the cached names are shown at
            // once.
            case R.id.id_choose_game_team:
                chooseGameAddres(1, "请选择球队");
                //获取列表球队
                if (mSaveTeam.isEmpty()) {
                    ((HomPresenter) presenter).searchTeam(false, SPUtils.getInteger("team_type"));
                } else {
                    mOptions.setPicker(mSaveTeamName);
                    mOptions.show();
                }

                break;
            case R.id.id_publish_btn:
                // Checks run in order (address, time, team only when flag is 1, then content), and
                // the first failure shows a hint and stops the submit.
                if (StringUtils.isEmpty(mAddress)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请选择比赛地点");
                    return;
                }
                if (StringUtils.isEmpty(mTime)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请选择比赛时间");
                    return;
                }
                if (flag == 1) {
                    if (mTeam == null) {
                        SVProgressHUD.showInfoWithStatus(aty, "请选择一个球队");
                        return;
                    }

                    // The team needs at least getTeamType() players. For example, with a team type
                    // of 5 and 4 players the challenge is refused and the message quotes 5.
                    if (mTeam.getPlayerNum() < mTeam.getTeamType()) {
                        SVProgressHUD.showInfoWithStatus(aty, "该球队人数不足" + mTeam.getTeamType() + "人，不能约战！");
                        return;
                    }
                }

                String content = mEditContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请输入约战内容");
                    return;
                }

                GameBean bean = new GameBean();
                bean.setAddress(mAddress);
                bean.setBeginTime(mTime + ":00");
                bean.setContent(content);
                // The team type sent comes from the stored "team_type" preference, not from the
                // chosen team.
                bean.setTeamType(SPUtils.getInteger("team_type"));
                bean.setIsEnabled(1);
                // Open challenges are sent with isPublic 1; targeted ones with 2 and the chosen
                // team as teamB.
                if (flag == 0) {
                    bean.setIsPublic(1);
                } else {
                    bean.setIsPublic(2);
                    bean.setTeamB(mTeam);
                }
                ((HomPresenter) presenter).saveOrUpdateGame(bean);
                break;
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isSuccess, String backCode) {
        // A null result is ignored for both lists: no picker and no toast appear, and the cache
        // keeps its earlier contents.
        if (data != null) {
            if (TextUtils.equals(backCode, "get_team")) {
                List<TeamBean> list = (List<TeamBean>) data;
                mSaveTeam.clear();
                mSaveTeamName.clear();
                // Drops the user's own team, matched by the stored "team_id", so it cannot be
                // challenged; the returned list itself is changed.
                ListIterator<TeamBean> it = list.listIterator();
                while (it.hasNext()) {
                    if (it.next().getId().equals(SPUtils.get("team_id"))) {
                        it.remove();
                    }
                }
                mSaveTeam.addAll(list);

                //投递到消息队列中填充球队名称并显示选择器
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mSaveTeam.isEmpty()) {
                            for (TeamBean teamBean : mSaveTeam) {
                                mSaveTeamName.add(teamBean.getTeamTitle());
                            }

                            mOptions.setPicker(mSaveTeamName);
                            mOptions.show();
                        } else {
                            ToastUtil.showToast(aty, "暂无球队可选");
                        }
                    }
                });

            } else {
                // Any backCode other than "get_team" is treated as the field list response.
                List<FieldBean> list = (List<FieldBean>) data;
                mSaveAddress.clear();
                if (!list.isEmpty()) {
                    for (FieldBean bean : list) {
                        mSaveAddress.add(bean.getName());
                    }
                }
                if (!mSaveAddress.isEmpty()) {
                    mOptions.setPicker(mSaveAddress);
                    mOptions.show();
                } else {
                    ToastUtil.showToast(aty, "暂无比赛地点可选");
                }
            }
        }
    }

    @Override
    public <T> void updateViewWithTag(T entity) {
        // Called after the game is saved; the success notice stays up for 2000 ms before the
        // screen closes.
        SVProgressHUD.showSuccessWithStatus(aty, "发布成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);

    }
}
