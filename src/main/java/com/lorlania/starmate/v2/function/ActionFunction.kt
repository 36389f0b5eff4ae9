/*
 * Resolves a cate value, read from a JSON payload or an https query string, to one enum entry that
 * is tied to an IAction class. matchJson and matchHttps pick the entry and store the source JSON
 * or Uri on it. requireParameter and parameters later read that stored source through a newly
 * created action instance. Enum entries are singletons, so the stored source is shared by every
 * caller and holds whatever the latest match for that entry left there. A match therefore has to
 * come before those reads.
 */
package com.lorlania.starmate.v2.function

import android.net.Uri
import android.text.TextUtils

import com.lorlania.starmate.v2.function.impl.AbsDataAction
import com.lorlania.starmate.v2.function.impl.AbsHttpsAction
import com.lorlania.starmate.v2.function.impl.AbsJsonAction
import com.lorlania.starmate.v2.function.impl.AppOperateAction
import com.lorlania.starmate.v2.function.impl.AttendanceAction
import com.lorlania.starmate.v2.function.impl.CallCustomerAction
import com.lorlania.starmate.v2.function.impl.CallRecordOperateAction
import com.lorlania.starmate.v2.function.impl.CustomerDetailAction
import com.lorlania.starmate.v2.function.impl.HouseDetailAction
import com.lorlania.starmate.v2.function.impl.IAction
import com.lorlania.starmate.v2.function.impl.ReqQRAction
import com.lorlania.starmate.v2.function.impl.ReqUniAppAction
import com.lorlania.starmate.v2.function.impl.ShareAction
import com.lorlania.starmate.v2.function.impl.UniAppAction
import com.lorlania.starmate.v2.function.impl.UnknownAction

import java.util.HashMap

import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf

import org.json.JSONObject

/**
 * @Description: IAction 能做的事
 */
enum class ActionFunction(
        private val scheme: SchemeType,
        private val cateName: String,
        private val actionClazz: KClass<out IAction>,
        val support: Array<FunctionFactory.HandleFrom> = emptyArray()
) {
    /**
     * UNKNOWN has an empty cateName, but match returns it early for an empty cate rather than by
     * comparing names.
     */
    UNKNOWN(SchemeType.UNKNOWN, "", UnknownAction::class),
    Attendance(SchemeType.HTTPS, "atten", AttendanceAction::class),
    HouseDetail(SchemeType.JSON, "hs_detail", HouseDetailAction::class),
    CustomerDetail(SchemeType.JSON, "cust_detail", CustomerDetailAction::class),
    Share(SchemeType.JSON, "fs_hs_share", ShareAction::class),
    CallCustomer(SchemeType.JSON, "cust_call", CallCustomerAction::class),
    UniApp(SchemeType.JSON, "uni_app", UniAppAction::class),
    ReqQR(SchemeType.JSON, "req_qr", ReqQRAction::class),
    /**
     * A non-empty support array limits the sources FunctionFactory.handle accepts; an empty one
     * accepts every source.
     */
    CallRecordOperate(SchemeType.JSON, "call_record_operate", CallRecordOperateAction::class, arrayOf(FunctionFactory.HandleFrom.Push)),
    AppOperate(SchemeType.JSON, "app_operate", AppOperateAction::class, arrayOf(FunctionFactory.HandleFrom.Push)),
    ReqUniApp(SchemeType.JSON, "req_uni_app", ReqUniAppAction::class),
    ;

    /**
     * 校验Action类型与Scheme是否匹配
     */
    private fun check() {
        when (scheme) {
            SchemeType.HTTPS -> {
                if (!actionClazz.isSubclassOf(AbsHttpsAction::class)) throw Exception("$cateName action type is error!")
            }

            SchemeType.JSON -> {
                if (!actionClazz.isSubclassOf(AbsJsonAction::class)
                        && !actionClazz.isSubclassOf(AbsDataAction::class)
                )
                    throw Exception("$cateName action type is error!")
            }
            else -> {}
        }
    }

    /**
     * Both stay null until a match call sets them, and the getters pass that null on to the action
     * unchanged.
     */
    private var uri: Uri? = null
    private var json: JSONObject? = null

    companion object {
        @JvmStatic
        fun matchJson(dataObj: JSONObject): ActionFunction {
            // optString yields an empty string when cate is absent, which leads to UNKNOWN;
            // UNKNOWN still receives the json.
            return match(SchemeType.JSON, dataObj.optString(FunctionFactory.KEY_CATE)).also {
                it.json = dataObj
            }
        }

        @JvmStatic
        fun matchHttps(url: Uri): ActionFunction {
            // getQueryParameter returns null when there is no cate parameter, so the result is
            // UNKNOWN.
            return match(SchemeType.HTTPS, url.getQueryParameter(FunctionFactory.KEY_CATE)).also {
                it.uri = url
            }
        }

        private fun match(targetScheme: SchemeType, cateName: String?): ActionFunction {
            if (TextUtils.isEmpty(cateName)) return UNKNOWN
            //筛选Scheme
            return values().filter {
                targetScheme == it.scheme
            }.firstOrNull { targetAction ->
                targetAction.cateName == cateName
            } ?: UNKNOWN
        }
    }

    fun getScheme(): SchemeType = this.scheme
    fun getCateName(): String = this.cateName

    /**
     * 制造链接
     */
    fun makeUrl(parameters: HashMap<String, String?>): String {
        // Each call builds a new action instance, so nothing persists between makeUrl calls.
        val action = when (scheme) {
            SchemeType.UNKNOWN -> this.getActionInstance<IAction>()
            SchemeType.HTTPS -> this.getActionInstance<IAction>()
            SchemeType.JSON -> this.getActionInstance<IAction>()
        }
        return action.makeURL(parameters)
    }

    /**
     * 获取必须字段
     */
    val requireParameter: String? get() {
        return when (scheme) {
            SchemeType.UNKNOWN -> null
            // The cast only works when the entry's class extends AbsHttpsAction; the JSON branch
            // below likewise needs AbsJsonAction.
            SchemeType.HTTPS -> (getActionInstance() as AbsHttpsAction).getRequireVal(uri)
            SchemeType.JSON -> (getActionInstance() as AbsJsonAction).getRequireVal(json)
        }
    }

    /**
     * 获取参数
     */
    val parameters: HashMap<String, String> get() = when (scheme) {
        SchemeType.UNKNOWN -> HashMap()
        SchemeType.HTTPS -> (getActionInstance() as AbsHttpsAction).getParameters(uri)
        SchemeType.JSON -> (getActionInstance() as AbsJsonAction).getParameters(json)
    }

    /**
     * 创建指定Action的实例
     */
    fun <A : IAction> getActionInstance() = actionClazz.createInstance()
            .also {
                // This back-reference lets the action reach this entry and its stored uri or json.
                it.actionFunction = this
            } as A

}
