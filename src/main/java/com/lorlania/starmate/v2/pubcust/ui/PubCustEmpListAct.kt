/*
 * Activity showing PubCustEmpInfo rows in a refreshable, paged list. Both refresh and load-more go
 * through page.onRefresh, which asks the view model for the current page index and appends the
 * result. Tapping a row hands its model to the view model, and a separate button opens a Flutter
 * call records screen.
 */
package com.lorlania.starmate.v2.pubcust.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.drake.brv.utils.addType
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.ActPubCustEmpListBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.pubcust.bean.PubCustEmpInfo
import com.lorlania.starmate.v2.pubcust.viewmodel.PubCustEmpListViewModel

class PubCustEmpListAct : BaseViewBindingAct<ActPubCustEmpListBinding>(R.layout.act_pub_cust_emp_list) {

    private val vm by viewModels<PubCustEmpListViewModel>()


    override fun binderCreator(savedInstanceState: Bundle?): ActPubCustEmpListBinding {
        return ActPubCustEmpListBinding.inflate(layoutInflater)
    }

    override fun ActPubCustEmpListBinding.initView(savedInstanceState: Bundle?) {

        titleBar.tvTopTitle.text = "扫公客"
        titleBar.ivTopCancle.setOnClickListener {
            finish()
        }

        btnCallRecords.setOnClickListener {
            MenuInfo.flutterMenuByEntrypoint("通话记录", "/call_records").open(mAct)
        }

        rv.divider(R.drawable.divider_horizontal_efefef).linear().setup {

            addType<PubCustEmpInfo>(R.layout.item_pub_cust_emp)
            // The safe cast skips rows whose model is not a PubCustEmpInfo.
            onClick(R.id.item) {
                (_data as? PubCustEmpInfo)?.let { info ->
                    vm.openPubCustGroupList(mAct, info)
                }
            }

            // This runs once for each created holder. Layouts without data binding yield null and
            // get no variable.
            onCreate {
                // Binding variable id 2 receives the view model
                getBindingOrNull<ViewDataBinding>()?.setVariable(2, vm)
            }
        }

        page.onRefresh {
            // With index 2 and 40 items loaded, 40 <= 40 holds, so paging continues. With 35 items
            // loaded the check is false and no more pages load.
            vm.requestList(mAct,index) {
                // More pages are expected while every loaded page held 20 items
                addData(it?.data) { index.times(20) <= modelCount }
            }
        }
    }
}
