package com.landalix.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalix.team.view.activity.SplashAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, with Robolectric as the app's host: the stand-in server comes up (unless -Dteam.server
 * names one), then the launcher activity; each activity the app starts is created in turn and
 * printed with its visible texts. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Points the app at a stand-in server on this machine, started once for the JVM. */
    public static void useStubServer() throws Exception {
        if (System.getProperty("team.server") == null) {
            StubServer server = StubServer.start(0);
            System.setProperty("team.server", server.getBaseUrl());
            System.setProperty("team.qiniu", server.getQiniuHost());
        }
    }

    /** Lets posted work and network callbacks run on the main looper for about the given time. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void start() throws Exception {
        useStubServer();
        System.out.println("server: " + System.getProperty("team.server"));
        Activity activity = Robolectric.buildActivity(SplashAty.class).setup().get();
        for (int screens = 0; activity != null && screens < 5; screens++) {
            settle(1500);
            print(activity);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            activity = next == null ? null : Robolectric.buildActivity(Class.forName(
                    next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
