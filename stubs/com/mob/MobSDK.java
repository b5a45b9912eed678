// Stand-in for MobSDK: takes the privacy grant and init; the stand-in share service needs no account or server.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) callback.onComplete(null);
    }

    public static void init(Context context) {
    }
}
