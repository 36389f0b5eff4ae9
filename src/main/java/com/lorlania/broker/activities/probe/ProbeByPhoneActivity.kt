/*
 * Collects a phone-based report for one call. The call id, phone number, call time, and an
 * optional name and channel arrive as intent extras, and onCreate finishes at once if the call id
 * is missing. setupView locks the name and channel fields when those extras are present and leaves
 * them editable otherwise. The channel picker is built on the first tap from a system config
 * fetch, and chosen buildings come back through onActivityResult into build_ids. Submitting checks
 * the name, buildings and channel tag, then ask_phone_probe sends a GET request and reports the
 * outcome through Flutter result intents when extra_from_flutter is set, or through toasts and
 * dialogs otherwise.
 */
package com.lorlania.broker.activities.probe

import android.app.open
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.dialog.ChooseChannelDialog
import com.lorlania.broker.tools.CustomerNameInputFilter
import com.lorlania.broker.tools.Utils
import com.lorlania.model.ProbeBuildInfo
import com.lorlania.record.entity.ProbeState
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.SystemConfig
import com.lorlania.starmate_flutter.engine.flutterFailResultIntent
import com.lorlania.starmate_flutter.engine.flutterSuccessResultIntent
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.model.AnyMapCommonResponse
import com.kotlin.ExtTime
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity is its own click listener, so onClick dispatches on the view ids registered in
 * initview and setupView.
 */
class ProbeByPhoneActivity : BaseActivity(), View.OnClickListener {

    /**
     * Intent extra keys that callers use to start this screen; only EXTRA_CALL_ID is required, and
     * the rest fall back to empty strings or 0.
     */
    companion object {
        const val EXTRA_PROBE_TYPE = "extra_probe_type"
        const val EXTRA_CALL_ID = "extra_call_id"
        const val EXTRA_NAME = "extra_name"
        const val EXTRA_PHONE = "extra_phone"
        const val EXTRA_CHANNEL = "extra_channel"
        const val EXTRA_CHANNEL_NAME = "extra_channel_name"
        const val EXTRA_CALL_AT = "extra_call_at"
        const val EXTRA_CALL_CAST = "extra_call_cast"

        /**
         * Request code that onActivityResult matches to recognise the building selection result.
         */
        private const val REQUEST_SELECT_BUILDS = 291
    }

    /**
     * Sent as probe_type in the request; it stays OnPhoneRecord unless the extra holds a
     * ProbeType.
     */
    private var mProbeType: ProbeType = ProbeType.OnPhoneRecord

    private var et_probe_buildname: TextView? = null
    private var tv_probe_road_phone: TextView? = null
    private var tv_probe_road_phone_time: TextView? = null
    private var tv_probebyphone_custormer_from: TextView? = null
    private var ll_probe_chosebuild: LinearLayout? = null
    /**
     * JSON array text of the selected building ids; it stays empty until a non-empty selection
     * returns, and while it is empty submission is refused.
     */
    private var build_ids: String = ""
    private var et_probe_name: EditText? = null
    /**
     * Created on first access in initview, which makes it the only input filter of the name field;
     * setupView then switches whether it ignores filtered characters.
     */
    private val mCustomerNameFilter: CustomerNameInputFilter by lazy { CustomerNameInputFilter(mCtx) }
    private var tv_probe_road_probe: TextView? = null

    private var tv_probe_phoen_name_flag: TextView? = null
    private var tv_probe_phoen_source_flag: TextView? = null
    private var ll_probe_name_source_flag: LinearLayout? = null
    private var iv_probe_phoen_source_flag: ImageView? = null
    private var ll_probe_phoen_source_flag: LinearLayout? = null
    /**
     * Created on the first tap of the channel row and reused afterwards, so the config fetch runs
     * only when the dialog is created.
     */
    private var mChooseChanel: ChooseChannelDialog? = null

    private var mCallId = ""
    private var mName = ""
    private var mPhone = ""
    private var mChannel = ""
    private var mChannelName = ""
    /**
     * Both default to 0 when the extras are absent; setupView passes them to ExtTime and Utils.S2M
     * to build the time line.
     */
    private var mCallAt = 0L
    private var mCallCast = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.apply {
            // Any extra that is not a ProbeType, including null, leaves the default type in place.
            getSerializableExtra(EXTRA_PROBE_TYPE).let {
                if (it is ProbeType) {
                    mProbeType = it
                }
            }
            getStringExtra(EXTRA_CALL_ID).let {
                // call_id is sent with every request, so without it the activity finishes before
                // setContentView, and the return skips all later setup.
                if (it.isNullOrEmpty()) {
                    finish()
                    return
                }

                mCallId = it
            }
            // Missing string extras become empty strings, which setupView reads as "not supplied"
            // for the name and the channel.
            mName = getStringExtra(EXTRA_NAME) ?: ""
            mPhone = getStringExtra(EXTRA_PHONE) ?: ""
            mChannel = getStringExtra(EXTRA_CHANNEL) ?: ""
            mChannelName = getStringExtra(EXTRA_CHANNEL_NAME) ?: ""
            mCallAt = getLongExtra(EXTRA_CALL_AT, 0L)
            mCallCast = getLongExtra(EXTRA_CALL_CAST, 0L)
        }

        // The layout must be set before initview looks up views, and initview must run before
        // setupView, which writes into the fields that initview fills.
        setContentView(R.layout.activity_probebyphone);
        initview()
        setupView()

    }

    private fun setupView() {
        tv_probe_road_phone?.text = mPhone
        // Builds the time line from a date pattern whose weekday uses the Chinese locale, then a
        // space, then the call duration as formatted by Utils.S2M.
        ExtTime.getTime2Millisecond(mCallAt).let { Date(it) }.let {
            SimpleDateFormat("yyyy/MM/dd E HH:mm", Locale.CHINESE)
                    .format(it) + " " + Utils.S2M(mCallCast.toString())
        }.let {
            tv_probe_road_phone_time?.text = it
        }
        // A supplied name is shown read-only with grey styling and the filter set to ignore
        // filtered characters; an empty name leaves the field editable, with the red flag and the
        // filter active.
        if (mName.isNotEmpty()) {
            tv_probe_phoen_name_flag?.setTextColor(Color.parseColor("#b8b8b8"))
            ll_probe_name_source_flag?.setBackgroundResource(R.drawable.round_btlr_gray_d2d2d2)
            mCustomerNameFilter?.ignoreFilterChars(true)
            et_probe_name?.setText(mName)
            et_probe_name?.isEnabled = false
        } else {
            tv_probe_phoen_name_flag?.setTextColor(Color.parseColor("#ff5555"))
            ll_probe_name_source_flag?.setBackgroundResource(R.drawable.round_btlr_gray_999)
            mCustomerNameFilter?.ignoreFilterChars(false)
            et_probe_name?.setText(mName)
            et_probe_name?.isEnabled = true

        }
        // The channel is locked only when both the id and the display name are present. The id
        // goes into the view's tag because submission reads the tag, not the text, and removing
        // the click listener keeps the picker from opening.
        if (mChannel.isNotEmpty() && mChannelName.isNotEmpty()) {
            tv_probe_phoen_source_flag?.setTextColor(Color.parseColor("#b8b8b8"))
            iv_probe_phoen_source_flag?.setImageDrawable(resources.getDrawable(R.drawable.arrow_down_uncan))
            ll_probe_phoen_source_flag?.setBackgroundResource(R.drawable.round_btlr_gray_d2d2d2)
            tv_probebyphone_custormer_from?.text = mChannelName
            tv_probebyphone_custormer_from?.tag = mChannel
            tv_probebyphone_custormer_from?.setTextColor(Color.parseColor("#b8b8b8"))
            findViewById<View>(R.id.ll_probe_phoen_source_flag).setOnClickListener(null)
        } else {
            // This branch clears the text but leaves the tag alone; only the dialog's choose
            // listener sets a tag here.
            tv_probe_phoen_source_flag?.setTextColor(Color.parseColor("#ff5555"))
            iv_probe_phoen_source_flag?.setImageDrawable(resources.getDrawable(R.drawable.arrow_down_can))
            ll_probe_phoen_source_flag?.setBackgroundResource(R.drawable.round_btlr_gray_999)
            tv_probebyphone_custormer_from?.text = ""
            tv_probebyphone_custormer_from?.setTextColor(Color.parseColor("#333333"))
            findViewById<View>(R.id.ll_probe_phoen_source_flag).setOnClickListener(this)
        }

    }

    private fun initview() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_top_title).text = "电话报备"
        et_probe_name = findViewById<EditText>(R.id.et_probe_name)?.also {
            it.filters = arrayOf<InputFilter>(mCustomerNameFilter)
        }
        tv_probe_road_phone = findViewById(R.id.tv_probe_road_phone)
        et_probe_buildname = findViewById(R.id.et_probe_buildname)
        et_probe_buildname?.setTextColor(resources.getColor(gallery.picker.R.color.version_color_one_black))
        tv_probe_road_probe = findViewById(R.id.tv_probe_road_probe)
        tv_probe_road_probe?.setOnClickListener(this)
        ll_probe_chosebuild = findViewById(R.id.ll_probe_chosebuild)
        ll_probe_chosebuild?.setOnClickListener(this)
        tv_probe_road_phone_time = findViewById<TextView>(R.id.tv_probe_road_phone_time)
        tv_probe_road_phone_time?.setTextColor(resources.getColor(gallery.picker.R.color.version_color_three))
        // 客户来源
        findViewById<View>(R.id.ll_probe_phoen_source_flag).setOnClickListener(this)
        tv_probebyphone_custormer_from = findViewById<TextView>(R.id.tv_probebyphone_custormer_from)
        tv_probebyphone_custormer_from?.setTextColor(resources.getColor(gallery.picker.R.color.version_color_three))


        tv_probe_phoen_name_flag = findViewById<TextView>(R.id.tv_probe_phoen_name_flag)
        tv_probe_phoen_source_flag = findViewById<TextView>(R.id.tv_probe_phoen_source_flag)
        iv_probe_phoen_source_flag = findViewById<ImageView>(R.id.iv_probe_phoen_source_flag)
        ll_probe_phoen_source_flag = findViewById<LinearLayout>(R.id.ll_probe_phoen_source_flag)
        ll_probe_name_source_flag = findViewById<LinearLayout>(R.id.ll_probe_name_source_flag)

    }


    /**
     * Each branch here is reached only through a listener set in initview or setupView.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.iv_top_cancle -> {
                finish()
            }


            // The selection screen's answer returns to onActivityResult under
            // REQUEST_SELECT_BUILDS.
            R.id.ll_probe_chosebuild -> startActivityForResult(Intent(mCtx, ProbeSelectBuildAct::class.java), REQUEST_SELECT_BUILDS)
            R.id.ll_probe_phoen_source_flag -> {


                // On the first tap the dialog is created and its choice is wired into both the
                // text and the tag of the channel view. The channel list is then fetched before
                // the dialog is shown.
                if (mChooseChanel == null) {
                    mChooseChanel = ChooseChannelDialog(this)
                    mChooseChanel?.setOnChooseListener { channel_id, name ->
                        tv_probebyphone_custormer_from?.text = name;
                        tv_probebyphone_custormer_from?.tag = channel_id;
                    }

                    showWaitingDialog()
                    // If the config result is null, the toast shows, but the dialog stays created
                    // and empty, so later taps take the else branch and open it without fetching
                    // again.
                    SystemConfig.getStarMateSystemConfig { result: JSONObject?, _: Boolean, _: Boolean ->
                        dismissWaitingDialog()
                        if (result != null) {
                            val data = result.optJSONArray("client_channel")

                            mChooseChanel?.apply {
                                // These labelled returns leave only the config callback. They skip
                                // opening when the dialog has no context, is already showing, or
                                // the activity is finishing.
                                context ?: return@getStarMateSystemConfig
                                if (isShowing || isFinishing) {
                                    return@getStarMateSystemConfig
                                }

                                setContent(data)

                                open()
                            }
                        } else {
                            toast_Short("客户来源初始化失败，请重新登陆")
                        }
                    }


                } else {
                    // Later taps reopen the existing dialog with whatever content it already
                    // holds.
                    if (mChooseChanel?.getContext() == null) {
                        return
                    }
                    if (mChooseChanel?.isShowing() == false && !isFinishing) {
                        mChooseChanel?.open()
                    }
                }
            }
            R.id.tv_probe_road_probe -> {
                // The trimmed text is used, so a name made only of spaces counts as empty.
                var customer_name = et_probe_name?.text?.toString()?.trim()

                if (customer_name.isNullOrEmpty()) {
                    toast_Short("请输入客户姓名")
                    return
                }
                if (TextUtils.isEmpty(build_ids)) {
                    toast_Short("请选择楼盘")
                    return
                }

                // The tag holds the channel id set either by setupView or by the dialog listener;
                // a chosen text without a tag is rejected.
                val k_from = tv_probebyphone_custormer_from?.tag?.toString()
                if (k_from.isNullOrEmpty()) {
                    toast_Short("请选择客户来源")
                    return
                }

                // customer_name and k_from are smart-cast to non-null after their isNullOrEmpty
                // checks.
                ask_phone_probe(customer_name, k_from)
            }
        }
    }

    /**
     * Sends the report with the phone, call id and probe type taken from the extras, plus the
     * validated name, channel id and building ids.
     */
    private fun ask_phone_probe(name: String, k_from: String) {

        val params = HttpParams().also {
            it.put("probe_type", mProbeType.typeId)
            it.put("c_phone", mPhone)
            it.put("c_channel", k_from)
            it.put("c_name", name)
            // build_ids goes out as JSON array text, for example [12,34], not as separate
            // parameters.
            it.put("e_ids", build_ids)
            it.put("call_id", mCallId)
        }

        WelbeNor.get<AnyMapCommonResponse>(API().pushNewHouseProbe)
                .params(params)
                .execute(object : HttpLifecycleOwnerCallback<AnyMapCommonResponse, GetRequest<AnyMapCommonResponse>>(mAct) {
                    override fun success(response: Response<AnyMapCommonResponse>) {


                        val data = response.body()?.data
                        // A missing or empty data map is reported only to a Flutter caller; a
                        // native caller gets no message and the screen stays open.
                        if (data.isNullOrEmpty()) {
                            if (intent.getBooleanExtra("extra_from_flutter", false)) {
                                flutterFailResultIntent("报备结果未返回")
                            }
                        } else {
                            // probe_state picks the outcome; any state other than
                            // ProbeState.Success is handled as a failure.
                            val resultState = ProbeState.typeOf(data["probe_state"]?.toString())
                            if (intent.getBooleanExtra("extra_from_flutter", false)) {
                                when (resultState) {
                                    ProbeState.Success -> {
                                        flutterSuccessResultIntent("")
                                    }
                                    else -> {
                                        // The failure text prefers probe_msg, then msg, then an
                                        // empty string; for example, data holding only msg = "x"
                                        // yields "x".
                                        flutterFailResultIntent(data["probe_msg"]?.toString()
                                                ?: data["msg"]?.toString()
                                                ?: "")
                                    }
                                }
                            } else {
                                when (resultState) {
                                    ProbeState.Success -> {
                                        // On native success the toast shows the msg of the
                                        // response body rather than a field of the data map, and
                                        // then the screen closes.
                                        toast_Short(response.body()?.msg)
                                        finish()
                                    }
                                    else -> {
                                        // On native failure an alert shows the message, and its
                                        // callback finishes the screen.
                                        Utils.createAlertDialog(mAct, data["probe_msg"]?.toString()
                                                ?: data["msg"]?.toString() ?: "") {
                                            finish()
                                        }.open()
                                    }
                                }
                            }
                        }
                    }

                    override fun error(response: Response<AnyMapCommonResponse>) {
                        // The parsed message is used only for Flutter callers; native callers get
                        // HttpExceptionHandler.handleError instead.
                        val msg = HttpExceptionHandler.parseErrorMsg(response)
                        if (intent.getBooleanExtra("extra_from_flutter", false)) {
                            flutterFailResultIntent(msg)
                        } else {
                            HttpExceptionHandler.handleError(response, mAct)
                        }
                    }
                })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and a null data intent, are ignored and leave the earlier
        // selection unchanged.
        when (resultCode) {
            RESULT_OK -> {
                data ?: return
                when (requestCode) {
                    REQUEST_SELECT_BUILDS -> {
                        (data.getSerializableExtra("extra_result_data") as? ArrayList<*>)
                                ?.filterIsInstance<ProbeBuildInfo>()
                                ?.apply {
                                    // This return leaves onActivityResult itself, so an empty or
                                    // unparseable selection keeps the previous build_ids and
                                    // label.
                                    if (isEmpty()) {
                                        return
                                    }
                                }
                                ?.apply {
                                    // Ids and names are collected in the same order; for example,
                                    // entries (12, "A") and (34, "B") give build_ids [12,34] and
                                    // the label "A,B", shown in dark text once a selection exists.
                                    val jsAry = JSONArray()
                                    val names = ArrayList<String?>()
                                    forEach {
                                        jsAry.put(it.pId)
                                        names.add(it.pName)
                                    }
                                    build_ids = jsAry.toString()
                                    et_probe_buildname?.text = names.joinToString(",")
                                    et_probe_buildname?.setTextColor(Color.parseColor("#333333"))
                                }
                    }
                }
            }
        }
    }

}
