/*
 * Shows a list of actions in a PopupWindow. setActions fills a shared item list, and the show
 * methods build the window content on the first show and then display it. Tapping a row runs that
 * item's action with this menu as the argument. While the item list is empty, nothing is shown.
 */
package com.lorlania.utils.menu

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.lorlania.starmate.databinding.LayoutPopupMenuBinding
import com.lorlania.starmate.util.ScreenUtil

class PopupMenu {
    val activity: Activity

    constructor(activity: Activity) {
        this.activity = activity
    }

    /**
     * Items in display order; this same list is handed to menuAdapter, so what setActions puts
     * here is what the rows are built from.
     */
    private val mAllActions = ArrayList<PopupMenuItem>()

    /**
     * Created on first use. Because it is focusable, outside-touchable and has a background, a tap
     * outside dismisses it. It is 160dp wide with a wrapped height.
     */
    val menuWindow: PopupWindow by lazy {
        PopupWindow(activity).also {
            it.isFocusable = true
            it.isTouchable = true
            it.isOutsideTouchable = true
            it.width = ScreenUtil.dip2px(160f)
            it.height = LinearLayout.LayoutParams.WRAP_CONTENT
            it.setBackgroundDrawable(ColorDrawable(Color.argb(220, 75, 75, 75)))
        }
    }

    fun setActions(actions: List<PopupMenuItem>): PopupMenu {
        mAllActions.clear()
        mAllActions.addAll(actions)
        // Rows are redrawn only while the window is visible and the new list is not empty.
        if (menuWindow.isShowing && mAllActions.isNotEmpty()) {
            menuAdapter.notifyDataSetChanged()
        }
        return this
    }

    val isShowing: Boolean
        get() = menuWindow.isShowing

    /**
     * Gives direct access to the window, for example to change its size or animation, and returns
     * this for chaining.
     */
    fun config(block: PopupWindow.() -> Unit): PopupMenu {
        block(menuWindow)
        return this
    }

    private val menuAdapter: PopupMenuAdapter by lazy {
        PopupMenuAdapter(mAllActions)
    }

    fun hide() {
        if (isShowing) {
            menuWindow.dismiss()
        }
    }

    @JvmOverloads
    fun showTopStart(
        parent: View,
        offsetX: Int = ScreenUtil.dip2px(15f),
        offsetY: Int = ScreenUtil.dip2px(80f)
    ) {
        showAtLocation(parent, Gravity.TOP or Gravity.START, offsetX, offsetY)
    }

    @JvmOverloads
    fun showTopRight(
        parent: View,
        offsetX: Int = ScreenUtil.dip2px(15f),
        offsetY: Int = ScreenUtil.dip2px(80f)
    ) {
        showAtLocation(parent, Gravity.TOP or Gravity.END, offsetX, offsetY)
    }

    fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        if (mAllActions.isEmpty()) {
            return
        }

        // The content view is inflated and bound only on the first show; later shows reuse it and
        // its click listener.
        if (menuWindow.contentView == null) {
            val contentViewBinding = LayoutPopupMenuBinding.inflate(LayoutInflater.from(activity))
            menuAdapter.bindToRecyclerView(contentViewBinding.menuContent)
            // getOrNull means a position outside the current list runs nothing instead of
            // throwing.
            menuAdapter.setOnItemClickListener { _, _, i ->
                mAllActions.getOrNull(i)?.onAction?.onAction(this@PopupMenu)
            }
            menuWindow.contentView = contentViewBinding.root
        }
        menuWindow.showAtLocation(parent, gravity, x, y)
    }
}
