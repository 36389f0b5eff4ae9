/*
 * Turns a set of lambdas into a ParameterTypeCallback for CommonResponse bodies. build picks an
 * HttpCommonCallback when no Activity is given, or an HttpLifecycleOwnerCallback bound to it,
 * whose hooks are skipped while act.isInvalid() is true. Both forward start, success, cached
 * success, error and finish to the lambdas. The stored callbackOption is applied to the new
 * callback, then its type is set from dataType, so changeCallbackOption only takes effect if it is
 * called before build.
 */
package com.welbenor.callback

import android.app.Activity
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.model.CommonResponse
import com.yh.welbenor.model.HttpHeaders
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.base.Request
import com.yh.welbenor.type.IDataType

class HttpBlockCallbackBuilder<Common : CommonResponse<*>, R : Request<Common, R>>(
    private val onStart: ((R) -> Unit)? = null,
    private val onSuccess: (HttpHeaders, Common) -> Unit,
    private val onFail: ((HttpHeaders, Response<Common>, String) -> Unit)? = null,
    private val onFinish: (() -> Unit)? = null,
    private val dataType: IDataType
) {
    /**
     * Kept on the builder, so every later build applies the most recently set option to the
     * callback it creates.
     */
    private var callbackOption: ((ParameterTypeCallback<Common, R>) -> Unit)? = null

    fun changeCallbackOption(option: ((ParameterTypeCallback<Common, R>) -> Unit)): HttpBlockCallbackBuilder<Common, R> {
        this.callbackOption = option
        return this
    }

    fun build(act: Activity? = null): ParameterTypeCallback<Common, R> {
        val callback: ParameterTypeCallback<Common, R> = if (act == null) {
            object : HttpCommonCallback<Common, R>() {
                override fun onStart(request: R) {
                    super.onStart(request)
                    onStart?.invoke(request)
                }

                override fun onSuccess(response: Response<Common>) {
                    // Network and cached results reach the same onSuccess lambda with identical
                    // arguments, and neither success hook calls super.
                    onSuccess.invoke(response.headers(), response.body())
                }

                override fun onCacheSuccess(response: Response<Common>) {
                    onSuccess.invoke(response.headers(), response.body())
                }

                override fun onError(response: Response<Common>) {
                    super.onError(response)
                    // super.onError runs before onFail, which gets the message produced by
                    // HttpExceptionHandler.parseErrorMsg.
                    onFail?.invoke(response.headers(), response, HttpExceptionHandler.parseErrorMsg(response))
                }

                override fun onFinish() {
                    super.onFinish()
                    onFinish?.invoke()
                }
            }
        } else {
            object : HttpLifecycleOwnerCallback<Common, R>(act) {
                override fun start(request: R) {
                    super.start(request)
                    onStart?.invoke(request)
                }

                override fun success(response: Response<Common>) {
                    onSuccess.invoke(response.headers(), response.body())
                }

                override fun cache(response: Response<Common>) {
                    onSuccess.invoke(response.headers(), response.body())
                }

                override fun error(response: Response<Common>) {
                    // super.error goes through HttpLifecycleOwnerCallback.error to the parent
                    // onError, so the shared handling runs before onFail.
                    super.error(response)
                    onFail?.invoke(response.headers(), response, HttpExceptionHandler.parseErrorMsg(response))
                }

                override fun end() {
                    super.end()
                    onFinish?.invoke()
                }
            }
        }
        callbackOption?.invoke(callback)
        // changeType runs after callbackOption, so the type from dataType replaces any type the
        // option may have set.
        callback.changeType(dataType.getRealType())
        return callback
    }

}
