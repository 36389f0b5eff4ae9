/*
 * Runs openXCWithPermissions only after both storage permissions are held, and requests them with
 * code 5 when they are not. The result handler is an extension function, so it acts only when the
 * activity's permission callback forwards the request code and results to it. If the permissions
 * are granted, it opens the picker. Otherwise it shows either the denied dialog or the
 * never-ask-again dialog.
 */
@file:JvmName("FXBDActPermissionsDispatcher")

package com.lorlania.starmate.fxbd

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils


private const val REQUEST_OPENXCWITHPERMISSIONS = 5

private val PERMISSION_OPENXCWITHPERMISSIONS =
        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun FXBDAct.openXCWithPermissionsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENXCWITHPERMISSIONS)) {
        openXCWithPermissions()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENXCWITHPERMISSIONS, REQUEST_OPENXCWITHPERMISSIONS)
    }
}

fun FXBDAct.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENXCWITHPERMISSIONS -> {
            // Opens the picker only if the returned results grant the requested permissions.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openXCWithPermissions()
            } else {
                // After a denial, a false rationale flag means the system will not ask again, so
                // the user is sent to settings instead.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENXCWITHPERMISSIONS)) {
                    openXCPermissionsNeverAskAgain()
                } else {
                    openXCPermissionsDenied()
                }
            }
        }
    }
}
