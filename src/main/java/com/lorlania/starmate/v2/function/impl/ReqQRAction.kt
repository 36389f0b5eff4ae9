/*
 * Handles an action whose content is only a QR id: the id must be non-empty, then the Act screen
 * queries the QR details from the server with qr_id and hands the returned data to
 * FunctionFactory.handleFromQRCode with itself as the host activity.
 */
package com.lorlania.starmate.v2.function.impl

import com.lorlania.starmate.API
import com.lorlania.starmate.v2.function.FunctionFactory
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.StringCommonResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import kotlin.reflect.KClass

class ReqQRAction : AbsDataAction() {


    override fun isInValid(): Boolean {
        return qrInfoID.isNullOrEmpty()
    }

    override val actionAct: KClass<out ActionAct<*>> = Act::class

    override val inValidTip: String = "无效的请求二维码"

    val qrInfoID: String?
        get() = actionFunction.requireParameter

    class Act : ActionAct<ReqQRAction>() {

        /**
         * On a request error, the error dialog's callback calls endAction, which finishes this
         * screen.
         */
        override fun doAction() {
            WelbeNor.get<StringCommonResponse>(API().queryQRDetail)
                .params(
                    HttpParams().apply {
                        // action is built lazily from the ActionFunction that onCreate restored
                        // from the intent before calling doAction.
                        put("qr_id", action.qrInfoID)
                    }
                )
                .execute(
                    object : HttpLifecycleOwnerCallback<StringCommonResponse, GetRequest<StringCommonResponse>>(act) {
                        override fun success(response: Response<StringCommonResponse>) {
                            super.success(response)
                            FunctionFactory.handleFromQRCode(response.body().data, act)
                        }
                    }
                        .enableErrorDialog { endAction() }
                )
        }
    }


}
