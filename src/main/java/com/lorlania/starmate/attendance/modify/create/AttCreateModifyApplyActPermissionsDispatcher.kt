/*
 * Adds the same camera and storage check in front of the image picker. No pending object is saved,
 * because openImagePicker takes no arguments and can be called again directly from the result
 * handler.
 */
package com.lorlania.starmate.attendance.modify.create

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENIMAGEPICKER = 1
private val PERMISSION_OPENIMAGEPICKER = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

internal fun AttCreateModifyApplyAct.openImagePickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENIMAGEPICKER)) {
        openImagePicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENIMAGEPICKER, REQUEST_OPENIMAGEPICKER)
    }
}

/**
 * The activity's own permission result callback must forward to this. Otherwise a grant never
 * opens the picker.
 */
internal fun AttCreateModifyApplyAct.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Results with any other request code pass through with no action.
        REQUEST_OPENIMAGEPICKER -> {
            // 是否分配权限
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openImagePicker()
            } else {
                deniedOpenImagePicker()
            }
        }
    }
}
