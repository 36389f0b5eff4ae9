/*
 * Holds the process-wide Application, its Context and a main-looper Handler, and sets up shared
 * libraries once at startup. install must run before app or context is read, because both read
 * lateinit fields that throw until assigned. install stores the fields first and only then calls
 * initialize, which reads app. The object also serves as the IBaseAppInject implementation,
 * supplying tip toasts and the notification icon.
 */
package com.lorlania.fstarbroker

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.lorlania.fstarbroker.ext.WebSettingController
import com.yh.actmanager.ActManager
import com.yh.appbasic.logger.logOwner
import com.yh.appbasic.share.AppBasicShare
import com.yh.appinject.IBaseAppInject
import com.yh.welbenor.WelbeNor
import java.util.concurrent.TimeUnit

object AppReally : IBaseAppInject {

    private lateinit var innerApplication: Application
    private lateinit var innerContext: Context
    private lateinit var innerUiHandler: Handler

    @JvmStatic
    val app: Application get() = innerApplication

    @JvmStatic
    val context: Context get() = innerContext

    @JvmStatic
    fun install(base: App) {
        innerApplication = base
        innerContext = base
        innerUiHandler = Handler(Looper.getMainLooper())
        initialize()
    }

    private fun initialize() {
        AppBasicShare.install(app)
        ActManager.get().register(this)
        // Every WebView set up through basicSettings with its default ua uses this string, which
        // reports the device SDK level.
        WebSettingController.WebViewLoader.UA =
            "Mozilla/5.0 (Linux; ${Build.VERSION.SDK_INT}) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.111 Mobile Safari/537.36" +
                    "FSWeb FSAndroid/FSN_5"
        WelbeNor.getInstance().apply {
            logOwner.loggable(false, 2)
            setRetryCount(3)
            // The builder passed to this callback gets 15-second connect, read and write timeouts.
            onConfig { builder ->
                builder.connectTimeout(15, TimeUnit.SECONDS)
                builder.readTimeout(15, TimeUnit.SECONDS)
                builder.writeTimeout(15, TimeUnit.SECONDS)
            }
        }
    }

    override fun showTipMsg(msg: String) {
        Toast.makeText(AppBasicShare.context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun getNotificationIcon(): Int {
        return R.drawable.ic_launcher
    }
}
