package com.landalix.team.jpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.landalix.team.R;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.http.APIService;
import com.landalix.team.http.BaseCallback;
import com.landalix.team.http.Http;
import com.landalix.team.http.ResponseData;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.view.activity.MainAty;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Handles JPush broadcasts. Received notifications are re-posted through this app's own channel,
 * and their extras bump stored badge counters.
 */
public class CustomPushReceiver extends BroadcastReceiver {
    private APIService mService;
    private static final String TAG = "JIGUANG-CustomPushReceiver";

    public CustomPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Created on the first broadcast, because the system builds the receiver through the
        // no-argument constructor.
        if (null == mService) {
            mService = Http.getService(context);
        }
        // Any exception, such as malformed extras JSON, is only logged and the rest of the
        // handling is skipped.
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                    String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                    Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                    Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                    Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                    String extras = bundle.getString("cn.jpush.android.EXTRA");
                    // Reads 0 when the key is absent. The same id is used to post and later cancel
                    // the notification.
                    int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                    String content = bundle.getString("cn.jpush.android.ALERT");
                    // Shown before the extras are parsed, so bad JSON still leaves the
                    // notification visible but skips the counters.
                    showCustomNotification(context, notificationId, title, content);
                    if (null != extras && !extras.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(extras);
                        String type = jsonObject.optString("type");
                        // The "tag" field, not "type", is what onNotificationReceived matches
                        // against.
                        String typeid = jsonObject.optString("tag");
                        String itemid = jsonObject.optString("itemid");
                        // An absent teamid becomes "", which skips the refetch for "myapply".
                        String teamid = jsonObject.has("teamid") ? jsonObject.optString("teamid") : "";
                        onNotificationReceived(context, typeid, itemid, teamid);
                    }

                } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                    Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                    int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        // Removes the notification posted under this id by showCustomNotification.
                        notificationManager.cancel(notificationId);
                    }

                } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                    Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

                } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                    boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                    Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
                } else {
                    Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }

    /**
     * On API 26 and later the channel is created on every call. Re-creating an existing id leaves
     * the channel's user settings unchanged. Changing channelId would create a second channel.
     */
    private void showCustomNotification(Context context, int isNotifyId, String title, String alert) {
        String channelId = "草根足球";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != manager) {
            NotificationCompat.Builder notification = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "草根足球";
                int important = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, important);
                manager.createNotificationChannel(channel);
                notification = new NotificationCompat.Builder(context, channelId);
            } else {
                notification = new NotificationCompat.Builder(context);
            }

            //点击通知后打开MainAty
            Intent aboutIntent = new Intent(context, MainAty.class);
            // Every notification uses request code 0 with FLAG_CANCEL_CURRENT, so each new post
            // cancels the PendingIntent held by earlier notifications.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, aboutIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            // Posted under JPush's notification id, so NOTIFICATION_OPENED can cancel it.
            manager.notify(isNotifyId, notification.setSmallIcon(R.drawable.ic_oil_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_oil_logo))//设置通知的大图标
                    .setContentTitle(title)//设置通知大标题
                    .setContentText(alert)//设置通知内容
                    .setContentIntent(contentIntent)//设置点击通知后的跳转
                    .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                    .build());
        }
    }

    /**
     * Each recognised type adds one to its own stored count, for example player_msg going from 3
     * to 4. Some types also refetch the cached player. A "通知红点" event is posted for every call,
     * including unrecognised types.
     */
    private void onNotificationReceived(Context context, String type, String itemid, String teamid) {
        if (TextUtils.equals(type, "war")) {
            int war = SPUtils.getInteger("captain_war");
            SPUtils.saveInteger("captain_war", war + 1);
        } else if (TextUtils.equals(type, "signout")) {
            int signout = SPUtils.getInteger("captain_sign");
            SPUtils.saveInteger("captain_sign", signout + 1);
        } else if (TextUtils.equals(type, "apply")) {
            int apply = SPUtils.getInteger("captain_apply");
            SPUtils.saveInteger("captain_apply", apply + 1);
        } else if (TextUtils.equals(type, "invite")) {
            int invite = SPUtils.getInteger("captain_invite");
            SPUtils.saveInteger("captain_invite", invite + 1);
        } else if (TextUtils.equals(type, "msg")) {
            int msg = SPUtils.getInteger("player_msg");
            SPUtils.saveInteger("player_msg", msg + 1);
        } else if (TextUtils.equals(type, "signin")) {
            int signin = SPUtils.getInteger("player_signin");
            SPUtils.saveInteger("player_signin", signin + 1);
        } else if (TextUtils.equals(type, "inviteme")) {
            int invite_me = SPUtils.getInteger("player_inviteme");
            SPUtils.saveInteger("player_inviteme", invite_me + 1);
            // itemid only gates the refetch. The request uses the cached player's id, not itemid.
            if (!itemid.isEmpty()) {
                EntityCache<PlayerBean> playerEntityCache = new EntityCache<>(context, PlayerBean.class, "player");
                PlayerBean playerBean = playerEntityCache.getEntity(PlayerBean.class);
                // Asynchronous: the reply arrives after onReceive has returned.
                mService.getPlayer(playerBean.getId()).enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
                    @Override
                    protected void onSuccess(ResponseData<PlayerBean> data) {
                        PlayerBean playerBean = data.getData();
                        if (null != playerBean) {
                            // The fresh player is stored before the refresh event is posted, so
                            // subscribers read the updated values.
                            SPUtils.addSps(playerBean);
                            BaseEvent baseEvent = new BaseEvent();
                            baseEvent.data = "刷新球队数据";
                            baseEvent.model = playerBean;
                            EventBus.getDefault().post(baseEvent);
                        }
                    }

                    // Failures are ignored, and the counter stays incremented.
                    @Override
                    protected void onFail(String msg, int code) {

                    }
                });
            }
        } else if (TextUtils.equals(type, "myapply")) {
            int my_apply = SPUtils.getInteger("player_myapply");
            SPUtils.saveInteger("player_myapply", my_apply + 1);
            // teamid only gates the refetch and is not sent with the request.
            if (!teamid.isEmpty()) {
                EntityCache<PlayerBean> playerEntityCache = new EntityCache<>(context, PlayerBean.class, "player");
                PlayerBean playerBean = playerEntityCache.getEntity(PlayerBean.class);
                mService.getPlayer(playerBean.getId()).enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
                    @Override
                    protected void onSuccess(ResponseData<PlayerBean> data) {
                        PlayerBean playerBean = data.getData();
                        if (null != playerBean) {
                            SPUtils.addSps(playerBean);
                            BaseEvent baseEvent = new BaseEvent();
                            baseEvent.data = "刷新球队数据";
                            baseEvent.model = playerBean;
                            EventBus.getDefault().post(baseEvent);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {

                    }
                });
            }
        } else if (TextUtils.equals(type, "setcaptain")) {
            // "setcaptain" and "dismiss" refetch unconditionally and change no counter.
            EntityCache<PlayerBean> playerEntityCache = new EntityCache<>(context, PlayerBean.class, "player");
            PlayerBean playerBean = playerEntityCache.getEntity(PlayerBean.class);
            mService.getPlayer(playerBean.getId()).enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
                @Override
                protected void onSuccess(ResponseData<PlayerBean> data) {
                    PlayerBean playerBean = data.getData();
                    if (null != playerBean) {
                        SPUtils.addSps(playerBean);
                        BaseEvent baseEvent = new BaseEvent();
                        baseEvent.data = "刷新球队数据";
                        baseEvent.model = playerBean;
                        EventBus.getDefault().post(baseEvent);
                    }
                }

                @Override
                protected void onFail(String msg, int code) {

                }
            });
        } else if (TextUtils.equals(type, "dismiss")) {
            EntityCache<PlayerBean> playerEntityCache = new EntityCache<>(context, PlayerBean.class, "player");
            PlayerBean playerBean = playerEntityCache.getEntity(PlayerBean.class);
            mService.getPlayer(playerBean.getId()).enqueue(new BaseCallback<ResponseData<PlayerBean>>() {
                @Override
                protected void onSuccess(ResponseData<PlayerBean> data) {
                    PlayerBean playerBean = data.getData();
                    if (null != playerBean) {
                        SPUtils.addSps(playerBean);
                        BaseEvent baseEvent = new BaseEvent();
                        baseEvent.data = "刷新球队数据";
                        baseEvent.model = playerBean;
                        EventBus.getDefault().post(baseEvent);
                    }
                }

                @Override
                protected void onFail(String msg, int code) {

                }
            });
        }

        // Posted after the counters are saved, so listeners see the new counts.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.data = "通知红点";
        EventBus.getDefault().post(baseEvent);
    }
}
