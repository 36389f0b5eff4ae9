/*
 * Sends a custom chat message built from HttpParams. The params are handed to IMLoadCustomMsgAct,
 * and the IMCustomMsgInfo it returns is converted into a TUIMessageBean, which the base class
 * checks and then sends.
 */
package com.im.launcher

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.im.bean.IMCustomMsgInfo
import com.im.ui.loader.IMLoadCustomMsgAct
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.yh.welbenor.model.HttpParams
import com.yh.sarl.IActResultRegistryProvider

/**
 * # IMSendCustomMsgLauncher
 * 自定义消息发送封装Launcher
 */
class IMSendCustomMsgLauncher(
    chatPresenterProvider: IChatPresenterProvider,
    provider: IActResultRegistryProvider
) : AbsIMSendMsgLauncher<HttpParams>(chatPresenterProvider, provider) {

    override fun createContract(): ActivityResultContract<HttpParams, TUIMessageBean> {
        return object : ActivityResultContract<HttpParams, TUIMessageBean>() {

            override fun createIntent(context: Context, input: HttpParams?): Intent {
                return Intent(context, IMLoadCustomMsgAct::class.java).apply {
                    putExtra("extra_req_params", input)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): TUIMessageBean? {
                // A missing intent or extra yields null, which the default checker rejects, so
                // nothing is sent; resultCode is ignored.
                val customMsg = intent?.getSerializableExtra("extra_msg_data") as IMCustomMsgInfo?
                return customMsg?.buildTimMessageInfo()
            }
        }
    }
}
