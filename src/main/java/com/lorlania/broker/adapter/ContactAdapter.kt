/*
 * Binds a mixed contact list in which department rows show only a name, and broker rows show
 * avatar, name, position, employee number, phone, department path and highlighted tags. Each row's
 * layout comes from the item's type, which the ContactInfo subclasses fix at construction, so
 * convert casts the item to the matching subclass. Optional broker fields switch their views both
 * ways on every bind, because recycled rows would otherwise keep the visibility left by an earlier
 * contact.
 */
package com.lorlania.broker.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.broker.bean.ContactBrokerInfo
import com.lorlania.broker.bean.ContactDeptInfo
import com.lorlania.broker.bean.ContactInfo
import com.lorlania.starmate.R
import com.yh.appbasic.logger.Logs

class ContactAdapter(data: ArrayList<ContactInfo>) : BaseMultiItemQuickAdapter<ContactInfo, BaseViewHolder>(data) {
    private val LOG_TAG = "ContactAdapter"

    init {
        // Type numbers 1 and 2 equal ContactInfo.TYPE_DEPT and TYPE_BROKER; no layout is
        // registered for any other type.
        addItemType(1, R.layout.item_contact_dept)
        addItemType(2, R.layout.item_contact_broker)
    }

    override fun convert(helper: BaseViewHolder, item: ContactInfo) {
        when (item.itemType) {
            ContactInfo.TYPE_DEPT -> {
                val dept = item as ContactDeptInfo
                helper.setText(R.id.txt_name, dept.deptName ?: "")
            }
            ContactInfo.TYPE_BROKER -> {
                item as ContactBrokerInfo
                val imgIcon = helper.getView<ImageView>(R.id.civ_img)
                Glide.with(imgIcon).load(item.empImgUrl).centerCrop().placeholder(R.mipmap.default_avatar)
                        .into(imgIcon)

                helper.setText(R.id.txt_broker_name, item.empName ?: "")
                // setGone with false collapses the label, so an empty or null position takes no
                // space.
                if (TextUtils.isEmpty(item.positionName)) helper.setGone(R.id.txt_broker_lab, false)
                else {
                    helper.setVisible(R.id.txt_broker_lab, true)
                    helper.setText(R.id.txt_broker_lab, item.positionName)
                }

                // Only null hides the number; an empty string still shows the prefix with nothing
                // after it.
                if (item.empNo != null) {
                    helper.setText(R.id.txt_broker_number, "工号: ${item.empNo}")
                    helper.setVisible(R.id.txt_broker_number, true)
                } else helper.setGone(R.id.txt_broker_number, false)

                helper.setText(R.id.txt_phone, item.mobile ?: "")

                // The department text comes from loadDeptInfo, and its separator line is shown or
                // hidden together with it.
                val deptInfo = item.loadDeptInfo()
                if (!TextUtils.isEmpty(deptInfo)) {
                    helper.setVisible(R.id.txt_broker_dept, true)
                    helper.setVisible(R.id.line_dept, true)
                    helper.setText(R.id.txt_broker_dept, deptInfo)
                } else {
                    helper.setGone(R.id.txt_broker_dept, false)
                    helper.setGone(R.id.line_dept, false)
                }

                if (!TextUtils.isEmpty(item.tags)) {
                    helper.setVisible(R.id.tag_layout, true)
                    // Markup such as "a<em>b</em>" becomes "a<font color="#FF4949">b</font>", so
                    // Html.fromHtml draws the matched part in red.
                    val html = item.tags?.replace("<em>", "<font color=\"#FF4949\">")
                            ?.replace("</em>", "</font>")
                    helper.setText(R.id.txt_broker_tag, Html.fromHtml(html))
                } else helper.setGone(R.id.tag_layout, false)

            }
            else -> Logs.logE("Not found match item type")
        }

    }
}
