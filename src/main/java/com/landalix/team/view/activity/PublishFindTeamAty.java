/*
 * Lets the current player publish, or edit, one find-a-team entry made of a title, a match format
 * and some content. On start the screen builds the format picker and asks the presenter for this
 * player's open, enabled entries. If exactly one entry comes back through the load-more callback,
 * its id, title, content and format fill the form, so a later submit carries that id. Submitting
 * checks the fields, builds the bean and hands it to the presenter. The tagged callback then shows
 * a success message and closes the screen two seconds later.
 */
package com.landalix.team.view.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.ApplyBean;
import com.landalix.team.bean.ApplyReq;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.Arrays;
import java.util.List;

public class PublishFindTeamAty extends BaseCommAty {
    /**
     * Picker options, shown as they are in the wheel. The chosen string becomes mType and must
     * parse as an int when the form is submitted.
     */
    private String[] mTypes = {"3", "5", "7", "11"};
    private OptionsPickerView mOptions;
    /**
     * mType stays null until the picker or a loaded entry sets it, and while it is null submit is
     * blocked. applyId stays null unless exactly one existing entry was loaded.
     */
    private String mType, applyId;
    TextView mTxtTeamType;
    EditText mEditTitle, mEditContent;

    @Override
    public View loadView(LayoutInflater layoutInflater, View view) {
        return super.loadView(layoutInflater, layoutInflater.inflate(R.layout.aty_publish_find_team, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        setTitleText("发布找队");
        // Builds the picker first so that a click on the format row finds mOptions ready, then
        // requests the player's existing entry to fill the form.
        chooseTeamType();
        loadApply();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_publish_temtype_rela:
                // The option list is set again on every click from the same array, so wheel
                // positions always match the mTypes indices read in the select callback.
                mOptions.setPicker(Arrays.asList(mTypes));
                mOptions.show();
                break;
            case R.id.id_publish_btn:
                String content = mEditContent.getText().toString().trim();
                String title = mEditTitle.getText().toString().trim();
                // Checks run title, then format, then content. Each failure shows a prompt and
                // returns before anything is sent.
                if (StringUtils.isEmpty(title)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请输入标题");
                    return;
                }
                if (StringUtils.isEmpty(mType)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请选择赛制");
                    return;
                }
                if (StringUtils.isEmpty(content)) {
                    SVProgressHUD.showInfoWithStatus(aty, "请输入内容");
                    return;
                }
                ApplyBean applyBean = new ApplyBean();
                applyBean.setId(applyId);
                applyBean.setTitle(title);
                // mType only ever comes from mTypes or from String.valueOf of a loaded int, so
                // parsing cannot fail here; for example "7" becomes 7.
                applyBean.setDreamType(Integer.parseInt(mType));
                applyBean.setContent(content);
                // The entry is always saved as enabled, public and open, which matches the isOpen
                // and isEnabled values used as filters in loadApply.
                applyBean.setIsEnabled(1);
                applyBean.setIsPublic(1);
                applyBean.setIsOpen(1);
                ((HomPresenter) presenter).saveOrUpdateApply(applyBean);
                break;
        }
    }

    /**
     * Queries with the stored user id as the player and with open and enabled set to 1. The list
     * is handled in updateViewWithLoadMore under tag "1".
     */
    public void loadApply() {
        ApplyReq applyReq = new ApplyReq();
        applyReq.setIsOpen(1);
        applyReq.setIsEnabled(1);
        applyReq.setPlayerId(SPUtils.get("user_id"));
        ((HomPresenter) presenter).getListApply(false, applyReq, 1);
    }

    public void chooseTeamType() {
        /**
         * 选择赛制
         **/
        mOptions = new OptionsPickerView.Builder(aty, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                mType = mTypes[options1];
                mTxtTeamType.setText(mType + "人制");
            }
        }).setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.col_333_main_sel))
                .setSubmitText("确认")
                .setSubmitColor(getResources().getColor(R.color.col_333_main_sel))
                .setTitleText("请选择赛制")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setDividerColor(getResources().getColor(R.color.color_main))
                .setBgColor(getResources().getColor(R.color.white))
                .build();
    }

    @Override
    public <T> void updateViewWithTag(T data) {
        SVProgressHUD.showSuccessWithStatus(aty, "发布成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public <T> void updateViewWithLoadMore(T acts, boolean hasMore, String tag) {
        // Only lists tagged "1" are read, and the cast assumes the presenter delivered ApplyBean
        // items.
        if (acts != null && TextUtils.equals(tag, "1")) {
            List<ApplyBean> sTemps = (List<ApplyBean>) acts;
            // The form is filled only when exactly one entry exists. With zero or several entries
            // the form stays empty and applyId stays null, so submit sends a bean without an id.
            if (sTemps.size() == 1) {
                ApplyBean applyBean = sTemps.get(0);
                applyId = applyBean.getId();
                mEditTitle.setText(applyBean.getTitle());
                // Moves the cursor to the end of the filled-in title.
                mEditTitle.setSelection(applyBean.getTitle().length());
                mEditContent.setText(applyBean.getContent());
                mType = String.valueOf(applyBean.getDreamType());
                mTxtTeamType.setText(applyBean.getDreamType() + "人制");
            }
        }
    }
}
