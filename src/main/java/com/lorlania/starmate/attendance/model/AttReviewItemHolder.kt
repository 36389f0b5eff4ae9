/*
 * Binds one audit-step row: it shows the step title and the chosen auditor, and writes the choice
 * into the AuditEmp so that getSelectedReviewer reads it back from there. When the step has
 * exactly one auditor, that auditor is chosen during construction. Otherwise a click on the row
 * hands the AuditEmp to the selectAuditor callback, and the chosen auditor can then be passed to
 * selectedReviewer.
 */
package com.lorlania.starmate.attendance.model

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.ixbevan.textNoNull
import com.ixbevan.textNotEmpty
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.apply.create.model.AttApplyProcessInfo
import com.lorlania.starmate.attendance.apply.create.model.AttAuditorInfo
import com.kotlin.toChinaNumber

@SuppressLint("SetTextI18n")
class AttReviewItemHolder(val index: Int, itemView: View, val emp: AttApplyProcessInfo.Data.AuditEmp,
                          val selectAuditor: (AttApplyProcessInfo.Data.AuditEmp) -> Unit) {
    private val mReviewTitleTxt = itemView.findViewById<TextView>(R.id.txt_review_title)
    private val mReviewOwnerTxt = itemView.findViewById<TextView>(R.id.txt_review)

    init {
        // A single auditor is selected automatically; otherwise the user picks one
        if (emp.auditors?.size == 1) {
            selectedReviewer(emp.auditors?.first())
        } else {
            itemView.setOnClickListener {
                selectAuditor(emp)
            }
        }
        // index is zero-based, so the fallback label counts from one (index 0 gives the
        // first-level label).
        mReviewTitleTxt.textNotEmpty(emp.positionName) { "${index.plus(1).toChinaNumber()}级审核人" }
    }


    fun getSelectedReviewer() = emp.selectAuditor

    fun selectedReviewer(auditorInfo: AttAuditorInfo?) {
        // A null auditor leaves both the stored selection and the shown text unchanged.
        auditorInfo ?: return
        emp.selectAuditor = auditorInfo
        mReviewOwnerTxt.textNoNull(false, auditorInfo.empName, "(", auditorInfo.deptName, ")")
    }

}
