// Stand-in for the AMap SDK's MapsInitializer: takes the privacy consent calls; the stand-in map sends nothing anywhere.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
