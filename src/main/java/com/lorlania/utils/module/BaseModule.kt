/*
 * Gives an activity-bound module a weak reference to its FragmentActivity and routes the lifecycle
 * callbacks to abstract internal hooks. onCreate stores the reference, runs the subclass setup,
 * then restores state. Each module's state sits in its own nested Bundle under saveKey, so its
 * keys stay apart from those of other modules. onDestroy runs the subclass cleanup before it drops
 * the reference.
 */
package com.lorlania.utils.module

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lorlania.utils.ILifecycleCallbacks
import java.lang.ref.WeakReference
import java.util.Locale

abstract class BaseModule : ILifecycleCallbacks {

    override var mRefAct: WeakReference<FragmentActivity>? = null

    /**
     * The default key is the class's simple name in upper case, for example MULTISELECTORMODULE
     * for MultiSelectorModule.
     */
    open val saveKey: String get() = javaClass.simpleName.toUpperCase(Locale.getDefault())

    final override fun onCreate(act: FragmentActivity, savedInstanceState: Bundle?) {
        // The reference is set before the subclass hook runs, so internalOnCreate and the restore
        // step can already reach the activity through mRefAct.
        mRefAct = WeakReference(act)
        internalOnCreate(act)
        onRestoreInstanceState(savedInstanceState)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        val bundle = Bundle()
        internalOnSaveInstanceState(bundle)
        // An empty bundle is not stored, so on restore no entry is found and
        // internalOnRestoreInstanceState is never called.
        if (!bundle.isEmpty) {
            outState.putBundle(saveKey, bundle)
        }
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        if (null == savedInstanceState) {
            return
        }
        val bundle = savedInstanceState.getBundle(saveKey)
        if (null != bundle) {
            internalOnRestoreInstanceState(bundle)
        }
    }

    final override fun onDestroy() {
        // The subclass cleanup runs while mRefAct is still set, and only then is the reference
        // cleared.
        internalOnDestroy()
        mRefAct?.clear()
        mRefAct = null
    }

    protected abstract fun internalOnCreate(act: FragmentActivity)

    protected abstract fun internalOnSaveInstanceState(outState: Bundle)

    protected abstract fun internalOnRestoreInstanceState(savedInstanceState: Bundle)

    protected abstract fun internalOnDestroy()
}
