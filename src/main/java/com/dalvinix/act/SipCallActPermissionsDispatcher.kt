/*
 * Gates startAxCall behind CALL_PHONE: when it is granted the call starts at once, otherwise the
 * system is asked. The activity must forward its permission result here, where a grant starts the
 * call and a denial goes to neverAskCallPhone or deniedCallPhone. Java sees these as static
 * methods of SipCallActPermissionsDispatcher, the activity first.
 */
@file:JvmName("SipCallActPermissionsDispatcher")

package com.dalvinix.act

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Must match the code handled in onRequestPermissionsResult, which ignores any other code.
 */
private const val REQUEST_STARTAXCALL = 0

/**
 * Shared by the check, the request and the rationale test, so all three always name the same
 * permission.
 */
private val PERMISSION_STARTAXCALL = arrayOf("android.permission.CALL_PHONE")

fun SipCallAct.startAxCallWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STARTAXCALL)) {
        startAxCall()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_STARTAXCALL, REQUEST_STARTAXCALL)
    }
}

fun SipCallAct.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STARTAXCALL -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startAxCall()
            } else {
                // A denial with no rationale to show means the user chose not to be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTAXCALL)) {
                    neverAskCallPhone()
                } else {
                    deniedCallPhone()
                }
            }
        }
    }
}
