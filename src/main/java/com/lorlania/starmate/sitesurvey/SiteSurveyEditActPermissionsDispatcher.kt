/*
 * Gates openSourceViewer behind the camera and external-storage permissions. The check either
 * opens the viewer at once or stores a pending request in file-level state and asks for both
 * permissions. The activity must forward its result callback to the extension here, which grants
 * or denies and then clears the stored request. Only one request is kept, so a second check before
 * the answer replaces the first.
 */
@file:JvmName("SiteSurveyEditActPermissionsDispatcher")

package com.lorlania.starmate.sitesurvey

import androidx.core.app.ActivityCompat

import com.lorlania.utils.source.module.SourceContentModule

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

// 请求码
private const val REQUEST_OPENSOURCEVIEWER = 9

// 需要申请的权限，一次全部申请
internal val PERMISSION_OPENSOURCEVIEWER = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")

// 授权请求类
private var PENDING_OPENSOURCEVIEWER: GrantableRequest? = null

// 当用户点击需要授权后加载数据的方法
fun SiteSurveyEditAct.openSourceViewerWithPermissionCheck(module: SourceContentModule) {
    // 已经授权直接加载数据
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENSOURCEVIEWER)) {
        openSourceViewer(module)
    } else {
        // 缓存需要授权的方法 后续授权成功后调用使用
        PENDING_OPENSOURCEVIEWER = SiteSurveyEditActOpenSourceViewerPermissionRequest(this, module)
        // 授权
        ActivityCompat.requestPermissions(this, PERMISSION_OPENSOURCEVIEWER, REQUEST_OPENSOURCEVIEWER)
    }
}

// 授权结果处理
fun SiteSurveyEditAct.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes are ignored and leave any pending request in place.
    when (requestCode) {
        REQUEST_OPENSOURCEVIEWER -> {
            // 授权成功 - 有一个动作未授权都走授权失败
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_OPENSOURCEVIEWER?.grant()
            } else {
                // Denial calls the activity directly, so it runs even when no pending request is
                // stored.
                deniedOpenSourceViewer()
            }
            // 清空
            PENDING_OPENSOURCEVIEWER = null
        }
        else -> {
        }
    }
}
