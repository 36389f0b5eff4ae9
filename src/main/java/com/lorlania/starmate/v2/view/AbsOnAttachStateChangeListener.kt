/*
 * Defers attach handling until the view has been laid out, then passes the view and its tag to
 * onAttach. Detaching cancels any pending attach run and calls onDetached. Subclasses override
 * only these two hooks, because the framework callbacks are final.
 */
package com.lorlania.starmate.v2.view

import android.view.View
import androidx.core.view.ViewCompat

abstract class AbsOnAttachStateChangeListener<TAG> : View.OnAttachStateChangeListener {

    private var attachRunnable: Runnable? = null

    final override fun onViewAttachedToWindow(v: View?) {
        if (null == v) return
        // Clears a run left from an earlier attach, so repeated attaches do not stack runs.
        v.removeCallbacks(attachRunnable)
        attachRunnable = object : ViewRunnable(v) {
            override fun run() {
                if (ViewCompat.isLaidOut(v)) {
                    onAttach(v, v.tag as TAG)
                } else {
                    // not laid out yet, retry later
                    v.postDelayed(attachRunnable, 100L)
                }
            }
        }
        v.post(attachRunnable)
    }

    final override fun onViewDetachedFromWindow(v: View?) {
        if (null == v) return
        v.removeCallbacks(attachRunnable)
        onDetached(v, v.tag as TAG)
    }

    open fun onAttach(view: View, tag: TAG?) {}
    open fun onDetached(view: View, tag: TAG?) {}

    abstract class ViewRunnable(val v: View) : Runnable
}
