// Stand-in for the AMap search SDK's ServiceSettings: takes the privacy consent calls; the stand-in search sends nothing anywhere.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
