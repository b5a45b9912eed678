/*
 * Splash screen, shown without a title bar, status-bar tint or swipe-back, that moves on to
 * MainAty after a 100 ms delay.
 */
package com.landalix.team.view.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.landalix.team.R;
import com.landalix.team.base.BaseAty;

public class SplashAty extends BaseAty {

    @Override
    public View loadView(LayoutInflater inflater, View redView) {
        View view = inflater.inflate(R.layout.aty_splash, null, false);
        return super.loadView(inflater, view);
    }

    @Override
    protected boolean isTitleBarShow() {
        return false;
    }

    @Override
    public void initView() {
        // The Handler is bound to the calling thread's looper, so the switch runs there once 100
        // ms have passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                skipActivity(aty, MainAty.class);
            }
        }, 100);
    }

    @Override
    protected boolean isStatusBarTint() {
        return false;
    }

    @Override
    protected boolean isSupportSwipeback() {
        return false;
    }
}
