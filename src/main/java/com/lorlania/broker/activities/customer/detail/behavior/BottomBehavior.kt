/*
 * Keeps a view placed just below the view whose id is content_layout inside a CoordinatorLayout.
 * layoutDependsOn reports that view as the dependency. Whenever it moves or resizes,
 * onDependentViewChanged sets the child's y to the dependency's bottom plus its translationY and
 * logs the values.
 */
package com.lorlania.broker.activities.customer.detail.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.norvodor.imsdk.R
import com.lorlania.broker.activities.customer.detail.behavior.source.ViewOffsetBehavior
import com.lorlania.utils.DevLogUtils

class BottomBehavior : ViewOffsetBehavior<View> {
    private var mContext: Context? = null

    constructor() {}
    /**
     * CoordinatorLayout calls this two-argument form when the behavior is declared in layout XML.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        mContext = ctx
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return isDependOn(dependency)
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // Example: a bottom of 400 with a translationY of -150 gives a child y of 250, so the
        // child rises along with the dependency.
        child.y = dependency.bottom + dependency.translationY
        DevLogUtils.w(
            TAG, "onDependentViewChanged: " +
                    child.y + " - " + dependency.bottom + " - " + dependency.translationY
        )
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true
    }

    private fun isDependOn(view: View?): Boolean {
        // A null view never counts as the dependency.
        return view != null && view.id == R.id.content_layout
    }

    companion object {
        private const val TAG = "BottomBehavior"
    }
}
