/*
 * Binds each CustomerInfo to a row of the item_customer_list_v135 layout in convert, which the
 * base adapter calls for each row it shows. Status, intent grade and purpose codes become labels
 * through three maps. These maps stay empty until refreshConfigData fills them from a config
 * JSONObject. Colours are resolved lazily on first use and then reused for every row.
 */
package com.lorlania.starmate.v2.cust.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.textNotEmpty
import com.lorlania.model.CustomerInfo
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.util.SystemConfig
import org.json.JSONObject

class TopCustListAdapter(data: List<CustomerInfo>) :
    BaseQuickAdapter<CustomerInfo, BaseViewHolder>(R.layout.item_customer_list_v135, data) {

    /**
     * Keyed by the raw state code from CustomerInfo, so a code missing from the current config
     * gives a null lookup.
     */
    private val mMapStatus = HashMap<String, String>()
    private val mMapLevel = HashMap<String, String>()
    private val mMapPurpose = HashMap<String, String>()

    /**
     * Lazy, so the hex string is parsed once and the int is reused for every bound row.
     */
    private val mBlue by lazy {
        Color.parseColor("#5485fb")
    }

    /**
     * Read through the application context on first access, so the adapter needs no Context of its
     * own.
     */
    private val mRed:Int by lazy{
        StarMateAppReally.getContext().resources.getColor(R.color.version_main_color_two_red)
    }

    private val mYellow:Int by lazy {
        StarMateAppReally.getContext().resources.getColor(R.color.version_main_color_4)
    }
    private val mGray:Int by lazy {
        StarMateAppReally.getContext().resources.getColor(R.color.gray2)
    }
    /**
     * Views are recycled, so each optional view below sets its visibility in both directions, or a
     * previous row's icon, tag or remark could carry over.
     */
    override fun convert(helper: BaseViewHolder?, item: CustomerInfo?) {
        if (helper == null || item == null) {
            return
        }
        val ivCustomer = helper.getView<ImageView>(R.id.iv_customer_type)
        // Only the value 1 counts for nhCust and shCust: both give one icon and either alone gives
        // its own icon. For example, nhCust=1 with shCust=0 picks icon_list_yishou, and any other
        // combination hides the icon.
        when {
            item.nhCust == 1 && item.shCust == 1 -> {
                ivCustomer.visibility = View.VISIBLE
                ivCustomer.setImageResource(R.drawable.icon_list_yiershou)
            }
            item.nhCust == 1 && 1 != item.shCust -> {
                ivCustomer.visibility = View.VISIBLE
                ivCustomer.setImageResource(R.drawable.icon_list_yishou)
            }
            1 != item.nhCust && item.shCust == 1 -> {
                ivCustomer.visibility = View.VISIBLE
                ivCustomer.setImageResource(R.drawable.icon_list_ershou)
            }
            else -> ivCustomer.visibility = View.GONE
        }
        val txtGongShi = helper.getView<TextView>(R.id.txt_gs)
        // contactCate 1 and 2 each show a fixed label; any other value hides the tag.
        when (item.contactCate) {
            1 -> {
                txtGongShi.text = "私客"
                txtGongShi.visibility = View.VISIBLE
            }
            2 -> {
                txtGongShi.text = "公客"
                txtGongShi.visibility = View.VISIBLE
            }
            else -> txtGongShi.visibility = View.GONE
        }
        /*姓名*/
        helper.getView<TextView>(R.id.tv_name).text = item.customerAlias
        /*手机号码*/
        helper.getView<TextView>(R.id.tv_phone).text = String.format("(%s)", item.customerTel)
        /*状态*/
        helper.getView<TextView>(R.id.tv_state).apply {
            textNotEmpty(mMapStatus[item.state]){
                "无状态"
            }
            // The check reads the view's text back after textNotEmpty, so it tests what is
            // actually shown; only that exact status label is blue.
            if ("有效" == text){
                setTextColor(mBlue)
            } else {
                setTextColor(mGray)
            }
        }
        /*来源*/
        helper.getView<TextView>(R.id.tv_source).textNotEmpty(item.channel){
            "无来源"
        }
        /*等级*/
        helper.getView<TextView>(R.id.tv_grade).apply {
            textNotEmpty(mMapLevel[item.intentGrade]){
                "无等级"
            }
            // Compares the shown grade label, so the config map must return exactly these strings
            // for red or yellow; anything else is gray.
            when(text){
                "A级" -> setTextColor(mRed)
                "B级" -> setTextColor(mYellow)
                else -> setTextColor(mGray)
            }
        }
        /*目的*/
        helper.getView<TextView>(R.id.tv_purpose).textNotEmpty(mMapPurpose[item.purpose]){
            "无目的"
        }
        /*备注*/
        val remarkTxt = helper.getView<TextView>(R.id.tv_remark)
        val remark = item.remark
        // A null remark and an empty string both hide the line; text made only of whitespace still
        // shows.
        if (remark?.isNotEmpty() == true) {
            remarkTxt.text = "备注:${remark}"
            remarkTxt.visibility = View.VISIBLE
        } else {
            remarkTxt.visibility = View.GONE
        }
        ///经纪人
        helper.getView<View>(R.id.ll_broker_info).visibility = View.GONE

    }

    /**
     * Each map is cleared before putAll, so codes dropped from the new config stop resolving. Rows
     * already bound keep their old labels until they are bound again.
     */
    fun refreshConfigData(configData:JSONObject){
        mMapStatus.clear()
        mMapStatus.putAll(SystemConfig.getMap(configData, SystemConfig.CUSTOMER_STATE))
        mMapLevel.clear()
        mMapLevel.putAll(SystemConfig.getMap(configData, SystemConfig.CUSTOMER_INTENT_GRADE))
        mMapPurpose.clear()
        mMapPurpose.putAll(SystemConfig.getMap(configData, SystemConfig.CUSTOMER_PURPOSE))
    }
}
