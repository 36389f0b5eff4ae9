/*
 * Presents a list of ISelectInfo items in a bottom sheet whose collapsed height is half the
 * display height. setNewData swaps in a new list together with an optional SelectorKey. The
 * adapter draws rows with a non-empty id as selectable entries and the rest as highlighted header
 * rows. Tapping a selectable row hands the key and the item to selectEvent, which must be set
 * before show.
 */
package com.lorlania.utils.selector.dialog

import android.app.Activity
import android.app.close
import android.graphics.Color
import android.graphics.Point
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors

class SelectorDialog<T : ISelectInfo>(
    mAct: Activity,
    val mContentGravity: Int = Gravity.CENTER,
    val mContentSize: Float = 18f,
    val mHasTag: Boolean = false
) : BottomSheetDialog(mAct) {
    var selectEvent: ISelectorEvent<in T>? = null
        /**
         * The renamed JVM setter keeps the property setter from clashing with the explicit
         * setSelectEvent method, which has the same JVM signature.
         */
        @JvmName("assignSelectEvent") set

    fun setSelectEvent(event: ISelectorEvent<in T>?) { selectEvent = event }
    /**
     * The adapter is built on this same list, so setNewData only refills it and notifies.
     */
    private val mDialogData by lazy { arrayListOf<T>() }
    private val mDialogAdapter by lazy { DialogAdapter(mDialogData) }
    private lateinit var mContentView: RecyclerView
    /**
     * Key supplied with the latest data and passed back with each click; null when the
     * one-argument setNewData was used.
     */
    private var mCurrentKey: SelectorKey? = null
    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var mDefaultH = 0

    init {
        CoordinatorLayout(mAct).apply {
            mContentView = RecyclerView(mAct).apply {
                layoutManager = LinearLayoutManager(mAct)
                adapter = mDialogAdapter
                // Rows with an empty id ignore clicks, so header rows never reach selectEvent.
                mDialogAdapter.setOnItemClickListener { _, _, position ->
                    mDialogData[position].apply {
                        if (!TextUtils.isEmpty(id)) {
                            selectEvent?.onItemClick(mCurrentKey, this)
                            close()
                        }
                    }
                }
            }
            addView(
                mContentView
                , ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            setContentView(this)

            // After setContentView the coordinator sits inside the sheet container, and its parent
            // is the view that carries the BottomSheetBehavior.
            val parent = this.parent as View
            mBottomSheetBehavior = BottomSheetBehavior.from(parent)

            // Half the display height in pixels, e.g. 2000 gives a peek height of 1000; it stays 0
            // if the window or display is unavailable.
            mDefaultH = Point().run {
                window?.windowManager?.defaultDisplay?.getSize(this)
                y * 0.50f
            }.toInt()
            mBottomSheetBehavior?.peekHeight = mDefaultH
        }
    }


    fun setNewData(data: List<T>) =
        setNewData(null, data)

    /**
     * Replaces the whole list rather than appending, and returns the dialog so calls can chain
     * into show.
     */
    fun setNewData(key: SelectorKey?, data: List<T>) = run {
        mCurrentKey = key
        this@SelectorDialog.mDialogData.run {
            clear()
            addAll(data)
        }
        this@SelectorDialog.mDialogAdapter.notifyDataSetChanged()
        this@SelectorDialog
    }

    override fun show() {
        // Fails fast when no event is registered.
        selectEvent ?: throw Exception("ISelectorEvent is not registered !")
        super.show()
    }

    private inner class DialogAdapter(data: ArrayList<out T>) :
        BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_dialog_list, data) {
        override fun convert(helper: BaseViewHolder?, item: T?) {
            helper ?: return

            item?.run {
                // Numbering uses the adapter position plus one, e.g. the first row reads "1.
                // name"; header rows are numbered too.
                if (mHasTag) {
                    //添加序号
                    (helper.adapterPosition + 1).apply {
                        helper.setText(R.id.tv_name, "$this. ${item.name}")
                    }
                } else {
                    helper.setText(R.id.tv_name, item.name)
                }

                if (id.isNotEmpty()) {
                    helper.itemView.setBackgroundColor(Color.WHITE)

                    helper.getView<TextView>(R.id.tv_name).apply {
                        gravity = mContentGravity
                        textSize = mContentSize
                    }
                    // A recycled header row keeps its colour, so a normal row sets the theme's text colour again.
                    helper.setTextColor(R.id.tv_name, MaterialColors.getColor(helper.itemView, android.R.attr.textColorSecondary))
                } else {
                    // Header rows get a tinted background and text 4 smaller than the content
                    // size, e.g. 18 becomes 14.
                    helper.itemView.setBackgroundColor(Color.parseColor("#DCF1FB"))
                    helper.getView<TextView>(R.id.tv_name).apply {
                        gravity = mContentGravity
                        textSize = mContentSize - 4f
                    }
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#3aabe1"))
                }
            }
        }
    }
}
