/*
 * Holds a deferred camera and storage request for opening the source viewer with one module, so
 * the dispatcher can later retry, deny or complete it. Each of proceed, cancel and grant does
 * nothing once the activity is gone.
 */
package com.lorlania.starmate.attendance.modify.attch

import androidx.core.app.ActivityCompat

import com.lorlania.utils.source.module.SourceContentModule

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

// 普通请求
internal class AttModifyApplyAttchActOpenSourceViewerPermissionRequest(
    target: AttModifyApplyAttchAct,
    private val module: SourceContentModule
) :
    GrantableRequest {
    /**
     * Weak, because the dispatcher keeps this request in a file-level variable that would
     * otherwise keep the activity alive.
     */
    private val weakTarget: WeakReference<AttModifyApplyAttchAct> = WeakReference(target)

    /**
     * Request code 2 matches the dispatcher's result branch, so a retry lands in the same
     * handling.
     */
    override fun proceed() {
        val target = weakTarget.get() ?: return
        // 接着请求权限,重新触发回调
        ActivityCompat.requestPermissions(target, PERMISSION_OPENSOURCEVIEWER, 2)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        // 调用处理
        target.deniedOpenSourceViewer()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        // 继续处理任务
        target.openSourceViewer(module)
    }
}
