/*
 * Feeds CustomPushReceiver two notification-received broadcasts built with JPush's action and
 * extra keys. It then checks the unread counters kept in SPUtils and the notification posted under
 * the pushed id.
 */
package com.landalix.team.jpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.landalix.team.JobTestBase;
import com.landalix.team.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CustomPushReceiverTest extends JobTestBase {

    /** N1: a pushed notification is shown, and its tag counts one more unread item of that kind. */
    @Test
    public void notificationIsShownAndCounted() {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "入队申请")
                .putExtra("cn.jpush.android.ALERT", "有球员申请加入球队")
                .putExtra("cn.jpush.android.EXTRA", "{\"tag\":\"apply\"}");
        new CustomPushReceiver().onReceive(app, push);
        // The same intent is reused with a new JSON payload whose tag is war, so each counter
        // should see exactly one push.
        new CustomPushReceiver().onReceive(app, push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"apply\",\"tag\":\"war\"}"));
        // Only the tag selects the counter: the type field of apply in the second payload leaves
        // captain_apply at 1.
        assertEquals(1, SPUtils.getInteger("captain_apply"));
        assertEquals(1, SPUtils.getInteger("captain_war"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's shadow manager keeps posted notifications by id, so id 7 from the extra
        // finds the one shown, and its text comes from the ALERT extra.
        assertEquals("有球员申请加入球队", shadowOf(shadowOf(manager).getNotification(7)).getContentText());
    }
}
