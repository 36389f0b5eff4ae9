/*
 * Collects one feedback entry for a house and posts it to the server. The house id comes from the
 * launching intent, and the screen closes at once if it is missing. mParams is the request body
 * that several handlers fill over time: onCreate adds the house id, the checkbox adds or removes
 * the anonymous flag, the type dialog adds the category, and submit adds the text. Submit checks
 * the category and the text, posts, broadcasts a house-detail change event and finishes. The
 * selector dialog is built only on the first tap and is closed in onDestroy only if it was built.
 */
package com.lorlania.broker.activities.houseresource.feedback

import android.app.close
import android.app.open
import android.text.TextUtils
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.TextView
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.setHint
import com.ixbevan.setOnCheckedChangeListener
import com.ixbevan.textNoNull
import com.ixbevan.workingPostRequest
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.EventBusUtils
import com.kotlin.ExtKotlinReflect
import kotlin.properties.Delegates
import org.json.JSONObject

class HouseFeedbackAct : com.lorlania.broker.base.BaseActivity() {
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mTypeTxt = getView<TextView>(R.id.txt_type)
    private val mRemarkEdit = getView<EditText>(R.id.edit_remark)
    private val mAnonymousCheckbox = getView<android.widget.CheckBox>(R.id.checkbox_anonymous)

    /**
     * Delegates.notNull makes any read before onCreate assigns it throw.
     */
    private var mHouseId by Delegates.notNull<String>()
    private val mSelectInfos = java.util.ArrayList<FeedbackCate>()

    /**
     * Picking an item stores its id as the category, shows its name, and uses its desc as the
     * remark field's hint.
     */
    private val mDialog by lazy {
        val selector = com.lorlania.utils.selector.dialog.SelectorDialog<FeedbackCate>(mAct)
        selector.setSelectEvent(object : com.lorlania.utils.selector.ISelectorEvent<FeedbackCate> {
            override fun onItemClick(selectorKey: com.lorlania.utils.selector.model.SelectorKey?, selection: FeedbackCate) {
                mParams["hs_feedback_cate"] = selection.id
                mTypeTxt.textNoNull(selection.name)
                mRemarkEdit.setHint(selection.desc)
            }
        })

        selector
    }

    /**
     * Keys are hs_id, is_anonymous, hs_feedback_cate and hs_feedback_content, filled at different
     * moments.
     */
    private val mParams = hashMapOf<String, String>()


    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // On a missing extra the return skips setContentView and initListener, so no handlers are
        // set.
        mHouseId = intent.getStringExtra("house_id") ?: run {
            finish()
            return
        }

        setContentView(R.layout.act_house_feedback)

        mTitleTxt.textNoNull("提交反馈")

        mParams["hs_id"] = mHouseId

        initListener()
    }

    private fun initListener() {
        // The anonymous key exists only while checked, so an unchecked box leaves it out of the
        // body rather than sending a value.
        mAnonymousCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mParams["is_anonymous"] = "1"
            } else {
                mParams.remove("is_anonymous")
            }
        }

        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }

        findViewById<View>(R.id.type_layout).onClick {
            // The category list is reloaded from system config on every tap of the type row.
            com.lorlania.starmate.util.SystemConfig.getSystemConfig(object : com.lorlania.starmate.util.SystemConfig.SystemConfigCallback {
                override fun onCallback(json: JSONObject?, success: Boolean, hasData: Boolean) {
                    // Clearing first keeps repeated taps from duplicating entries; with null json
                    // the dialog still opens, with an empty list.
                    mSelectInfos.clear()
                    if (json != null) {
                        val array = json.optJSONArray("hs_feedback_cates")
                        if (array != null) {
                            val len = array.length()
                            for (i in 0 until len) {
                                val obj = array.optJSONObject(i)
                                // Entries that are not objects are skipped; missing fields become
                                // empty strings through optString.
                                if (obj == null) continue
                                val name = obj.optString("hs_feedback_cate_name")
                                val id = obj.optString("hs_feedback_cate_id")
                                val desc = obj.optString("hs_feedback_cate_desc")
                                mSelectInfos.add(FeedbackCate(name, id, desc))
                            }
                        }
                    }

                    mDialog.setNewData(mSelectInfos).open()
                }
            })
        }

        findViewById<View>(R.id.btn_sub_feedback).onClick {
            if (checkValueAndSave()) {
                pushFeedback()
            }
        }
    }

    private fun pushFeedback() {
        // On success it shows the server's msg or a default text, posts the event so listeners can
        // refresh, then closes.
        workingPostRequest(this, API().addHouseFeedback, mParams, DataCallback { json ->
            toast_Short(json.optString("msg", "新增反馈成功"))
            EventBusUtils.post(com.lorlania.broker.event.HouseDetailChangeEvent())
            finish()
        })
    }

    /**
     * The category is checked before the text, so only the first problem is toasted; content is
     * copied into mParams only after both pass.
     */
    private fun checkValueAndSave(): Boolean {
        if (TextUtils.isEmpty(mParams["hs_feedback_cate"])) {
            toast_Short("请选择反馈类型")
            return false
        }

        if (TextUtils.isEmpty(mRemarkEdit.getText())) {
            toast_Short("请输入反馈内容")
            return false
        }

        mParams["hs_feedback_content"] = (mRemarkEdit.getText() ?: "").toString()
        return true
    }

    override fun onDestroy() {
        // Checking the lazy first avoids building a dialog just to close it.
        if (ExtKotlinReflect.isInitialized(::mDialog)) {
            mDialog.close()
        }
        super.onDestroy()
    }

    /**
     * name and id fill ISelectInfo for the selector; desc is used only as the remark hint.
     */
    inner class FeedbackCate(override val name: String, override val id: String, val desc: String) : com.lorlania.utils.selector.model.ISelectInfo
}
