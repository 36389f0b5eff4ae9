/*
 * Renders a list of review steps as rows built in code and reports taps to one listener. Each
 * StepInfo turns a nullable auditor record into non-null fields, falling back to empty strings and
 * an Unknown status. setupData clears the old rows and builds a horizontal row per step with three
 * text views: the name, the status with its icon, and the call text. The listener is read when a
 * tap happens, so it may be set before or after setupData.
 */
package com.lorlania.starmate.attendance.apply.detail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lorlania.starmate.attendance.apply.model.AttApplyDetailInfo
import com.lorlania.starmate.attendance.cons.AttAuditorReviewStatus

/**
 * The review steps of a leave application, one row per auditor: name and position, status and
 * time, with a call button and, for a status with a memo, a tap that shows the memo.
 */
class AttReviewStepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    enum class ClickType { Call, Status }

    /**
     * position is supplied by the caller and is carried back in clicks and in toString.
     */
    class StepInfo internal constructor(info: AttApplyDetailInfo.AttReviewOwnerInfo, val position: Int) {
        val name: String = info.auditEmpName ?: ""
        val positionName: String = info.auditPositionName ?: ""
        val time: String = info.auditAt ?: ""
        val memo: String = info.auditMemo ?: ""
        val reviewStatus: AttAuditorReviewStatus = info.auditStatus ?: AttAuditorReviewStatus.Unknown

        override fun toString() = "StepInfo($position, $name, ${reviewStatus.stateName})"
    }

    private var mClickListener: ((ClickType, StepInfo) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setClickListener(listener: (ClickType, StepInfo) -> Unit) {
        mClickListener = listener
    }

    fun setupData(steps: ArrayList<StepInfo>) {
        removeAllViews()
        // 8dp converted to pixels and truncated, e.g. 8 × 2.75 = 22.
        val pad = (8 * resources.displayMetrics.density).toInt()
        steps.forEach { step ->
            val row = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad, pad, pad)
            }
            row.addView(TextView(context).apply {
                // Shows "name(position)" only when a position name exists. The zero width with
                // weight 1 lets this column take whatever the other two leave.
                text = if (step.positionName.isEmpty()) step.name else "${step.name}(${step.positionName})"
                setTextColor(Color.parseColor("#212325"))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(TextView(context).apply {
                text = if (step.time.isEmpty()) step.reviewStatus.stateName else "${step.reviewStatus.stateName} ${step.time}"
                setTextColor(Color.parseColor("#888888"))
                setCompoundDrawablesWithIntrinsicBounds(step.reviewStatus.imgRes, 0, 0, 0)
                // A status with no memo ignores the tap, since there is nothing to show.
                setOnClickListener { if (step.memo.isNotEmpty()) mClickListener?.invoke(ClickType.Status, step) }
            })
            row.addView(TextView(context).apply {
                text = "电话"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTextColor(Color.parseColor("#3E82F7"))
                setPadding(pad, 0, 0, 0)
                setOnClickListener { mClickListener?.invoke(ClickType.Call, step) }
            })
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
