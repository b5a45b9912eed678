/*
 * Static screen that inflates the aty_ask_kefu layout and sets a contact-customer-service title,
 * adding no other behaviour.
 */
package com.landalix.team.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;

public class AskKfAty extends BaseCommAty {
    @Override
    public View loadView(LayoutInflater inflater, View view) {
        // The passed-in view is replaced by the inflated layout before the base class receives it.
        view = inflater.inflate(R.layout.aty_ask_kefu, null, false);
        return super.loadView(inflater, view);
    }

    @Override
    public void initView() {
        setTitleText("联系客服");
    }
}
