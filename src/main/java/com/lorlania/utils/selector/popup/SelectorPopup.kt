/*
 * Shows selectable items in a drop-down PopupWindow under an anchor view and reports the chosen
 * item through ISelectorEvent. The window, its RecyclerView and its SelectorAdapter are built on
 * the first show and then reused, so later shows only refresh the rows. Items with an empty id act
 * as group headers that cannot be clicked. When masking is on, the activity window's alpha is
 * lowered while the list is attached and set back to 1 on detach, dismiss or a click.
 */
package com.lorlania.utils.selector.popup

import android.app.Activity
import android.app.isInvalid
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.color.MaterialColors
import com.ixbevan.loadLinearLM
import com.lorlania.starmate.R
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectorKey

/**
 * # Selector Popup Window
 * 功能参数：
 *  [gravity] - 列表排列的方式，默认垂直居中，水平居中。说明：垂直为 [Gravity.CENTER_VERTICAL]， 水平为 [Gravity.CENTER_HORIZONTAL]
 *  [contentGravity]- 列表项目的Gravity, 默认居中。
 *  [contentSize] - 列表内容的字体大小。
 *  [hasTag] - 显示条目前缀（即数字标记）。
 *
 * 界面参数：
 *  [width]  - 界面的宽
 *  [height] - 界面的高
 *  [hasMask] - 是否有遮罩背景
 *  [alpha] - 阴影的透明度
 *
 * 其他说明：
 *  如需控制列入点击之后作出行为，可通过 [ISelectorEvent] 实现自定义操作。
 */
class SelectorPopup<T : ISelectInfo>(
        val act: Activity,// 上下文
        val gravity: Int = Gravity.CENTER,// 列表排列的方式
        val contentGravity: Int = Gravity.CENTER,// 列表内容的排列方式
        val contentSize: Float = 13f, // 列表的字体大小
        val hasTag: Boolean = false,
        val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, // 宽
        val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, // 高
        val hasMask: Boolean = true, // 是否有遮罩背景
        val alpha: Float = 0.5f// 阴影的透明度
) {
    // 弹出窗口
    private var mPopupView: PopupWindow? = null
    // 点击事件封装
    var selectEvent: ISelectorEvent<T>? = null
    // 当前选择项的 Key
    private var mCurrentKey: SelectorKey? = null
    // 内容数据
    private val mSelectData: ArrayList<T> = arrayListOf()

    /**
     * 设置数据
     */
    fun setSelectData(data: List<T>) {
        // Refills the existing list in place instead of replacing it, because the adapter built in
        // makeSureView was given this same list instance.
        mSelectData.clear()
        mSelectData.addAll(data)
    }

    /**
     * 展示列表，目前仅支持展示在 View 的下方。
     */
    fun showAsDropDown(anchor: View, xOff: Int = 0, yOff: Int = 0, gravity: Int = this.gravity) {
        // Nothing is shown when the data is empty, since makeSureView then returns false.
        if (makeSureView(anchor)) {
            mPopupView?.let {
                PopupWindowCompat.showAsDropDown(it, anchor, xOff, yOff, gravity)
            }
        }
    }

    /**
     * 关闭列表。
     */
    fun dismiss() {
        // Restores the alpha here as well as in the dismiss listener, and setting it to 1 again
        // changes nothing.
        hideBackgroundMask()
        mPopupView?.dismiss()
    }

    private fun makeSureView(anchor: View) : Boolean {
        // An empty list returns before any window exists, so the first non-empty show is the one
        // that builds it.
        if (mSelectData.isEmpty()) {
            return false
        }
        var window = mPopupView
        // The window is built only on the first call, and later calls reuse it and just refresh
        // its adapter.
        if (window == null) {
            window = PopupWindow(act)
            window.animationStyle = R.style.PopupAnimation_YH
            // Height is applied once here, while width is worked out again on every show below.
            window.height = height
            val dg = View.inflate(act, R.layout.pop_selector, null) as RecyclerView
            if (hasMask) {
                // The mask follows the list's attach state, so dimming starts when the window
                // actually appears.
                dg.addOnAttachStateChangeListener(mAttachWindowEvent)
            }

            val adapter = SelectorAdapter(mSelectData, contentGravity, contentSize, hasTag)
            dg.loadLinearLM()
            adapter.bindToRecyclerView(dg)
            adapter.onItemClickListener = mSelectEvent
            window.contentView = dg
            //设置点击外面消失窗口
            window.isOutsideTouchable = true
            //设置可以获取焦点事件，否则点击外面无法消失窗口
            window.isFocusable = true
            //设置背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setOnDismissListener(mDismissEvent)
            mPopupView = window
        } else {
            (window.contentView as? RecyclerView)?.adapter?.notifyDataSetChanged()
        }
        // The configured width is used only when it is positive and wider than the anchor, and
        // otherwise the popup matches the anchor. With WRAP_CONTENT (-2) and a 200 px anchor the
        // width is 200, a width of 300 gives 300, and a width of 150 gives 200.
        window.width = if (width > 0 && width > anchor.width) width else anchor.width
        return true
    }

    /**
     * 选择事件。
     */
    private val mSelectEvent: BaseQuickAdapter.OnItemClickListener by lazy {
        BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val data = mSelectData[position]
            // Rows with a null or empty id are group headers, so clicking one neither reports a
            // selection nor closes the popup.
            if (!data.id.isNullOrEmpty()) {
                selectEvent?.onItemClick(mCurrentKey, data)
                dismiss()
            }
        }
    }

    /**
     * 关闭事件。
     */
    private val mDismissEvent: PopupWindow.OnDismissListener by lazy {
        PopupWindow.OnDismissListener {
            hideBackgroundMask()
        }
    }

    /**
     * 列表挂载到窗口时显示遮罩，移除时隐藏遮罩。
     */
    private val mAttachWindowEvent : AttachWindowListener by lazy {
        AttachWindowListener(this)
    }

    internal fun showBackgroundMask() {
        if (act.isInvalid) {
            return
        }
        setWindowMask(act, alpha)
    }

    internal fun hideBackgroundMask() {
        if (act.isInvalid) {
            return
        }
        setWindowMask(act, 1f)
    }

    private fun setWindowMask(act: Activity, alpha: Float) {
        // No alpha change happens when masking is off, even though hide and show both call this.
        // Hiding passes 1, and showing passes the constructor alpha, which is 0.5 by default.
        if (!hasMask) {
            return
        }
        val win = act.window ?: return
        val lp = win.attributes ?: return
        // The attributes are assigned back because changing the returned LayoutParams alone does
        // not update the window.
        lp.alpha = alpha
        win.attributes = lp
    }

    /**
     * Binds items into item_pop_selector rows and styles header rows, whose id is empty,
     * differently from selectable rows.
     */
    class SelectorAdapter<T : ISelectInfo>(
            data: ArrayList<T>,
            private val mContentGravity: Int,
            private val mContentSize: Float,
            private val mHasTag: Boolean
    ) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_pop_selector, data) {
        override fun convert(helper: BaseViewHolder?, item: T) {
            if (helper == null) {
                return
            }
            if (mHasTag) {
                // Numbering uses the adapter position, so headers are counted too, and the first
                // row reads "1. name".
                helper.setText(R.id.txt_name, "${helper.adapterPosition + 1}. ${item.name}")
            } else {
                helper.setText(R.id.txt_name, item.name)
            }

            // Both branches set background, gravity, size and colour, because recycled rows keep
            // the styling of the row they showed before.
            if (item.id.isNullOrEmpty()) {
                // 分组
                setBackground(helper, Color.parseColor("#DCF1FB"))
                helper.getView<TextView>(R.id.txt_name).apply {
                    gravity = mContentGravity
                    // Headers are 4 sp smaller than items, so with the default size of 13 they use
                    // 9.
                    textSize = mContentSize - 4
                }
                helper.setTextColor(R.id.txt_name, Color.parseColor("#3aabe1"))
            } else {
                setBackground(helper, Color.WHITE)
                helper.getView<TextView>(R.id.txt_name).apply {
                    gravity = mContentGravity
                    textSize = mContentSize
                }
                // A recycled header row keeps its colour, so a normal row sets the theme's text colour again.
                helper.setTextColor(R.id.txt_name, MaterialColors.getColor(helper.itemView, android.R.attr.textColorSecondary))
            }
        }

        private fun setBackground(helper: BaseViewHolder, @ColorInt color: Int) {
            helper.itemView.setBackgroundColor(color)
        }
    }
}
