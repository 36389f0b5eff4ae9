/*
 * Wraps TUILogin in a lazily created singleton that holds the SDK config and runs login, logout
 * and cleanup. Login reads config.context and config.sdkAppID, which the caller's block passed to
 * init fills in, and init does this only in the main process. A successful login sets up vendor
 * push, starts IMEventController, sets up default friend groups and reports logged-in to the
 * injected handler. unInit undoes the event controller and notifications and reports logged-out.
 */
package com.norvodor.imsdk

import android.content.ExtContext
import com.norvodor.imsdk.config.IMGeneralConfig
import com.norvodor.imsdk.event.ILoginListener
import com.norvodor.imsdk.event.ILogoutListener
import com.norvodor.imsdk.event.IMEventController
import com.norvodor.imsdk.event.IMMessageListener
import com.norvodor.imsdk.inject.IIMInject
import com.norvodor.imsdk.inject.IMInjectHelper
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare

class IMManager private constructor() : IMInjectHelper<IIMInject>(), ILogger {

    /**
     * Shared by init, login and unInit: its sub-configs are set up after login, and its
     * notifications are cleared in unInit.
     */
    var config = IMGeneralConfig()

    /**
     * 初始化SDK
     * 仅在主进程中执行
     */
    override fun init(configInvoke: (IMGeneralConfig) -> Unit) {
        // In any other process the block is never invoked and setup is skipped, so config keeps
        // its defaults there.
        if (ExtContext.isMainProcess(AppBasicShare.getContext())) {
            configInvoke.invoke(config)
            Logs.logW("init: ${config.sdkAppID}", get())
            config.setup()
        }
    }

    /**
     * IM的登录
     *
     * @param userID     用户名
     * @param userSig    用户登录票据
     * @param iLoginListener   登录事件回调
     */
    @Synchronized
    fun login(userID: String, userSig: String, iLoginListener: ILoginListener? = null) {
        Logs.logW("login: $userID -> ${isLogin()}", get())
        // Success is reported only when userID is the account already logged in; another account is logged out first.
        if (isLogin() && TUILogin.getLoginUser() == userID) {
            iLoginListener?.onSuccess()
        } else if (isLogin()) {
            // To switch accounts, the old session is logged out and cleaned up through unInit
            // before the new login starts; if logout fails, no login is tried.
            TUILogin.logout(object : TUICallback() {
                override fun onSuccess() {
                    unInit()
                    internalLogin(userID, userSig, iLoginListener)
                }

                override fun onError(code: Int, desc: String?) {
                    iLoginListener?.onFail(code, desc.orEmpty())
                }
            })
        } else {
            internalLogin(userID, userSig, iLoginListener)
        }
    }

    /**
     * isForce marks the single retry, so a repeated error cannot loop.
     */
    private fun internalLogin(
        userID: String,
        userSig: String,
        iLoginListener: ILoginListener?,
        isForce: Boolean = false
    ) {
        Logs.logW("internalLogin: $userID - $isForce", get())
        TUILogin.login(config.context, config.sdkAppID, userID, userSig, object : TUICallback() {
            //登录成功回调
            override fun onSuccess() {
                Logs.logW("login onSuccess: $userID", get())
                //登录成功后，setup VendorPushConfig
                config.vendorPushConfig.setup()
                IMEventController.init()
                config.defaultFriendGroupConfig.setup()
                this@IMManager.inject.onIMLoginStateChange(true)
                iLoginListener?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                //登录失败回调
                Logs.logW("login onError: $userID - $code $desc", get())
                //如果当前账号已登录失败后重试
                if (code == 6208 && !isForce) {
                    internalLogin(userID, userSig, iLoginListener, true)
                } else {
                    iLoginListener?.onFail(code, desc.orEmpty())
                }
            }
        })
    }

    /**
     * im退出
     */
    @Synchronized
    fun logout(iLogoutListener: ILogoutListener? = null) {
        Logs.logW("logout: ${isLogin()}", get())
        if (!isLogin()) {
            iLogoutListener?.onSuccess()
        } else {
            // unInit runs after either outcome, so local state is reset even when the SDK reports
            // a logout error; the listener is told before that cleanup.
            TUILogin.logout(object : TUICallback() {
                override fun onSuccess() {
                    //退出成功回调
                    Logs.logW("logout onSuccess", get())
                    iLogoutListener?.onSuccess()
                    unInit()
                }

                override fun onError(code: Int, desc: String?) {
                    Logs.logW("logout onError: $code $desc", get())
                    iLogoutListener?.onFail(code, desc.orEmpty())
                    unInit()
                }
            })
        }
    }

    /**
     * IM是否已经登录
     */
    fun isLogin(): Boolean {
        return TUILogin.isUserLogined()
    }

    /**
     * 清理工作
     */
    fun unInit() {
        // Called after logout and before switching accounts; it does not log out of TUILogin
        // itself.
        Logs.logW("unInit", get())
        this.inject.onIMLoginStateChange(false)
        config.notificationConfig.cancelAll()
        IMEventController.unInit()
    }

    /**
     * 注册全局监听器
     */
    fun registerGlobalListener(listener: IMMessageListener) {
        IMEventController.registerGlobal(listener)
    }

    /**
     * 取消全局监听器
     */
    fun unRegisterGlobalListener(listener: IMMessageListener) {
        IMEventController.unRegisterGlobal(listener)
    }

    /**
     * JAVA
     */
    fun login(userID: String, userSig: String) {
        // Java overload, since Java callers cannot use Kotlin default arguments without
        // @JvmOverloads.
        login(userID, userSig, null)
    }

    /**
     * JAVA
     */
    fun logout() {
        logout(null)
    }

    companion object {
        private var mInstances: IMManager? = null

        @JvmStatic
        @Synchronized
        fun get(): IMManager {
            // Created on first call; @Synchronized keeps two threads from each building an
            // instance.
            mInstances = mInstances ?: IMManager()
            return mInstances!!
        }
    }

    /**
     * Left empty: nothing is configured on the log owner here.
     */
    override fun onCreateLogOwner(logOwner: LogOwner) {

    }
}
