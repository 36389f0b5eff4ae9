/*
 * Lets the user reassign the three owners of a house listing: the entry owner, the maintainer and
 * the second maintainer. onCreate reads the house id and a HouseDataInfo from the Intent and
 * finishes if either is missing. It then shows the current owners and asks the server which roles
 * this user may change. Tapping a role row opens SearchBrokerAct for a result, and the chosen
 * employee id is stored in mParams. Save posts mParams, then clears the role keys and posts
 * HouseDetailChangeEvent. mRequesting blocks row taps while the permission check is still running.
 */
package com.lorlania.broker.activities.houseresource.owner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.onClick
import android.widget.LinearLayout
import android.widget.TextView
import com.ixbevan.getView
import com.ixbevan.textNoNull
import com.ixbevan.workingPostRequest
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.event.HouseDetailChangeEvent
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.EventBusUtils
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.lorlania.utils.search.emp.SearchBrokerAct
import com.lorlania.utils.search.emp.model.SearchBrokerInfo
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

class ChangeSourceOwnerAct : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val houseId = intent.getStringExtra("house_id")
        if (null != houseId) {
            mHouseId = houseId
            // Putting hs_id into mParams here means every later save payload carries the house id
            // without adding it again.
            mParams.put("hs_id", mHouseId)
        }
        if (null == houseId) {
            finish()
            return
        }

        val obj = intent.getSerializableExtra(EXTRA_DATA)
        if (obj !is HouseDataInfo) {
            finish()
            return
        }

        mHouseData = obj
        // These Intent flags are only starting values; requestOwnerPermissions replaces them when
        // the server replies with a data object.
        mHasAuthChangeCreateId = intent.getBooleanExtra("has_auth_change_create_id", false)
        mHasAuthChangeCharge = intent.getBooleanExtra("has_auth_change_charge", false)

        setContentView(R.layout.act_change_source_owner)
        initTitle()
        initListener()
        refreshOwner()
        // This runs after the listeners are attached, so a row tapped before the reply shows the
        // waiting dialog instead of acting on stale flags.
        requestOwnerPermissions()
    }

    /**
     *  请求权限
     */
    private fun requestOwnerPermissions() {
        // The flag is set before the request and cleared in the callback whether or not json
        // arrived. If json or its data object is missing, the Intent-supplied flags stay in force.
        mRequesting.set(true)
        val params = HashMap<String, String>()
        params["hs_id"] = mHouseId
        workingRequest(this, true, API().checkHasAuthToUpdateChareOrCreator, params,
                HandleErrorCallback { json, error ->
                    dismissWaitingDialog()
                    mRequesting.set(false)
                    json?.let {
                        val data = it.optJSONObject("data") ?: return@HandleErrorCallback
                        mHasAuthChangeCreateId = data.optBoolean("has_auth_change_create_id")
                        mHasAuthChangeCharge = data.optBoolean("has_auth_change_charge")
                    }
                }
        )
    }

    /**
     * 刷新归属人
     */
    private fun refreshOwner() {
        /* 录入人 */
        if (TextUtils.isEmpty(mHouseData.createEmpName)) {
            // An empty name shows the placeholder; otherwise the text reads name(dept), so an
            // employee A in department B is shown as "A(B)".
            textNoNull(mEntryOwner, "请选择")
        } else {
            textNoNull(mEntryOwner, false, mHouseData.createEmpName, "(", mHouseData.createEmpDeptName, ")")
        }

        /* 维护人 */
        if (TextUtils.isEmpty(mHouseData.chargeEmpName)) {
            textNoNull(mMaintainOwner, "请选择")
        } else {
            textNoNull(mMaintainOwner, false, mHouseData.chargeEmpName, "(", mHouseData.chargeEmpDeptName, ")")
        }

        /* 第二维护人 */
        if (TextUtils.isEmpty(mHouseData.chargeSecondEmpName)) {
            textNoNull(mSecondOwner, "请选择")
        } else {
            textNoNull(mSecondOwner, false, mHouseData.chargeSecondEmpName, "(", mHouseData.chargeSecondEmpDeptName, ")")
        }
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick { finish() }

        /* 录入人 */
        findViewById<View>(R.id.entry_owner_layout).onClick {
            // While the permission check is in flight, the tap only shows the waiting dialog and
            // does not open the picker, so the permission decision uses the server's flags.
            if (mRequesting.get()) {
                showWaitingDialog()
                return@onClick
            }
            jump2SelectBroker(OwnerType.ENTRY, mHasAuthChangeCreateId)
        }

        /* 维护人 */
        findViewById<View>(R.id.maintain_owner_layout).onClick {
            if (mRequesting.get()) {
                showWaitingDialog()
                return@onClick
            }
            // MAINTAIN and SECOND are both gated by the same charge permission; only ENTRY uses
            // the create-id permission.
            jump2SelectBroker(OwnerType.MAINTAIN, mHasAuthChangeCharge)
        }

        /* 第二维护人 */
        findViewById<View>(R.id.second_owner_layout).onClick {
            if (mRequesting.get()) {
                showWaitingDialog()
                return@onClick
            }
            jump2SelectBroker(OwnerType.SECOND, mHasAuthChangeCharge)
        }

        /* 保存 */
        findViewById<View>(R.id.btn_save).onClick {
            // Only the three role keys count as a change; hs_id alone, or ids stored as empty
            // strings, make this return false.
            if (!ownerChanged()) {
                toast_Short("未修改任何归属人")
                return@onClick
            }
            val params = HashMap<String, String>()
            // The whole JSONObject is sent as one string, for example
            // {"hs_id":"12","charge_emp_id":"7"} under the key "data".
            params["data"] = mParams.toString()
            workingPostRequest(this@ChangeSourceOwnerAct, API().updateHouseSourceOwner, params, object : DataCallback {
                override fun onResponse(json: JSONObject) {
                    // Removing the role keys after success means a second save with no new pick is
                    // refused by ownerChanged. hs_id is kept, and the labels keep showing the new
                    // choices.
                    mParams.remove("create_id")
                    mParams.remove("charge_emp_id")
                    mParams.remove("charge_second_emp_id")
                    toast_Short(json.optString("msg", "修改成功"))

                    /* 发送详情更新事件 */
                    EventBusUtils.post(HouseDetailChangeEvent())
                }
            })
        }
    }

    private fun ownerChanged(): Boolean {
        // Collects the three role ids, treating missing keys as "", and returns true as soon as
        // any one is non-empty.
        val array = Array(3) {
            return@Array ""
        }
        array[0] = mParams.optString("create_id", "")
        array[1] = mParams.optString("charge_emp_id", "")
        array[2] = mParams.optString("charge_second_emp_id", "")
        var changed = false
        for (param in array) {
            if (!TextUtils.isEmpty(param)) {
                changed = true
                break
            }
        }
        return changed
    }

    /**
     * 选择经纪人
     *
     * @param ownerType 角色
     * @param hasPermission 是否有权限修改
     */
    private fun jump2SelectBroker(ownerType: OwnerType, hasPermission: Boolean?) {
        // Both null and false are refused with a toast naming the role, and the picker is not
        // opened.
        if (true != hasPermission) {
            toast_Short("无权限修改 ${ownerType.titleStr}")
            return
        }

        val i = Intent(mCtx, SearchBrokerAct::class.java)
        i.putExtra("extra_request_url_level", API().getDeptAndEmp)
        i.putExtra("extra_request_url_pre_search", API().getEmpPickEmps)
        i.putExtra("extra_title", ownerType.titleStr)
        // The role's request code is how onActivityResult later knows which owner the picked
        // broker belongs to.
        startActivityForResult(i, ownerType.requestCode)
    }

    private fun initTitle() {
        /* title */
        textNoNull(mTitleTxt, "归属人变更")
        val rightLayout = findViewById<LinearLayout>(R.id.ll_top_title_bar_right)
        // Passing rightLayout as root attaches the inflated button into the title bar container.
        // The returned view is that container, so the lookup below finds the new button in it.
        val rightView = View.inflate(mCtx, R.layout.top_title_bar_button, rightLayout)
        val rigthBtn = rightView.findViewById<TextView>(R.id.top_btn)
        rigthBtn.text = "变更记录"
        rigthBtn.setOnClickListener { jump2ChangeOwnerRecord() }
    }

    private fun jump2ChangeOwnerRecord() {
        val i = Intent(mCtx, SourceOwnerRecordAct::class.java)
        i.putExtra("house_id", mHouseId)
        startActivity(i)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves both the label and mParams unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        data?.let {
            val extra = it.getSerializableExtra("extra_data")
            // Results that are not a SearchBrokerInfo are ignored. Picking the same role again
            // overwrites its key, and a null empId is stored as "", which ownerChanged does not
            // treat as a change.
            if (extra is SearchBrokerInfo) {
                if (requestCode == OwnerType.ENTRY.requestCode) {
                    textNoNull(mEntryOwner, false, extra.empName, "(", extra.deptName, ")")
                    mParams.put("create_id", extra.empId ?: "")
                } else if (requestCode == OwnerType.MAINTAIN.requestCode) {
                    textNoNull(mMaintainOwner, false, extra.empName, "(", extra.deptName, ")")
                    mParams.put("charge_emp_id", extra.empId ?: "")
                } else if (requestCode == OwnerType.SECOND.requestCode) {
                    textNoNull(mSecondOwner, false, extra.empName, "(", extra.deptName, ")")
                    mParams.put("charge_second_emp_id", extra.empId ?: "")
                }
            }
        }
    }

    /**
     * 角色
     */
    private enum class OwnerType(val requestCode: Int, val titleStr: String) {

        /**
         * The request codes must stay distinct so each result routes to one role; titleStr is used
         * both as the picker title and in the no-permission toast.
         */
        ENTRY(0x121, "房源录入人"),
        MAINTAIN(0x122, "房源维护人"),
        SECOND(0x123, "第二归属人")
    }

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mEntryOwner = getView<TextView>(R.id.txt_entry_owner)
    private val mMaintainOwner = getView<TextView>(R.id.txt_maintain_owner)
    private val mSecondOwner = getView<TextView>(R.id.txt_second_owner)

    /**
     * Reading either value before onCreate assigns it throws IllegalStateException; onCreate
     * finishes early if the extras are missing, before anything reads them.
     */
    private var mHouseId: String by Delegates.notNull()
    private var mHouseData: HouseDataInfo by Delegates.notNull()
    private var mHasAuthChangeCreateId = false
    private var mHasAuthChangeCharge = false
    private val mRequesting = AtomicBoolean(false)

    /**
     * 变更提交参数
     */
    private val mParams: JSONObject by lazy { JSONObject() }

    companion object {
        /**
         * 房源详情
         */
        const val EXTRA_DATA = "HOUSE_DATA"
    }
}
