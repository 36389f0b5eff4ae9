/*
 * Puts startLocation on an AttendanceAction.Act behind the fine-location permission.
 * startLocationWithPermissionCheck runs it at once if the permission is already granted, and
 * otherwise asks the system. The Act must then pass its permission result to
 * onRequestPermissionsResult, which starts location when granted and otherwise reports the
 * refusal.
 */
@file:JvmName("ActPermissionsDispatcher")

package com.lorlania.starmate.v2.function.impl

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_STARTLOCATION = 0

private val PERMISSION_STARTLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

fun AttendanceAction.Act.startLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STARTLOCATION)) {
        startLocation()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_STARTLOCATION, REQUEST_STARTLOCATION)
    }
}

 fun AttendanceAction.Act.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are ignored.
    when (requestCode) {
        REQUEST_STARTLOCATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startLocation()
            } else {
                // After a denial, no rationale to show means the user chose never ask again, so
                // the permanent-refusal handler runs; otherwise the refusal counts as a one-off
                // failure.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTLOCATION)) {
                    onRequestLocationNeverAskAgain()
                } else {
                    requestLocationFailed()
                }
            }
        }
    }
}
