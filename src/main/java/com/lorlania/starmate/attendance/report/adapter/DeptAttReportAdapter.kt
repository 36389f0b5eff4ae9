/*
 * Binds department attendance report rows of three item types: department, employee and employee
 * header. The date type passed in chooses the employee layouts at construction. In convert, the
 * same date type chooses which employee counters are written. Department and employee rows become
 * clickable; header rows are left as the static inflated layout and stay non-clickable because
 * convert has no branch for them.
 */
package com.lorlania.starmate.attendance.report.adapter

import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.SpannableUtil
import com.ixbevan.textNoNull
import com.lorlania.cons.EmpCheckStatus
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.attendance.report.model.BaseDeptModel
import com.lorlania.starmate.attendance.report.model.DeptAttListInfo

/**
 * mDateType is compared only against the literals "1" and "2"; data is handed to the base adapter
 * as the backing list.
 */
class DeptAttReportAdapter(data: ArrayList<BaseDeptModel>, private val mDateType: String) : BaseMultiItemQuickAdapter<BaseDeptModel, BaseViewHolder>(data) {


    /**
     * Every item type must be registered here before the adapter inflates rows, or the base
     * adapter has no layout for that type.
     */
    init {
        addItemType(BaseDeptModel.TYPE_DEPT, R.layout.item_att_dept_report_dept)
        // Date type "2" swaps in the day variants of both employee layouts; department rows use
        // the same layout for every date type.
        if ("2" == mDateType) {
            addItemType(BaseDeptModel.TYPE_BROKER, R.layout.item_att_dept_report_broker_day)
            addItemType(BaseDeptModel.TYPE_BROKER_HEAD, R.layout.item_att_dept_report_broker_day_head)
        } else {
            addItemType(BaseDeptModel.TYPE_BROKER, R.layout.item_att_dept_report_broker)
            addItemType(BaseDeptModel.TYPE_BROKER_HEAD, R.layout.item_att_dept_report_broker_head)
        }
    }

    /**
     * Null holder or item skips binding entirely.
     */
    override fun convert(helper: BaseViewHolder?, item: BaseDeptModel?) {
        helper?.run {
            item?.run {
                // Reset first because row views are recycled; otherwise a header row could inherit
                // clickability from a previously bound department or employee row.
                itemView.isClickable = false
                when (type) {
                    BaseDeptModel.TYPE_DEPT -> {
                        // The unchecked cast throws ClassCastException if a TYPE_DEPT item is not
                        // a DeptInfo.
                        setText(R.id.txt_dept_name, (this as DeptAttListInfo.Data.DeptInfo).deptName)
                        itemView.isClickable = true
                    }
                    BaseDeptModel.TYPE_BROKER -> {
                        // item is already non-null here, so the safe-call block always runs when
                        // the cast succeeds.
                        val brokerInfo = this as DeptAttListInfo.Data.BrokerInfo?
                        brokerInfo?.run {
                            // The name gets the status logogram appended in a smaller style: grey
                            // for the pending states, the red style for terminated, resigned and
                            // go-out states.
                            when (empCheckStatus) {
                                EmpCheckStatus.Initialization,
                                EmpCheckStatus.WaitingForJoin,
                                EmpCheckStatus.JoinPendingReview -> {
                                    // Name plus a trailing space in the primary style, then the
                                    // logogram in the grey style.
                                    getView<TextView>(R.id.txt_broker_name).text = SpannableUtil.span(
                                            SpannableUtil.SpannableInfo(empName + " ", TextAppearanceSpan(
                                                    StarMateAppReally.getContext(), R.style.txt_style_212325_24px),
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                                            SpannableUtil.SpannableInfo(empCheckStatus.getLogogram(),
                                                    TextAppearanceSpan(
                                                            StarMateAppReally.getContext(), R.style.txt_style_7c7c7c_18px),
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    )
                                }
                                // Ended-employment states share the red logogram style.
                                EmpCheckStatus.JoinTermination,
                                EmpCheckStatus.Dismissal,
                                EmpCheckStatus.NormalResignation,
                                EmpCheckStatus.AutomaticResignation -> {
                                    getView<TextView>(R.id.txt_broker_name).text = SpannableUtil.span(
                                            SpannableUtil.SpannableInfo(empName + " ", TextAppearanceSpan(
                                                    StarMateAppReally.getContext(), R.style.txt_style_212325_24px),
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                                            SpannableUtil.SpannableInfo(empCheckStatus.getLogogram(),
                                                    TextAppearanceSpan(
                                                            StarMateAppReally.getContext(), R.style.txt_style_fffd3a47_18px),
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    )
                                }
                                // Same styling as the ended-employment branch, kept as a separate
                                // case.
                                EmpCheckStatus.WaitingGoOut -> {
                                    getView<TextView>(R.id.txt_broker_name).text = SpannableUtil.span(
                                            SpannableUtil.SpannableInfo(empName + " ", TextAppearanceSpan(
                                                    StarMateAppReally.getContext(), R.style.txt_style_212325_24px),
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                                            SpannableUtil.SpannableInfo(empCheckStatus.getLogogram(),
                                                    TextAppearanceSpan(
                                                            StarMateAppReally.getContext(), R.style.txt_style_fffd3a47_18px),
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    )
                                }
                                else -> {
                                    // Any other status shows the plain name with no logogram.
                                    getView<TextView>(R.id.txt_broker_name).textNoNull(empName)
                                }
                            }
                            // Date type "1" fills the normal, late, early and absent counters;
                            // every other value fills the morning and afternoon check counters
                            // instead.
                            if ("1" == mDateType){
                            setText(R.id.txt_att_check, normalCnt)
                                setText(R.id.txt_be_late, lateCnt)
                                setText(R.id.txt_leave_early,earlyCnt)
                                setText(R.id.txt_not_present,absenteeismCnt)
                            }else{
                                setText(R.id.txt_am_check_count,amAttCount)
                                setText(R.id.txt_pm_check_count,pmAttCount)
                            }

                            // Rest and leave counts are written for every date type.
                            setText(R.id.txt_rest, restCnt)
                            setText(R.id.txt_ask_for_leave, leaveCnt)
                            itemView.isClickable = true
                        }
                    }
                }
            }
        }
    }
}
