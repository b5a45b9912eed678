/*
 * Shows server results to the user. handler dismisses any SVProgressHUD on the context and, when
 * showToast is set, shows the server's msg for ret -1. handlerExpire sends the user back to
 * MainAty when ret is 1.
 */
package com.landalix.team.http;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.landalix.team.view.activity.MainAty;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

/**
 * 处理请求结果
 */

public class HandleRetCode {

    /**
     * @param context
     * @param data
     * @param showToast   是否提示
     * @param sysErrorTip 系统异常提示语
     */
    public static void handler(Context context, ResponseData data, boolean showToast, String sysErrorTip) {
        if (data.getRet() == -1) { // 业务逻辑错误
            if (context != null) {
                SVProgressHUD.dismiss(context);
                if (showToast) {
                    SVProgressHUD.showInfoWithStatus(context, data.getMsg());
                }
            }
        } else if (data.getRet() == -1) {  //系统异常
            if (context != null) {
                SVProgressHUD.dismiss(context);
                if (showToast) {
                    SVProgressHUD.showInfoWithStatus(context, sysErrorTip);
                }
            }
        }
    }

    /**
     * @param context s
     * @param data    ret
     */
    public static boolean handlerExpire(Context context, ResponseData data) {
        // Returns true just after starting the activity; a null context or any ret other than 1
        // starts nothing and returns false.
        if (data.getRet() == 1 && context != null) {
            // 登录过期 需要重新登陆
            Intent intent = new Intent(context, MainAty.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from outside an
            // Activity, such as from the Application context.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("key_type", 1);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

}
