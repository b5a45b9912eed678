/*
 * Writes a message inside the team and sends it to the team members who are checked. initData asks
 * the presenter for the team's players, and the load-more callback fills mSigns and refreshes a
 * grid where each cell shows an avatar, a name and a check box. Item taps and the select-all box
 * both drive the adapter's check state. On submit, checked players become MessageTankBean
 * recipients and the form is validated. The cached current player is then appended to the
 * recipients and the message goes to the presenter; the tagged callback confirms and closes the
 * screen after two seconds.
 */
package com.landalix.team.view.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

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
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class PublishNewsAty extends BaseCommAty {
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private List<PlayerBean> mSigns = new ArrayList<>();
    private CommonAdapter<PlayerBean> mSignAdp;
    /**
     * Set while code unchecks the select-all box, so its listener ignores that change instead of
     * clearing every check.
     */
    private boolean mSyncingCheckAll;
    EditText mEditTitle, mEditContent;
    CheckBox mCheckAll;
    MyGridView mGridv;

    @Override
    public View loadView(LayoutInflater layoutInflater, View view) {
        return super.loadView(layoutInflater, layoutInflater.inflate(R.layout.aty_publish_news, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        setTitleText("发布站内信");

        mSignAdp = new CommonAdapter<PlayerBean>(aty, mSigns, R.layout.item_sign_letter_detail) {
            @Override
            public void convert(ViewHolder helper, PlayerBean item) {
                helper.setClrcleImageByUrl(R.id.id_sign_head_img, ImageUtil.getRurl(item.getIconUrl()), R.drawable.ic_default_head_roll, PublishNewsAty.this.aty);
                helper.setText(R.id.id_sign_name_txt, item.getName());
                helper.setVisible(R.id.id_sign_check, true);
                CheckBox checkBox = (CheckBox) helper.getViewById(R.id.id_sign_check);
                // The adapter's checkMap, keyed by position with false as the default, holds the
                // check state. Copying it onto the bean keeps PlayerBean.isCheck in step, and
                // onClick reads that flag to pick recipients.
                checkBox.setChecked(checkMap.get(helper.getPosition(), false));
                item.setCheck(checkMap.get(helper.getPosition(), false));
            }

        };
        mGridv.setAdapter(mSignAdp);
        mGridv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Updates the check state of the tapped position in the adapter, then rebinds so
                // convert copies the new state onto the beans.
                mSignAdp.setCheckAtPosition(pos);
                mSignAdp.notifyDataSetChanged();
                // Any tap on a single item clears select-all. The flag surrounds setChecked so the
                // listener returns early and the other checks stay as they are.
                mSyncingCheckAll = true;
                mCheckAll.setChecked(false);
                mSyncingCheckAll = false;
            }
        });

        mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Ignores the uncheck that code performs after an item tap.
                if (mSyncingCheckAll)
                    return;
                if (checked)
                    mSignAdp.setCheckAtAll(true);
                else
                    mSignAdp.setCheckAtAll(false);
            }
        });
    }

    @Override
    public void initData() {
        ((HomPresenter) presenter).getPlayersByTeam(false, SPUtils.get("team_id"), 2, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_publish_btn: //提交
                List<MessageTankBean> tanks = new ArrayList<>();
                // Only checked players become recipients, each as a new PlayerBean carrying just
                // the id.
                for (int i = 0; i < mSigns.size(); i++) {
                    PlayerBean signBean = mSigns.get(i);
                    if (signBean.isCheck()) {
                        MessageTankBean tankBean = new MessageTankBean();
                        PlayerBean playerBean = new PlayerBean();
                        playerBean.setId(signBean.getId());
                        tankBean.setPlayer(playerBean);
                        tanks.add(tankBean);
                    }
                }
                String title = mEditTitle.getText().toString().trim();
                String content = mEditContent.getText().toString().trim();
                // Validation runs title, then content, then at least one checked member. Each
                // failure shows a prompt and returns.
                if (StringUtils.isEmpty(title)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请输入标题");
                    return;
                }
                if (StringUtils.isEmpty(content)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请输入内容");
                    return;
                }
                // This check happens before the sender is appended, so the sender alone never
                // passes as a recipient.
                if (tanks.isEmpty()) {
                    SVProgressHUD.showInfoWithStatus(aty, "请勾选成员");
                    return;
                }
                MessageBean messagesBean = new MessageBean();
                messagesBean.setTitle(title);
                messagesBean.setContent(content);
                messagesBean.setMessageType(1);
                messagesBean.setIsEnabled(1);
                messagesBean.setTanks(tanks);
                // Reads the current player from the "player" cache entry and appends it as one
                // more tank entry after validation.
                MessageTankBean tankBeans = new MessageTankBean();
                EntityCache<PlayerBean> entityCache2 = new EntityCache<>(aty, PlayerBean.class, "player");
                PlayerBean cachePlayer = (PlayerBean) entityCache2.getEntity(PlayerBean.class);
                tankBeans.setPlayer(cachePlayer);
                tanks.add(tankBeans);
                ((HomPresenter) presenter).saveOrUpdateMessage(messagesBean);
                break;
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T acts, boolean hasMore, String tag) {
        // A null result leaves the current list untouched. A non-null list replaces it, and an
        // empty list also shows a toast saying the team has no players.
        if (acts != null) {
            List<PlayerBean> sTemps = (List<PlayerBean>) acts;
            mSigns.clear();
            mSigns.addAll(sTemps);
            mSignAdp.notifyDataSetChanged();
            if (mSigns.isEmpty()) ToastUtil.showToast(aty, "该球队暂无球员");
        }
    }

    @Override
    public <T> void updateViewWithTag(T data) {
        // Shows the success message, then finishes the activity after 2000 ms through a Handler.
        SVProgressHUD.showSuccessWithStatus(aty, "发布成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
