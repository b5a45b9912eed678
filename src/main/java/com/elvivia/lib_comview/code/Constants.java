/*
 * Shared constants for the library: a permission request code, a countdown length, a page size, a
 * default marker, a channel key name, app credentials grouped per provider in nested holders, and
 * a color array.
 */
package com.elvivia.lib_comview.code;

import android.graphics.Color;

public class Constants {

    public static final int REQUEST_PERMISSIONS = 10010;

    public static final int COUNTDOWN = 90;
    public static final int PAGESIZE = 20;
    public static final int DEFAULTVALUE = -1;
    public static final String CHANNEL_KEY ="UMENG_CHANNEL";

    public final static class QQ {
        public static final String APP_ID = "YOUR_QQ_APP_ID";
        public static final String APP_KEY = "YOUR_QQ_APP_KEY";
    }

    public final static class WeiXin {
        public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
        public static final String APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    }

    public final static class Sina {
        public static final String APP_KEY = "YOUR_SINA_APP_KEY";
        public static final String APP_SECRET = "YOUR_SINA_APP_SECRET";
        public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    }

    /**
     * Four ARGB colors, parsed once when the class is loaded and kept in the order listed.
     */
    public static final int[] COLOR_SCHEMES = {Color.parseColor("#ff33b5e5"),
            Color.parseColor("#ffff4444"), Color.parseColor("#ffffbb33"),
            Color.parseColor("#ff99cc00")};



}
