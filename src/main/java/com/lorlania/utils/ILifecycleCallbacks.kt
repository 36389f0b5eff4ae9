/*
 * Contract for an object tied to a FragmentActivity's lifecycle that holds the activity only
 * through a weak reference. checkCtxValid reads that reference so callers can skip work once the
 * activity is collected, destroyed or finishing.
 */
package com.lorlania.utils

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * A part of a screen that follows the screen's life: created with it, saves and restores its
 * state with it, and lets it go when destroyed.
 */
interface ILifecycleCallbacks {

    /**
     * Weak, so this object does not keep the activity alive; when it is null, checkCtxValid
     * returns false.
     */
    var mRefAct: WeakReference<FragmentActivity>?

    fun onCreate(act: FragmentActivity, savedInstanceState: Bundle?)

    fun onSaveInstanceState(outState: Bundle)

    fun onRestoreInstanceState(savedInstanceState: Bundle?)

    fun onDestroy()

    /** False once the screen is gone: collected, destroyed or finishing. */
    fun checkCtxValid(): Boolean = mRefAct?.get().let { it != null && !it.isDestroyed && !it.isFinishing }
}
