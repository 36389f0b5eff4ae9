/*
 * Base fragment that applies the shared configure's theme to the host activity before the fragment
 * is created, and optionally fixes its screen orientation.
 */
package com.yh.videoeditor.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.yh.videoeditor.VideoEditorMgr

open class BaseFragment: Fragment() {
    protected val mSearchConfigure = VideoEditorMgr.get().configure
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is already in place when creation runs.
        activity?.setTheme(mSearchConfigure.themeId)
        super.onCreate(savedInstanceState)
        // 如果 needOrientationRestriction 为 true，则将 Activity 方向改为 configured orientation
        if (mSearchConfigure.needOrientationRestriction())
            activity?.requestedOrientation = mSearchConfigure.orientation
    }
}
