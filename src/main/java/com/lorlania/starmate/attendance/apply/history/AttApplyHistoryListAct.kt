/*
 * Shows one employee's leave application history in a paged list. binderCreator reads the employee
 * id, name and number from intent extras and hands the id to the view model before any request is
 * made. initView then binds the view model's adapter to the list, and initData starts the
 * first-page request. Load-more and item taps are passed back to the view model with this activity
 * as the owner.
 */
package com.lorlania.starmate.attendance.apply.history

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.ixbevan.bindEmptyView
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.apply.history.viewmodel.AttApplyHistoryListViewModel
import com.lorlania.starmate.databinding.ActAttApplyHistoryListBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct

class AttApplyHistoryListAct :
    BaseViewBindingAct<ActAttApplyHistoryListBinding>(R.layout.act_att_apply_history_list) {
    private var applyEmpId = ""
    private var applyEmpNo = ""
    private var applyEmpName = ""

    companion object {
        const val EXTRA_EMP_ID = "extra_emp_id"
        const val EXTRA_EMP_NAME = "extra_emp_name"
        const val EXTRA_EMP_NO = "extra_emp_no"

    }

    private val viewModelDelegate: Lazy<AttApplyHistoryListViewModel> =
        ViewModelLazy(AttApplyHistoryListViewModel::class, { viewModelStore },
            { defaultViewModelProviderFactory })
    private val viewModel: AttApplyHistoryListViewModel by viewModelDelegate

    /**
     * Returns null without inflating when any of the three extras is missing or empty; the view
     * model's id is then left empty, and requestHistory rejects an empty id with a tip.
     */
    override fun binderCreator(savedInstanceState: Bundle?): ActAttApplyHistoryListBinding? {
        val extraEmpId = intent.getStringExtra(EXTRA_EMP_ID)
        val extraEmpName = intent.getStringExtra(EXTRA_EMP_NAME)
        val extraEmpNo = intent.getStringExtra(EXTRA_EMP_NO)
        if (extraEmpId.isNullOrEmpty() || extraEmpName.isNullOrEmpty() || extraEmpNo.isNullOrEmpty()) {
            return null
        }
        applyEmpId = extraEmpId
        applyEmpNo = extraEmpNo
        applyEmpName = extraEmpName
        viewModel.applyEmpId = applyEmpId
        return ActAttApplyHistoryListBinding.inflate(layoutInflater)
    }

    override fun ActAttApplyHistoryListBinding.initView(savedInstanceState: Bundle?) {
        titleBar.tvTopTitle.text =
            applyEmpName + "-" + applyEmpNo + "请假记录"
        historyContent.setHasFixedSize(true)
        // The adapter is created once inside the view model, so this observer wires the empty
        // view, detail navigation and load-more onto that same instance.
        viewModel.adapterLiveData.observe(this@AttApplyHistoryListAct) {
            it.bindEmptyView(historyContent)
            it.setOnItemChildClickListener { _, _, position ->
                viewModel.openApplyDetail(this@AttApplyHistoryListAct, position)
            }
            it.setOnLoadMoreListener({
                viewModel.requestHistory(this@AttApplyHistoryListAct, false)
            }, historyContent)
        }
    }

    override fun ActAttApplyHistoryListBinding.initListener() {
        titleBar.ivTopCancle.setOnClickListener {
            finish()
        }
    }

    /**
     * Passing true resets paging to the first page.
     */
    override fun ActAttApplyHistoryListBinding.initData() {
        viewModel.requestHistory(this@AttApplyHistoryListAct, true)
    }


}
