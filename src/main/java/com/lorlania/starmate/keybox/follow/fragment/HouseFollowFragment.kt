/*
 * Collects a house follow-up from a text field and a toggle, which are set up through the base
 * class's initView, initListener, initData order. checkContent gates submission, and getResult
 * packs both inputs into one follow_remark string inside a one-element JSON array.
 */
package com.lorlania.starmate.keybox.follow.fragment

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import com.ixbevan.formatDate
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.follow.view.FollowEditText
import com.lorlania.starmate.util.Account
import org.json.JSONArray
import org.json.JSONObject

class HouseFollowFragment : IKeyBoxFollow(R.layout.fragment_house_follow) {

    private lateinit var mFollowLayout: FollowEditText
    private lateinit var mAirLookCkbtn: CheckBox

    /**
     * Index 1 becomes the field title and index 2 its hint, while getShows returns the whole list.
     */
    private val mShow = arrayListOf("房源跟进", "房源跟进内容", "请直接写房源跟进")

    override fun initView() {
        mAirLookCkbtn = getView(R.id.ckbtn_air_look)
        mFollowLayout = getView(R.id.follow_layout)
    }

    override fun initListener() {
        // Tapping anywhere on the row flips the checkbox.
        getView<View>(R.id.air_look_layout).setOnClickListener {
            mAirLookCkbtn.isChecked = !mAirLookCkbtn.isChecked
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
        // False only when the text is empty and the box is unchecked; either one alone passes.
        return !(TextUtils.isEmpty(mFollowLayout.content)
                && !mAirLookCkbtn.isChecked)
    }

    override fun getResult(): JSONArray {
        val contentArray = JSONArray()
        val houseFollowData = JSONObject()
        val builder = StringBuilder()
        builder.append(mFollowLayout.content)
        // Example: content "abc" and account name "N" give "abc(N <formatted time> 空看房源)"; with
        // the box unchecked the remark is just "abc".
        if (mAirLookCkbtn.isChecked) {
            builder.append("(").append(Account.getName()).append(" ")
            builder.append(System.currentTimeMillis().formatDate()).append(" ").append("空看房源").append(")")
        }
        houseFollowData.put("follow_remark", builder)
        contentArray.put(houseFollowData)
        return contentArray
    }

}
