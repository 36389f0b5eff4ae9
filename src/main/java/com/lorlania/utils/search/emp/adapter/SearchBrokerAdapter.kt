/*
 * Binds a mixed search-result list in which each model's getItemType picks the layout: type 1
 * shows a department name and type 2 a broker card. The broker card loads the avatar with Glide
 * and turns each optional field on or off per row. Rows are recycled, so both branches of every
 * check set the view's visibility. Any other type leaves the row unbound.
 */
package com.lorlania.utils.search.emp.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.utils.search.dept.model.SearchDeptInfo
import com.lorlania.utils.search.emp.model.SearchBrokerInfo
import com.lorlania.utils.search.model.SearchBaseModel

class SearchBrokerAdapter(data : ArrayList<SearchBaseModel>)  : BaseMultiItemQuickAdapter<SearchBaseModel,BaseViewHolder>(data){

    init {
        // 1: department item, 2: broker item
        addItemType(1, R.layout.item_search_dept)
        addItemType(2, R.layout.item_search_broker)
    }

    override fun convert(helper: BaseViewHolder?, item: SearchBaseModel?) {
        if (helper != null && item != null){
            when(item.getItemType()){
                1 -> {
                    // The cast assumes only SearchDeptInfo reports type 1. Any other model
                    // returning 1 would throw a ClassCastException here.
                    val item = item as SearchDeptInfo
                    helper.setText(R.id.txt_name, item.deptName ?: "")
                }
                2 -> {
                    val item = item as SearchBrokerInfo
                    val circleImageView = helper.getView<ImageView>(R.id.civ_img)
                    // The placeholder avatar shows until the image finishes loading.
                    Glide.with(circleImageView).load(item.empImgUrl).centerCrop()
                            .placeholder(R.mipmap.default_avatar) //默认头像设置
                            .into(circleImageView)
                    helper.setText(R.id.txt_broker_name, item.empName ?: "")
                    // TextUtils.isEmpty treats null and "" the same way, so either one hides the
                    // label. setGone with false collapses the view instead of leaving blank space.
                    if (TextUtils.isEmpty(item.positionName)) {
                        helper.setGone(R.id.txt_broker_lab, false)
                    } else {
                        helper.setVisible(R.id.txt_broker_lab,true)
                        helper.setText(R.id.txt_broker_lab, item.positionName)
                    }
                    if (TextUtils.isEmpty(item.empCheckStatusName)) {
                        helper.setGone(R.id.txt_broker_status, false)
                    } else {
                        helper.setVisible(R.id.txt_broker_status, true)
                        helper.setText(R.id.txt_broker_status, item.empCheckStatusName)
                    }
                    // Only null hides the number. An empty empNo still shows the prefix with
                    // nothing after it.
                    if(item.empNo != null){
                        helper.setText(R.id.txt_broker_number,"工号: ${item.empNo}")
                        helper.setVisible(R.id.txt_broker_number,true)
                    }else{
                        helper.setGone(R.id.txt_broker_number, false)
                    }
                    // The department text and its divider line are shown or hidden together.
                    val deptSBStr = item.loadDeptInfo()
                    if(!TextUtils.isEmpty(deptSBStr)){
                        helper.setVisible(R.id.txt_broker_dept,true)
                        helper.setVisible(R.id.line_dept,true)
                        helper.setText(R.id.txt_broker_dept, deptSBStr)
                    }else{
                        helper.setGone(R.id.txt_broker_dept, false)
                        helper.setGone(R.id.line_dept,false)
                    }
                    if(!TextUtils.isEmpty(item.tags)){
                        helper.setVisible(R.id.tag_layout,true)
                        // Search highlights arrive as em tags and are rewritten into font tags
                        // that Html.fromHtml renders. For example, "a<em>b</em>" becomes "a<font
                        // color=\"#FF4949\">b</font>", so b appears in red.
                        val brokerTagStr = item.tags?.replace("<em>", "<font color=\"#FF4949\">")
                                ?.replace("</em>", "</font>")
                        helper.setText(R.id.txt_broker_tag, Html.fromHtml(brokerTagStr))
                    }else{
                        helper.setGone(R.id.tag_layout,false)
                    }
                }
                else -> {}
            }
        }
    }
}
