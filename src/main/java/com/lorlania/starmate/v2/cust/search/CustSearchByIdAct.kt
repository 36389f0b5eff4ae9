/*
 * Lets the user type a customer number and opens that customer's detail screen. The base class
 * builds the binding through binderCreator and then runs initView on it. Empty input shows a tip
 * and keeps the screen open. Any other input is passed on as contact_id with the same distribute
 * flag the customer list uses.
 */
package com.lorlania.starmate.v2.cust.search

import android.content.Intent
import android.os.Bundle
import android.view.onClick
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.ActCustSearchByIdBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct

class CustSearchByIdAct :
    BaseViewBindingAct<ActCustSearchByIdBinding>(R.layout.act_cust_search_by_id) {
    override fun binderCreator(savedInstanceState: Bundle?): ActCustSearchByIdBinding {
        return ActCustSearchByIdBinding.inflate(layoutInflater)
    }

    override fun ActCustSearchByIdBinding.initView(savedInstanceState: Bundle?) {
        titleBar.run {
            tvTopTitle.text = "编号查客户"
            llTopTitleBarLeft.onClick {
                finish()
            }
        }
        searchBtn.onClick {
            val custId = etCustId.text.toString()
            if (custId.isEmpty()) {
                StarMateAppReally.showTipMsg("请输入客户编号")
                return@onClick
            }
            startActivity(Intent(mCtx, CustomerDetailAct::class.java).apply {
                putExtra("contact_id", custId)
                putExtra(CustomerDetailAct.KEY_DISTRIBUTE, true) //延用客户列表客户详情传参
            })
            // Closing after the start takes this screen off the back stack, so going back from the
            // detail screen skips the search screen.
            finish()
        }
    }
}
