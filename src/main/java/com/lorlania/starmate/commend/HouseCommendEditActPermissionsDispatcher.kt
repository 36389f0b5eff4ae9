/*
 * Opens the source viewer only once both camera and storage permissions are granted. If they are
 * already held, it opens at once. Otherwise it stores a pending request and asks the system, and
 * the result callback later grants or denies that stored request. The pending request sits in a
 * single file-level slot, so a second check made before the result arrives replaces the first.
 */
package com.lorlania.starmate.commend

import androidx.core.app.ActivityCompat
import com.lorlania.utils.source.module.SourceContentModule
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENSOURCEVIEWER: Int = 7

internal val PERMISSION_OPENSOURCEVIEWER: Array<String> = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")

private var PENDING_OPENSOURCEVIEWER: GrantableRequest? = null

fun HouseCommendEditAct.openSourceViewerWithPermissionCheck(module: SourceContentModule) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENSOURCEVIEWER)) {
        openSourceViewer(module)
    } else {
        PENDING_OPENSOURCEVIEWER = HouseCommendEditActOpenSourceViewerPermissionRequest(this, module)
        ActivityCompat.requestPermissions(this, PERMISSION_OPENSOURCEVIEWER, REQUEST_OPENSOURCEVIEWER)
    }
}

fun HouseCommendEditAct.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENSOURCEVIEWER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_OPENSOURCEVIEWER?.grant()
            } else {
                deniedOpenSourceViewer()
            }
            // Cleared after either outcome, so a later result can never open a stale module.
            PENDING_OPENSOURCEVIEWER = null
        }
    }
}
