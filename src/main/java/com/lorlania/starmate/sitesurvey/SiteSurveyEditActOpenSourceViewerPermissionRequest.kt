/*
 * Wraps a postponed call to openSourceViewer so the permissions dispatcher can later re-request,
 * grant or deny it. The activity is held weakly, so each method silently returns once it is gone.
 */
package com.lorlania.starmate.sitesurvey

import androidx.core.app.ActivityCompat

import com.lorlania.utils.source.module.SourceContentModule

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

// 授权请求类
internal class SiteSurveyEditActOpenSourceViewerPermissionRequest(
    target: SiteSurveyEditAct,
    private val module: SourceContentModule
) : GrantableRequest {
    /**
     * A weak reference keeps a pending request from holding the activity alive while the
     * permission dialog is open.
     */
    private val weakTarget: WeakReference<SiteSurveyEditAct> = WeakReference<SiteSurveyEditAct>(target)

    // 请求授权
    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Code 9 equals REQUEST_OPENSOURCEVIEWER, so the result reaches the same branch of
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            target,
            PERMISSION_OPENSOURCEVIEWER,
            9
        )
    }

    // 拒绝授权时调用
    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.deniedOpenSourceViewer()
    }

    // 已经授权
    override fun grant(){
        val target = weakTarget.get() ?: return
        target.openSourceViewer(module)
    }
}
