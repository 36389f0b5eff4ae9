/*
 * Asks the server whether an employee holds a permission and passes the yes/no answer to an
 * ErpPermissionsCheckListener. The permission key is the text of the string resource named by
 * resId. The shorter overloads route into the four-argument checkHasPermissions, which looks up
 * the key through ErpPermissionsKey, posts it, reports a result and then runs finishBlock.
 * checkCallPermissions runs three such checks side by side, stores each answer in Account, and
 * calls onReady once all three have finished.
 */
package com.lorlania.erp.permissions

import android.text.TextUtils
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.Account
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.model.CommonResponse
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest

/**
 * <pre>
 * desc   : es erp权限校验
</pre> *
 */
class ErpPermissionsController private constructor() {

    /**
     * 对某个员工校验某个权限resId是否有效
     */
    @JvmOverloads
    fun checkHasPermissions(resId: Int, empId: String?, resultBlock: ErpPermissionsCheckListener, finishBlock: (() -> Unit)?) {
        val key = ErpPermissionsKey.get().getKey(resId)

        // An unresolvable or empty key counts as no permission and sends no request. Both
        // callbacks then run synchronously, so a caller's finish handler may fire before this
        // method returns.
        if (key == null || TextUtils.isEmpty(key)) {
            resultBlock.checkResult(false)
            finishBlock?.invoke()
            return
        }

        val params = HashMap<String, String>()
        params["permission_key"] = key
        // When empId is null, emp_id is left out of the request, as the two-argument overload
        // does.
        if (empId != null) {
            params["emp_id"] = empId
        }

        WelbeNor.post<CommonResponse<Boolean>>(API().checkPermissions)
                .params(params)
                .execute(object : HttpCommonCallback<CommonResponse<Boolean>, PostRequest<CommonResponse<Boolean>>>() {

                    override fun onSuccess(response: Response<CommonResponse<Boolean>>) {
                        val body = response.body()
                        // A missing body or null data is read as false rather than failing.
                        val hasPermissions = if(body?.data != null) body!!.data as Boolean else false
                        resultBlock.checkResult(hasPermissions)
                    }

                    override fun onError(response: Response<CommonResponse<Boolean>>) {
                        super.onError(response)

                        // Any request error is reported as no permission, after the base callback
                        // has done its own handling.
                        resultBlock.checkResult(false)
                    }

                    override fun onFinish() {
                        // finishBlock runs from onFinish, apart from the result callback, so
                        // callers mark a check as done here.
                        finishBlock?.invoke()
                    }
                })
    }

    /**
     * 对当前员工校验某个权限resId是否有效
     */
    fun checkHasPermissions(resId: Int, resultBlock: ErpPermissionsCheckListener) {
        checkHasPermissions(resId, null, resultBlock, null)
    }

    /**
     * 对某个员工校验某个权限resId是否有效
     */
    fun checkHasPermissions(resId: Int, empId: String?, resultBlock: ErpPermissionsCheckListener) {
        checkHasPermissions(resId, empId, resultBlock, null)
    }

    /**
     * 校验权限监听器
     */
    interface ErpPermissionsCheckListener {
        fun checkResult(hasPermissions: Boolean)
    }

    companion object {
        /**
         * Built once on first use; the lock on the lazy initializer makes concurrent first calls
         * share one instance.
         */
        private val mInstances: ErpPermissionsController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ErpPermissionsController() }

        @JvmStatic
        fun get() = mInstances

        /**
         * 同时校验赶客通呼叫打电话,客户沟通打电话,线索沟通打电话权限,三项全部完成后回调onReady
         * @param onReady 外层需要在得到Account的值的时候做的事项
         */
        @JvmStatic
        @JvmOverloads
        fun checkCallPermissions(onReady: (() -> Unit)? = null) {
            // Each flag is captured by one finish callback, which sets its own flag and passes all
            // three to the handler. onReady therefore runs only from whichever check finishes
            // last. For example, if the Gotone check finishes first, the handler sees true only
            // for dialGotoneCallReady and does nothing.
            var checkDialGotoneCallReady = false
            var checkHsSysCallReady = false
            var checkCustSysCallReady = false

            //赶客通外呼权限校验
            get().checkHasPermissions(R.string.Permissions_APP_DIAL_CALL_WITH_GOTONE, Account.getUserId(), object : ErpPermissionsController.ErpPermissionsCheckListener {
                override fun checkResult(hasPermissions: Boolean) {
                    // The answer is stored in Account, where onReady's work can read it.
                    Account.setDialGotoneEnable(hasPermissions)
                }
            }, {
                checkDialGotoneCallReady = true
                checkCallPermissionsHandler(checkHsSysCallReady, checkCustSysCallReady, checkDialGotoneCallReady, onReady)
            })

            //线索外呼权限校验
            get().checkHasPermissions(R.string.Permissions_APP_HS_CALL_BY_PHONE, Account.getUserId(), object : ErpPermissionsController.ErpPermissionsCheckListener {
                override fun checkResult(hasPermissions: Boolean) {
                    Account.setHsSysCall(hasPermissions)
                }
            }, {
                checkHsSysCallReady = true
                checkCallPermissionsHandler(checkHsSysCallReady, checkCustSysCallReady, checkDialGotoneCallReady, onReady)
            })

            //客户外呼权限校验
            get().checkHasPermissions(R.string.Permissions_APP_CONTACT_CALL_BY_PHONE, Account.getUserId(), object : ErpPermissionsController.ErpPermissionsCheckListener {
                override fun checkResult(hasPermissions: Boolean) {
                    Account.setCustSysCall(hasPermissions)
                }
            }, {
                checkCustSysCallReady = true
                checkCallPermissionsHandler(checkHsSysCallReady, checkCustSysCallReady, checkDialGotoneCallReady, onReady)
            })
        }

        private fun checkCallPermissionsHandler(hsSysCallReady: Boolean, custSysCallReady: Boolean, dialGotoneCallReady: Boolean, onReady: (() -> Unit)?) {
            // With a null onReady, the checks only update Account.
            if (hsSysCallReady && custSysCallReady && dialGotoneCallReady && onReady != null) {
                onReady()
            }
        }
    }
}
