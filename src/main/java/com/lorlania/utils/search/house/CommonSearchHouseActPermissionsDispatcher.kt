/*
 * Starts location only once fine-location permission is held, and asks for it otherwise. The
 * activity must forward its result callback here so that request code 4 is handled. A denial then
 * goes to one of two handlers.
 */
@file:JvmName("CommonSearchHouseActPermissionsDispatcher")

package com.lorlania.utils.search.house

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val PERMISSION_STARTLOCATION = arrayOf("android.permission.ACCESS_FINE_LOCATION")

private const val REQUEST_STARTLOCATION = 4


fun CommonSearchHouseAct.startLocationWithPermissionCheck() {

    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STARTLOCATION)) {
        startLocation()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_STARTLOCATION, REQUEST_STARTLOCATION)
    }
}

fun CommonSearchHouseAct.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STARTLOCATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startLocation()
            } else {

                // When the system says no rationale should be shown after a denial, the user chose
                // never to be asked again. Any other denial counts as an ordinary failure.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTLOCATION)) {
                    onRequestLocationNeverAskAgain()
                } else {

                    requestLocationFailed()
                }
            }
        }
    }
}
