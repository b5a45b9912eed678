/*
 * Sets up a one-field edit screen for a team detail: the layout is inflated into the shared base
 * screen, and initView reads the "pos" extra to choose the title and input hint.
 */
package com.landalix.team.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;

//修改球队信息
public class ModifyTeamInfoAty extends BaseCommAty {
    EditText mEdit;

    private int postion;

    @Override
    public View loadView(LayoutInflater inflater, View container) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_modify_team_info, null, false));
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, the phone number case; values outside 0 to 3 leave the
        // title and hint unchanged.
        postion = getIntent().getIntExtra("pos", 0);
        if (postion == 0) {
            setTitleText("修改手机号");
            mEdit.setHint("请输入手机号");
        } else if (postion == 1) {
            setTitleText("修改QQ号");
            mEdit.setHint("请输入QQ号");
        } else if (postion == 2) {
            setTitleText("修改微信号");
            mEdit.setHint("请输入微信号");
        } else if (postion == 3) {
            setTitleText("修改球场简介");
            mEdit.setHint("请输入球场简介");
        }
    }
}
