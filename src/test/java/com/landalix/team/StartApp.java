package com.landalix.team;

import android.app.Activity;

import com.landalix.team.view.activity.SplashAty;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, with Robolectric as the app's host: the stand-in server comes up (unless -Dteam.server
 * names one), then the launcher activity; each activity the app starts is created in turn and
 * printed with its visible texts. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + System.getProperty("team.server"));
        Activity activity = Robolectric.buildActivity(SplashAty.class).setup().get();
        for (int screens = 0; activity != null && screens < 5; screens++) {
            settle(1500);
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
            System.out.println("  " + visibleText(activity).trim().replace("\n", "\n  "));
            activity = next(activity);
        }
    }
}
