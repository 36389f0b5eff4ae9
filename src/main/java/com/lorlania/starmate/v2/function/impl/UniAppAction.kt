/*
 * Opens a uni-app mini program described by JSON carried in the action's required parameter. The
 * JSON is parsed once, lazily, into MenuUniAppDataImpl; the action is invalid when the parameter
 * is empty or cannot be parsed. The Act screen calls the data's opener, reports a failure as a
 * tip, and finishes after success, after failure or when the data is missing.
 */
package com.lorlania.starmate.v2.function.impl

import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.menu.bean.MenuUniAppDataImpl
import com.yh.debugger.DebugController
import com.yh.jsonholder.Jackson
import kotlin.reflect.KClass

class UniAppAction : AbsDataAction() {

    val uniAppData: MenuUniAppDataImpl? by lazy {
        Jackson.parse(
            actionFunction.requireParameter,
            MenuUniAppDataImpl::class.java
        )
    }

    override fun isInValid(): Boolean {
        return actionFunction.requireParameter.isNullOrEmpty() || uniAppData == null
    }

    override val inValidTip: String = "无效的小程序二维码"

    class Act : ActionAct<UniAppAction>() {

        override fun doAction() {
            // When the data is null, the elvis branch finishes the screen right away.
            action.uniAppData?.run {
                opener(act, MenuInfo()) {
                    if (it.isSuccess) {
                        if (DebugController.get().getDebugStatus()) {
                            StarMateAppReally.showTipMsg("打开小程序成功: id:${appId}")
                        }
                        endAction()
                    }
                    it.exceptionOrNull()?.run {
                        StarMateAppReally.showTipMsg("打开小程序失败: ${message} id:${appId}")
                        endAction()
                    }
                }
            } ?: endAction()
        }
    }


    override val actionAct: KClass<out ActionAct<*>> = Act::class
}
