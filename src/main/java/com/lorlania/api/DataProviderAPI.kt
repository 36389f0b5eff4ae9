/*
 * Wraps each backend GET endpoint in one method that calls dispatchRequest with the endpoint from
 * a new API() instance, the GetRequest class, a ParameterizedDataTypeImpl naming the response
 * type, the query parameters and a cacheMillis value. Each method then adapts dispatchRequest's
 * callbacks, which also receive HttpHeaders, into simpler callbacks for its callers. Most methods
 * take an optional Activity and a disableTip flag. When the flag is set, the cacheKeyChecker
 * lambda calls disableErrorTip(). Besides the thin wrappers, a few methods add their own logic:
 * fallback defaults, input checks before sending, or showing the server's message.
 */
package com.lorlania.api

import android.app.Activity
import android.app.isValid
import android.app.open
import com.lorlania.broker.tools.Utils
import com.lorlania.cons.MenuConfigQueryType
import com.lorlania.erp.config.model.ErpCommonConfigInfo
import com.lorlania.model.AbsMenuInfo
import com.lorlania.model.CustomerInfo
import com.lorlania.model.HouseParamsInfo
import com.lorlania.model.ProbeBuildInfo
import com.lorlania.starmate.API
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.im.model.FastReplyInfo
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.menu.bean.MenuCategoryInfo
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.redrule.bean.CustRedRuleInfo
import com.lorlania.starmate.v2.redrule.bean.DeptInfo
import com.lorlania.starmate.v2.redrule.bean.HouseRedRuleInfo
import com.welbenor.ext.responseTimestamp
import com.welbenor.model.AnyMapCommonResponse
import com.welbenor.model.CommonListResponse
import com.welbenor.model.CommonResponse
import com.welbenor.model.StringMapCommonResponse
import com.yh.welbenor.model.HttpHeaders
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.type.ParameterizedDataTypeImpl
import com.yh.jsonholder.Jackson
import com.yh.recordlib.TelephonyCenter


object DataProviderAPI {
/**
 * Sends no activity and always calls disableErrorTip() in the cacheKeyChecker, whatever the caller
 * wants. The value passed as cacheMillis, 3600000, is one hour in milliseconds. onFinish is passed
 * through unchanged and may be null.
 */
@JvmStatic
@JvmOverloads
fun loadDynamicAPI(
        onSuccess: (CommonResponse<ApiInfo>) -> Unit,
        onFinish: (() -> Unit)? = null,
) {
    dispatchRequest<CommonResponse<ApiInfo>, GetRequest<CommonResponse<ApiInfo>>>(
            API().REQUEST_DYNAMIC_API,
            GetRequest::class.java,
            ParameterizedDataTypeImpl(CommonResponse::class.java, ApiInfo::class.java),
            cacheMillis = 3600000L,
            cacheKeyChecker = { disableErrorTip() },
            onSuccess = { _, response: CommonResponse<ApiInfo> -> onSuccess(response) },
            onFinish = onFinish
    )
}

/**
 * Kotlin-only overload: reified MENU lets MENU::class.java fill the response type, so callers
 * write loadMenuConfig<MenuInfo>(...) without passing a Class. Inline reified functions can't be
 * called from Java, which is why the Class-taking overload below exists.
 */
inline fun <reified MENU : AbsMenuInfo> loadMenuConfig(
        queryType: MenuConfigQueryType = MenuConfigQueryType.UNKNOWN,
        act: Activity? = null,
        disableTip: Boolean = false,
        noinline onSuccess: (CommonListResponse<MENU>) -> Unit
) {
    // menu_type is sent as the enum's ordinal, not its name, so reordering MenuConfigQueryType
    // constants changes the value the server receives.
    dispatchRequest<CommonListResponse<MENU>, GetRequest<CommonListResponse<MENU>>>(
        API().getMenuConfig,
        GetRequest::class.java,
        ParameterizedDataTypeImpl(
            CommonListResponse::class.java,
            MENU::class.java
        ),
        activity = act,
        params = HttpParams().apply { put("menu_type", queryType.ordinal) },
        cacheMillis = 60000L,
        cacheKeyChecker = { if (disableTip)disableErrorTip() },
        onSuccess = { _, response: CommonListResponse<MENU> -> onSuccess(response) }
    )
}

/**
 * Java-facing twin of the inline overload. It does the same request, but the element type comes
 * from menuClazz, because Java has no reified generics. Any change to the parameters or cache
 * value should be mirrored in both overloads.
 */
@JvmStatic
@JvmOverloads
fun <MENU : AbsMenuInfo> loadMenuConfig(
        queryType: MenuConfigQueryType = MenuConfigQueryType.UNKNOWN,
        menuClazz: Class<MENU>,
        act: Activity? = null,
        disableTip: Boolean = false,
        onSuccess: (CommonListResponse<MENU>) -> Unit
) {
    dispatchRequest<CommonListResponse<MENU>, GetRequest<CommonListResponse<MENU>>>(
        API().getMenuConfig,
        GetRequest::class.java,
        ParameterizedDataTypeImpl(CommonListResponse::class.java, menuClazz),
        activity = act,
        params = HttpParams().apply { put("menu_type", queryType.ordinal) },
        cacheMillis = 60000L,
        cacheKeyChecker = { if (disableTip)disableErrorTip() },
        onSuccess = { _, response: CommonListResponse<MENU> -> onSuccess(response) }
    )
}

/**
 * When disableCache is true, 0 is passed as cacheMillis; otherwise 5000 (five seconds), the
 * shortest nonzero value in this object.
 */
@JvmStatic
@JvmOverloads
fun loadCustomerDetailById(
        contactId: String,
        act: Activity? = null,
        disableTip: Boolean = false,
        disableCache: Boolean = false,
        onSuccess: (CommonResponse<CustomerInfo>) -> Unit
) {
    dispatchRequest<CommonResponse<CustomerInfo>, GetRequest<CommonResponse<CustomerInfo>>>(
            API().getCustomerDetail,
            GetRequest::class.java,
            ParameterizedDataTypeImpl(CommonResponse::class.java, CustomerInfo::class.java),
            activity = act,
            params = HttpParams().apply { put("ct_id", contactId) },
            cacheMillis = if (disableCache) 0L else 5000L,
            cacheKeyChecker = { if (disableTip)disableErrorTip() },
            onSuccess = { _, response: CommonResponse<CustomerInfo> ->

                onSuccess(response)
            }
    )
}

/**
 * onFail is required here, unlike the nullable failure callbacks elsewhere, so every caller must
 * handle the failure with both the raw Response and the error message.
 */
@JvmStatic
@JvmOverloads
fun loadCustomerDetailByPhone(
        phone: String,
        protyleMobile: String? = null,
        act: Activity? = null,
        disableTip: Boolean = false,
        onSuccess: (StringMapCommonResponse) -> Unit,
        onFail: (Response<StringMapCommonResponse>, String) -> Unit
) {
    // The response is a StringMapCommonResponse, so ParameterizedDataTypeImpl gets only the outer
    // class and no element type.
    dispatchRequest<StringMapCommonResponse, GetRequest<StringMapCommonResponse>>(
            API().getCustormerInfo,
            GetRequest::class.java,
            ParameterizedDataTypeImpl(StringMapCommonResponse::class.java),
            activity = act,
            params = HttpParams().apply {
                // The user id is read from Account at call time, not passed in, so the query
                // always carries the current account's id.
                put("u_id", Account.getUserId())
                put("c_phone", phone)

                // protyle_mobile is added only when it is non-null and non-empty: null or ""
                // leaves the parameter out, while a value such as "13800000000" is sent as is.
                if (!protyleMobile.isNullOrEmpty()) {
                    put("protyle_mobile", protyleMobile)
                }
            },
            cacheMillis = 60000L,
            cacheKeyChecker = { if (disableTip)disableErrorTip() },
            onSuccess = { _, response: StringMapCommonResponse ->

                onSuccess(response)
            },
            onFailure = { _, response: Response<StringMapCommonResponse>, errorMsg: String ->

                onFail(response, errorMsg)
            }
    )
}

/**
 * Takes no query parameters. The value passed as cacheMillis is 600000, ten minutes.
 */
@JvmStatic
@JvmOverloads
fun loadProbeBuilds(
        act: Activity? = null,
        disableTip: Boolean = false,
        onSuccess: (CommonListResponse<ProbeBuildInfo>) -> Unit
) {
    dispatchRequest<CommonListResponse<ProbeBuildInfo>, GetRequest<CommonListResponse<ProbeBuildInfo>>>(
        API().queryNewhouseProbeBuilding,
        GetRequest::class.java,
        ParameterizedDataTypeImpl(CommonListResponse::class.java, ProbeBuildInfo::class.java),
        activity = act,
        cacheMillis = 600000L,
        cacheKeyChecker = { if (disableTip)disableErrorTip() },
        onSuccess = { _, response: CommonListResponse<ProbeBuildInfo> ->

            onSuccess(response)
        }
    )
}

/**
 * Both callbacks are optional. With the defaults, the request is still sent but its result is
 * dropped.
 */
@JvmStatic
@JvmOverloads
fun loadHouseParams(
        act: Activity? = null,
        disableTip: Boolean = false,
        onSuccess: (CommonResponse<HouseParamsInfo>) -> Unit = { },
        onFail: ((Response<CommonResponse<HouseParamsInfo>>, String) -> Unit)? = null
) {
    // 30 * 60 * 1000L gives 1800000, thirty minutes. onFailure stays null when onFail is null.
    // Otherwise it becomes a lambda that drops the headers and forwards the response and message.
    dispatchRequest<CommonResponse<HouseParamsInfo>, GetRequest<CommonResponse<HouseParamsInfo>>>(
        API().getSecondhandhouseFilterInit,
        GetRequest::class.java,
        ParameterizedDataTypeImpl(CommonResponse::class.java, HouseParamsInfo::class.java),
        activity = act,
        cacheMillis = 30 * 60 * 1000L,
        cacheKeyChecker = { if (disableTip)disableErrorTip() },
        onSuccess = { _, response: CommonResponse<HouseParamsInfo> ->

            onSuccess(response)
        },
        onFailure = onFail?.let {
            { _: HttpHeaders?, response: Response<CommonResponse<HouseParamsInfo>>, errorMsg: String ->
                it(response, errorMsg)
            }
        }

    )
}

/**
 * The only method that exposes onStart, which receives the GetRequest object itself, so a caller
 * can hold or tag the request before it runs.
 */
@JvmStatic
@JvmOverloads
fun loadAllMenus(
        act: Activity? = null,
        disableTip: Boolean = false,
        onStart: ((request: GetRequest<CommonListResponse<MenuCategoryInfo>>) -> Unit)? = null,
        onSuccess: (CommonListResponse<MenuCategoryInfo>) -> Unit,
        onFail: ((Response<CommonListResponse<MenuCategoryInfo>>, String) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
) {
    dispatchRequest<CommonListResponse<MenuCategoryInfo>, GetRequest<CommonListResponse<MenuCategoryInfo>>>(
        API().queryAllMenus,
        GetRequest::class.java,
        ParameterizedDataTypeImpl(CommonListResponse::class.java, MenuCategoryInfo::class.java),
        activity = act,
        cacheMillis = 60000L,
        cacheKeyChecker = { if (disableTip)disableErrorTip() },
        onStart = onStart,
        onSuccess = { _, response: CommonListResponse<MenuCategoryInfo> ->
            onSuccess(response)
        },
        onFailure = onFail?.let {
            { _: HttpHeaders?, response: Response<CommonListResponse<MenuCategoryInfo>>, errorMsg: String ->
                it(response, errorMsg)
            }
        },
        onFinish = onFinish
    )
}

/**
 * Shares the queryChildMenus endpoint with loadChildMenusByCategoryKey. The two differ only in the
 * query parameter they send, parent_m_id here.
 */
@JvmStatic
@JvmOverloads
fun loadChildMenusByParentId(
        parentMenuId: String,
        act: Activity? = null,
        disableTip: Boolean = false,
        onSuccess: (CommonListResponse<MenuInfo>) -> Unit,
        onFail: ((Response<CommonListResponse<MenuInfo>>, String) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
) {
    dispatchRequest<CommonListResponse<MenuInfo>, GetRequest<CommonListResponse<MenuInfo>>>(
        API().queryChildMenus,
        GetRequest::class.java,
        ParameterizedDataTypeImpl(CommonListResponse::class.java, MenuInfo::class.java),
        activity = act,
        params = HttpParams().apply { put("parent_m_id", parentMenuId) },
        cacheMillis = 60000L,
        cacheKeyChecker = { if (disableTip)disableErrorTip() },

        onSuccess = { _, response: CommonListResponse<MenuInfo> ->
            onSuccess(response)
        },
        onFailure = onFail?.let {
            { _: HttpHeaders?, response: Response<CommonListResponse<MenuInfo>>, errorMsg: String ->
                it(response, errorMsg)
            }
        },
        onFinish = onFinish
    )
}

/**
 * Same endpoint, response type and cache value as loadChildMenusByParentId, but it selects
 * children by category_key instead of by parent id.
 */
@JvmStatic
@JvmOverloads
fun loadChildMenusByCategoryKey(
        categoryKey: String,
        act: Activity? = null,
        disableTip: Boolean = false,
        onSuccess: (CommonListResponse<MenuInfo>) -> Unit,
        onFail: ((Response<CommonListResponse<MenuInfo>>, String) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
) {
    dispatchRequest<CommonListResponse<MenuInfo>, GetRequest<CommonListResponse<MenuInfo>>>(
        API().queryChildMenus,
        GetRequest::class.java,
        ParameterizedDataTypeImpl(CommonListResponse::class.java, MenuInfo::class.java),
        activity = act,
        params = HttpParams().apply { put("category_key", categoryKey) },
        cacheMillis = 60000L,
        cacheKeyChecker = { if (disableTip)disableErrorTip() },

        onSuccess = { _, response: CommonListResponse<MenuInfo> ->
            onSuccess(response)
        },
        onFailure = onFail?.let {
            { _: HttpHeaders?, response: Response<CommonListResponse<MenuInfo>>, errorMsg: String ->
                it(response, errorMsg)
            }
        },
        onFinish = onFinish
    )
}

/**
 * Plain wrapper with no query parameters. Failure and finish callbacks are forwarded only when
 * supplied.
 */
@JvmStatic
@JvmOverloads
fun loadIMFastReplyList(
        act: Activity? = null,
        disableTip: Boolean = false,
        onSuccess: (CommonListResponse<FastReplyInfo>) -> Unit,
        onFail: ((Response<CommonListResponse<FastReplyInfo>>, String) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
) {
    dispatchRequest<CommonListResponse<FastReplyInfo>, GetRequest<CommonListResponse<FastReplyInfo>>>(
        API().getIMFastReplyList,
        GetRequest::class.java,
        ParameterizedDataTypeImpl(CommonListResponse::class.java, FastReplyInfo::class.java),
        activity = act,
        cacheMillis = 60000L,
        cacheKeyChecker = { if (disableTip)disableErrorTip() },
        onSuccess = { _, response: CommonListResponse<FastReplyInfo> ->
            onSuccess(response)
        },
        onFailure = onFail?.let {
            { _: HttpHeaders?, response: Response<CommonListResponse<FastReplyInfo>>, errorMsg: String ->
                it(response, errorMsg)
            }
        },
        onFinish = onFinish
    )
}

/**
 * 60 * 60 * 1000L is 3600000, one hour, matching the value used by loadDynamicAPI.
 */
@JvmStatic
@JvmOverloads
fun loadCommonConfig(
        act: Activity? = null,
        disableTip: Boolean = false,
        onSuccess: (CommonResponse<ErpCommonConfigInfo>) -> Unit,
        onFail: ((Response<CommonResponse<ErpCommonConfigInfo>>, String) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
) {
    dispatchRequest<CommonResponse<ErpCommonConfigInfo>, GetRequest<CommonResponse<ErpCommonConfigInfo>>>(
        API().queryCommonConfig,
        GetRequest::class.java,
        ParameterizedDataTypeImpl(CommonResponse::class.java, ErpCommonConfigInfo::class.java),
        activity = act,
        cacheMillis = 60 * 60 * 1000L,
        cacheKeyChecker = { if (disableTip)disableErrorTip() },
        onSuccess = { _, response: CommonResponse<ErpCommonConfigInfo> ->

            onSuccess(response)
        },
        onFailure = onFail?.let {
            { _: HttpHeaders?, response: Response<CommonResponse<ErpCommonConfigInfo>>, errorMsg: String ->
                it(response, errorMsg)
            }
        },
        onFinish = onFinish

    )
}

/**
 * keys comes after act and disableTip but has no default. Kotlin callers that skip the first two
 * must name it, and positional callers, like loadMobileCallOffset, pass all three in order.
 */
@JvmStatic
@JvmOverloads
fun loadBizParamsByKeys(
        act: Activity? = null,
        disableTip: Boolean = false,
        keys: List<String>,
        onSuccess: (StringMapCommonResponse) -> Unit,
        onFail: ((Response<StringMapCommonResponse>, String) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
) {
    dispatchRequest<StringMapCommonResponse, GetRequest<StringMapCommonResponse>>(
        API().getParamsByKeys,
        GetRequest::class.java,
        ParameterizedDataTypeImpl(StringMapCommonResponse::class.java),
        activity = act,
        params = HttpParams().apply {
            // The whole list is sent as one keys parameter holding the string from
            // Jackson.asString, not as repeated parameters.
            put("keys", Jackson.asString(keys))
        },
        cacheMillis = 30 * 60 * 1000L,
        cacheKeyChecker = { if (disableTip)disableErrorTip() },
        onSuccess = { _, response: StringMapCommonResponse ->

            onSuccess(response)
        },
        onFailure = onFail?.let {
            { _: HttpHeaders?, response: Response<StringMapCommonResponse>, errorMsg: String ->
                it(response, errorMsg)
            }
        },
        onFinish = onFinish
    )
}

/**
 * 0 is passed as cacheMillis, unlike the other reads, and no failure callback is wired.
 * resultCallback therefore runs only after a successful response with non-null data.
 */
@JvmStatic
@JvmOverloads
fun serverTimestamp(act: Activity? = null, resultCallback: (time: Long) -> Unit) {
    // Long::class.javaObjectType gives the boxed java.lang.Long. Long::class.java would be the
    // primitive long, which can't stand as a generic type argument of CommonResponse.
    dispatchRequest<CommonResponse<Long>, GetRequest<CommonResponse<Long>>>(
            API().nowTimestamp,
            GetRequest::class.java,
            ParameterizedDataTypeImpl(CommonResponse::class.java, Long::class.javaObjectType),
            activity = act,
            cacheMillis = 0L,
            onSuccess = { _, response: CommonResponse<Long> ->

                val time = response.data

                if (time != null) {
                    // Null data is skipped silently, so a caller waiting on this callback gets
                    // nothing in that case.
                    resultCallback(time)
                }
            }
    )
}

// Falls back to 60 when the offset is missing or the request fails.
@JvmStatic
@JvmOverloads
fun loadMobileCallOffset(act: Activity? = null, resultCallback: (time: Long) -> Unit) {
    // Positional arguments map to act, disableTip = false, the single key, onSuccess, onFail and
    // onFinish = null. Error tips therefore stay enabled for this lookup.
    loadBizParamsByKeys(act, false, listOf("MOBILE.CALL.OFFSET"), {
        // Returns null when data is null or the map lacks the key. Both cases fall through to the
        // 60 default on the next line.
        val mobileCallOffset = it.data?.get("MOBILE.CALL.OFFSET")
        // Example: a stored value of "30" gives 30L, and a missing entry gives 60L.
        val time = mobileCallOffset?.toLong() ?: 60L

        // Exactly one resultCallback call happens per request: this one on success, or the 60L
        // call in the failure lambda below.
        resultCallback(time)
    }, { _, _ -> resultCallback(60L) }, null)
}

/**
 * Sends the request only when both ownerId and ruleId are non-empty. Then it shows the server's
 * message, if any, to the user.
 */
@JvmStatic
@JvmOverloads
fun requestPhoneOrder(act: Activity? = null, ownerId: String?, ruleId: String?, onFinish: (() -> Unit)? = null) {
    // isNullOrEmpty treats null and "" alike, so either missing field stops the request before
    // anything is sent.
    if (ownerId.isNullOrEmpty() || ruleId.isNullOrEmpty()) {
        // A global tip is used here even when act is given. onFinish is not called on this early
        // return.
        StarMateAppReally.showTipMsg("创建工单失败：缺少关键字段")

        return
    }

    // AnyMapCommonResponse holds values of any type, so the message is turned into text with
    // toString() before it is shown.
    dispatchRequest<AnyMapCommonResponse, GetRequest<AnyMapCommonResponse>>(
            API().pushViewMobileOrder,
            GetRequest::class.java,
            ParameterizedDataTypeImpl(AnyMapCommonResponse::class.java),
            activity = act,
            params = HttpParams().apply {
                // Both ids have been checked non-empty above, so each parameter always carries a
                // value.
                put("owner_id", ownerId)
                put("rule_id", ruleId)
            },
            cacheMillis = 0L,
            onSuccess = { _, response: AnyMapCommonResponse ->

                val msg = response.data?.get("message")?.toString()

                if (msg != null) {
                    // When isValid() accepts the activity, the message is shown in an alert dialog
                    // built on it. Otherwise it falls back to the global tip.
                    if (act.isValid()) {
                        Utils.createAlertDialog(act!!, msg).open()
                    } else {
                        StarMateAppReally.showTipMsg(msg)
                    }

                }
            },
            onFinish = onFinish
    )
}

/**
 * Calls loadBizParamsByKeys only when the device reports a telecom card. Otherwise it returns
 * without sending anything.
 */
@JvmStatic
fun loadCTConfig() {
    if (!TelephonyCenter.get().hasTelecomCard()) {
        return
    }

    // act is null and disableTip is true, so no error tip is requested. The success callback is
    // empty, and no failure or finish callback is given.
    loadBizParamsByKeys(null,true, listOf("CALL.CONFIG.CT"), { })
}

/**
 * Unlike most methods here, it takes no activity and always disables error tips. The value passed
 * as cacheMillis, 3600000, is one hour.
 */
@JvmStatic
fun requestAllDeptList(onSuccess: (List<DeptInfo>) -> Unit) {
    dispatchRequest<CommonListResponse<DeptInfo>, GetRequest<CommonListResponse<DeptInfo>>>(
            API().queryAllDept,
            GetRequest::class.java,
            ParameterizedDataTypeImpl(CommonListResponse::class.java, DeptInfo::class.java),
            cacheMillis = 3600000L,
            cacheKeyChecker = { disableErrorTip() },
            onSuccess = { _, response: CommonListResponse<DeptInfo> ->

                val deptList = response.data

                if (deptList != null) {
                    // Only the list is passed on, not the wrapper. When data is null, onSuccess is
                    // never called and no failure callback runs either.
                    onSuccess(deptList)
                }
            }
    )
}

/**
 * onSuccess receives the response timestamp from the headers together with the list, so callers
 * can tell how fresh the rules are. The value passed as cacheMillis, 1800000, is thirty minutes.
 */
@JvmStatic
fun loadCustRedRule(activity: Activity?, onSuccess: (responseTimestamp: Long, list: List<CustRedRuleInfo?>) -> Unit, onFail: (errorMsg: String) -> Unit) {
    // The list type allows null elements (List<CustRedRuleInfo?>), unlike loadHouseRedRule's
    // non-null List<HouseRedRuleInfo>.
    dispatchRequest<CommonListResponse<CustRedRuleInfo>, GetRequest<CommonListResponse<CustRedRuleInfo>>>(
            API().queryCustRedRule,
            GetRequest::class.java,
            ParameterizedDataTypeImpl(CommonListResponse::class.java, CustRedRuleInfo::class.java),
            activity = activity,
            cacheMillis = 1800000L,
            cacheKeyChecker = { disableErrorTip() },
            onSuccess = { headers, response: CommonListResponse<CustRedRuleInfo> ->

                val list = response.data

                if (list != null) {
                    // headers.responseTimestamp() is read only here, in the success path. The
                    // failure path passes just the error message to onFail.
                    onSuccess(headers.responseTimestamp(), list)
                }
            },
            onFailure = { _, _: Response<CommonListResponse<CustRedRuleInfo>>, errorMsg: String ->

                onFail.invoke(errorMsg)
            }


    )
}

/**
 * Same flow as loadCustRedRule: the same cache value, error tips always disabled, and the
 * timestamp and list forwarded only when data is non-null.
 */
@JvmStatic
fun loadHouseRedRule(activity: Activity?, onSuccess: (responseTimestamp: Long, list: List<HouseRedRuleInfo>) -> Unit, onFail: (errorMsg: String) -> Unit) {
    dispatchRequest<CommonListResponse<HouseRedRuleInfo>, GetRequest<CommonListResponse<HouseRedRuleInfo>>>(
            API().queryHouseRedRule,
            GetRequest::class.java,
            ParameterizedDataTypeImpl(CommonListResponse::class.java, HouseRedRuleInfo::class.java),
            activity = activity,
            cacheMillis = 1800000L,
            cacheKeyChecker = { disableErrorTip() },
            onSuccess = { headers, response: CommonListResponse<HouseRedRuleInfo> ->

                val list = response.data

                if (list != null) {
                    // A null list produces neither onSuccess nor onFail, so callers get no
                    // callback in that case.
                    onSuccess(headers.responseTimestamp(), list)
                }
            },
            onFailure = { _, _: Response<CommonListResponse<HouseRedRuleInfo>>, errorMsg: String ->

                onFail.invoke(errorMsg)
            }

    )
}
}
