/*
 * Shared base for customer list view models that turns CustomerInfo fields into display text,
 * colors, icons and visibilities for list rows. On construction it requests the system config
 * once, publishes it through systemConfig, and keeps three code-to-label maps from it. Status,
 * level and purpose look up those maps, and statusColor and levelColor compare the resulting
 * labels. Red-rule calculation goes to an app-wide view model, and openDetail starts the detail
 * screen.
 */
package com.lorlania.starmate.v2.cust.viewmodel

import android.app.Activity
import android.app.isInvalid
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct
import com.lorlania.model.CustomerInfo
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.util.SystemConfig
import com.kotlin.ExtAny
import com.yh.appbasic.share.AppBasicShare
import org.json.JSONObject

abstract class AbsCustListVM : ViewModel() {
    var enableMenu = false

    val systemConfig = MutableLiveData<JSONObject>()
    private var custStatus: Map<String, String>? = null
    private var custlevel: Map<String, String>? = null
    private var custpurpose: Map<String, String>? = null

    /**
     * The config arrives asynchronously, so the three maps stay null until then. A null config
     * leaves them null for the life of this view model, and the lookups below fall back to their
     * default labels.
     */
    init {
        SystemConfig.getSystemConfig { config, _, _ ->
            if (config != null) {
                systemConfig.postValue(config)
                custStatus = SystemConfig.getMap(config, SystemConfig.CUSTOMER_STATE)
                custlevel = SystemConfig.getMap(config, SystemConfig.CUSTOMER_INTENT_GRADE)
                custpurpose = SystemConfig.getMap(config, SystemConfig.CUSTOMER_PURPOSE)
            }
        }
    }

    /**
     * Colors are read once, at construction, from the application context, so the lookups don't
     * need an activity.
     */
    private val colorBlue: Int =
        AppBasicShare.getContext().resources.getColor(R.color.version_main_color_one_blue)
    private val colorRed: Int =
        AppBasicShare.getContext().resources.getColor(R.color.version_main_color_two_red)
    private val colorYellow: Int =
        AppBasicShare.getContext().resources.getColor(R.color.version_main_color_4)
    private val colorGray: Int =
        AppBasicShare.getContext().resources.getColor(R.color.gray2)
    private val colorWhite: Int = Color.WHITE

    fun calculateRedRule(
        activity: Activity?,
        timestamp: Long,
        data: List<CustomerInfo>?,
        onRedRuleCalculateDone: (data: List<CustomerInfo>) -> Unit
    ) {
        // Delegates to one shared view model from the app object, so every subclass uses the same
        // red-rule logic; the results come back through onRedRuleCalculateDone.
        StarMateAppReally.getCustRedRuleVM()
            .calculate(
                activity,
                timestamp,
                data,
                onRedRuleCalculateDone
            )
    }

    fun openDetail(
        activity: Activity?,
        customerInfo: CustomerInfo,
        isMyCustomer: Boolean = false
    ) {
        // Returns early without starting anything when the activity is missing or not usable.
        if (activity.isInvalid()) {
            return
        }
        val intent = Intent(activity, CustomerDetailAct::class.java)
        intent.putExtra("contact_id", customerInfo.contactID)
        // Only customers that are not the user's own get KEY_DISTRIBUTE, the same extra the
        // search-by-id screen always sets.
        if (!isMyCustomer) {
            //延用客户列表客户详情传参
            intent.putExtra(CustomerDetailAct.KEY_DISTRIBUTE, true)
        }
        activity?.startActivity(intent)
    }

    fun custType(m: CustomerInfo): Int {
        // A null flag compares unequal to 1. For example, nhCust 1 with shCust null gives the
        // yishou icon, and two null flags fall through to 0, meaning no icon.
        if (m.nhCust?.toInt() == 1 && m.shCust?.toInt() == 1) {
            return R.drawable.icon_list_yiershou
        }
        if (m.nhCust?.toInt() == 1 && m.shCust?.toInt() != 1) {
            return R.drawable.icon_list_yishou
        }
        if (m.nhCust?.toInt() != 1 && m.shCust?.toInt() == 1) {
            return R.drawable.icon_list_ershou
        }

        return 0
    }

    fun phone(m: CustomerInfo): String {
        return "(${m.customerTel})"
    }

    fun status(m: CustomerInfo): String {
        val data = custStatus
        var status: Any = "无状态"
        // The customer's state code is used as the key. A missing key, an empty map or a null
        // state all give the default label.
        if (!data.isNullOrEmpty() && m.state != null) {
            status = data!![m.state] ?: "无状态"
        }
        return status.toString()
    }

    fun statusColor(m: CustomerInfo): Int {
        // The color depends on the mapped label, so every row is gray until the config has loaded.
        return if ("有效" == status(m)) colorBlue else colorGray
    }

    fun fxwChannelVisibility(m: CustomerInfo): Int {
        return if ("房星网微聊" == m.channel) View.VISIBLE else View.GONE
    }

    fun channel(m: CustomerInfo): String {
        return if (m.channel.isNullOrEmpty()) "无来源" else m.channel!!
    }

    fun level(m: CustomerInfo): String {
        val data = custlevel
        var level: Any = "无等级"
        if (!data.isNullOrEmpty() && m.intentGrade != null) {
            level = data!![m.intentGrade] ?: "无等级"
        }
        return level.toString()
    }

    fun levelColor(m: CustomerInfo): Int {
        val level = level(m)
        // A级 is red, B级 is yellow, and any other label, including the default, is gray.
        return if ("A级" == level) colorRed else if ("B级" == level) colorYellow else colorGray
    }

    fun purpose(m: CustomerInfo): String {
        val data = custpurpose
        var purpose: Any = "无目的"
        if (!data.isNullOrEmpty() && m.purpose != null) {
            purpose = data!![m.purpose] ?: "无目的"
        }
        return purpose.toString()
    }

    fun remark(m: CustomerInfo): CharSequence {
        // Empty or null remarks give an empty string, and remarkVisibility hides the row in the
        // same cases.
        return if (m.remark.isNullOrEmpty()) "" else ExtAny.getAppendStr(
            "备注",
            m.remark
        )
    }

    fun remarkVisibility(m: CustomerInfo): Int {
        return if (m.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun bgColor(m: CustomerInfo): Int {
        // The row background follows the isRed flag on the customer.
        return if (m.isRed) colorRed else colorWhite
    }
}
