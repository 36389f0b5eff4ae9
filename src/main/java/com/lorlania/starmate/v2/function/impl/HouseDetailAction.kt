/*
 * Opens HouseDetailPageAct for a house-detail action, putting the required parameter into the
 * house_id extra; when that parameter is null or empty, isInValid returns true and the launch is
 * replaced by the tip.
 */
package com.lorlania.starmate.v2.function.impl

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct
import kotlin.reflect.KClass

class HouseDetailAction : AbsDataAction() {


    private val houseId: String?
        get() = actionFunction.requireParameter

    override fun isInValid(): Boolean {
        return houseId.isNullOrEmpty()
    }

    override val inValidTip: String = "无效的房源详情二维码"

    override val actionAct: KClass<out AppCompatActivity> = HouseDetailPageAct::class
    override val paramsLoader: (Intent.() -> Unit) = {
        putExtra("house_id", houseId)
    }
}
