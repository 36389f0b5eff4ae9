/*
 * Keeps one selected type id out of a list of ISelectInfo items, offers the list in a drop-down
 * SelectorPopup anchored to a view, and reports changes through ICallback. The selection is seeded
 * from defType on create, saved to and restored from a Bundle under one key, and changes only when
 * the id differs, so the callback fires once per real change. Ids listed in specialType never
 * become the selection and go to openSelector instead.
 */
package com.lorlania.utils.module

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.lorlania.utils.selector.popup.SelectorPopup
import com.kotlin.isInitialized

/**
 *
 * 展示选择器
 *
 */
class SingleSelectorModule<T : ISelectInfo>(
    data: List<T> = mutableListOf<T>(),
    private val defType: String,
    private val specialType: Array<String> = emptyArray(),
    private val needFilterCurrent: Boolean = true,
    private val callback: ICallback<T>,
) : BaseModule() {

    companion object {
        private const val STATE_TYPE = "state_type"
    }

    /**
     * Backs both the popup list and id lookups; setTypes replaces its contents wholesale, so ids
     * set later are unknown until then.
     */
    private val typeData = mutableListOf<T>()

    init {
        if (data.isNotEmpty()) {
            setTypes(data)
        }
    }

    fun setTypes(types: List<T>) {
        typeData.clear()
        typeData.addAll(types)
    }

    /**
     * Starts empty, so the first matching defType always triggers the callback.
     */
    private var mSelectedType = ""

    // 筛选类型弹窗
    private val mTypeSelectorPopup by lazy {
        // Built on first access from the module's activity reference; it is null when that
        // reference is missing, and every use below is null-safe.
        mRefAct?.get()?.let {
            SelectorPopup<T>(it).apply {
                selectEvent = object : ISelectorEvent<T> {
                    override fun onItemClick(selectorKey: SelectorKey?, selection: T) {
                        val id = selection.id
                        // A click on a special id leaves the selection unchanged and hands the id
                        // to openSelector with fromUser true.
                        if (specialType.isNotEmpty() && specialType.contains(id)) {
                            // 不自动关闭当前弹窗，交给调用者执行
                            callback.openSelector(id, true)
                            return
                        }
                        internalRefreshSearchType(id, selection as T, true)
                    }

                }
            }
        }
    }

    val selectedType: String get() = mSelectedType

    /**
     * Ids not present in typeData are ignored, leaving the current selection as it was.
     */
    fun refreshSearchType(searchType: String) {
        typeData.find { it.id == searchType }?.let {
            internalRefreshSearchType(searchType, it)
        }
    }

    fun show(anchor: View, xOff: Int = 0, yOff: Int = 0) {
        if (needFilterCurrent) {
            // Hides the current choice, e.g. with ids a, b, c and b selected the popup offers only
            // a and c.
            mTypeSelectorPopup?.setSelectData(typeData.filter { it.id != mSelectedType })
        } else {
            mTypeSelectorPopup?.setSelectData(typeData)
        }
        mTypeSelectorPopup?.showAsDropDown(anchor, xOff, yOff)
    }

    private fun internalRefreshSearchType(searchType: String, selection: T, fromUser: Boolean = false) {
        // Re-selecting the current id does nothing, so the callback never sees a duplicate.
        if (mSelectedType != searchType) {
            mSelectedType = searchType
            callback.refreshSearchType(selection, fromUser)
        }
    }

    override fun internalOnCreate(act: FragmentActivity) {
        refreshSearchType(defType)
    }

    override fun internalOnSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_TYPE, mSelectedType)
    }

    override fun internalOnRestoreInstanceState(savedInstanceState: Bundle) {
        // Falls back to defType when nothing was saved under the key.
        val type = savedInstanceState.getString(STATE_TYPE, defType)
        refreshSearchType(type)
    }

    override fun internalOnDestroy() {
        if (this::mTypeSelectorPopup.isInitialized) {
            mTypeSelectorPopup?.dismiss()
        }
    }

    interface ICallback<T : ISelectInfo> {
        fun refreshSearchType(selection: T, fromUser: Boolean)

        /**
         * Empty default, so implementers only override it when specialType is used.
         */
        fun openSelector(selectorType: String, fromUser: Boolean) {
        }
        
    }



}
