/*
 * Provides a filter popup for attendance records, where the user edits a start date, an end date
 * and a record type before triggering a reload through the constructor callback. Three maps hold
 * the filter state. The origin map is the baseline set through searchOpt. The option map holds the
 * applied filter, and the temporary map holds the draft being edited. showBox loads the
 * record-type config once, copies the option map into the draft with syncParams, and drops the
 * popup under the owner view. The search and reset buttons copy the draft into the option map and
 * call the reload function only when something changed.
 */
package com.lorlania.starmate.attendance.record.search

import android.app.Activity
import android.app.open
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import com.ixbevan.formatDate
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.ext.AttConfig
import com.lorlania.starmate.view.Support7PopupWindow
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectYMDTimeDialog
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.kotlin.isInitialized
import com.kotlin.time2Second
import java.util.ArrayList
import java.util.Calendar

class AttSearchBox(private val mAct: Activity,
                   private val mOwnerView: View,
                   private val mReloadFunction: (Boolean, Boolean) -> Unit) {

    companion object {
        /**
         * Keys shared by all three maps; the start and end values are epoch seconds, which
         * openTimePicker multiplies by 1000 to get milliseconds.
         */
        const val KEY_ATT_START_AT = "atten_record_at_start"
        const val KEY_ATT_END_AT = "atten_record_at_end"
        const val KEY_ATT_TYPE = "atten_record_type"
        const val KEY_ATT_STATUS = "atten_record_status"

        /**
         * Values passed to the waiting action when the config fetch reports its START or END
         * waiting phase.
         */
        const val WAIT_START_STATE = 1
        const val WAIT_STOP_STATE = 2
    }

    private var mWaitingAction: ((Int) -> Unit)? = null
    fun setWaitingAction(waitingAction: (Int) -> Unit) {
        mWaitingAction = waitingAction
    }

    /**
     * On the first call the popup opens only from the config success callback, after mTypes is
     * filled, so the type selector never opens with an empty list on a successful load; later
     * calls reuse the cached config.
     */
    fun showBox() {
        if (mAttConfig == null) {
            AttConfig.get().getConfig(object : AttConfig.IAttConfigCallback {
                override fun onFail(error: Exception) {
                }

                override fun onSuccess(config: AttConfig.Config) {
                    this@AttSearchBox.mAttConfig = config

                    mTypes.clear()
                    config.attenRecordType?.forEach {
                        it?.let {
                            // A null name or value becomes an empty string rather than skipping
                            // the entry.
                            mTypes.add(SelectInfo(it.name ?: "", it.value?.toString() ?: ""))
                        }
                    }

                    syncParams()
                    mSearchOptionPW.showAsDropDown(mOwnerView)
                }

            }, {
                when (it) {
                    AttConfig.Companion.WaitingType.START -> {
                        mWaitingAction?.invoke(WAIT_START_STATE)
                    }

                    AttConfig.Companion.WaitingType.END -> {
                        mWaitingAction?.invoke(WAIT_STOP_STATE)
                    }

                    else -> {
                    }
                }
            })
        } else {
            syncParams()
            mSearchOptionPW.showAsDropDown(mOwnerView)
        }
    }

    fun hideBox() {
        // Dismisses any open date picker as well as the popup.
        mYMDTimeChooseDialog?.dismiss()
        if (::mSearchOptionPW.isInitialized && mSearchOptionPW.isShowing) {
            mSearchOptionPW.dismiss()
        }
    }

    private var mYMDTimeChooseDialog: SelectYMDTimeDialog? = null
    private var mAttConfig: AttConfig.Config? = null
    private val mTypes: ArrayList<ISelectInfo> by lazy { arrayListOf<ISelectInfo>() }
    private val mSelectorDialog by lazy {
        SelectorDialog<ISelectInfo>(mAct).apply {
            setSelectEvent(object : ISelectorEvent<ISelectInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                    // An id of 0 clears the type filter, storing null instead of 0 in the draft.
                    if (selection.id.toInt() == 0) {
                        mTmpParams[KEY_ATT_TYPE] = null
                        mAttTypeTxt.text = ""
                    } else {
                        mTmpParams[KEY_ATT_TYPE] = selection.id.toInt()
                        mAttTypeTxt.text = selection.name
                    }
                }
            })
        }
    }

    /**
     * The origin map is the reset target and is only changed by the searchOpt setter.
     */
    private val mOriginParams = hashMapOf<String, Int?>()
    private val mTmpParams = hashMapOf<String, Int?>()
    private val mOptionParams = hashMapOf<String, Int?>()

    /**
     * Reading returns the live map, not a copy.
     */
    var searchOpt: HashMap<String, Int?>
        get() = mOptionParams
        set(opt) {
        // Setting a filter replaces both the baseline and the applied filter, refreshes the draft
        // and labels, then reloads with (true, true).
        mOriginParams.clear()
        mOriginParams.putAll(opt)
        mOptionParams.clear()
        mOptionParams.putAll(opt)

        syncParams()
        mReloadFunction(true, true)
    }

    private fun openTimePicker(key: String, afterFun: () -> Unit) {
        val endCalendar = Calendar.getInstance()
        // The selectable range ends now and starts the configured number of days back, defaulting
        // to 7; for 7 days, 7 × 86,400,000 = 604,800,000 ms are subtracted.
        val days = mAttConfig?.atten_record_query_day_limit ?: 7
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = startCalendar.timeInMillis.minus(days.times(24L * 60L * 60L * 1000L))

        val selectedCalendar = Calendar.getInstance()
        // The initial selection comes from the applied filter, not the draft, and falls back to
        // epoch 0 when the key is unset.
        selectedCalendar.timeInMillis = mOptionParams[key]?.toLong()?.times(1000) ?: 0L

        val title = if (KEY_ATT_START_AT == key) {
            "开始时间"
        } else {
            "结束时间"
        }
        val callBack = object : SelectYMDTimeDialog.ISelectTimeCallBack {
            override fun onSelected(year: Int, month: Int, day: Int) {
                val calendar = Calendar.getInstance()
                // set(year, month, day) keeps the current time of day from getInstance, so the
                // stored seconds carry that time, not midnight.
                calendar.set(year, month, day)

                mTmpParams[key] = calendar.timeInMillis.time2Second

                val startAt = mTmpParams[KEY_ATT_START_AT] ?: 0
                val endAt = mTmpParams[KEY_ATT_END_AT] ?: 0
                // 结束时间不晚于开始时间时，两者统一为同一时间
                if (endAt <= startAt) {
                    // A missing value counts as 0, so the non-zero side wins. With start 1000 and
                    // end unset, both become 1000. With start 1000 and end 500, both become 500.
                    val tmpT = if (Math.min(startAt, endAt) <= 0) {
                        Math.max(startAt, endAt)
                    } else {
                        Math.min(startAt, endAt)
                    }

                    mTmpParams[KEY_ATT_END_AT] = tmpT
                    mTmpParams[KEY_ATT_START_AT] = tmpT
                }
                mAttStartTimeTxt.text = mTmpParams[KEY_ATT_START_AT].formatDate("yyyy-M-d")
                mAttEndTimeTxt.text = mTmpParams[KEY_ATT_END_AT].formatDate("yyyy-M-d")
            }

            override fun onDismiss() {
                // Runs the caller's cleanup, which re-enables the date label that opened this
                // picker.
                afterFun()
            }

        }
        mYMDTimeChooseDialog = SelectYMDTimeDialog(mAct, "请选择$title", selectedCalendar, startCalendar, endCalendar, callBack)
        mYMDTimeChooseDialog?.open()
    }

    /**
     * The result is true when the sizes differ or the draft is empty, so two empty maps still
     * count as a change; otherwise it is true at the first key whose values differ.
     */
    private fun checkParamsChange(): Boolean =
            if (mTmpParams.size != mOptionParams.size) {
                true
            } else if (mTmpParams.isEmpty()) {
                true
            } else {
                var re = false
                // The labelled run lets return@kt leave the forEach early without returning from
                // checkParamsChange.
                run kt@{
                    mTmpParams.forEach {
                        if (mOptionParams[it.key] != mTmpParams[it.key]) {
                            re = true
                            return@kt
                        }
                    }
                }
                re
            }


    /**
     * Discards any unsaved draft each time the popup is shown, so edits abandoned by dismissing
     * are lost.
     */
    private fun syncParams() {
        mTmpParams.clear()
        mTmpParams.putAll(mOptionParams)

        mAttStartTimeTxt.text = mTmpParams[KEY_ATT_START_AT].formatDate("yyyy-M-d")
        mAttEndTimeTxt.text = mTmpParams[KEY_ATT_END_AT].formatDate("yyyy-M-d")
        if (mTmpParams[KEY_ATT_TYPE] != null) {
            // The type label shows the config entry whose value matches the stored type; an
            // unmatched or null type clears the text and shows the placeholder hint.
            mAttConfig?.attenRecordType?.find {
                it?.value == mTmpParams[KEY_ATT_TYPE]
            }?.run {
                mAttTypeTxt.text = name
            } ?: let {
                mAttTypeTxt.text = ""
                mAttTypeTxt.hint = "请选择"
            }
        } else {
            mAttTypeTxt.text = ""
            mAttTypeTxt.hint = "请选择"
        }
    }

    private val mOptionView by lazy {
        LayoutInflater.from(mAct).inflate(R.layout.view_att_record_option, null).also {
            // A tap on the root view outside the inner controls closes the popup.
            it.setOnClickListener { mSearchOptionPW.dismiss() }
            it.findViewById<View>(R.id.brn_reset).setOnClickListener {
                // Reset loads the baseline into the draft and applies it only if it differs from
                // the current filter; the reload flags are (true, true) here and (true, false) for
                // search.
                mTmpParams.clear()
                mTmpParams.putAll(mOriginParams)
                if (checkParamsChange()) {
                    mOptionParams.clear()
                    mOptionParams.putAll(mTmpParams)
                    mReloadFunction(true, true)
                } else {
                    mSearchOptionPW.dismiss()
                }
            }
            it.findViewById<View>(R.id.brn_search).setOnClickListener {
                if (checkParamsChange()) {
                    mOptionParams.clear()
                    mOptionParams.putAll(mTmpParams)
                    mReloadFunction(true, false)
                } else {
                    mSearchOptionPW.dismiss()
                }
            }
            it.findViewById<View>(R.id.txt_att_start_time).setOnClickListener {
                // The label stays disabled while the picker is open, so repeated taps cannot stack
                // dialogs; it is re-enabled in the picker's onDismiss.
                mAttStartTimeTxt.isEnabled = false
                openTimePicker(KEY_ATT_START_AT) {
                    mAttStartTimeTxt.isEnabled = true
                }
            }

            it.findViewById<View>(R.id.txt_att_end_time).setOnClickListener {
                mAttEndTimeTxt.isEnabled = false
                openTimePicker(KEY_ATT_END_AT) {
                    mAttEndTimeTxt.isEnabled = true
                }
            }

            it.findViewById<View>(R.id.txt_att_type).setOnClickListener {
                // Hands the selector the current mTypes list filled by showBox.
                mSelectorDialog.setNewData(mTypes).open()
            }
        }
    }

    /**
     * These lookups inflate mOptionView on first use, so syncParams also creates the option view's
     * listeners.
     */
    private val mAttStartTimeTxt: TextView by lazy { mOptionView.findViewById<TextView>(R.id.txt_att_start_time) }
    private val mAttEndTimeTxt: TextView by lazy { mOptionView.findViewById<TextView>(R.id.txt_att_end_time) }
    private val mAttTypeTxt: TextView by lazy { mOptionView.findViewById<TextView>(R.id.txt_att_type) }

    /**
     * 筛选弹框
     */
    private val mSearchOptionPW: Support7PopupWindow by lazy {
        // Fills the screen with the option view and gets an empty drawable as its background, with
        // outside touches enabled.
        Support7PopupWindow(mOptionView, MATCH_PARENT, MATCH_PARENT, true).also {
            it.setBackgroundDrawable(BitmapDrawable(null as Resources?, null as Bitmap?))
            it.isOutsideTouchable = true
        }
    }
}
