/*
 * The same permission flow as the activity helper, but for fragments. Checks use getActivity(),
 * and the request goes through the fragment's own requestPermissions, so the answer comes back to
 * this fragment's onRequestPermissionsResult.
 */
package com.landalix.team.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.elvivia.lib_comview.code.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment counterpart of CheckPermissionsAty.
 */
public abstract class CheckPermissionsFrg extends BaseFrg {

    public abstract void requestPermissionResult(boolean allGranted);

    /**
     * Returns true when nothing needs asking: on old Android, with an empty input, or when
     * everything is already granted. Otherwise it requests the missing permissions and returns
     * false. getActivity() must be non-null, so call this only while the fragment is attached.
     */
    public boolean mayRequestPermission(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        requestPermissions(missing.toArray(new String[0]), Constants.REQUEST_PERMISSIONS);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSIONS) {
            // Uses the same rule as the activity helper, so an empty result array counts as denied
            // here too.
            requestPermissionResult(CheckPermissionsAty.allGranted(grantResults));
        }
    }
}
