package com.umeng

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * Starts Umeng analytics. The app key is blanked in this build; the SDK then records nothing.
 */
object UmInitConfig {
    private const val APP_KEY = ""
    private const val CHANNEL = "public"

    @JvmStatic
    fun init(context: Context, logEnabled: Boolean) {
        UMConfigure.setLogEnabled(logEnabled)
        UMConfigure.preInit(context, APP_KEY, CHANNEL)
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
