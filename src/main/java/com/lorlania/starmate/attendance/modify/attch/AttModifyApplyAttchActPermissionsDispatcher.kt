/*
 * Wraps openSourceViewer in a camera and storage permission check. If both are already held, it
 * opens at once. Otherwise it saves a pending request holding the module and asks the system. The
 * activity's result callback must forward here, which grants or denies the request.
 */
package com.lorlania.starmate.attendance.modify.attch

import android.Manifest

import androidx.core.app.ActivityCompat

import com.lorlania.utils.source.module.SourceContentModule

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENSOURCEVIEWER = 2
internal val PERMISSION_OPENSOURCEVIEWER = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Only one pending request is kept, so a second call before the result arrives replaces the first
 * one's module.
 */
private var PENDING_OPENSOURCEVIEWER : GrantableRequest? = null

// 对openSourceViewer自动增加权限检查
fun AttModifyApplyAttchAct.openSourceViewerWithPermissionCheck(module: SourceContentModule) {
    // 自动增加我们在开启一个Act时候的权限的判断
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENSOURCEVIEWER)) {
        openSourceViewer(module)
    } else {
        // 保存处理
        PENDING_OPENSOURCEVIEWER = AttModifyApplyAttchActOpenSourceViewerPermissionRequest(this, module)
        // 接着请求权限,重新触发回调
        ActivityCompat.requestPermissions(this, PERMISSION_OPENSOURCEVIEWER, REQUEST_OPENSOURCEVIEWER)
    }
}

// 第二布处理权限的回调，表明权限的允许，接着就是我们一开始业务的处理
fun AttModifyApplyAttchAct.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // When the result arrives with no pending request (null), a grant does nothing, but a
        // denial still calls deniedOpenSourceViewer.
        REQUEST_OPENSOURCEVIEWER -> {
            // 是否分配权限
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // 继续逻辑
                PENDING_OPENSOURCEVIEWER?.grant()
            } else {
                // 拒绝
                deniedOpenSourceViewer()
            }
            // Cleared after both outcomes, so a later result cannot reuse this module.
            PENDING_OPENSOURCEVIEWER = null
        }
    }
}
