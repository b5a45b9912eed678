/*
 * Lets the user hand a team over to another of its players. The team id comes from the intent, and
 * HomPresenter is asked for that team's players. The list callback refills two parallel lists that
 * feed a one-column picker built in initView. Picking a row shows the player's name on screen and
 * stores the player's id. The transfer button needs that id, asks for confirmation, then calls
 * changeBallTeam; the tagged callback caches the returned player, posts a refresh event and closes
 * the screen.
 */
package com.landalix.team.view.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeTeamAty extends BaseCommAty {

    /**
     * Bound to id_choose_player_txt by ChangeTeamAty_ViewBinding, and shows the picked player's
     * name.
     */
    TextView mTxtPlayer;
    private OptionsPickerView mOptions;


    /**
     * Null until a picker row is chosen; while it is empty, the transfer button only shows a
     * prompt.
     */
    private String mPlayerId;
    private String teamId;
    /**
     * Kept index-aligned with mPlayNames, because picker row i names mPlayers.get(i); both are
     * cleared and refilled together.
     */
    private List<PlayerBean> mPlayers = new ArrayList<>();
    private List<String> mPlayNames = new ArrayList<>();

    @Override
    public View loadView(LayoutInflater inflater, View container) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_change_team, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        teamId = getIntent().getStringExtra("key_id");
        setTitleText("转让球队");
        chooseGameAddres();
    }

    /**
     * Also called from onClick while the player list is still empty, so a tap on the chooser row
     * retries the load instead of opening an empty picker.
     */
    @Override
    public void initData() {
        ((HomPresenter) presenter).getPlayersByTeam(false, teamId, 2, 20);
    }

    /**
     * Builds the picker once and keeps it in mOptions for onClick. The listener uses only the
     * first column index: choosing the third row (options1 = 2) shows mPlayNames.get(2) and stores
     * the id of mPlayers.get(2).
     */
    public void chooseGameAddres() {
        mOptions = new OptionsPickerView.Builder(aty, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mTxtPlayer.setText(mPlayNames.get(options1));
                mPlayerId = mPlayers.get(options1).getId();
            }
        })
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.col_333_main_sel))
                .setSubmitText("确认").setSubmitColor(getResources().getColor(R.color.col_333_main_sel))
                .setTitleText("请选择转让球员")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setLabels("", "", "")
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0)//设置默认选中项
                .setDividerColor(getResources().getColor(R.color.color_main))
                .setBgColor(getResources().getColor(R.color.white))
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_zhuan_btn:
                if (StringUtils.isEmpty(mPlayerId)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请选择转让球员");
                    return;
                }
                showFight();
                break;
            case R.id.id_choose_player_rela:
                // With no players loaded, this tap only starts a reload, and the user must tap
                // again once the names arrive.
                if (mPlayers.isEmpty()) {
                    initData();
                    return;
                }
                // The names are set on each open so the picker shows the list from the latest
                // load.
                mOptions.setPicker(mPlayNames);
                mOptions.show();
                break;
        }
    }

    /**
     * Confirmation dialog for the transfer. Only the sure button sends it, dismissing the dialog
     * before calling changeBallTeam with the chosen player id; cancel only dismisses.
     */
    public void showFight() {
        View view = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        ((TextView) view.findViewById(R.id.id_remind_content_txt)).setText("您确定转让球队吗？");
        final Dialog mDialog = DialogUtils.selfDialog(aty, view, true);
        view.findViewById(R.id.id_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                ((HomPresenter) presenter).changeBallTeam(1, mPlayerId);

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
     * Null data leaves both lists as they were. Otherwise the players are replaced, and a
     * non-empty result rebuilds the names in the same order. An empty result shows the no-members
     * status (code 3) when isLoadMore is false, or the remind dialog when it is true.
     */
    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isLoadMore, String tag) {
        if (data != null) {
            List<PlayerBean> datas = (List<PlayerBean>) data;
            mPlayers.clear();
            mPlayNames.clear();
            mPlayers.addAll(datas);
            if (mPlayers.isEmpty()) {
                if (!isLoadMore) {
                    dataStatus(3, "该球队暂无任何成员");
                } else {
                    showRemindDialog(2, 0);
                }
            } else {
                for (PlayerBean player : mPlayers) {
                    mPlayNames.add(player.getName());
                }
            }
        }
    }

    /**
     * Only tag "1" shows the success toast and writes player_id = 2 and had_team = 1 to
     * preferences. For every tag the player is cached under "player" and sent in a BaseEvent so
     * subscribers can reload team data, and then the screen finishes.
     */
    @Override
    public <T> void updateViewWithTag(T data, String tag) {
        PlayerBean player= (PlayerBean) data;
        if (TextUtils.equals("1", tag)) {
            ToastUtil.showToast(aty,"转让成功");
            SPUtils.saveInteger("player_id", 2);
            SPUtils.saveInteger("had_team", 1);
        }
        new EntityCache<>(aty, PlayerBean.class, "player").putEntity(player);
        BaseEvent baseEvent=new BaseEvent();
        baseEvent.data="刷新球队数据";
        baseEvent.model=player;
        EventBus.getDefault().post(baseEvent);
        finish();
    }
}
