/*
 * Holds the employee chosen on the previous screen, builds the page title from that employee,
 * loads pages of the employee's group customers and opens a customer detail screen.
 * setPubCustEmpInfo must be called before loadList. Without an employee id, loadList reports null
 * at once and sends no request. The only state is _empInfo, which outside code can read through
 * empInfo but change only through the setter.
 */
package com.lorlania.starmate.v2.pubcust.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.lorlania.broker.activities.customer.PublicCustomerDetailActivity
import com.lorlania.starmate.API
import com.lorlania.starmate.v2.pubcust.bean.PubCustEmpInfo
import com.lorlania.starmate.v2.pubcust.bean.PubCustGroupInfo
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest
import java.io.Serializable

/**
 * 公客组客户列表vm
 */
class PubCustGroupListViewModel : ViewModel() {

    private var _empInfo: PubCustEmpInfo? = null

    val empInfo: PubCustEmpInfo?
        get() = _empInfo

    /**
     * 标题
     */
    fun getTitle(): String {
        // The title stays empty until an employee is set. For example, empName "A" and empNo "12"
        // give "公客组 A(12)".
        return if (empInfo == null) "" else "公客组 ${empInfo?.empName}(${empInfo?.empNo})"
    }

    fun setPubCustEmpInfo(empInfo: PubCustEmpInfo) {
        _empInfo = empInfo
    }

    /**
     * 请求公客组客户列表
     * @param act Activity
     * @param index Int
     * @param callback Function1<CommonListResponse<PubCustGroupInfo>?, Unit>
     */
    fun loadList(
        act: Activity,
        index: Int,
        callback: (model: CommonListResponse<PubCustGroupInfo>?) -> Unit
    ) {
        // Copying the id into a local lets the null check smart-cast it, so the value sent is the
        // value that was checked.
        val empId = empInfo?.empId
        if (empId == null) {
            // A null result covers the missing-employee case. The caller's null handling therefore
            // serves both this case and an absent response body.
            callback.invoke(null)
            return
        }
        WelbeNor.post<CommonListResponse<PubCustGroupInfo>>(API().queryPubCustGroupList).params(HttpParams().apply {
            put("page", index)
            put("pagesize", 20)
            // emp_id limits the list to this employee's groups. Paging works the same as in the
            // employee list, 20 rows per page.
            put("emp_id", empId)
        }).execute(object :
            HttpLifecycleOwnerCallback<CommonListResponse<PubCustGroupInfo>, PostRequest<CommonListResponse<PubCustGroupInfo>>>(
                act
            ) {
            override fun error(response: Response<CommonListResponse<PubCustGroupInfo>>) {
                super.error(response)
                // Error bodies are forwarded as well, so the caller sees failures through the same
                // callback.
                callback.invoke(response.body())
            }

            override fun success(response: Response<CommonListResponse<PubCustGroupInfo>>) {
                super.success(response)
                callback.invoke(response.body())
            }
        })
    }

    fun convertRate(model: PubCustGroupInfo): String {
        return "${model.custHistConversionRate}%"
    }

    /**
     * 打开公客组客户详情
     * @param act Activity
     * @param model PubCustGroupInfo?
     */
    fun openPubCustDetail(act: Activity, model: PubCustGroupInfo?) {
        model?.run {
            // A null model or a row without a call record id opens nothing.
            val id = pubCustGroupCallRecordId ?: return
            act.startActivity(Intent(act, PublicCustomerDetailActivity::class.java).apply {
                putExtra(
                    "query_data", HashMap<String, String>().apply {
                        put("pub_cust_group_call_record_id", id)
                    } as Serializable
                )
            })
        }
    }
}
