/*
 * Runs AttQRCodeAct's startLocation only once fine location access is granted. The check function
 * starts it at once if the permission is held, or asks the system for it under request code 3. The
 * activity must pass its permission result to onRequestPermissionsResult, which starts location on
 * grant or calls one of two denial callbacks.
 */
@file:JvmName("AttQRCodeActPermissionsDispatcher")

package com.lorlania.starmate.attendance.qr

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_STARTLOCATION = 3

private val PERMISSION_STARTLOCATION = arrayOf("android.permission.ACCESS_FINE_LOCATION")

fun AttQRCodeAct.startLocationWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STARTLOCATION)) {
		startLocation()
	} else {
		ActivityCompat.requestPermissions(this, PERMISSION_STARTLOCATION, REQUEST_STARTLOCATION)
	}
}

fun AttQRCodeAct.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	// Results for any other request code are ignored.
	when (requestCode) {
		REQUEST_STARTLOCATION -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				startLocation()
			} else {
				// After a denial, a false rationale flag means the system will not show the prompt
				// again, so the never-ask-again path is taken instead of the plain failure.
				if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTLOCATION)) {
					onRequestLocationNeverAskAgain()
				} else {
					requestLocationFailed()
				}
			}
		}
	}
}
