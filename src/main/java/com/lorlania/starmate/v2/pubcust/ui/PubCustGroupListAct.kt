/*
 * Shows a paged list of public-customer groups for the employee passed in the launching intent.
 * binderCreator must hand that employee to the view model before initView runs, since the title
 * and each page load read it from there.
 */
package com.lorlania.starmate.v2.pubcust.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.ActPubCustGroupListBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.lorlania.starmate.v2.pubcust.bean.PubCustEmpInfo
import com.lorlania.starmate.v2.pubcust.bean.PubCustGroupInfo
import com.lorlania.starmate.v2.pubcust.viewmodel.PubCustGroupListViewModel

/**
 * 公客池-组级页面
 */
class PubCustGroupListAct : BaseViewBindingAct<ActPubCustGroupListBinding>(R.layout.act_pub_cust_group_list) {
    companion object {
        /**
         * Key for a Serializable PubCustEmpInfo extra.
         */
        const val EXTRA_EMP_INFO = "extra_emp_info"
    }

    private val vm: PubCustGroupListViewModel by viewModels()

    override fun binderCreator(savedInstanceState: Bundle?): ActPubCustGroupListBinding? {
        // 初始化附加参数
        val empInfo = intent.getSerializableExtra(EXTRA_EMP_INFO).run { this as? PubCustEmpInfo } ?: return null
        vm.setPubCustEmpInfo(empInfo)
        // 初始化Binding对象
        return ActPubCustGroupListBinding.inflate(layoutInflater)
    }

    override fun ActPubCustGroupListBinding.initView(savedInstanceState: Bundle?) {
        // TOPBAR
        titleBar.tvTopTitle.text = vm.getTitle()
        titleBar.ivTopCancle.setOnClickListener { finish() }
        // RecycleView
        rv.divider(R.drawable.divider_horizontal_efefef).linear().setup {
            addType<PubCustGroupInfo>(R.layout.item_pub_cust_group)
            // The clicked row's data is cast softly, so a non-group row passes null.
            onClick(R.id.btn_scan_cust) { vm.openPubCustDetail(mAct, _data as? PubCustGroupInfo) }
            onCreate { getBindingOrNull<ViewDataBinding>()?.setVariable(2, vm) }
        }
        // Page
        page.onRefresh {
            // Pages hold 20 items: on page 2, 40 loaded models still allow another page, while 35
            // end paging.
            vm.loadList(mAct, index) { response -> addData(response?.data) { modelCount >= index * 20 } }
        }
    }
}
