/*
 * Binds one customer's JSON record to a screen of editable fields and posts the edits to the
 * server. onCreateView parses the argument JSON into mCustomer and builds a list of Property
 * objects, each tied to one view. Each Property is filled from mCustomer and reports changes to a
 * shared monitor. save() gathers params from every property plus fixed fields read from mCustomer,
 * and commits the properties only after the post succeeds. Speech input inserts recognised text
 * into the remark box, and the avatar is replaced through a picker dialog and network calls whose
 * results are written back into mCustomer.
 */
package com.lorlania.broker.activities.customer.detail.editor.fragment

import android.app.Activity
import android.app.Dialog
import android.app.isValid
import android.app.open
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.ToastUtil
import com.bumptech.glide.Glide
import com.lorlania.broker.activities.AvatarActivity
import com.lorlania.broker.activities.clipimage.ClipImageActivity
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct
import com.lorlania.broker.activities.customer.detail_v135.BlockInfo
import com.lorlania.broker.activities.customer.detail_v135.PropertyMonitor
import com.lorlania.broker.activities.customer.detail_v135.property.BlockProperty
import com.lorlania.broker.activities.customer.detail_v135.property.CateProperty
import com.lorlania.broker.activities.customer.detail_v135.property.ChannelProperty
import com.lorlania.broker.activities.customer.detail_v135.property.ConfiguredProperty
import com.lorlania.broker.activities.customer.detail_v135.property.Property
import com.lorlania.broker.activities.customer.detail_v135.property.TextProperty
import com.lorlania.broker.activities.customer.detail_v135.property.TypeProperty
import com.lorlania.broker.adapter.SimpleJsonAdapter
import com.lorlania.broker.tools.CustomerNameInputFilter
import com.lorlania.broker.tools.TextCountListener
import com.lorlania.broker.tools.Utils
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.view.FSRippleLayout
import com.lorlania.starmate.view.FSSiriView
import com.iflytek.SpeechModule
import com.yh.appbasic.logger.Logs
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the click listener for the rows of the avatar picker dialog and the block-info
 * callback that delivers district and block data for the two address fields.
 */
class CustomerInfoEditFragment : AbsCustomerEditorFragment(), View.OnClickListener, BlockInfo.BlockInfoCallback {

    /**
     * Filled once in initViews. save, syncByProperty and onBlockInfoGot all walk this list in that
     * same order.
     */
    private val mProperties = ArrayList<Property>()
    /**
     * Reading this before onCreateView assigns it throws IllegalStateException, because of
     * Delegates.notNull. syncByData and the avatar calls later write into it, and setupParams
     * reads from it when saving.
     */
    private var mCustomer by Delegates.notNull<JSONObject>()
    /**
     * When false, initAvatar hides the avatar's next sibling and never creates the picker dialog.
     */
    private var isEditable by Delegates.notNull<Boolean>()
    /**
     * Stays null when the screen is not editable, so the ?. calls on it do nothing in that case.
     */
    private var mImagePickerDialog: Dialog? = null
    private lateinit var mCtx: Context

    /**
     * One monitor is shared by all properties. Only a report of a real change calls change(), and
     * save() resets the monitor after a successful post.
     */
    private val mMonitor = object : PropertyMonitor() {
        override fun onChange(changed: Boolean) {
            if (changed) change()
        }
    }
    /**
     * Dictated text is spliced into this field at the cursor, and the field is disabled while
     * listening.
     */
    private lateinit var mContent: EditText//输入内容区域

    private lateinit var tv_record_hint: TextView//录音提示
    //波纹
    private lateinit var mRippleLayout: FSRippleLayout

    /**
     * Shown only while listening. The last speech callback drives its wave height.
     */
    private lateinit var mSiriView: FSSiriView


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCtx = context
    }

    /**
     * Returns no view when there is no host activity, and then none of the lateinit views are
     * assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (activity == null) {
            return null
        }

        // A missing argument falls back to an empty string.
        val customerJsonStr = arguments?.getString(CustomerDetailAct.EXTRA_DATA)
        // Every JSON null value becomes an empty string after parsing, so
        // optString reads of those fields give empty text instead of the word null.
        mCustomer = blankNulls(JSONObject(customerJsonStr ?: "")) as JSONObject

        isEditable = arguments?.getBoolean(CustomerDetailAct.EXTRA_EDITABLE) ?: false

        val root = inflater.inflate(R.layout.fragment_customer_info, container, false)
        // Order matters here. initModule's callbacks and its first refreshVoiceView call use
        // mContent, mRippleLayout, tv_record_hint and mSiriView, so initViews must assign them
        // first.
        initViews(root)
        initModule(root, savedInstanceState)
        initListener()
        initAvatar(root)
        return root
    }

    /**
     * Walks the tree depth first and replaces each child in place through put. It returns an empty
     * string for JSONObject.NULL and the node itself otherwise, so the root object comes back
     * unchanged for the cast. Example: {"a":null,"b":[null,1]} becomes {"a":"","b":["",1]}.
     */
    private fun blankNulls(node: Any?): Any? {
        when (node) {
            is JSONObject -> for (key in node.keys()) node.put(key, blankNulls(node.opt(key)))
            is JSONArray -> for (i in 0 until node.length()) node.put(i, blankNulls(node.opt(i)))
        }
        return if (node == JSONObject.NULL) "" else node
    }

    /**
     * If a property with the same key exists here, only its value is copied and the method
     * returns. Otherwise the property writes its params into a temporary map and each entry is
     * stored in mCustomer, where setupParams can pick it up at save time.
     */
    override fun syncByProperty(property: Property) {
        for (item in mProperties) {
            if (TextUtils.equals(item.key, property.key)) {
                item.value = property.value
                return
            }
        }
        val map: MutableMap<String, String> = HashMap()
        property.putParam(map)
        for ((key, value) in map) {
            syncByData(key, value)
        }
    }


    /**
     * Overwrites any earlier value for the key with a string. Put failures are swallowed, so a bad
     * write simply leaves the old value.
     */
    override fun syncByData(key: String, data: String) {
        try {
            mCustomer.put(key, data)
        } catch (ex: Exception) {
            //ignore
        }
    }

    /**
     * An early return leaves the lateinit views unassigned.
     */
    private fun initViews(root: View) {
        if (activity == null || activity?.isDestroyed ?: false || activity?.isFinishing ?: false) {
            return
        }

        // 客户姓名
        val nameView = root.findViewById<EditText>(R.id.et_name)
        nameView.filters = arrayOf<InputFilter>(CustomerNameInputFilter(mCtx, true))
        mProperties.add(TextProperty("customer_alias", nameView))
        // 客户状态
        val statusView = root.findViewById<TextView>(R.id.tv_status)
        val statusProperty = ConfiguredProperty(
                "state",
                statusView,
                arrayOf("customer_info", "status", "list"),
                activity)
        mProperties.add(statusProperty)
        // 客户类型
        val typeView = root.findViewById<TextView>(R.id.tv_type)
        val typeProperty = CateProperty(typeView, activity)
        mProperties.add(typeProperty)
        // 需求类型
        val requirementView = root.findViewById<TextView>(R.id.tv_xuqiuleixing)
        val requirementProperty = ConfiguredProperty(
                "requirement",
                requirementView,
                arrayOf("customer_info", "requirement", "list"),
                activity)
        mProperties.add(requirementProperty)
        // 新房客户
        val isyishouView = root.findViewById<TextView>(R.id.tv_isyishou)
        val isyishouProperty = TypeProperty("nh_cust", isyishouView, activity)
        mProperties.add(isyishouProperty)

        // 二手房客户
        val isershouView = root.findViewById<TextView>(R.id.tv_isershou)
        val isershouProperty = TypeProperty("sh_cust", isershouView, activity)
        mProperties.add(isershouProperty)
        // Syncs the status first, then derives both TypeProperty values from the requirement text,
        // not from the status. "求购" sets both to "否"/"0". "求租" or "租购" sets nh_cust to "0" and
        // sh_cust to "1". Any other text leaves both as they are.
        statusProperty.setOnStateChangeListener {
            mCallback?.onSync(statusProperty)


            val requirement = requirementProperty.text
            if ("求购" == requirement) {
                isyishouProperty.onStateChange("否", "0")
                isershouProperty.onStateChange("否", "0")
            } else if ("求租" == requirement || "租购" == requirement) {
                isyishouProperty.onStateChange("否", "0")
                isershouProperty.onStateChange("是", "1")
            }
        }
        // 意向等级
        val intentionView = root.findViewById<TextView>(R.id.tv_intention)
        val intentionProperty = ConfiguredProperty(
                "intent_grade",
                intentionView,
                arrayOf("customer_info", "intent_grade", "list"),
                activity)
        mProperties.add(intentionProperty)
        // 客户来源
        val sourceView = root.findViewById<TextView>(R.id.tv_source)
        val sourceProperty = ChannelProperty("channel", sourceView, activity)
        mProperties.add(sourceProperty)
        // 购房目的
        val purposeView = root.findViewById<TextView>(R.id.tv_purpose)
        val purposeProperty = ConfiguredProperty(
                "purpose",
                purposeView,
                arrayOf("customer_detail", "purpose", "list"),
                activity)
        mProperties.add(purposeProperty)
        // 单位地址
        val companyAddressView = root.findViewById<TextView>(R.id.tv_work_address)
        val companyAddressProperty = BlockProperty(
                "work_address",
                "work_district_id",
                "work_block_id",
                companyAddressView)
        mProperties.add(companyAddressProperty)
        // 居住地址
        val homeAddressView = root.findViewById<TextView>(R.id.tv_home_address)
        val homeAddressProperty = BlockProperty(
                "living_address",
                "living_district_id",
                "living_block_id",
                homeAddressView)
        mProperties.add(homeAddressProperty)
        // 年龄
        val ageView = root.findViewById<TextView>(R.id.tv_age)
        val ageProperty = ConfiguredProperty(
                "age",
                ageView,
                arrayOf("customer_detail", "age", "list"),
                activity)
        mProperties.add(ageProperty)
        // 客户职业
        val jobView = root.findViewById<TextView>(R.id.tv_job)
        val jobProperty = ConfiguredProperty(
                "customer_job",
                jobView,
                arrayOf("customer_detail", "job", "list"),
                activity)
        mProperties.add(jobProperty)
        // 备注信息
        mContent = root.findViewById<EditText>(R.id.et_remark)
        val contentProperty = TextProperty("remark", mContent)
        mProperties.add(contentProperty)

        //内容超过两行时，阻止父布局拦截触摸事件，以便内容区域自身滚动
        mContent.setOnTouchListener { v, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                if ((v as EditText).lineCount > 2) {
                    v.getParent().requestDisallowInterceptTouchEvent(true)
                }
            }
            // Returning false lets the EditText still handle the touch itself. For example, a
            // three-line remark keeps the parent from stealing the scroll gesture.
            false
        }

        val countView = root.findViewById<TextView>(R.id.tv_count)
        //显示「编辑按钮」
        val pencilView = root.findViewById<TextView>(R.id.tv_pencil)
        mContent.addTextChangedListener(TextCountListener(countView, pencilView, 100))

        // configure the property
        for (property in mProperties) {
            // setupValue runs before the listeners are attached, so the initial fill from
            // mCustomer is not reported through these listeners.
            property.setupValue(mCustomer)
            property.setOnChangeListener(mMonitor)
            property.setConfigListener { theProperty ->
                mCallback?.onSync(theProperty)
            }
        }
        //request the block info, ensure that we can get the info
        BlockInfo.getBlockInfo(this)

        mRippleLayout = root.findViewById(R.id.ripple_layout)
        // This is the idle state: the ripple runs, the wave is stopped and the record hint is
        // hidden.
        mRippleLayout.startRippleAnimation()
        tv_record_hint = root.findViewById<TextView>(R.id.tv_record_hint)
        tv_record_hint.visibility = View.GONE
        mSiriView = root.findViewById(R.id.siriView)
        mSiriView.stop()
        mSiriView.setDefWaveH(0.3f)
        mSiriView.setWaveWidth(Utils.dp2px(1).toFloat())
        mSiriView.setWaveColor(Color.parseColor("#4B7CFF"))
        mSiriView.setWaveOffsetX(0f)
        mSiriView.setWaveAmount(4)
        mSiriView.setWaveSpeed(0.1f)

    }

    /**
     * Created on first access. initModule is normally that first access, and onDestroy also
     * reaches it.
     */
    private val mSpeechModule by lazy { SpeechModule() }

    /**
     * Five callbacks are registered in order. The first receives recognised text. The second
     * receives an int and a string and returns the view to idle. The third switches to listening,
     * the fourth back to idle, and the fifth passes a height ratio to the wave view.
     */
    private fun initModule(root: View, savedInstanceState: Bundle?) {
        if (!activity.isValid) {
            return
        }

        mSpeechModule.registerEvent({ resultWords: String ->
            if (resultWords.length > 0) {
                // A negative selection index is clamped to 0, and min/max put the ends in order.
                // Example: start 7 and end 3 replace characters 3..7, while a plain caret at 5
                // inserts the words at 5.
                val selectionStart = max(mContent.getSelectionStart(), 0)
                val selectionEnd = max(mContent.getSelectionEnd(), 0)
                //防止用户选中一个非空的字符串范围
                mContent.text.replace(min(selectionStart, selectionEnd), max(selectionStart, selectionEnd), resultWords, 0, resultWords.length)
            }

        }, { _: Int, _: String ->
            refreshVoiceView(false)
        }, {
            refreshVoiceView(true)
        }, {
            refreshVoiceView(false)
        }, { heightRatio: Float ->
            mSiriView.setWaveHeight(heightRatio)
        })

        // The centre image starts recognition. The views are set to idle once setup is done.
        mSpeechModule.setTrigger(root.findViewById(R.id.centerImage))
        mSpeechModule.onCreate(activity!!, savedInstanceState)

        refreshVoiceView(false)
    }


    /**
     * While listening, the ripple stays visible but stopped, the wave and hint are shown, and the
     * remark is disabled so typing cannot race the inserted text. Idle reverses this. The wave
     * becomes INVISIBLE and keeps its layout space, while the hint becomes GONE and frees it.
     */
    private fun refreshVoiceView(isUnderListening: Boolean) {
        if (isUnderListening) {
            mRippleLayout.setVisibility(View.VISIBLE)
            mRippleLayout.stopRippleAnimation()
            ToastUtil.toast_short("请开始说话…")
            mSiriView.visibility = View.VISIBLE
            mContent.setEnabled(false)
            tv_record_hint.visibility = View.VISIBLE

        } else {
            mSiriView.stop()
            mSiriView.visibility = View.INVISIBLE
            mRippleLayout.setVisibility(View.VISIBLE)
            mRippleLayout.startRippleAnimation()
            mContent.setEnabled(true)
            tv_record_hint.visibility = View.GONE

        }
    }


    /**
     * Loads the stored avatar URL with a default placeholder. When the screen is not editable, the
     * view after the avatar in its LinearLayout is hidden and no click handling or dialog is set
     * up.
     */
    private fun initAvatar(root: View) {
        val avatarView = root.findViewById<ImageView>(R.id.iv_avatar)
        Glide.with(avatarView).load(mCustomer.optString("avatar")).centerCrop().placeholder(R.drawable.avatar_default_custom).into(avatarView)
        if (!isEditable) {
            val parent = avatarView.parent as LinearLayout
            val index = parent.indexOfChild(avatarView)
            // Guards the case where the avatar is the last child, so no sibling exists to hide.
            if (index + 1 < parent.childCount) {
                parent.getChildAt(index + 1).visibility = View.GONE
            }
            return
        }
        (avatarView.parent as View).setOnClickListener {
            // Stops any dictation before the dialog opens, so speech does not keep writing into
            // the remark box behind it.
            mSpeechModule.stopListener()
            mImagePickerDialog?.open()
        }
        //image picker dialog: take photo or choose one from phone
        val layout = layoutInflater.inflate(R.layout.dialog_clipimage_picker, null)
        mImagePickerDialog = Utils.createBottomSlideDialog(activity, layout)
        layout.findViewById<View>(R.id.tv_imagepick_capture).setOnClickListener(this)
        layout.findViewById<View>(R.id.tv_imagepick_album).setOnClickListener(this)
        layout.findViewById<View>(R.id.tv_imagepick_system).setOnClickListener(this)
        layout.findViewById<View>(R.id.tv_imagepick_cancel).setOnClickListener(this)
    }

    /**
     * Each picking option stops speech, starts the chosen screen and closes the dialog. Cancel
     * only closes the dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_imagepick_capture -> {
                mSpeechModule.stopListener()
                ClipImageActivity.startActivity(this, 4, 2)
                mImagePickerDialog?.dismiss()
            }
            R.id.tv_imagepick_album -> {
                mSpeechModule.stopListener()
                ClipImageActivity.startActivity(this, 4, 1)
                mImagePickerDialog?.dismiss()
            }
            R.id.tv_imagepick_system -> {
                mSpeechModule.stopListener()
                val intent = Intent(mCtx, AvatarActivity::class.java)
                // Request code 2 identifies this avatar screen's result.
                startActivityForResult(intent, 2)
                mImagePickerDialog?.dismiss()
            }
            R.id.tv_imagepick_cancel -> {
                mImagePickerDialog?.dismiss()
            }
        }
    }

    /**
     * Returns early if the activity is gone. Otherwise one dialog is built and shared by every
     * BlockProperty, that is both the work and living addresses. Null data only logs, so the
     * address properties get no dialog.
     */
    override fun onBlockInfoGot(data: JSONArray?, cache: Boolean) {
        if (activity == null || activity?.isDestroyed ?: false || activity?.isFinishing ?: false) {
            return
        }
        if (null != data) {
            val dialog = createDialog(data)
            for (item in mProperties) {
                if (item is BlockProperty) {
                    (item as BlockProperty).setDialog(dialog)
                }
            }
        } else {
            Logs.logE("block request fail")
        }
    }

    /**
     * Fills the district adapter in array order. optJSONObject gives null for non-object entries,
     * and that null is added too. The block adapter is attached empty here. The content height is
     * set to half the screen, for example 1920 px gives 960.
     */
    private fun createDialog(data: JSONArray): Dialog {
        val districtAdapter = SimpleJsonAdapter(mCtx, "district_name")
        val blockAdapter = SimpleJsonAdapter(mCtx, "block_name")
        val districts = districtAdapter.list
        // With an empty array the range 0..-1 is empty and no district is added.
        for (index in 0..data.length() - 1) {
            val disObject = data.optJSONObject(index)
            districts.add(disObject)
        }

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_blocks, null)
        val distictListView = view.findViewById<ListView>(R.id.lv_districts)
        distictListView.adapter = districtAdapter
        distictListView.setVerticalFadingEdgeEnabled(true);
        distictListView.setFadingEdgeLength(Utils.dp2px(50));


        val blockListView = view.findViewById<ListView>(R.id.lv_blocks)
        blockListView.setVerticalFadingEdgeEnabled(true);
        blockListView.setFadingEdgeLength(Utils.dp2px(50));
        blockListView.adapter = blockAdapter

        val metric = resources.displayMetrics

        val dialog: Dialog = Utils.createBottomSlideDialog(activity, view)
        view.layoutParams.height = metric.heightPixels / 2

        return dialog
    }

    /**
     * Posts a chosen preset avatar with avatar_type "1". The waiting dialog closes on both
     * outcomes. On success the given URL is shown, sent to the callback and stored in mCustomer.
     * On error only the stack trace is printed.
     */
    override fun changeAvatar(id: String, url: String) {
        mImagePickerDialog?.dismiss()
        val params: MutableMap<String, String> = LinkedHashMap()
        params["u_id"] = Account.getUserId()
        params["contact_id"] = mCustomer.optString("contact_id")
        params["avatar_type"] = "1" // default
        params["avatar_id"] = id

        showWaitingDialog()

        Network.post(API().changeCustomerAvatar, params) { _, _, error ->
            dismissWaitingDialog()
            if (error == null) {
                // view?. skips the image update if the fragment's view is already gone when the
                // response arrives.
                view?.findViewById<ImageView>(R.id.iv_avatar)?.let { avatarView ->
                    Glide.with(avatarView).load(url).centerCrop().placeholder(R.drawable.avatar_default_custom).into(avatarView)
                }
                mCallback?.onSyncData("avatar", url)
                try { // update the customer avatar
                    mCustomer.put("avatar", url)
                } catch (e: JSONException) {
                    // ignore
                }
            } else {
                error.printStackTrace()
            }
        }
    }

    /**
     * Uploads the file under "avatar_photo" with avatar_type "2". The new URL comes from
     * data.avatar_url in the response. A missing key throws into the outer catch, so the image,
     * the callback and mCustomer are all left unchanged.
     */
    override fun changeCustomAvatar(avatarPath: String) {
        mImagePickerDialog?.dismiss()
        val avatarPhoto = File(avatarPath)
        val params: MutableMap<String, String> = LinkedHashMap()
        params["u_id"] = Account.getUserId()
        params["contact_id"] = mCustomer.optString("contact_id")
        params["avatar_type"] = "2" // custom

        showWaitingDialog()

        Network.postPhoto(API().changeCustomerAvatar, params, "avatar_photo", avatarPhoto) { jsonObject, _, error ->
            dismissWaitingDialog()
            if (error != null) {
                error.printStackTrace()
            } else {
                try {
                    val data = jsonObject.getJSONObject("data")
                    val url = data.getString("avatar_url")
                    val avatarView = view!!.findViewById<ImageView>(R.id.iv_avatar)
                    Glide.with(avatarView).load(url).centerCrop().placeholder(R.drawable.avatar_default_custom).into(avatarView)
                    mCallback?.onSyncData("avatar", url)
                    try { // update the customer avatar
                        mCustomer.put("avatar", url)
                    } catch (e: JSONException) {
                        // ignore
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stops dictation, then collects params from every property, changed or not, so the request
     * carries the full state. The non-short-circuit or still evaluates isChanged on each property.
     * With no change it shows a toast and sends nothing.
     */
    override fun save() {
        mSpeechModule.stopListener()

        val params: MutableMap<String, String> = HashMap()
        // The broker id is read from the record's c_broker_id field.
        params["contact_id"] = mCustomer.optString("contact_id")
        params["broker_id"] = mCustomer.optString("c_broker_id")
        var hasChange = false
        for (property in mProperties) {
            hasChange = hasChange or property.isChanged
            property.putParam(params)
        }
        if (!hasChange) {
            ToastUtil.toast_short("详情没有改动")
            return
        }
        // Ensure the params.
        setupParams(mCustomer, params)

        // The flags are set before onSave and the post, so the callback sees the saving state. On
        // error the properties are not committed and mHasError stays true.
        mHasError = false
        mSaving = true
        mCallback?.onSave()
        Network.post(API().saveCustomerDetail, params) { _, _, error ->
            mSaving = false
            if (error != null) {
                mHasError = true
                mCallback?.onError(error)
            } else {
                // Commit happens only after a successful response, then the monitor and flags are
                // cleared before onDone.
                for (property in mProperties) {
                    property.commit()
                }
                mMonitor.reset()
                mHasError = false
                mHasChange = false
                mCallback?.onDone()
            }
        }
    }

    /**
     * Copies 17 fixed fields from the record into params, overwriting any same key set by a
     * property. optString returns an empty string for absent keys, so each key is always sent.
     * These fields are not bound to any property in this fragment, but syncByProperty and
     * syncByData can update them in mCustomer.
     */
    private fun setupParams(customer: JSONObject, params: MutableMap<String, String>) {
        var value: String?
        value = customer.optString("property_type")
        if (null != value) { // 需求物业类型
            params["property_type"] = value
        }
        value = customer.optString("intent_district_id")
        if (null != value) { // 意向区域
            params["intent_district_id"] = value
        }
        value = customer.optString("intent_block_id")
        if (null != value) { // 意向小区
            params["intent_block_id"] = value
        }
        value = customer.optString("intent_area")
        if (null != value) { // 意向商圈
            params["intent_area"] = value
        }
        value = customer.optString("bedroom_cnt")
        if (null != value) { // 卧室
            params["bedroom_cnt"] = value
        }
        value = customer.optString("livingroom_cnt")
        if (null != value) { // 客厅
            params["livingroom_cnt"] = value
        }
        value = customer.optString("bathroom_cnt")
        if (null != value) { // 卫生间
            params["bathroom_cnt"] = value
        }
        value = customer.optString("area_min")
        if (null != value) { // 最小面积
            params["area_min"] = value
        }
        value = customer.optString("area_max")
        if (null != value) { // 最大面积
            params["area_max"] = value
        }
        value = customer.optString("buy_price_min")
        if (null != value) { // 最小买价
            params["buy_price_min"] = value
        }
        value = customer.optString("buy_price_max")
        if (null != value) { // 最大买价
            params["buy_price_max"] = value
        }
        value = customer.optString("rent_price_min")
        if (null != value) { // 最小租价
            params["rent_price_min"] = value
        }
        value = customer.optString("rent_price_max")
        if (null != value) { // 最大租价
            params["rent_price_max"] = value
        }
        value = customer.optString("floor_min")
        if (null != value) { // 最小楼层
            params["floor_min"] = value
        }
        value = customer.optString("floor_max")
        if (null != value) { // 最大楼层
            params["floor_max"] = value
        }
        value = customer.optString("decoration")
        if (null != value) { // 装修
            params["decoration"] = value
        }
        value = customer.optString("budget")
        if (null != value) { // 预算
            params["budget"] = value
        }
    }


    /**
     * Releases the speech module before the fragment's own teardown.
     */
    override fun onDestroy() {
        mSpeechModule.onDestroy()
        super.onDestroy()
    }


    private fun initListener() {

    }
}
