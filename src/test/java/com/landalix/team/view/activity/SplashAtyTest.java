package com.landalix.team.view.activity;

import android.app.Activity;

import com.landalix.team.JobTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashAtyTest extends JobTestBase {

    /** The start: the launcher moves on to MainAty, whose home page loads, and nobody logged in is sent to LoginAty. */
    @Test
    public void startGoesThroughMainToLogin() throws Exception {
        SplashAty splash = launch(SplashAty.class);
        assertTrue(splash.isFinishing());
        Activity main = next(splash);
        assertEquals(MainAty.class, main.getClass());
        settle(1000);
        assertTrue(visibleText(main).contains("城东体育公园球场"));
        assertEquals(LoginAty.class, next(main).getClass());
    }
}
