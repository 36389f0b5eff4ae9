// Stands in for Engine (com.drake.engine): the binding adapters that the app's generated bindings call.
package com.drake.engine.databinding

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

object DataBindingComponent {

    @JvmStatic
    fun setBackgroundColor(view: View, @ColorInt color: Int) {
        view.setBackgroundColor(color)
    }

    /** Shows the view, or removes it from the layout (GONE). */
    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the drawable resource; 0 clears the image. */
    @JvmStatic
    fun setImageDrawable(view: ImageView, @DrawableRes drawable: Int) {
        if (drawable == 0) view.setImageDrawable(null) else view.setImageResource(drawable)
    }
}
