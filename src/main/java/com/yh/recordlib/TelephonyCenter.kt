/*
 * Serves as the single access point for the call-record library's phone side. The RecordConfigure
 * lives in the app's inject, which CallRecordController.get falls back on. SIM operators come from
 * the active subscriptions, or failing those from the telephony manager. call starts record
 * listening on the given service before it dials.
 */
package com.yh.recordlib

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.appinject.InjectHelper
import com.yh.recordlib.inject.IRecordAppInject
import com.yh.recordlib.ipc.IRecordCallback
import com.yh.recordlib.ipc.IRecordService

/**
 * The phone side of the call-record library: its configuration (kept by the app's inject), the
 * SIM operators, and dialling with a record.
 */
class TelephonyCenter private constructor() : InjectHelper<IRecordAppInject>(), ILogger {

    /**
     * A SIM operator by its MCC+MNC codes; [mccMnc] is the operator's main code.
     */
    enum class SimOperator(val operatorName: String, vararg val codes: String) {
        ChinaMobile("中国移动", "46000", "46002", "46004", "46007", "46008"),
        ChinaUnicom("中国联通", "46001", "46006", "46009"),
        ChinaTelecom("中国电信", "46003", "46005", "46011"),
        Unknown("未知");

        /**
         * Unknown lists no codes, so it has no main code.
         */
        val mccMnc: String
            get() = codes.firstOrNull() ?: ""
    }

    /**
     * The one instance is created on first get, under a lock.
     */
    companion object {
        @JvmStatic
        private val mInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TelephonyCenter() }

        @JvmStatic
        fun get(): TelephonyCenter = mInstance
    }

    override fun onCreateLogOwner(logOwner: LogOwner) {
    }

    /**
     * The configure is read through the inject on every access, so setupRecordConfigure takes
     * effect at once.
     */
    val recordConfigure: RecordConfigure
        get() = inject.getRecordConfigure()

    fun setupRecordConfigure(configure: RecordConfigure) {
        inject.setRecordConfigure(configure)
    }

    /**
     * Matching is exact against each operator's codes, so 46001 gives ChinaUnicom, and a null,
     * empty or unlisted code gives Unknown.
     */
    fun parseSimOperator(mccMnc: String?): SimOperator {
        if (mccMnc.isNullOrEmpty()) return SimOperator.Unknown
        return SimOperator.values().firstOrNull { mccMnc in it.codes } ?: SimOperator.Unknown
    }

    /**
     * The operators of the active SIM cards; null when they cannot be read.
     */
    @SuppressLint("MissingPermission")
    fun getAllSimOperator(): List<SimOperator>? {
        val context = AppBasicShare.getContext()
        // Each active subscription gives one entry, with the MNC padded to two digits, so MCC 460
        // and MNC 1 give 46001.
        val fromSubscriptions = runCatching {
            val manager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
            manager?.activeSubscriptionInfoList?.map { info ->
                @Suppress("DEPRECATION")
                parseSimOperator("${info.mcc}${"%02d".format(info.mnc)}")
            }
        }.getOrNull()
        // The fallback runs when the subscription list is missing, empty or unreadable;
        // runCatching turns a thrown error into null.
        if (!fromSubscriptions.isNullOrEmpty()) return fromSubscriptions
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return null
        // The fallback yields at most one operator, and no telephony service or no readable code
        // gives null.
        val simOperator = runCatching { telephony.simOperator }.getOrNull() ?: return null
        return listOf(parseSimOperator(simOperator))
    }

    /**
     * An unreadable operator list counts as having no Telecom card.
     */
    fun hasTelecomCard(): Boolean = getAllSimOperator()?.contains(SimOperator.ChinaTelecom) == true

    /**
     * Dials [phoneNumber]; with a record service and a callback, the call is recorded and the
     * callback follows it.
     */
    fun call(act: Activity, phoneNumber: String?, recordService: IRecordService?, recordCallback: IRecordCallback?) {
        // The number is trimmed first, so a blank one is refused.
        val number = phoneNumber?.trim()
        if (number.isNullOrEmpty()) {
            showTipMsg("电话号码不能为空")
            return
        }
        // Recording needs both the service and the callback, and the callback is registered before
        // listening on the number starts.
        if (recordService != null && recordCallback != null) {
            recordService.registerRecordCallback(recordCallback)
            recordService.startListen(number)
        } else {
            Logs.logW("call $number without record: $recordService $recordCallback", this)
        }
        val uri = Uri.parse("tel:$number")
        // ACTION_CALL dials at once but needs the call permission. Without it, ACTION_DIAL opens
        // the dialer with the number filled in for the user to press.
        try {
            act.startActivity(Intent(Intent.ACTION_CALL, uri))
        } catch (e: SecurityException) {
            act.startActivity(Intent(Intent.ACTION_DIAL, uri))
        } catch (e: ActivityNotFoundException) {
            // No app can handle the call intent, so only a tip is shown.
            showTipMsg("无法拨打电话")
        }
    }
}
