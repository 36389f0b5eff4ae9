/*
 * Lists receipt companies for one employee, house and deal type, and returns the chosen company to
 * the caller. binderCreator checks the three intent extras and hands them to the view model, and
 * initData asks the view model to load. Observers set up in initView push either the list or an
 * empty-state message into the adapter. loadAdapter builds that adapter once and then reuses it.
 * Tapping a row returns the company number and name with RESULT_OK and finishes the screen.
 */
package com.lorlania.starmate.pay.report

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.ixbevan.bindEmptyView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.textNoNull
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.ActSelectPosReceiptCompanyFromReportListBinding
import com.lorlania.starmate.pay.report.adapter.SelectPosReceiptCompanyFromReportListAdapter
import com.lorlania.starmate.pay.report.viewmodel.SelectPosReceiptCompanyFromReportListViewModel
import com.lorlania.starmate.v2.base.BaseViewBindingAct

/**
 * 选择POS机收据公司
 */
class SelectPosReceiptCompanyFromReportListAct :
    BaseViewBindingAct<ActSelectPosReceiptCompanyFromReportListBinding>(R.layout.act_select_pos_receipt_company_from_report_list) {
    companion object {
        /**
         * Input keys read by binderCreator; all three must be non-empty strings.
         */
        const val EXTRA_EMP_ID = "extra_emp_id"
        const val EXTRA_HOUSE_ID = "extra_house_id"
        const val EXTRA_DEAL_TYPE = "extra_deal_type"

        /**
         * Result keys that the caller reads from the returned Intent after a row is chosen.
         */
        const val EXTRA_RECEIPT_COMPANY_NO = "extra_receipt_company_no"
        const val EXTRA_RECEIPT_COMPANY_NAME = "extra_receipt_company_name"

    }

    private val viewModel: SelectPosReceiptCompanyFromReportListViewModel by viewModels()

    override fun binderCreator(savedInstanceState: Bundle?): ActSelectPosReceiptCompanyFromReportListBinding? {
        // 获取intent参数,缺少数据时返回null
        val empId = intent.getStringExtra(EXTRA_EMP_ID)
        val houseId = intent.getStringExtra(EXTRA_HOUSE_ID)
        val dealType = intent.getStringExtra(EXTRA_DEAL_TYPE)

        // Any missing or empty extra yields a null binding, and setArgs is then never called. For
        // example, a missing house id skips setArgs.
        val data = if (empId.isNullOrEmpty() || houseId.isNullOrEmpty() || dealType.isNullOrEmpty()) {
            null
        } else {
            // Stored here because initData later calls requestList with only the activity.
            viewModel.setArgs(empId, houseId, dealType)
            ActSelectPosReceiptCompanyFromReportListBinding.inflate(layoutInflater)
        }
        return data
    }

    override fun ActSelectPosReceiptCompanyFromReportListBinding.initView(
        savedInstanceState: Bundle?
    ) {
        titleBar.tvTopTitle.text = "绑定收据公司"

        receiptCompanyContent.setHasFixedSize(true)

        // Each new list replaces the adapter data, and notifyDataSetChangedWithEmpty is called
        // afterwards.
        viewModel.getReportsLiveData().observe(this@SelectPosReceiptCompanyFromReportListAct) { list ->
            with(loadAdapter(this@initView)) {
                setNewData(list)
                notifyDataSetChangedWithEmpty()
            }
        }

        viewModel.getEmptyMsgLiveData().observe(this@SelectPosReceiptCompanyFromReportListAct) { msg ->
            if (msg.isNullOrEmpty()) return@observe
            with(loadAdapter(this@initView)) {
                emptyView?.findViewById<TextView>(R.id.tv_empty)?.textNoNull(msg)
                notifyDataSetChangedWithEmpty()
            }
        }
    }

    private fun loadAdapter(binding: ActSelectPosReceiptCompanyFromReportListBinding): SelectPosReceiptCompanyFromReportListAdapter {
        // Both observers call this, so the adapter is looked up on the RecyclerView first. A new
        // one is built only when no adapter of this type is attached.
        var adapter =
            binding.receiptCompanyContent.adapter as? SelectPosReceiptCompanyFromReportListAdapter
        if (adapter == null) {
            adapter = SelectPosReceiptCompanyFromReportListAdapter()
            adapter.setEnableLoadMore(false)
            adapter.bindEmptyView(binding.receiptCompanyContent)
            val headView = layoutInflater.inflate(R.layout.head_source_content, null)
            // The header text and colours are applied only when the inflated layout root is a
            // TextView; otherwise no header is added.
            if (headView is TextView) {
                headView.run {
                    text = "首次收款时没有创建合同，成交合同选择首次收款即可；如果是已签订合同后续收款，请选择已签订的合同编号。"
                    setBackgroundColor(Color.parseColor("#DCF1FB"))
                    setTextColor(Color.parseColor("#3AABE1"))
                }
                adapter.addHeaderView(headView)
            }
        }
        // This runs on every call, so each call replaces the click listener instead of adding
        // another. A position the view model cannot resolve gives null, and the tap does nothing.
        adapter.setOnItemClickListener { _, _, i ->
            val data = viewModel.getReportByPos(i) ?: return@setOnItemClickListener
            val intent = Intent().apply {
                putExtra(EXTRA_RECEIPT_COMPANY_NO, data.receiptCompanyNo)
                putExtra(EXTRA_RECEIPT_COMPANY_NAME, data.receiptCompanyName)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        return adapter
    }

    override fun ActSelectPosReceiptCompanyFromReportListBinding.initListener() {
        // Closing from the title bar finishes without setResult, so the caller receives
        // RESULT_CANCELED.
        titleBar.ivTopCancle.setOnClickListener {
            finish()
        }
    }

    override fun ActSelectPosReceiptCompanyFromReportListBinding.initData() {
        viewModel.requestList(this@SelectPosReceiptCompanyFromReportListAct)
    }
}
