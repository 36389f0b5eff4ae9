/*
 * Turns raw strings from IM, QR codes or pushes into a matched ActionFunction and opens it. parse
 * splits the string at the first "://", picks the scheme, and delegates to the JSON or https
 * matcher. handle then rejects sources the entry does not support and logs a "function" analytics
 * event carrying the cate. Finally it opens the action and finishes the calling activity. Push
 * data is handled only while logged in.
 */
package com.lorlania.starmate.v2.function

import android.app.Activity
import android.net.Uri

import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.util.LoginUtils
import com.lorlania.starmate.v2.function.impl.IAction
import com.umeng.analytics.MobclickAgent

import org.json.JSONObject

/**
 * @Description: IAction工厂
 */
object FunctionFactory {

    enum class HandleFrom {
        QrCode, Push, IM
    }

    /**
     * 来自IM的跳转
     */
    @JvmStatic
    fun handleFromIM(data: String?, act: Activity?): Boolean {
        return handle(data, act, HandleFrom.IM)
    }

    /**
     * 来自二维码的跳转
     */
    @JvmStatic
    fun handleFromQRCode(data: String?, act: Activity?): Boolean {
        return handle(data, act, HandleFrom.QrCode)
    }

    /**
     * 来自推送的跳转
     */
    @JvmStatic
    fun handleFromPush(data: String?): Boolean {
        if (!LoginUtils.isLogin()) {
            return false
        }
        return handle(data, null, HandleFrom.Push)
    }

    @JvmStatic
    private fun handle(data: String?, act: Activity?, from: HandleFrom): Boolean {
        val functionType = parse(data)
        // For example, CallRecordOperate coming from QrCode returns false, because its support
        // array lists only Push.
        if (functionType.support.isNotEmpty()) {
            if (!functionType.support.contains(from)) {
                return false
            }
        }

        // The event is sent before the UNKNOWN check, so unmatched input is also logged, with an
        // empty cate.
        MobclickAgent.onEventObject(StarMateAppReally.getContext(), "function", mapOf(
            KEY_CATE to functionType.getCateName()
        ))

        return when (functionType) {
            ActionFunction.UNKNOWN -> false
            else -> {
                IAction.open(functionType)
                // Push passes a null activity, so nothing is finished in that case.
                act?.finish()
                true
            }
        }
    }

    const val SCHEME_SPLIT = "://"
    const val KEY_CATE = "cate"

    @JvmStatic
    fun parse(data: String?): ActionFunction {
        if (data.isNullOrEmpty()) return ActionFunction.UNKNOWN
        if (!data.contains(SCHEME_SPLIT)) return ActionFunction.UNKNOWN

        val list = data.split(SCHEME_SPLIT, limit = 2)
        if (list.size != 2) return ActionFunction.UNKNOWN

        return when (SchemeType.schemeWith(list[0])) {
            // The whole string is parsed, because Uri needs the scheme to read query parameters.
            SchemeType.HTTPS -> parseHttps(data)
            SchemeType.JSON -> parseJson(list[1])
            SchemeType.UNKNOWN -> ActionFunction.UNKNOWN
        }
    }

    /**
     * Malformed JSON makes the JSONObject constructor throw, and that maps to UNKNOWN.
     */
    private fun parseJson(data: String?) = try {
        ActionFunction.matchJson((JSONObject(data)))
    } catch (ignore: Exception) {
        ActionFunction.UNKNOWN
    }

    private fun parseHttps(data: String?) = ActionFunction.matchHttps(Uri.parse(data))

}
