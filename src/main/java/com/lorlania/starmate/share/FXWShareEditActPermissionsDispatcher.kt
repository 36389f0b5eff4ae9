/*
 * Extension functions on FXWShareEditAct run openSourceViewer only once camera and storage-read
 * permissions are held. If they are missing, a request is sent with code 6, and the result handler
 * routes that code to openSourceViewer or deniedOpenSourceViewer.
 */
package com.lorlania.starmate.share

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENSOURCEVIEWER = 6

private val PERMISSION_OPENSOURCEVIEWER = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

fun FXWShareEditAct.openSourceViewerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENSOURCEVIEWER)) {
        openSourceViewer()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENSOURCEVIEWER, REQUEST_OPENSOURCEVIEWER)
    }
}

fun FXWShareEditAct.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENSOURCEVIEWER -> {
            // Any denied entry in grantResults takes the denial path, even if the other permission
            // was granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openSourceViewer()
            } else {
                deniedOpenSourceViewer()
            }
        }
    }
}
