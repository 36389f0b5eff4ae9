/*
 * Edits a customer's housing requirement: the customer JSON passed in the fragment arguments seeds
 * a list of Property objects, each bound to a view and a JSON key. Six Properties are also kept as
 * min/max pairs for range checks. Every Property reports edits through one shared monitor, and a
 * block list is loaded in the background so the area Property can get its picker dialog. On save,
 * the pairs are validated, each Property adds its request fields, other customer fields are copied
 * from the JSON, and after a successful post every Property commits its value.
 */
package com.lorlania.broker.activities.customer.detail.editor.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import com.ToastUtil
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct
import com.lorlania.broker.activities.customer.detail_v135.BlockInfo
import com.lorlania.broker.activities.customer.detail_v135.PropertyMonitor
import com.lorlania.broker.activities.customer.detail_v135.property.BlockProperty
import com.lorlania.broker.activities.customer.detail_v135.property.ConfiguredProperty
import com.lorlania.broker.activities.customer.detail_v135.property.FloatValueProperty
import com.lorlania.broker.activities.customer.detail_v135.property.Property
import com.lorlania.broker.activities.customer.detail_v135.property.RequirementProperty
import com.lorlania.broker.activities.customer.detail_v135.property.StructureProperty
import com.lorlania.broker.adapter.SimpleJsonAdapter
import com.lorlania.broker.tools.Utils
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.yh.appbasic.logger.Logs

import kotlin.properties.Delegates

import org.json.JSONArray
import org.json.JSONObject

/**
 * 购房需求 Content Fragment
 */
class CustomerRequestEditFragment : AbsCustomerEditorFragment(), BlockInfo.BlockInfoCallback {
    /**
     * Set in onAttach and used by createDialog to build the adapters; reading it before attach
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mCtx: Context
    /**
     * Reading this before onCreateView assigns it throws IllegalStateException; syncByData
     * swallows that, so syncs that arrive earlier are lost.
     */
    private var mCustomer: JSONObject by Delegates.notNull()
    private var isEditable: Boolean by Delegates.notNull()
    /**
     * Properties in the order initViews adds them; setup, sync lookup and save all iterate in this
     * order.
     */
    private val mProperties = ArrayList<Property>()
    /**
     * Maps a display label to [min, max]; the label is written into the validation toasts, and the
     * LinkedHashMap checks the groups in the order they were added.
     */
    private val mPropPairs = LinkedHashMap<String, Array<Property?>>()
    /**
     * Passes only real changes to the base class's change(); save resets it after a successful
     * post.
     */
    private val mMonitor = object:PropertyMonitor(){
        override fun onChange(changed: Boolean) {
            if(changed){
                change()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCtx = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no host activity no view is built and mCustomer is never assigned.
        if (activity == null) return null
        val bundle = arguments
        // Every JSON null literal outside string values becomes an empty string literal before
        // parsing, so fields sent as JSON null read back as "" through optString.
        val json = (bundle?.getString(CustomerDetailAct.EXTRA_DATA)?.replace(Regex("\"(?:\\\\.|[^\"\\\\])*\"|null")) { if (it.value == "null") "\"\"" else it.value } ?: "")
        // Example: {"a":null,"b":"null"} becomes {"a":"","b":"null"}, because quoted strings,
        // escaped quotes included, match first and go back unchanged. If the extra is missing,
        // json is "" and JSONObject("") throws JSONException.
        mCustomer = JSONObject(json)
        // Defaults to false when there are no arguments.
        isEditable = bundle?.getBoolean(CustomerDetailAct.EXTRA_EDITABLE) ?: false
        val view = inflater.inflate(R.layout.fragment_customer_request, container, false)
        initViews(view)
        return view
    }

    /**
     * 通过 [Property] 同步基础数据
     *
     * @param property
     */
    override fun syncByProperty(property: Property) {
        // A Property with the same key here takes the incoming value and the method stops.
        // TextUtils.equals(null, null) is true, so an incoming Property with a null key matches
        // the StructureProperty.
        for (p in mProperties) {
            if (TextUtils.equals(p.getKey(), property.getKey())) {
                p.setValue(property.getValue())
                return
            }
        }
        // Otherwise the incoming Property is split into its request fields, and each one is
        // written into mCustomer.
        val params = HashMap<String, String>()
        property.putParam(params)
        for ((key, value) in params) {
            syncByData(key, value)
        }
    }

    /**
     * 通过键值对同步数据
     *
     * @param key
     * @param data
     */
    override fun syncByData(key: String, data: String) {
        // put errors are ignored, including the IllegalStateException thrown when mCustomer is
        // still unset.
        try {
            mCustomer.put(key, data)
        } catch (ignored: Exception) {
        }

    }

    private fun initViews(view: View) {
        // Builds nothing if the host activity is missing, destroyed or finishing, so mProperties
        // stays empty and save sends only the base fields.
        if (activity == null) return
        if (activity?.isDestroyed == true) return
        if (activity?.isFinishing == true) return

        val tvRequirement = view.findViewById<TextView>(R.id.tv_requirement)
        val requirementConfigKeys = arrayOf("customer_info", "requirement", "list")
        // The RequirementProperty gets the view and, further down, the sale, rent, unit-price and
        // down-payment pair arrays.
        val pRequirement = RequirementProperty("requirement", tvRequirement, requirementConfigKeys, activity, view)
        mProperties.add(pRequirement)

        val tvPropertyType = view.findViewById<TextView>(R.id.tv_housing)
        val propertyTypeConfigKeys = arrayOf("customer_detail", "property_type", "list")
        val pPropertyType = ConfiguredProperty("property_type", tvPropertyType, propertyTypeConfigKeys, activity)
        mProperties.add(pPropertyType)

        val tvBlock = view.findViewById<TextView>(R.id.tv_preferred_area)
        // One display key and two id keys; the picker dialog is attached later in onBlockInfoGot.
        val pBlock = BlockProperty("intent_area", "intent_district_id",
                "intent_block_id", tvBlock)
        mProperties.add(pBlock)

        val tvStructure = view.findViewById<TextView>(R.id.tv_structure)
        // Built with a null key, which matters for the key matching in syncByProperty.
        val pStructure = StructureProperty(null, tvStructure, activity as Activity)
        mProperties.add(pStructure)

        // 6 组 min & max
        run {
            /*---
             * 第0组, identify = 意向面积
             *
             * top & bottom PK
             */
            val identify = "意向面积"
            // Index 0 holds the minimum and index 1 the maximum. The array goes into the map
            // before it is filled, so the map sees the entries added below.
            val props = arrayOfNulls<Property>(2)
            mPropPairs.put(identify, props)
            val pAreaMin = FloatValueProperty("area_min", view.findViewById<EditText>(R.id.et_min_size))
            mProperties.add(pAreaMin)
            props[0] = pAreaMin
            val pAreaMax = FloatValueProperty("area_max", view.findViewById<EditText>(R.id.et_max_size))
            mProperties.add(pAreaMax)
            props[1] = pAreaMax
        }
        run {
            /*---
             * 第1组, identify = 购房预算
             *
             * top & bottom PK
             */
            val identify = "购房预算"
            val props = arrayOfNulls<Property>(2)
            mPropPairs.put(identify, props)
            // The same array object is shared, so the RequirementProperty sees the two Properties
            // assigned to it below.
            pRequirement.mSellProps = props
            val pSellMin = FloatValueProperty("buy_price_min", view.findViewById<EditText>(R.id.et_min_price))
            mProperties.add(pSellMin)
            props[0] = pSellMin
            val pSellMax = FloatValueProperty("buy_price_max", view.findViewById<EditText>(R.id.et_max_price))
            mProperties.add(pSellMax)
            props[1] = pSellMax
        }
        run {
            /*---
             * 第2组, identify = 租金预算
             *
             * top & bottom PK
             */
            val identify = "租金预算"
            val props = arrayOfNulls<Property>(2)
            mPropPairs.put(identify, props)
            pRequirement.mRentProps = props
            val pRentMin = FloatValueProperty("rent_price_min", view.findViewById<EditText>(R.id.et_min_rent))
            mProperties.add(pRentMin)
            props[0] = pRentMin
            val pRentMax = FloatValueProperty("rent_price_max", view.findViewById<EditText>(R.id.et_max_rent))
            mProperties.add(pRentMax)
            props[1] = pRentMax
        }
        run {
            /*---
             * 第3组, identify = 意向楼层
             *
             * top & bottom PK
             */
            val identify = "意向楼层"
            val props = arrayOfNulls<Property>(2)
            mPropPairs.put(identify, props)
            val pFloorMin = FloatValueProperty("floor_min", view.findViewById<EditText>(R.id.et_min_floor))
            mProperties.add(pFloorMin)
            props[0] = pFloorMin
            val pFloorMax = FloatValueProperty("floor_max", view.findViewById<EditText>(R.id.et_max_floor))
            mProperties.add(pFloorMax)
            props[1] = pFloorMax
        }
        run {
            /*---
             * 第4组, identify = 购房单价
             *
             * top & bottom PK
             */
            val identify = "购房单价"
            val props = arrayOfNulls<Property>(2)
            mPropPairs.put(identify, props)
            pRequirement.mBuyUnitProps = props
            val pBuyUnitMin = FloatValueProperty("buy_unit_price_min", view.findViewById<EditText>(R.id.et_min_gfdj))
            mProperties.add(pBuyUnitMin)
            props[0] = pBuyUnitMin
            val pBuyUnitMax = FloatValueProperty("buy_unit_price_max", view.findViewById<EditText>(R.id.et_max_gfdj))
            mProperties.add(pBuyUnitMax)
            props[1] = pBuyUnitMax
        }
        run {
            /*---
             * 第5组, identify = 首付预算
             *
             * top & bottom PK
             */
            val identify = "首付预算"
            val props = arrayOfNulls<Property>(2)
            mPropPairs.put(identify, props)
            pRequirement.mBudgetProps = props
            val pBudgetMin = FloatValueProperty("budget", view.findViewById<EditText>(R.id.et_min_sfys))
            mProperties.add(pBudgetMin)
            props[0] = pBudgetMin
            val pBudgetMax = FloatValueProperty("budget_max", view.findViewById<EditText>(R.id.et_max_sfys))
            mProperties.add(pBudgetMax)
            props[1] = pBudgetMax
        }
        // 6组 min & max 结束


        val tvDecoration = view.findViewById<TextView>(R.id.tv_decoration)
        val decorationConfigKeys = arrayOf("customer_detail", "decoration", "list")
        val pDecoration = ConfiguredProperty("decoration", tvDecoration, decorationConfigKeys, activity)
        mProperties.add(pDecoration)

        // Each Property loads its starting value from the customer JSON before its listeners are
        // attached. Config events go to the host callback's onSync when a callback is set.
        for (p in mProperties) {
            p.setupValue(mCustomer)
            p.setOnChangeListener(mMonitor)
            p.setConfigListener{
                it -> mCallback?.onSync(it)
            }
        }
        // Requests the block list with this fragment as the callback; the result arrives in
        // onBlockInfoGot.
        BlockInfo.getBlockInfo(this)
    }

    /**
     * The cache flag is ignored. With null data only an error is logged, and the BlockProperty has
     * no dialog.
     */
    override fun onBlockInfoGot(data: JSONArray?, cache: Boolean) {
        if (activity == null) return
        if (activity?.isDestroyed == true) return

        if (activity?.isFinishing == true) return

        if (data != null) {
            // One dialog instance is given to every BlockProperty in mProperties.
            val dialog = createDialog(data) ?: return
            for (prop in mProperties) {
                if (prop is BlockProperty) {
                    prop.setDialog(dialog)
                }
            }
        } else {
            Logs.logE("block request fail")
        }
    }

    /**
     * 创建板块选择的 Dialog
     *
     * @param blocks
     * @return
     */
    private fun createDialog(blocks: JSONArray): Dialog? {
        // The district list is filled from the response rows; the block adapter is attached empty
        // here.
        val districtAdapter = SimpleJsonAdapter(mCtx, "district_name")
        val blockAdapter = SimpleJsonAdapter(mCtx, "block_name")
        val list = districtAdapter.getList()
        var i = 0
        val length = blocks.length()
        while (i < length) {
            list.add(blocks.optJSONObject(i))
            i++
        }
        // Checked after the adapter is filled; a null result makes onBlockInfoGot return without
        // attaching a dialog.
        if (activity == null) return null

        val content = LayoutInflater.from(activity as Context).inflate(R.layout.dialog_blocks, null)
        val listView = content.findViewById<ListView>(R.id.lv_districts)
        listView.setAdapter(districtAdapter)
        listView.isVerticalFadingEdgeEnabled = true
        listView.setFadingEdgeLength(Utils.dp2px(50))
        val blockListView = content.findViewById<ListView>(R.id.lv_blocks)
        blockListView.isVerticalFadingEdgeEnabled = true
        blockListView.setFadingEdgeLength(Utils.dp2px(50))
        blockListView.setAdapter(blockAdapter)

        val metrics = resources.displayMetrics
        val dialog = Utils.createBottomSlideDialog(activity as Activity, content)
        val params = content.layoutParams
        val height = metrics.heightPixels
        // Sizes the content to half the screen height, e.g. 960 px on a 1920 px tall display.
        params.height = height / 2
        return dialog
    }

    /**
     * 检查成对的 Property
     */
    private fun checkPropPairs(): Boolean {
        // A group with both ends null is skipped. If only one end is null, a toast names which end
        // is missing. Example: area 120 to 90 gives "最小意向面积不能大于最大意向面积!" and false, while equal
        // values pass. Values are compared as doubles parsed from their string form. The first
        // failing group stops the check.
        val iter_key = mPropPairs.keys.iterator()
        while (iter_key.hasNext()) {
            val key = iter_key.next()
            val aProp = mPropPairs.get(key)
            if (aProp != null) {
                val minV = aProp[0]?.getValue()
                val maxV = aProp[1]?.getValue()
                if (minV == null && maxV == null) {
                    continue
                }

                if (minV == null) {
                    val msg = String.format("最小%s不能为空", key)
                    ToastUtil.toast_short(msg)
                    return false
                }

                if (maxV == null) {
                    val msg = String.format("最大%s不能为空", key)
                    ToastUtil.toast_short(msg)
                    return false
                }


                if (minV.toString().toDouble() > maxV.toString().toDouble()) {
                    val msg = String.format("最小%s不能大于最大%s!", key, key)
                    ToastUtil.toast_short(msg)
                    return false
                }
            }
        }
        return true
    }

    override fun save() {
        // A failed range check aborts before any flag changes or request.
        if (!checkPropPairs()) {
            return
        }
        // Seeded with ids from the customer JSON; optString gives "" when a key is absent. The
        // JSON's c_broker_id is sent as broker_id.
        val params = LinkedHashMap<String, String>()
        val contactId = mCustomer.optString("contact_id")
        params.put("contact_id", contactId)
        val brokerId = mCustomer.optString("c_broker_id")
        params.put("broker_id", brokerId)
        val contactCate = mCustomer.optString("contact_cate")
        params.put("contact_cate", contactCate) ///客户类型
        var changed = false
        // Every Property adds its fields, changed or not; changed becomes true if at least one
        // Property reports a change.
        for (prop in mProperties) {
            changed = changed or prop.isChanged()
            prop.putParam(params)
        }

        // Without edits no request is sent, and the save flags and callbacks are not touched.
        if (!changed) {
            ToastUtil.toast_short("详情没有改动")
            return
        }
        // Runs after the Properties, so its values replace any Property value under the same key.
        setupParams(mCustomer, params)
        // State is set before onSave, so the host sees a saving state while the request is in
        // flight.
        mHasError = false
        mSaving = true
        mCallback?.onSave()
        // mSaving is cleared in both outcomes. On error, values stay uncommitted and onError
        // receives the error. On success, every Property commits, the monitor resets, the change
        // and error flags clear, and onDone fires.
        Network.post(API().saveCustomerDetail, params) { _, _, error ->
            mSaving = false
            if (error != null) {
                mHasError = true
                mCallback?.onError(error as Exception)
                return@post
            }

            for (prop in mProperties) {
                prop.commit()
            }

            mMonitor.reset()
            mHasError = false
            mHasChange = false
            mCallback?.onDone()
        }
    }

    /**
     * optString returns "" for a missing key and never null, so every field below is always sent,
     * the missing ones as "". channel_id is sent under the key channel.
     */
    private fun setupParams(customer: JSONObject, params: MutableMap<String, String>) {
        var value: String? = customer.optString("customer_alias")   ///客户昵称
        if (value != null)
            params.put("customer_alias", value)
        value = customer.optString("state")   ///记录状态
        if (value != null)
            params.put("state", value)
        value = customer.optString("intent_grade")  //客户等级
        if (value != null)
            params.put("intent_grade", value)
        value = customer.optString("channel_id") ///来源渠道
        if (value != null)
            params.put("channel", value)
        value = customer.optString("purpose") ///客户来意
        if (value != null)
            params.put("purpose", value)

        value = customer.optString("work_district_id") ///工作区域
        if (value != null)
            params.put("work_district_id", value)

        value = customer.optString("work_block_id") ///工作板块
        if (value != null)
            params.put("work_block_id", value)

        value = customer.optString("work_address") ///工作地址
        if (value != null)
            params.put("work_address", value)

        value = customer.optString("living_district_id") ///居住地址 区域
        if (value != null)
            params.put("living_district_id", value)
        value = customer.optString("living_block_id") ///居住地址 板块
        if (value != null)
            params.put("living_block_id", value)
        value = customer.optString("living_address") ///居住地址 详细
        if (value != null)
            params.put("living_address", value)

        value = customer.optString("age") ///年龄
        if (value != null)
            params.put("age", value)

        value = customer.optString("customer_job") ///职业
        if (value != null)
            params.put("customer_job", value)

        value = customer.optString("remark") ///备注
        if (value != null)
            params.put("remark", value)

        // Reads the field directly rather than through the parameter; in this file save passes
        // mCustomer, so the two are the same object.
        value = mCustomer.optString("nh_cust")
        if (value != null)
            params.put("nh_cust", value)

        value = mCustomer.optString("sh_cust")
        if (value != null)
            params.put("sh_cust", value)

    }
}
