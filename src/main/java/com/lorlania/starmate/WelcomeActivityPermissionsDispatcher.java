/*
 * Gates WelcomeActivity.requestPermissions behind seven runtime permissions, which are all asked
 * for in one request. A check call runs the method at once when every permission is already held;
 * otherwise it starts the system request under code 0. The activity must forward its result to
 * onRequestPermissionsResult, which runs the method only if every result is a grant.
 */
package com.lorlania.starmate;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs WelcomeActivity.requestPermissions once every permission it names is granted; otherwise
 * asks for them and routes the answer to onPermissionsFail or onNeverAskAgain.
 */
final class WelcomeActivityPermissionsDispatcher {
    /**
     * Results under any other code fall into the default branch and are ignored.
     */
    private static final int REQUEST_REQUESTPERMISSIONS = 0;

    private static final String[] PERMISSION_REQUESTPERMISSIONS = new String[]{
            "android.permission.CALL_PHONE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA",
            "android.permission.ACCESS_FINE_LOCATION"};

    private WelcomeActivityPermissionsDispatcher() {
    }

    static void requestPermissionsWithPermissionCheck(@NonNull WelcomeActivity target) {
        // Passes only when all seven are granted; one missing permission sends the whole set to
        // the request.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONS)) {
            target.requestPermissions();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONS, REQUEST_REQUESTPERMISSIONS);
        }
    }

    static void onRequestPermissionsResult(@NonNull WelcomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermissions();
                } else {
                    // A denial with no rationale to show means the user chose not to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONS)) {
                        target.onNeverAskAgain();
                    } else {
                        // When even one permission can still show a rationale, the denial is
                        // reported as a plain failure instead.
                        target.onPermissionsFail();
                    }
                }
                break;
            default:
                break;
        }
    }
}
