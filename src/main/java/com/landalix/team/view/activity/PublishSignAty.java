/*
 * Lets a user compose a sign-up message with a title, place, start time and body, addressed to
 * chosen members of the current team. initData asks the presenter for the team's players, and
 * updateViewWithLoadMore fills the list shown in the grid, where taps change single members and
 * the check-all box sets or clears everyone. Each tap on the time row rebuilds the date picker,
 * which writes mSaveTime. The publish button validates all inputs and builds a MessageBean whose
 * recipients are the checked players plus the cached current player, then hands it to the
 * presenter. updateViewWithTag confirms and closes the screen two seconds later.
 */
package com.landalix.team.view.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageTankBean;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PublishSignAty extends BaseCommAty {
    @BindView(R.id.id_news_title_edit)
    EditText mEditTitle;
    @BindView(R.id.id_news_address_edit)
    EditText mEditAddress;
    @BindView(R.id.id_news_time_txt)
    TextView mTxtTime;
    @BindView(R.id.id_news_content_edit)
    EditText mEditContent;
    @BindView(R.id.id_news_check_all)
    CheckBox mCheckAll;
    @BindView(R.id.id_sign_gridv)
    MyGridView mGridv;


    /**
     * Rebuilt by setTimePick before each show, so its lower bound is the moment of that tap.
     */
    private TimePickerView pvDate;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<PlayerBean> mSigns = new ArrayList<>();
    private CommonAdapter<PlayerBean> mSignAdp;
    /**
     * Null until a time is picked, then formatted as yyyy-MM-dd HH:mm; publishing is refused while
     * it is empty.
     */
    private String mSaveTime;
    /**
     * Raised only around the programmatic uncheck of the check-all box so its listener ignores
     * that change.
     */
    private boolean isChoose;


    @Override
    public View loadView(LayoutInflater inflater, View baseView) {
        // The layout is inflated without a parent and passed to the base loadView, whose result
        // becomes the screen's view.
        View v = inflater.inflate(R.layout.aty_publish_sign, null, false);
        return super.loadView(inflater, v);
    }

    @Override
    public void initPresenter() {
        // initData and onClick cast presenter to HomPresenter, so it must stay one.
        presenter = new HomPresenter();

    }

    @Override
    public void initView() {
        setTitleText("报名贴");
        mSignAdp = new CommonAdapter<PlayerBean>(aty, mSigns, R.layout.item_sign_letter_detail) {
            @Override
            public void convert(ViewHolder holder, PlayerBean playerBean) {
                holder.setClrcleImageByUrl(R.id.id_sign_head_img, ImageUtil.getRurl(playerBean.getIconUrl()), R.drawable.ic_default_head_roll, aty);
                holder.setText(R.id.id_sign_name_txt, playerBean.getName());
                // The checkbox is always shown, and both its state and the bean's check flag are
                // read from checkMap for this position, defaulting to false; the bean copy is what
                // the publish loop reads through isCheck().
                holder.setVisible(R.id.id_sign_check, true);
                ((CheckBox) holder.getViewById(R.id.id_sign_check)).setChecked(checkMap.get(holder.getPosition(), false));
                playerBean.setCheck(checkMap.get(holder.getPosition(), false));
            }
        };
        mGridv.setAdapter(mSignAdp);

        mGridv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates the tapped position in the adapter, then unchecks check-all since the
                // selection may no longer be complete; isChoose is raised around that call so the
                // check-all listener returns early instead of clearing every member.
                mSignAdp.setCheckAtPosition(position);
                mSignAdp.notifyDataSetChanged();
                isChoose = true;
                mCheckAll.setChecked(false);
                isChoose = false;
            }
        });

        mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CompoundButton calls this only when the state actually changes, so unchecking an
                // already unchecked box does nothing.
                if (isChoose) {
                    return;
                }
                // Checking selects every member and unchecking clears every member, which is why
                // item taps must bypass this path.
                if (isChecked) {
                    mSignAdp.setCheckAtAll(true);
                } else {
                    mSignAdp.setCheckAtAll(false);
                }
            }
        });
    }

    /**
     * Requests the players of the team id saved under team_id; the list arrives in
     * updateViewWithLoadMore.
     */
    @Override
    public void initData() {
        ((HomPresenter) presenter).getPlayersByTeam(false, SPUtils.get("team_id"), 2, 1000);
    }


    @OnClick({R.id.id_choose_news_time, R.id.id_publish_btn})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.id_choose_news_time:
                // The flags enable year, month, day, hour and minute with seconds off, matching
                // the yyyy-MM-dd HH:mm value stored on selection.
                setTimePick(new boolean[]{true, true, true, true, true, false}, false);
                pvDate.show();
                break;
            case R.id.id_publish_btn:

                // Each checked player becomes a recipient entry holding a fresh PlayerBean with
                // only the id copied.
                List<MessageTankBean> tanks = new ArrayList<>();
                for (int i = 0; i < mSigns.size(); i++) {
                    PlayerBean playerBean = mSigns.get(i);
                    if (playerBean.isCheck()) {
                        MessageTankBean item = new MessageTankBean();
                        PlayerBean PlayerBean = new PlayerBean();
                        PlayerBean.setId(playerBean.getId());
                        item.setPlayer(PlayerBean);
                        tanks.add(item);
                    }
                }
                final String title = mEditTitle.getText().toString().trim();

                final String address = mEditAddress.getText().toString().trim();

                final String content = mEditContent.getText().toString().trim();

                // Checks run in the order title, address, time, content, members; the first
                // failure shows its prompt and returns, so nothing is sent and later inputs are
                // not checked.
                if (StringUtils.isEmpty(title)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请输入标题");
                    return;
                }
                if (StringUtils.isEmpty(address)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请输入活动地点");
                    return;
                }
                if (StringUtils.isEmpty(mSaveTime)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请选择活动时间");
                    return;
                }
                if (StringUtils.isEmpty(content)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请输入内容");
                    return;
                }
                if (tanks.isEmpty()) {
                    SVProgressHUD.showInfoWithStatus(aty, "请勾选成员");
                    return;
                }
                MessageBean newsBean = new MessageBean();
                newsBean.setTitle(title);
                newsBean.setAddress(address);
                // The picker stores minute precision, so appending ":00" turns a value shaped
                // yyyy-MM-dd HH:mm into yyyy-MM-dd HH:mm:ss.
                newsBean.setBeginTime(mSaveTime + ":00");
                newsBean.setContent(content);
                newsBean.setMessageType(2);
                newsBean.setIsEnabled(1);
                // The current player, read from EntityCache under the key player, is appended
                // after validation, so the member check counts only checked players and the sender
                // is added to every published message.
                MessageTankBean item = new MessageTankBean();
                PlayerBean mine = new EntityCache<PlayerBean>(aty, PlayerBean.class, "player").getEntity(PlayerBean.class);
                item.setPlayer(mine);
                tanks.add(item);
                newsBean.setTanks(tanks);
                ((HomPresenter) presenter).saveOrUpdateMessage(newsBean);


                break;
        }

    }

    /**
     * 时间选择器
     */
    public void setTimePick(boolean[] type, boolean isCycle) {
        // The range runs from now to midnight on 1 January ten years after the current year; for a
        // current year Y the end string is Y+10年1月1日 00:00, parsed by the same helper as the
        // start.
        Calendar selCalendar = TimeUtils.getCalendarByInintData(TimeUtils.getDay("yyyy年MM月dd日 HH:mm", 0));//起始时间为当前时间
        // 定义结束时间
        Calendar endDate = TimeUtils.getCalendarByInintData(Calendar.getInstance().get(Calendar.YEAR) + 10 + "年1月1日 00:00");

        pvDate = new TimePickerView.Builder(aty,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A time earlier than now is rejected with a prompt and leaves mSaveTime
                        // and the label unchanged, since the lower bound was fixed when the picker
                        // was built and may have passed.
                        if (date.getTime() < System.currentTimeMillis()) {
                            SVProgressHUD.showInfoWithStatus(aty, "所选时间要大于当前时间");
                            return;
                        }
                        mSaveTime = TimeUtils.getTime("yyyy-MM-dd HH:mm", date);
                        mTxtTime.setText(mSaveTime);
                    }
                }).setType(type)
                .setCancelText("取消").setCancelColor(getResources().getColor(R.color.color_main))
                .setSubmitText("确认").setSubmitColor(getResources().getColor(R.color.color_main))
                .setTitleText("选择比赛时间").setTitleSize(16).setTitleColor(getResources().getColor(R.color.color_333333))
                .setOutSideCancelable(false)
                .isCyclic(isCycle)
                .setDividerColor(getResources().getColor(R.color.color_main)).setBgColor(getResources().getColor(R.color.white))
                .setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 10)
                .setRangDate(selCalendar, endDate)
                .setLabel("年", "月", "日", "时", "分", "")
                .build();
    }

    @Override
    public <T> void updateViewWithLoadMore(T t, boolean loadMore, String msg) {
        // A null result is ignored and keeps the current list; otherwise it is cast to a player
        // list, replaces the contents in place, refreshes the grid, and an empty team gets a
        // toast.
        if (t != null) {
            List<PlayerBean> team = (List<PlayerBean>) t;
            mSigns.clear();
            mSigns.addAll(team);
            mSignAdp.notifyDataSetChanged();
            if (mSigns.isEmpty()) {
                ToastUtil.showToast(aty, "该球队暂无球员");
            }

        }
    }

    @Override
    public <T> void updateViewWithTag(T t) {
        // Any call is treated as a successful publish: the message shows and the activity finishes
        // after 2000 ms through a Handler on the current thread's looper.
        SVProgressHUD.showSuccessWithStatus(aty, "发布成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
