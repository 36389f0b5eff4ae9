/*
 * Provides a screen that inflates its layout binding from the activity's layout inflater; its view
 * setup is empty, so the screen only shows the layout as inflated.
 */
package com.lorlania.starmate.v2.cust.manager

import android.os.Bundle

import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.ActManagerCustBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct

class ManagerCustomerListAct :
    BaseViewBindingAct<ActManagerCustBinding>(R.layout.act_manager_cust) {
    override fun binderCreator(savedInstanceState: Bundle?): ActManagerCustBinding {
        return ActManagerCustBinding.inflate(layoutInflater)
    }

    override fun ActManagerCustBinding.initView(savedInstanceState: Bundle?) {

    }
}
