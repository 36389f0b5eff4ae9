/*
 * Tracks which items of a BaseQuickAdapter are selected, keeping each item's isSelected flag and
 * the mSelected list in step and refreshing the adapter after a change. changeSelected toggles one
 * row and changeSelectAll toggles the whole list. Both refuse to go past mMaxSelectCount, where
 * zero or less means no limit, and show a tip built from mTipTxtArr when they refuse. The selected
 * list is written into the state Bundle through BaseModule's save path and read back on restore.
 */
package com.lorlania.utils.module

import android.app.open
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.lorlania.broker.tools.Utils
import com.lorlania.utils.mode.ISelectable
import com.yh.appbasic.logger.Logs

/**
 * 描述：多选器
 *
 */
open class MultiSelectorModule<T : ISelectable, Adapter : BaseQuickAdapter<T, BaseViewHolder>>
constructor(private val mAdapter: Adapter,
            private val mMaxSelectCount: Int = -1,
            private val mShowCountTipType: Int = TIP_TYPE_NONE,
            private val mTipTxtArr: Array<String>? = null) : BaseModule() {
    companion object {
        private const val EXTRA_SELECTED_LIST = "extra_selected_list"
        const val TIP_TYPE_NONE = -1
        const val TIP_TYPE_TOAST = 1
        const val TIP_TYPE_DIALOG = 2
    }

    /**
     * Holds the selected items in the order they were added. It is kept in line with the items
     * whose isSelected is true.
     */
    val mSelected = ArrayList<T>()

    val selected: ArrayList<T>
        get() = mSelected

    fun clear() {
        mAdapter.data.forEach { t -> t?.let { it.isSelected = false } }
        mSelected.clear()
    }

    fun isSelectedAll(): Boolean {
        // True only when at least one item is selected and the count equals the adapter's size, so
        // an empty list never counts as all selected.
        return mSelected.size > 0 && mSelected.size == mAdapter.data.size
    }

    fun changeSelected(index: Int): Int {
        val data = mAdapter.data
        val t = data.getOrNull(index)
        t?.let { value ->
            value.isSelected = !value.isSelected
            if (value.isSelected) {
                if (checkCanSelect()) {
                    mSelected.add(value)
                } else {
                    value.isSelected = false
                    showMaxCountTip()
                    // Returns before notifyItemChanged because the row ends in the same state it
                    // started in.
                    return mSelected.size
                }
            } else {
                mSelected.remove(value)
            }
            mAdapter.notifyItemChanged(index)
        }
        Logs.logD(mSelected)
        // An index outside the data changes nothing and just returns the current count.
        return mSelected.size
    }

    private fun showMaxCountTip() {
        mTipTxtArr?.let {
            // The tip pieces are joined with the limit between them, so ["Choose up to ", "
            // items"] with a limit of 9 gives "Choose up to 9 items".
            val joinToString = mTipTxtArr.joinToString(separator = mMaxSelectCount.toString())
            when (mShowCountTipType) {
                TIP_TYPE_TOAST -> ToastUtil.toast_short(joinToString)
                // The dialog needs a live activity; if it is gone, the method returns without
                // showing anything. TIP_TYPE_NONE matches neither branch, so no tip is shown.
                TIP_TYPE_DIALOG -> Utils.createAlertDialog(mRefAct?.get()
                        ?: return, joinToString).open()
            }
        }
    }

    fun changeSelectAll() {
        // Fewer selected than items means select all; otherwise every item is cleared.
        if (mSelected.size < mAdapter.data.size) {
            //处理全选
            if (mMaxSelectCount <= 0 || mAdapter.data.count { it != null } <= mMaxSelectCount) {
                mAdapter.data.forEach { it -> it?.let { it.isSelected = true } }
                mSelected.clear()
                mSelected.addAll(mAdapter.data.filterNotNull())
            } else {
                showMaxCountTip()
                return
            }
        } else {
            //处理全不选
            mAdapter.data.forEach { it -> it?.let { it.isSelected = false } }
            mSelected.clear()
        }
        // The whole list is refreshed, since any number of rows may have changed.
        mAdapter.notifyDataSetChangedWithEmpty()
    }

    /**
     * One more item fits only while the count is below a positive limit.
     */
    private fun checkCanSelect(): Boolean = (mMaxSelectCount <= 0 || mSelected.size < mMaxSelectCount)

    override fun internalOnCreate(act: FragmentActivity) {
    }

    override fun internalOnSaveInstanceState(outState: Bundle) {
        outState.putSerializable(EXTRA_SELECTED_LIST, mSelected)
    }

    override fun internalOnRestoreInstanceState(savedInstanceState: Bundle) {
        // A missing value, or one that is not a List, leaves the current selection untouched.
        val list = savedInstanceState.getSerializable(EXTRA_SELECTED_LIST) as? List<*>
        list?.let {
            mSelected.clear()
            mSelected.addAll(list.map { e -> e as T })
        }
    }

    override fun internalOnDestroy() {
        // Only the list is emptied here; the items' isSelected flags are left as they are.
        mSelected.clear()
    }
}
