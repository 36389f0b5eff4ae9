/*
 * Collects a key follow-up from free text and two checkboxes, one for each fixed problem.
 * checkContent requires at least one of the three inputs, and getResult emits one JSON object per
 * filled input, each tagged with its own follow_type.
 */
package com.lorlania.starmate.keybox.follow.fragment

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.follow.view.FollowEditText
import org.json.JSONArray
import org.json.JSONObject

class KeyFollowFragment : IKeyBoxFollow(R.layout.fragment_key_follow) {

    private lateinit var mFollowLayout: FollowEditText
    private lateinit var mNoOpenCkbtn: CheckBox
    private lateinit var mNoMappingCkbtn: CheckBox

    private val mShow = arrayListOf("钥匙跟进", "钥匙跟进内容", "请直接写钥匙跟进")

    override fun initView() {
        mNoOpenCkbtn = getView(R.id.ckbtn_no_open)
        mNoMappingCkbtn = getView(R.id.ckbtn_no_mapping)
        mFollowLayout = getView(R.id.follow_layout)
    }

    override fun initListener() {
        // Each row toggles its own checkbox, so a tap anywhere on the row changes it.
        getView<View>(R.id.no_open_layout).setOnClickListener {
            mNoOpenCkbtn.isChecked = !mNoOpenCkbtn.isChecked
        }

        getView<View>(R.id.no_mapping_layout).setOnClickListener {
            mNoMappingCkbtn.isChecked = !mNoMappingCkbtn.isChecked
        }
    }

    override fun initData() {
        mFollowLayout.setFollowTitle(mShow[1])
        mFollowLayout.setFollowNotice(mShow[2])
    }

    override fun getShows(): ArrayList<String> {
        return mShow
    }

    override fun checkContent(): Boolean {
        // False only when all three inputs are empty.
        return !(TextUtils.isEmpty(mFollowLayout.content) && !mNoOpenCkbtn.isChecked && !mNoMappingCkbtn.isChecked)
    }

    override fun getResult(): JSONArray {
        val contentArray = JSONArray()
        // Objects are added in a fixed order: typed text as type "1", then the no-open box as "2",
        // then the no-mapping box as "3". Each box carries a preset remark.
        if (!TextUtils.isEmpty(mFollowLayout.content)) {
            val moreKeyData = JSONObject()
            moreKeyData.put("follow_type", "1")
            moreKeyData.put("follow_remark", mFollowLayout.content)
            contentArray.put(moreKeyData)
        }
        if (mNoOpenCkbtn.isChecked) {
            val noOpenData = JSONObject()
            noOpenData.put("follow_type", "2")
            noOpenData.put("follow_remark", "钥匙打不开门")
            contentArray.put(noOpenData)
        }
        // Example: empty text with both boxes checked yields two objects, types "2" then "3". With
        // nothing filled the array is empty, a case that checkContent rejects first.
        if (mNoMappingCkbtn.isChecked) {
            val noMappingData = JSONObject()
            noMappingData.put("follow_type", "3")
            noMappingData.put("follow_remark", "钥匙和房源不对应")
            contentArray.put(noMappingData)
        }
        return contentArray
    }
}
