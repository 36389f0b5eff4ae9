/*
 * Screen for adding an owner to a house, given by the house_id intent extra; without that extra it
 * finishes at once. Everything to be sent is gathered in one shared JSONObject. The house id goes
 * in at creation, owner type and gender go in from a selector dialog filled with system config
 * lists, and name, mobile and remark go in during validation. Pressing add validates and then
 * posts that object as a single string. On success it shows the reply message and closes.
 */
package com.lorlania.broker.activities.houseresource.owner

import android.app.close
import android.app.open
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.TextView
import com.ixbevan.editable
import com.ixbevan.getView
import com.ixbevan.textNoNull
import com.ixbevan.workingPostRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.SystemConfig
import com.lorlania.utils.cons.BaseField
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.ISelectInfo
import com.lorlania.utils.selector.model.SelectInfo
import com.lorlania.utils.selector.model.SelectorKey
import com.kotlin.isInitialized
import kotlin.properties.Delegates
import org.json.JSONObject

class AddHouseOwnerAct : BaseActivity() {

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    internal val mOwnerTxt = getView<TextView>(R.id.txt_owner)
    internal val mGenderTxt = getView<TextView>(R.id.txt_gender)
    private val mNameEdit = getView<EditText>(R.id.edit_name)
    private val mPhoneEdit = getView<EditText>(R.id.edit_phone)
    private val mRemarkEdit = getView<EditText>(R.id.edit_remark)

    /**
     * Reading this before assignment throws IllegalStateException. onCreate sets it before any
     * read, or returns early.
     */
    private var mHouseId: String by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() returns Unit, so the let runs return. This skips setContentView and listener
        // setup when the extra is missing.
        intent.getStringExtra("house_id")?.let { houseId -> mHouseId = houseId } ?: finish().let { return }
        setContentView(R.layout.act_add_house_owner)

        // Stored first, so every later post carries the house id.
        mParams.put("house_id", mHouseId)
        mTitleTxt.textNoNull("新增业主")
        initListener()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick { finish() }
        findViewById<View>(R.id.owner_layout).onClick {
            // Config is fetched on each tap. The callback only checks for a null json and ignores
            // the success and complete flags.
            SystemConfig.getSystemConfig(object : SystemConfig.SystemConfigCallback {
                override fun onCallback(json: JSONObject?, success: Boolean, complete: Boolean) {
                    if (json != null) {
                        json.optJSONArray("customerType")?.let {
                            val mList = mutableListOf<SelectInfo<String>>()
                            for (i in 0 until it.length()) {
                                // Non-object entries are skipped. For example,
                                // [{"text":"A","value":"1"}, 5] yields one option.
                                val jsonObject = it.optJSONObject(i) ?: continue
                                val name = jsonObject.optString("text")
                                val id = jsonObject.optString("value")
                                mList.add(SelectInfo(name, id))
                            }
                            // The dialog opens only if at least one option was parsed. Tagging the
                            // list with the Owner selector lets onItemClick route the pick to the
                            // owner field.
                            if (mList.size > 0) mDialog.setNewData(SelectorType.Owner.selector, mList).open()
                        }
                    } else toast_Short("获取系统配置失败")
                }
            })
        }
        findViewById<View>(R.id.gender_layout).onClick {
            SystemConfig.getSystemConfig(object : SystemConfig.SystemConfigCallback {
                override fun onCallback(json: JSONObject?, success: Boolean, complete: Boolean) {
                    if (json != null) {
                        json.optJSONArray("gender")?.let {
                            val mList = mutableListOf<SelectInfo<String>>()
                            for (i in 0 until it.length()) {
                                val jsonObject = it.optJSONObject(i) ?: continue
                                val name = jsonObject.optString("text")
                                val id = jsonObject.optString("value")
                                mList.add(SelectInfo(name, id))
                            }
                            if (mList.size > 0) mDialog.setNewData(SelectorType.Gender.selector, mList).open()
                        }
                    } else toast_Short("获取系统配置失败")
                }
            })
        }
        findViewById<View>(R.id.btn_add).onClick {
            // Validation also writes name, mobile and comments into mParams. A failed check leaves
            // earlier writes in place, and the next attempt overwrites them.
            if (!checkValueAndSave()) return@onClick
            pushOwner()
        }
    }

    private fun pushOwner() {
        // The whole object is sent as one string, for example
        // data={"house_id":"12","customer_type":"1","person_name":"x","mobile":"...","comments":""}.
        val map = hashMapOf("data" to mParams.toString())
        workingPostRequest(API().addHouseOwner, map, DataCallback {
            // The server's msg is used when present; otherwise the fixed success text is shown.
            toast_Short(it.optString("msg", "添加业主成功"))
            finish()
        })
    }

    /**
     * Checks run in order: owner type, name, mobile present, then mobile format. The first failure
     * shows a toast and stops. Gender is not checked here, and the remark may be empty.
     */
    private fun checkValueAndSave(): Boolean {
        if (TextUtils.isEmpty(mParams.optString(SelectorType.Owner.key))) {
            toast_Short("请选择${SelectorType.Owner.tag}")
            return false
        }
        val name = mNameEdit.editable.toString()
        if (TextUtils.isEmpty(name)) {
            toast_Short("请输入业主姓名")
            return false
        }
        mParams.put("person_name", name)
        val mobile = mPhoneEdit.editable.toString()
        if (TextUtils.isEmpty(mobile)) {
            toast_Short("请输入手机号")
            return false
        }
        if (!Utils.isMobile(mobile)) {
            toast_Short("请输入合法的手机号")
            return false
        }
        mParams.put("mobile", mobile)
        val remark = mRemarkEdit.editable.toString()
        mParams.put("comments", remark)
        return true
    }

    /**
     * One instance lives for the whole activity, and both pickers and validation add keys to it.
     */
    private val mParams by lazy { JSONObject() }

    /**
     * Built on first use. A pick stores the option's id under the type's key and shows its name in
     * the matching text view.
     */
    private val mDialog by lazy {
        SelectorDialog<ISelectInfo>(mAct).apply {
            setSelectEvent(object : ISelectorEvent<ISelectInfo> {
                override fun onItemClick(selectorKey: SelectorKey?, selection: ISelectInfo) {
                    selectorKey?.autoTransformObj<SelectorType>()?.let {
                        mParams.put(it.key, selection.id)
                        when (it) {
                            SelectorType.Owner -> mOwnerTxt.textNoNull(selection.name)
                            SelectorType.Gender -> mGenderTxt.textNoNull(selection.name)
                        }
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        // The check avoids building the lazy dialog only to close it when no picker was ever
        // opened.
        if (::mDialog.isInitialized) mDialog.close()
        super.onDestroy()
    }

    /**
     * key is the field name in mParams; tag is the label inserted into the "please select" toast.
     */
    enum class SelectorType(override val key: String, override val tag: String) : BaseField {
        Owner("customer_type", "类型"),
        Gender("gender", "性别")
    }
}
