/*
 * Binds feedback records to rows built from item_feedback in a BaseQuickAdapter list, which calls
 * convert for each row it shows. Each call fills the time, then the labelled name, type and result
 * through textNoNull, and the labelled content through ellipsizeString.
 */
package com.lorlania.broker.activities.houseresource.feedback

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.ellipsizeString
import com.ixbevan.formatDate
import com.ixbevan.textNoNull
import com.lorlania.broker.activities.houseresource.detail.model.HouseFeedbackInfo
import com.lorlania.starmate.R
import com.kotlin.ExtAny

class FeedbackAdapter(data: ArrayList<HouseFeedbackInfo>) :
        BaseQuickAdapter<HouseFeedbackInfo, BaseViewHolder>(R.layout.item_feedback, data) {

    override fun convert(helper: BaseViewHolder?, feedback: HouseFeedbackInfo?) {
        // A null holder or record leaves the row untouched instead of failing.
        if (helper != null && feedback != null) {
            helper.getView<TextView>(R.id.txt_time)?.textNoNull(formatDate(feedback.hsFeedbackAt, "yyyy/MM/dd HH:mm:ss"))
            helper.getView<TextView>(R.id.txt_name)?.textNoNull("反馈人", feedback.getFeedbackName())
            helper.getView<TextView>(R.id.txt_type)?.textNoNull("反馈类型", feedback.hsFeedbackCateName)
            helper.getView<TextView>(R.id.txt_result)?.textNoNull("处理结果", feedback.hsFeedbackStatusName)
            // Label and content are joined into one string first, so ellipsizing applies to the
            // labelled text as a whole.
            helper.getView<TextView>(R.id.txt_content)?.ellipsizeString(ExtAny.getAppendStr("反馈内容", feedback.hsFeedbackContent))
        }
    }
}
