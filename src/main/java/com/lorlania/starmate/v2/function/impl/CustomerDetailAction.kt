/*
 * Turns a customer-detail action into a launch of CustomerDetailAct, putting the required
 * parameter into contact_id and setting KEY_DISTRIBUTE to true; a null or empty id makes isInValid
 * true, so only the tip is shown.
 */
package com.lorlania.starmate.v2.function.impl

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct
import kotlin.reflect.KClass

class CustomerDetailAction : AbsDataAction() {


    val custId: String?
        get() = actionFunction.requireParameter

    override fun isInValid(): Boolean {
        return custId.isNullOrEmpty()
    }

    override val inValidTip: String = "无效的私客详情二维码"

    override val actionAct: KClass<out AppCompatActivity> = CustomerDetailAct::class
    override val paramsLoader: (Intent.() -> Unit) = {
        putExtra("contact_id", custId)
        putExtra(CustomerDetailAct.KEY_DISTRIBUTE, true)
    }
}
