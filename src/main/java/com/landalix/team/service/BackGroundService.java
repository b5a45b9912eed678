package com.landalix.team.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * Keeps the SMS-code cooldown running after the register or forgot-password screen is closed, so
 * that reopening it resumes the countdown (time_code).
 */
public class BackGroundService extends Service {
    /** 验证码剩余冷却时间（毫秒），0 表示可以重新获取 */
    public static long time_code = 0;
    private static CountDownTimer timer;

    public static void countDownCode(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        time_code = millis;
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                time_code = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                time_code = 0;
                timer = null;
            }
        }.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
