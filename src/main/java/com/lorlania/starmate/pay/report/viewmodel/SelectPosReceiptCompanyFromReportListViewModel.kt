package com.lorlania.starmate.pay.report.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorlania.starmate.API
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.pay.report.model.ReceiptCompanyFromReportInfo
import com.welbenor.WelbeNor
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest

class SelectPosReceiptCompanyFromReportListViewModel : ViewModel() {

    val reportsLiveData = MutableLiveData<List<ReceiptCompanyFromReportInfo>>()
    fun getReportsLiveData(): MutableLiveData<List<ReceiptCompanyFromReportInfo>> = reportsLiveData

    val emptyMsgLiveData = MutableLiveData<String>("")
    fun getEmptyMsgLiveData(): MutableLiveData<String> = emptyMsgLiveData

    private var empId = ""

    private var houseId = ""

    private var dealType = ""

    /**
     * Must be called before requestList, because an empty empId stops the request.
     */
    fun setArgs(empId: String, houseId: String, dealType: String) {
        this.empId = empId
        this.houseId = houseId
        this.dealType = dealType
    }

    fun requestList(owner: Activity) {

        // Without an employee id no request is sent, and both the list and the empty message keep
        // their previous values.
        if (empId.isEmpty()) {
            StarMateAppReally.showTipMsg(msg = "无效的收款人id")
            return
        }

        val params = HttpParams().apply {
            put("deal_emp_id", empId)
            put("house_id", houseId)
            put("deal_type", dealType)
        }


        WelbeNor.get<CommonListResponse<ReceiptCompanyFromReportInfo>>(url = API().queryReceiptCompanyFromReport)
            .params(params)
            .execute(object :
                HttpLifecycleOwnerCallback<CommonListResponse<ReceiptCompanyFromReportInfo>, GetRequest<CommonListResponse<ReceiptCompanyFromReportInfo>>>(
                    owner
                ) {
                override fun start(request: GetRequest<CommonListResponse<ReceiptCompanyFromReportInfo>>) {
                    super.start(request)
                    // Each new request resets the message to the default text, so an earlier error
                    // does not remain visible.
                    resetEmptyMsg()
                }

                override fun success(response: Response<CommonListResponse<ReceiptCompanyFromReportInfo>>) {
                    super.success(response)
                    // A null data field is posted as an empty list, so observers always receive a
                    // list.
                    reportsLiveData.postValue(response.body().data ?: emptyList())
                }

                override fun error(response: Response<CommonListResponse<ReceiptCompanyFromReportInfo>>) {
                    super.error(response)
                    // Clearing the list on failure keeps rows from an earlier request from showing
                    // next to the error text.
                    reportsLiveData.postValue(emptyList())
                    updateEmptyMsg(response = response)
                }
            }.disableErrorTip())
    }

    internal fun resetEmptyMsg() {
        emptyMsgLiveData.postValue("没有找到可用于绑定的成交合同")
    }

    internal fun updateEmptyMsg(response: Response<CommonListResponse<ReceiptCompanyFromReportInfo>>) {
        emptyMsgLiveData.postValue(HttpExceptionHandler.parseErrorMsg(response))
    }

    /**
     * Returns null for an out-of-range position. It reads the current value, which may not yet
     * include a value still pending from postValue.
     */
    fun getReportByPos(position: Int): ReceiptCompanyFromReportInfo? {
        return reportsLiveData.value?.getOrNull(position)
    }

}
