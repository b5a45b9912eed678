/*
 * Keeps the Application in a static field during onCreate, so getContext can serve code that has
 * no context, and initialises SPUtils with it before any activity starts.
 */
package com.landalix.team;

import android.app.Application;
import android.content.Context;

import com.landalix.team.utils.SPUtils;

/**
 * 应用入口。isFlag 选择服务器（1、2 为 API.Server.BASE_TEST_URL，见 Http）；
 * hasInitSdk 记录本进程是否已在 LoginAty 里初始化过推送、地图等 SDK。
 */
public class App extends Application {

    public static int isFlag = 1;

    public static boolean hasInitSdk = false;

    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtils.init(this);
    }
}
