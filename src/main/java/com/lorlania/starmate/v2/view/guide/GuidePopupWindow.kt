/*
 * Builds a tip bubble as a PopupWindow whose content is a single styled TextView. Builder only
 * carries the text and the placement flag into the private constructor. show defers the display to
 * the anchor's message queue, then places the bubble below or above the anchor.
 */
package com.lorlania.starmate.v2.view.guide

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A one-time tip in a bubble next to a view (below it, or above with showAbove). A tap anywhere
 * closes it.
 */
class GuidePopupWindow private constructor(context: Context, content: String, private val showAbove: Boolean) :
    PopupWindow(context) {

    class Builder(private val content: String, private val showAbove: Boolean = false) {
        fun build(context: Context): GuidePopupWindow = GuidePopupWindow(context, content, showAbove)
    }

    init {
        // Padding and corner radius are given in dp and scaled here: at density 3, the 10dp
        // padding is 30px and the radius 18px.
        val density = context.resources.displayMetrics.density
        contentView = TextView(context).apply {
            text = content
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            val pad = (10 * density).toInt()
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#E63E82F7"))
                cornerRadius = 6 * density
            }
            // A tap on the bubble itself dismisses it; outside taps are handled by the window
            // flags below.
            setOnClickListener { dismiss() }
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together these let a touch outside the bubble, or the back key, close it.
        isOutsideTouchable = true
        isFocusable = true
        // The window background is transparent, so only the TextView's rounded drawable shows.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Shows the tip at the anchor while the activity lives. */
    fun show(act: Activity?, anchor: View) {
        // The isShowing check makes a second call while the bubble is visible do nothing.
        if (act == null || act.isFinishing || act.isDestroyed || isShowing) return
        anchor.post {
            // The state is checked again because the activity can finish, or the anchor lose its
            // window, before the posted block runs.
            if (act.isFinishing || act.isDestroyed || anchor.windowToken == null) return@post
            if (showAbove) {
                // The bubble is not shown yet, so it is measured here to learn its height. For an
                // anchor 48px tall and a bubble 90px tall the offset is -138, which puts the
                // bubble's bottom at the anchor's top.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                showAsDropDown(anchor, 0, -anchor.height - contentView.measuredHeight)
            } else {
                showAsDropDown(anchor)
            }
        }
    }
}
