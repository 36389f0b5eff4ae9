/*
 * Holds one pending source-viewer permission request for an activity and a module, so the
 * dispatcher can ask again, report denial or open the viewer later. The activity is held weakly,
 * and each method does nothing once that activity has been collected.
 */
package com.lorlania.starmate.commend

import androidx.core.app.ActivityCompat
import com.lorlania.utils.source.module.SourceContentModule
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class HouseCommendEditActOpenSourceViewerPermissionRequest(target: HouseCommendEditAct, private val module: SourceContentModule) : GrantableRequest {
    private val weakTarget: WeakReference<HouseCommendEditAct> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Same request code the dispatcher uses for the source viewer
        ActivityCompat.requestPermissions(target, PERMISSION_OPENSOURCEVIEWER, 7)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.deniedOpenSourceViewer()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.openSourceViewer(module)
    }
}
