/*
 * Holds the paged leave history for one employee, together with the adapter that shows it, for as
 * long as the view model lives. requestHistory fetches 50 records per page for applyEmpId and
 * appends each page to applyHistories, which is the list the adapter displays; page advances only
 * after a full page arrives. The empty-view text is reset when a request starts and replaced with
 * the parsed error message when it fails. openApplyDetail maps a tapped position in that same list
 * to a detail screen.
 */
package com.lorlania.starmate.attendance.apply.history.viewmodel

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.textNoNull
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.attendance.apply.detail.AttApplyDetailAct
import com.lorlania.starmate.attendance.apply.fragment.adapter.AttApplyAdapter
import com.lorlania.starmate.attendance.apply.model.AttApplyDetailInfo
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.model.CommonListResponse
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest

class AttApplyHistoryListViewModel : ViewModel() {
    private val applyHistories: ArrayList<AttApplyDetailInfo> = ArrayList()
    private val adapter = AttApplyAdapter(false, applyHistories)
    private var page = 1;
    var applyEmpId = "";
    val adapterLiveData = MutableLiveData(adapter)


    /**
     * This is null until the adapter has an empty view, so both message updates are skipped before
     * bindEmptyView runs.
     */
    private fun getEmptyTextView(): TextView? {
        return adapter.emptyView?.findViewById<TextView>(R.id.tv_empty)
    }

    fun requestHistory(owner: Activity, init: Boolean) {
        if (applyEmpId.isEmpty()) {
            StarMateAppReally.showTipMsg("无效的请假人id")
            return
        }
        // A refresh restarts at page 1; load-more keeps the current page, which success has
        // already advanced.
        if (init) {
            page = 1
        }
        val params = HttpParams()
        params.put("page", page)
        params.put("pagesize", 50)
        params.put("apply_emp_id", applyEmpId)
        WelbeNor.get<CommonListResponse<AttApplyDetailInfo>>(API().queryAttenLeaveHistoryApplyList)
            .params(params)
            .execute(object :
                HttpLifecycleOwnerCallback<CommonListResponse<AttApplyDetailInfo>, GetRequest<CommonListResponse<AttApplyDetailInfo>>>(
                    owner
                ) {
                override fun start(request: GetRequest<CommonListResponse<AttApplyDetailInfo>>) {
                    super.start(request)
                    resetEmptyMsg()
                }

                override fun success(response: Response<CommonListResponse<AttApplyDetailInfo>>) {
                    super.success(response)
                    adapter.setEnableLoadMore(true)
                    // The list is cleared only for a refresh or a first-page request, so later
                    // pages append to the earlier ones.
                    if (init || 1 == page) {
                        applyHistories.clear()
                    }
                    val data = response.body().data
                    if (data.isNullOrEmpty()) {
                        adapter.notifyDataSetChangedWithEmpty()
                        adapter.loadMoreFail()
                        return
                    }
                    applyHistories.addAll(data)
                    adapter.notifyDataSetChangedWithEmpty()
                    // Example: page 1 returns 50 records, and 50 >= 1*50, so page becomes 2 and
                    // more can load. If page 2 then brings 20 records, 70 < 100 and loading ends.
                    if (applyHistories.size >= page * 50) {
                        page++
                        adapter.loadMoreComplete()
                    } else if (applyHistories.size > 0) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreEnd(init)
                    }
                }

                override fun error(response: Response<CommonListResponse<AttApplyDetailInfo>>) {
                    super.error(response)
                    adapter.setEnableLoadMore(true)
                    adapter.loadMoreFail()
                    // On a failed load-more the existing rows stay, and only the load-more footer
                    // shows the failure.
                    if (init) {
                        adapter.notifyDataSetChangedWithEmpty()
                    }
                    updateEmptyMsg(response)
                }
            })
    }

    private fun resetEmptyMsg() {
        getEmptyTextView()?.textNoNull("没有找到历史请假记录")
    }

    private fun updateEmptyMsg(response: Response<CommonListResponse<AttApplyDetailInfo>>) {
        getEmptyTextView()?.textNoNull(HttpExceptionHandler.parseErrorMsg(response))
    }


    fun openApplyDetail(act: Activity, position: Int) {
        // An out-of-range position does nothing; otherwise the record's order id is sent with the
        // history flag to the detail screen.
        val data = applyHistories.getOrNull(position) ?: return
        act.startActivity(
            Intent(
                act,
                AttApplyDetailAct::class.java
            )
                .putExtra("extra_apply_id", data.attenLeaveOrderId)
                .putExtra("extra_is_history", true)
        )
    }


}
