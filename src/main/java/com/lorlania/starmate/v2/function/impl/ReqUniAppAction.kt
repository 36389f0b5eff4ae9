/*
 * Looks up a uni-app page on the server by node_key and open_page and passes the returned data to
 * FunctionFactory.handleFromQRCode. make builds the action URL from both keys, IAction.open
 * rejects the action when node_key is null or empty, and the Act screen performs the GET with a
 * cache configuration, finishing itself through endAction if the request fails.
 */
package com.lorlania.starmate.v2.function.impl

import com.lorlania.starmate.API
import com.lorlania.starmate.v2.function.ActionFunction
import com.lorlania.starmate.v2.function.FunctionFactory
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.ext.configCache
import com.welbenor.model.StringCommonResponse
import com.yh.welbenor.cache.CacheMode
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.type.BaseDataTypeImpl
import kotlin.reflect.KClass

class ReqUniAppAction : AbsDataAction() {

    private val nodeKey: String?
        get() = actionFunction.parameters["node_key"]

    /**
     * open_page is not checked by isInValid, so it may still be null when it is put into the
     * request parameters.
     */
    private val openPage: String?
        get() = actionFunction.parameters["open_page"]

    override val actionAct: KClass<out ActionAct<*>> = Act::class

    companion object {
        @JvmStatic
        fun make(nodeKey: String?, openPage: String?): String {
            // Both values go into the map even when null, leaving it to makeUrl how a null value
            // is written.
            return ActionFunction.ReqUniApp.makeUrl(
                hashMapOf(
                    "node_key" to nodeKey,
                    "open_page" to openPage
                )
            )
        }
    }

    override fun isInValid(): Boolean {
        return nodeKey.isNullOrEmpty()
    }

    override val inValidTip: String = "打开uni-app参数缺失"

    class Act : ActionAct<ReqUniAppAction>() {

        /**
         * The cache is configured with IF_NONE_CACHE_REQUEST, 300_000L and the
         * StringCommonResponse type, the type being needed to rebuild a cached body into a
         * response object.
         */
        override fun doAction() {
            WelbeNor.get<StringCommonResponse>(API().queryUniApp).params(
                HttpParams().apply {
                    put("node_key", action.nodeKey)
                    put("open_page", action.openPage)
                }
            )
                .configCache(
                    CacheMode.IF_NONE_CACHE_REQUEST,
                    300_000L,
                    BaseDataTypeImpl(StringCommonResponse::class.java)
                )
                .execute(object : HttpLifecycleOwnerCallback<StringCommonResponse, GetRequest<StringCommonResponse>>(act) {
                    override fun success(response: Response<StringCommonResponse>) {
                        super.success(response)
                        FunctionFactory.handleFromQRCode(response.body().data, act)
                    }
                }.enableErrorDialog { endAction() })
        }
    }

}
