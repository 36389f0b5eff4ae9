/*
 * Opens PreShareAct for a resource-share action with the required parameter as extra_share_id; a
 * null or empty id makes the action invalid, so only its tip is shown.
 */
package com.lorlania.starmate.v2.function.impl

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.lorlania.starmate.share.PreShareAct
import kotlin.reflect.KClass

class ShareAction : AbsDataAction() {


    private val shareId: String?
        get() = actionFunction.requireParameter

    override fun isInValid(): Boolean {
        return shareId.isNullOrEmpty()
    }

    override val inValidTip: String = "无效的资源分享二维码"

    override val actionAct: KClass<out AppCompatActivity> = PreShareAct::class
    override val paramsLoader: (Intent.() -> Unit) = {
        putExtra("extra_share_id", shareId)
    }
}
