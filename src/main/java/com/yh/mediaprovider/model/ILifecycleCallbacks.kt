package com.yh.mediaprovider.model

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

interface ILifecycleCallbacks {

    var mRefAct:WeakReference<FragmentActivity>?

    fun <T : ILoadCallback> onCreate(act: FragmentActivity, savedInstanceState: Bundle?, callbacks: T? = null)

    fun onSaveInstanceState(outState: Bundle)

    fun onRestoreInstanceState(savedInstanceState: Bundle?)

    fun onDestroy() {
        // Releases the activity; checkCtxValid returns false from then on.
        mRefAct?.clear()
        mRefAct = null
    }

    fun checkCtxValid(): Boolean {
        val mAct = mRefAct?.get()
        // False when the activity was collected, is destroyed, or is finishing.
        return !(null == mAct || mAct.isDestroyed || mAct.isFinishing)
    }
}
