/*
 * Fetches one page of per-employee statistics for public customer groups through a POST request
 * and hands the parsed body to the caller. It also formats each row's fields as display strings,
 * and opens the group list screen for a chosen row by passing that row as a Serializable extra.
 * The caller's callback runs on both success and error, after the base callback's own handling.
 */
package com.lorlania.starmate.v2.pubcust.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.lorlania.starmate.API
import com.lorlania.starmate.v2.pubcust.bean.PubCustEmpInfo
import com.lorlania.starmate.v2.pubcust.ui.PubCustGroupListAct
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest
import java.io.Serializable

/**
 * 公客组人员统计列表vm
 */
class PubCustEmpListViewModel : ViewModel() {

    /**
     * 请求公客组人员列表
     * @param act Activity
     * @param index Int
     * @param callback Function1<CommonListResponse<PubCustEmpInfo>, Unit>
     */
    fun requestList(
        act: Activity,
        index: Int,
        callback: (model: CommonListResponse<PubCustEmpInfo>) -> Unit
    ) {
        // The page index is sent as given and the page size is fixed at 20. The callback object is
        // built with act, so its lifecycle handling is tied to that activity.
        WelbeNor.post<CommonListResponse<PubCustEmpInfo>>(API().queryPubCustEmpList).params(HttpParams().apply {
            put("page", index)
            put("pagesize", 20)
        }).execute(object :
            HttpLifecycleOwnerCallback<CommonListResponse<PubCustEmpInfo>, PostRequest<CommonListResponse<PubCustEmpInfo>>>(
                act
            ) {
            override fun error(response: Response<CommonListResponse<PubCustEmpInfo>>) {
                super.error(response)
                // On failure the caller still gets whatever body the failed response holds, so the
                // list callback must also handle error results.
                callback.invoke(response.body())
            }

            override fun success(response: Response<CommonListResponse<PubCustEmpInfo>>) {
                super.success(response)
                callback.invoke(response.body())
            }
        })
    }

    /**
     * 姓名+工号+所有上层部门的组合
     * @param model PubCustEmpInfo
     * @return String
     */
    fun name(model: PubCustEmpInfo): String {
        // Null department names are dropped before joining. For example, deptName04 "A",
        // deptName03 null and deptName "C" give "Name [007] (A-C)". If all three are null, the
        // parentheses are empty.
        return model.run {
            "$empName [$empNo] (${
                listOf(
                    deptName04,
                    deptName03,
                    deptName
                ).filterNotNull().joinToString("-")
            })"
        }
    }

    fun groupCount(model: PubCustEmpInfo): String {
        return "${model.groupCnt}"
    }

    fun convertRate(model: PubCustEmpInfo): String {
        // The rate is appended with a percent sign as it is, with no scaling: 12.5 gives "12.5%".
        return "${model.custHistConversionRate}%"
    }

    fun totalCount(model: PubCustEmpInfo): String {
        return "${model.custTotalCnt}"
    }

    fun poolCount(model: PubCustEmpInfo): String {
        return "${model.custPoolCnt}"
    }

    /**
     * 打开公客组人员公客列表页面
     * @param act Activity
     * @param model PubCustEmpInfo
     */
    fun openPubCustGroupList(act: Activity, model: PubCustEmpInfo) {
        act.startActivity(Intent(act, PubCustGroupListAct::class.java).apply {
            // The target screen reads the row under "extra_emp_info". The cast needs
            // PubCustEmpInfo to be Serializable, or it throws at runtime.
            putExtra("extra_emp_info", model as Serializable)
        })
    }

}
