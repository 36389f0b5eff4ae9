/*
 * Fetches one page of customers and deletes a customer over HTTP, handing results back through the
 * caller's lambdas rather than through LiveData. Both requests are built with WelbeNor and run
 * through a HttpLifecycleOwnerCallback constructed with the given activity. Each override calls
 * super before invoking the caller's lambda.
 */
package com.lorlania.starmate.v2.cust.my.viewmodel

import android.app.Activity
import android.app.isInvalid
import com.lorlania.model.CustomerInfo
import com.lorlania.starmate.API
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.cust.viewmodel.AbsCustListVM
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.ext.responseTimestamp
import com.welbenor.model.AnyCommonResponse
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import com.yh.welbenor.request.PostRequest

class CustListViewModel : AbsCustListVM() {

    fun requestList(
        act: Activity?,
        params: HashMap<String, String>,
        index: Int,
        onSuccess: (Long, CommonListResponse<CustomerInfo>) -> Unit,
        onFail: (String) -> Unit
    ) {
        // This writes into the caller's map, so "page" and "pagesize" stay in it afterwards. The
        // index is sent unchanged: index 2 sends page=2 with 50 customers per page.
        params["page"] = index.toString()
        params["pagesize"] = 50.toString()
        WelbeNor.get<CommonListResponse<CustomerInfo>>(API().getServerCustomerList)
            .params(params)
            .execute(object :
                HttpLifecycleOwnerCallback<CommonListResponse<CustomerInfo>, GetRequest<CommonListResponse<CustomerInfo>>>(
                    act
                ) {
                override fun success(response: Response<CommonListResponse<CustomerInfo>>) {
                    super.success(response)
                    // The caller receives the response timestamp alongside the body, both read
                    // from the same response.
                    onSuccess(response.responseTimestamp(), response.body())
                }

                override fun error(response: Response<CommonListResponse<CustomerInfo>>) {
                    super.error(response)
                    // The caller gets only the message text parsed by HttpExceptionHandler, not
                    // the response.
                    onFail(HttpExceptionHandler.parseErrorMsg(response))
                }
            }.disableErrorTip())
    }

    fun removeCustomer(act: Activity?, info: CustomerInfo, callback: (Boolean) -> Unit) {
        // An invalid activity returns before any request, so the callback is never invoked in that
        // case.
        if (act.isInvalid()) return
        val params = HttpParams()
        params.put("u_id", Account.getUserId())
        params.put("c_id", info.customerID)
        // The user id from Account and the customer's id are the only parameters sent for the
        // deletion.
        WelbeNor.post<AnyCommonResponse>(API().deleteCustomer)
            .params(params)
            .execute(object :
                HttpLifecycleOwnerCallback<AnyCommonResponse, PostRequest<AnyCommonResponse>>(act) {
                override fun success(response: Response<AnyCommonResponse>) {
                    super.success(response)
                    // The body is not inspected here: any response routed to success() reports
                    // true, and any routed to error() reports false.
                    callback(true)
                }

                override fun error(response: Response<AnyCommonResponse>) {
                    super.error(response)
                    callback(false)
                }
            })
    }

}
