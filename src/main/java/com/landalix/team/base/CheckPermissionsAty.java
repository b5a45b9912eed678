/*
 * Runtime permission helper for activities. A subclass calls mayRequestPermission, and when that
 * returns false, the system's answer arrives in onRequestPermissionsResult, which reduces it to
 * one boolean for requestPermissionResult. Only results carrying Constants.REQUEST_PERMISSIONS are
 * forwarded; other request codes go only to the superclass.
 */
package com.landalix.team.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.elvivia.lib_comview.code.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for runtime permissions and hands the answer to requestPermissionResult.
 */
public abstract class CheckPermissionsAty extends BaseAty {

    /**
     * Called once for each finished request. It receives true only if every permission that was
     * actually asked for was granted.
     */
    public abstract void requestPermissionResult(boolean allGranted);

    /**
     * Returns true when every permission is already granted; otherwise requests the missing ones
     * and returns false, the answer arriving later through requestPermissionResult.
     */
    public boolean mayRequestPermission(String[] permissions) {
        // Below Android 6.0, permissions are granted at install time, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Only the permissions not yet granted are requested. For example, asking for camera and
        // storage when camera is already granted requests storage alone.
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // An empty permissions array also ends here and returns true.
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), Constants.REQUEST_PERMISSIONS);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first, so the base classes still receive every result, whatever its code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSIONS) {
            requestPermissionResult(allGranted(grantResults));
        }
    }

    /**
     * Package-private and static so that CheckPermissionsFrg can share it. A null or empty result
     * array, as delivered when the request is interrupted, counts as denied.
     */
    static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
