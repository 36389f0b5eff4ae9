/*
 * Sets up process-wide state for the app. install() stores the Application, a themed context and a
 * main-looper Handler, then initialize() configures logging, crash handling, two HTTP stacks,
 * device IDs and call-record storage. In the main process only, it also starts Flutter, location,
 * IM, push, media, video, SIP and list-state defaults. The object is the host that several
 * libraries register against, and it owns an app-wide ViewModelStore. The app, context and
 * UI-handler accessors throw until install() has run, so install() must come first. Process
 * teardown goes through kill(), which can wait until the app is in the background.
 */
package com.lorlania.starmate

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.isMainProcess
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import cn.jpush.android.api.JPushInterface

import com.ToastUtil
import com.norvodor.imsdk.IMManager
import com.norvodor.imsdk.config.push.AbsVendorPushConfig
import com.norvodor.imsdk.config.push.HuaweiPushConfig
import com.norvodor.imsdk.config.push.MeizhuPushConfig
import com.norvodor.imsdk.config.push.OppoPushConfig
import com.norvodor.imsdk.config.push.VivoPushConfig
import com.norvodor.imsdk.config.push.XiaomiPushConfig
import com.norvodor.imsdk.inject.IIMInject
import com.db.record.CallRecordDBMigration
import com.db.record.FXRealmCallRecordModule
import com.drake.brv.utils.BRV
import com.drake.statelayout.StateConfig
import com.ixbevan.textNotEmpty
import com.lorlania.api.APIManager
import com.lorlania.broker.tools.MD5
import com.lorlania.network.volley.JsonRequest
import com.lorlania.network.volley.Network
import com.lorlania.record.RecordUploadManager
import com.lorlania.sip.SIPManager
import com.lorlania.starmate.im.PubMsgEvent
import com.lorlania.starmate.network.ResponseFilter
import com.lorlania.starmate.uploadutils.AutoUpLoad
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.util.LoginUtils
import com.lorlania.starmate.util.NetStateReceiver
import com.lorlania.starmate.v2.dept.DeptNodeVM
import com.lorlania.starmate.v2.main.MainAct
import com.lorlania.starmate.v2.redrule.CustRedRuleVM
import com.lorlania.starmate.v2.redrule.HouseRedRuleVM
import com.lorlania.starmate.v2.version.viewmodel.VersionViewModel
import com.lorlania.tinker.util.TinkerUtils
import com.lorlania.utils.PreferencesUtils
import com.welbenor.cookie.CookieUtils
import com.welbenor.ext.cleanParams
import com.welbenor.interceptor.CheckApiInterceptor
import com.welbenor.token.TokenInterceptor
import com.welbenor.token.TokenUtils
import com.im.config.loadLorlaNiaUI
import com.kotlin.ExtTime
import com.lifecycle.createAppGlobalViewModelLazy
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.qcloud.tim.tuiofflinepush.TUIOfflinePushManager
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals
import com.umeng.UmInitConfig
import com.umeng.analytics.MobclickAgent
import com.yh.actmanager.ActManager
import com.yh.actmanager.IForegroundEvent
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.logger.getLogOwner
import com.yh.appbasic.logger.owner.AppLogger
import com.yh.appbasic.logger.owner.LibLogger
import com.yh.appbasic.share.AppBasicShare
import com.yh.appcrashhandle.AppCrashHandle
import com.yh.appcrashhandle.IAppCrashHandler
import com.yh.appcrashhandle.IAppCrashReport
import com.yh.appinject.IBaseAppInject
import com.yh.debugger.DebugController
import com.yh.deviceid.DeviceIDManager
import com.yh.deviceid.IDeviceHelper
import com.yh.deviceid.id.PhysicsInfo
import com.yh.deviceid.utils.Base64
import com.yh.welbenor.WelbeNor
import com.yh.welbenor.model.HttpParams
import com.yh.telrevan.FastUpload
import com.yh.krealmextensions.RealmConfigManager
import com.yh.location.LocMgr
import com.yh.location.entity.LocConfig
import com.yh.mediaprovider.MediaProviderMgr
import com.yh.recordlib.CallRecordController
import com.yh.recordlib.RecordConfigure
import com.yh.recordlib.TelephonyCenter
import com.yh.recordlib.inject.IRecordAppInject
import com.yh.videoeditor.VideoEditorMgr
import com.yh.watermark.WatermarkLogger

import gallery.picker.inject.ImgPickerManager

import io.flutter.embedding.engine.FlutterEngineGroup

import kotlin.system.exitProcess

import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A single instance serves as the inject target for the record, IM, activity, debug, media,
 * location and SIP managers, because each of them is handed `this` during initialize().
 */
object StarMateAppReally : IBaseAppInject, IIMInject, IRecordAppInject, IForegroundEvent,
    ViewModelStoreOwner {

    /**
     * Assigned only inside the main-process branch of initialize(), so reading it in any other
     * process throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var flutterEngineGroup: FlutterEngineGroup

    @JvmStatic
    private lateinit var innerApplication: Application
    /**
     * The JVM getter is renamed to appValue so it does not clash with the explicit getApp() below.
     * The guard gives a clear message instead of the lateinit exception.
     */
    val app: Application
        @JvmName("appValue")
        get() {
            if (!::innerApplication.isInitialized)
                throw RuntimeException("must call install() first!")
            return innerApplication
        }

    @JvmStatic
    private lateinit var innerContext: ContextWrapper
    val context: Context
        @JvmName("contextValue")
        get() {
            if (!::innerContext.isInitialized)
                throw RuntimeException("must call install() first!")
            return innerContext
        }

    @JvmStatic
    private lateinit var innerUiHandler: Handler

    @JvmStatic
    fun install(base: Application) {
        innerApplication = base
        // Wrapping the application in AppTheme lets views built from `context` resolve theme
        // attributes, which the bare Application context would not do.
        innerContext = ContextThemeWrapper(app, R.style.AppTheme)
        // This handler belongs to the main looper. Every runOnUiThread and removeRunnable call
        // goes through it, so both throw before install().
        innerUiHandler = Handler(Looper.getMainLooper())
        // All three fields must be set before initialize(), because its steps read `app` and
        // `context` through the guarded getters.
        AppBasicShare.install(context)
        initialize()
    }

    @JvmField
    val CAN_USE = AtomicBoolean(false)

    /**
     * The same instance is added as a login listener and subscribed to network-state changes, so
     * both event sources drive one uploader.
     */
    private val autoUpLoad: AutoUpLoad by lazy {
        AutoUpLoad()
    }

    //global vm
    private val appGlobalViewModelStore: ViewModelStore by lazy {
        // Created once, on the first call to getViewModelStore().
        ViewModelStore()
    }

    override fun getViewModelStore(): ViewModelStore {
        return appGlobalViewModelStore
    }

    /**
     * The first access creates the view model. checkAppVersion() and initialize() reach these view
     * models through the properties here.
     */
    @JvmStatic
    val versionModule: VersionViewModel by createAppGlobalViewModelLazy(VersionViewModel::class)

    @JvmStatic
    val deptNodeVM: DeptNodeVM by createAppGlobalViewModelLazy(DeptNodeVM::class)

    //c端探勘规则详情
    @get:JvmName("custRedRuleVM")
    val custRedRuleVM: CustRedRuleVM by createAppGlobalViewModelLazy(CustRedRuleVM::class)

    //g端探勘规则详情
    @get:JvmName("houseRedRuleVM")
    val houseRedRuleVM: HouseRedRuleVM by createAppGlobalViewModelLazy(HouseRedRuleVM::class)

    // Kotlin and Java callers both name these by their getters: getApp(), getContext(), ...
    @JvmStatic
    fun getApp(): Application = app

    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun getCustRedRuleVM(): CustRedRuleVM = custRedRuleVM

    @JvmStatic
    fun getHouseRedRuleVM(): HouseRedRuleVM = houseRedRuleVM

    private fun initialize() {
        // Pair of (enabled, level) handed to each library logger below, so switching `first` turns
        // their output on together. WelbeNor hard-codes `false` and does not follow it.
        val logConfig = false to 2

        AppLogger.loggable(logConfig.first, logConfig.second)
        LibLogger.loggable(logConfig.first, logConfig.second)

        // Only the main process removes the tinker reboot key. commit() writes synchronously,
        // unlike apply().
        if (app.isMainProcess) {
            //清除 tinker 等待重启的标记
            getCommonPref().edit().apply {
                remove("tinker_waiting_reboot_lock")
            }.commit()
        }

        run {
            // The crash handler shows the crash and closes the app. Its callback returns true for
            // every throwable, and the report callback does nothing with the message.
            val handle = AppCrashHandle.get()
            handle.getLogOwner()
                .loggable(logConfig.first, logConfig.second)
            handle.showCrash(true)
            handle.crashCloseApp(true)
            handle.installExceptionHandler(object : IAppCrashHandler {
                override fun onAppCrash(ex: Throwable): Boolean {
                    return true
                }
            })
            handle.installAppCrashReport(object : IAppCrashReport {
                override fun onReport(exceptionMessage: String) {
                }
            })
        }

        UmInitConfig.init(context, logConfig.first)
        initVolley()
        run {
            val manager = ActManager.get()
            manager.getLogOwner().loggable(logConfig.first, logConfig.second)
            // registerEvent(this) is what routes foreground and background changes to
            // onForegroundStateChange below.
            manager.register(this)
            manager.registerEvent(this)
        }
        // Runs before resetCommonParameters() and initBugly(), since both read IDs from
        // DeviceIDManager.
        initDeviceID(logConfig)

        //debug options
        run {
            val controller = DebugController.get()
            controller.register(this)
        }

        //http options
        run {
            // Configures the OkHttp builder: CheckApiInterceptor is added before TokenInterceptor,
            // with timeouts of 10 s to connect, 20 s to read and 15 s to write, and 3 retries.
            WelbeNor.getInstance().apply {
                getLogOwner().loggable(false, logConfig.second)
                setRetryCount(3)
                onConfig { builder ->
                    builder.addInterceptor(CheckApiInterceptor())
                    builder.addInterceptor(TokenInterceptor)
                    builder.connectTimeout(10, TimeUnit.SECONDS)
                    builder.readTimeout(20, TimeUnit.SECONDS)
                    builder.writeTimeout(15, TimeUnit.SECONDS)
                }
            }

            FastUpload.getInstance().threadPool.corePoolSize = 3

            // Builds the common request parameters now, so login-dependent keys reflect the
            // account already stored on the device.
            resetCommonParameters()
            registerNetStateReceiver()

            APIManager.isLoadingDynamicAPI()
        }

        RealmConfigManager.setDebugMode(false)

        //call phone record
        run {
            val center = TelephonyCenter.get()
            center.getLogOwner().loggable(logConfig.first, logConfig.second)
            center.register(this)

            // The directory name exists only after setRecordConfigure() has saved one. On a device
            // where nothing was saved, neither record manager is created here.
            val dbFileDirName = getCommonPref().run {
                if (contains("record_configure_dbFileDirName")) {
                    getString("record_configure_dbFileDirName", "") as String
                } else {
                    ""
                }
            }
            if (dbFileDirName.isNotEmpty()) {
                // Called for the side effect of creating the controller. The upload manager is
                // additionally created only for a logged-in user.
                CallRecordController.get()
                if (LoginUtils.isLogin()) {
                    RecordUploadManager.get()
                }
            }
        }

        //使用空的 VmPolicy，避免 FileUriExposedException
        val builder = StrictMode.VmPolicy.Builder()
        // The builder is built and set at this point, so calls made on it afterwards do not change
        // the installed policy.
        StrictMode.setVmPolicy(builder.build())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure()
        }

        // Runs in every process, but initBugly() returns early when no user ID is stored.
        initBugly()
        if (app.isMainProcess) {

            // Everything in this block runs only in the main process, so these managers are never
            // set up in other processes.
            flutterEngineGroup = FlutterEngineGroup(app)

            initLocMgr(logConfig)

            initIM(logConfig)

            ImgPickerManager.get().register(this, R.drawable.no_pic_big)

            // Receives login changes together with the network subscription made in
            // registerNetStateReceiver().
            Account.addLoginListener(autoUpLoad)

            initX5Environment()

            initJPush()

            val mediaMgr = MediaProviderMgr.get()
            mediaMgr.getLogOwner().loggable(logConfig.first, logConfig.second)
            mediaMgr.register(this)

            val videoMgr = VideoEditorMgr.get()
            videoMgr.getLogOwner().loggable(logConfig.first, logConfig.second)
            videoMgr.register(this)

            initSip(logConfig)
            WatermarkLogger.loggable(logConfig.first, logConfig.second)

            initBRV()

            // Department nodes are preloaded only for a logged-in user. Otherwise loading is left
            // to later callers.
            if (LoginUtils.isLogin()) {
                deptNodeVM.loadNodes()
            }
        }
    }

    /**
     * Public so other code can reconfigure location. Passing null leaves the logger settings
     * untouched. The rest sets mixed mode, a 3000 timeout, Baidu as the first source and a 60 000
     * ms cache.
     */
    fun initLocMgr(libLogConfig: Pair<Boolean, Int>? = null) {
        val mgr = LocMgr.get()
        libLogConfig?.let {
            mgr.getLogOwner().loggable(libLogConfig.first, libLogConfig.second)
        }
        mgr.isMixMode = true
        mgr.timeout = 3000
        mgr.firstFromType = LocConfig.LocFromType.Baidu
        mgr.cacheTime = 60_000L
    }

    private fun initIM(libLogConfig: Pair<Boolean, Int>) {
        // Both TUI push switches are set before IMManager.register(), so they are in place while
        // its config block runs.
        TUIConfig.setGooglePushEnable(false)
        TUIOfflinePushManager.getInstance().setAutoRegisterPush(false)

        val manager = IMManager.get()
        manager.getLogOwner().loggable(libLogConfig.first, libLogConfig.second)
        manager.registerGlobalListener(PubMsgEvent())
        manager.register(this) { config ->
            config.sdkAppID = 0 // Tencent IM SDKAppID
            config.loadLorlaNiaUI()

            //推送厂商的注册
            config.vendorPushConfig.configs = listOf<AbsVendorPushConfig>(
                HuaweiPushConfig(8155, ""),
                XiaomiPushConfig(8154, "", ""),
                MeizhuPushConfig(8156, "", ""),
                VivoPushConfig(25704, "", ""),
                OppoPushConfig(26169, "", "", "")
            )

            //通知栏设置
            val notificationConfig = config.notificationConfig
            // IM notifications are posted on this channel ID.
            notificationConfig.channelId = "starmate_im_notify"

            // Every IM notification opens MainAct. Request code 0 with FLAG_UPDATE_CURRENT means
            // all notifications share one PendingIntent, whose extras are replaced each time. From
            // API 23, FLAG_IMMUTABLE is added, and Android 12 and later require a mutability flag.
            notificationConfig.registerCallback { msg, builder ->
                val i = Intent(notificationConfig.context, MainAct::class.java)
                val pendingIntent = PendingIntent.getActivity(
                    notificationConfig.context,
                    0,
                    i,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )
                builder.setContentIntent(pendingIntent)
            }

        }
    }

    /**
     * With no stored user ID, crash reporting is not started for this launch. The user ID and
     * device ID are attached both as user data and on the strategy.
     */
    fun initBugly() {
        val userId = Account.getUserId()
        if (userId.isNullOrEmpty()) {
            return
        }

        val deviceID = DeviceIDManager.get().deviceID
        CrashReport.setIsDevelopmentDevice(app, false)
        CrashReport.putUserData(app, "user_id", userId)
        CrashReport.putUserData(app, "device_id", deviceID)
        val strategy = CrashReport.UserStrategy(app)
        strategy.deviceID = deviceID
        strategy.setDeviceModel(PhysicsInfo.getDeviceMark())
        strategy.appChannel = "public" //捕获多渠道
        // The same version string is sent as "version" in resetCommonParameters(), so both must
        // change together.
        strategy.appVersion = "4.28.1" //捕获App的版本
        strategy.appPackageName = "com.lorlania.fstarbroker" //捕获包名
        // Set to true only when this is the main process.
        strategy.isUploadProcess = app.isMainProcess//捕获主进程

        CrashReport.initCrashReport(app, "", false, strategy)
        CrashReport.setUserId(app, userId)
    }

    private fun initVolley() {
        // Network.init(app) runs after the static settings and before the cookie helper is
        // assigned: a 10000 timeout, no fake responses and no blanket SSL acceptance.
        JsonRequest.sDefaultFilter = ResponseFilter()
        Network.ALLOW_ALL_SSL = false
        Network.ENABLE_FAKE = false
        Network.NETWORK_TIME_OUT = 10000
        Network.init(app)
        Network.absCookieHelper = object : Network.AbsCookieHelper() {
            // Adds the last token as a header when one exists. The Cookie header is the array's
            // non-null entries joined with "; ", so a missing user ID or missing stored cookie is
            // simply left out.
            override fun onRequest(request: JsonRequest?) {
                TokenUtils.lastToken()?.let { token ->
                    request?.headers?.put("token", token)
                }
                request?.headers?.put(
                    "Cookie",
                    arrayOf(Account.getUserId()?.let { "$it" },
                        CookieUtils.loadCookie(request.url.toString())
                    ).filterNotNull().joinToString("; ")
                )
            }

            // Null or empty input is ignored. The URL is reduced with cleanParams() before use as
            // the cookie key, and Cookie.parse returns null for a malformed header, which drops
            // it.
            override fun saveCookie(url: String?, cookie: String?) {
                if (url.isNullOrEmpty() || cookie.isNullOrEmpty()) {
                    return
                }

                val host = url.toHttpUrl().cleanParams()
                Cookie.parse(host, cookie)?.let { cookie ->
                    CookieUtils.saveCookie(host, listOf(cookie))
                }
            }

        }
    }


    private fun initBRV() {
        // Empty and error states share one pair of TextViews. Each callback hides the subtitle and
        // passes the state tag `it`, with a fallback lambda, to textNotEmpty().
        BRV.modelId = 1
        StateConfig.emptyLayout = R.layout.v_empty_view
        StateConfig.errorLayout = R.layout.v_error_page

        StateConfig.onEmpty {

            findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_empty)?.let { tv ->
                tv.textNotEmpty(it) {
                    ""
                }
            }
        }
        StateConfig.onError {
            findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE

            findViewById<TextView>(R.id.tv_empty)?.let { tv ->
                tv.textNotEmpty(it) {
                    ""
                }
            }
        }
        //动态设置全局Header与Footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.autoRefresh()
            MaterialHeader(context)
        }
        // The header creator above calls autoRefresh() on each layout that receives the default
        // header, so such lists refresh as soon as they are built. The footer keeps following the
        // content once there is no more data.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            layout.setEnableFooterFollowWhenNoMoreData(true)
            ClassicsFooter(context)
        }

    }


    /**
     * Debug mode is switched off before init so the setting applies from the start.
     */
    private fun initJPush() {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(app)
    }

    private fun initSip(logConfig: Pair<Boolean, Int>) {
        val manager = SIPManager.get()

        manager.getLogOwner().loggable(logConfig.first, logConfig.second)
        manager.register(this)
    }

    /**
     * Builds the device-ID configuration from two concatenated pairs of Base64-decoded byte
     * arrays, plus a backup path and a file name, then registers it with the manager.
     */
    private fun initDeviceID(logConfig: Pair<Boolean, Int>) {
        val cfg = run {
            val ts1 = String(Base64.decode(byteArrayOf()), Charsets.UTF_8)
            val ts2 = String(Base64.decode(byteArrayOf()), Charsets.UTF_8)
            val ak1 = String(Base64.decode(byteArrayOf()), Charsets.UTF_8)
            val ak2 = String(Base64.decode(byteArrayOf()), Charsets.UTF_8)
            val keyUa = "${ak1}${ak2}"
            IDeviceHelper.Configure(keyUa, "${ts1}${ts2}", "backups/.SystemProfile", ".cuid2")
        }
        val manager = DeviceIDManager.get()
        manager.getLogOwner().loggable(logConfig.first, logConfig.second)
        manager.register(this, cfg)
    }


    /**
     * Callable from Java, it rebuilds the whole parameter map on each call. Device, device type
     * and OS version are each sent under two key spellings.
     */
    @JvmStatic
    fun resetCommonParameters() {
        val deviceId = DeviceIDManager.get().CUID.deviceId
        val type = PhysicsInfo.getDeviceMark()
        val params: MutableMap<String, String> = HashMap()
        params["api_key"] = "android"
        params["device"] = deviceId
        params["deviceid"] = deviceId
        params["device_type"] = type
        params["devicetype"] = type
        params["os_version"] = Build.VERSION.RELEASE
        params["osversion"] = Build.VERSION.RELEASE
        params["version"] = "4.28.1"
        // The carrier key is added only when the operator list is non-empty. It takes the first
        // operator that is not Unknown. For example, [Unknown, op with mccMnc "00101"] gives
        // "00101", while [Unknown] alone gives "unget".
        TelephonyCenter.get().getAllSimOperator().takeIf {
            !it.isNullOrEmpty()
        }?.let {
            it.filter {
                it != TelephonyCenter.SimOperator.Unknown
            }.firstOrNull()?.mccMnc ?: "unget"
        }?.let {
            params["carrieroperator"] = it
        }

        // Login-only keys are absent from the map for logged-out users.
        if (LoginUtils.isLogin()) {
            Account.getUserId().takeIf {
                !it.isNullOrEmpty()
            }?.let {
                params["user_id"] = it
            }
            Account.getPhone()?.takeIf {
                it.isNotEmpty()
            }?.let {
                params["phone"] = it
                // The check code is the MD5 of the phone string directly followed by the device
                // ID.
                params["hashcheckcode"] =
                    MD5.getMD5(Account.getPhone() + deviceId)
            }
            if (Account.getUserId().isNullOrEmpty().not()) {
                params["login_u_id"] = Account.getUserId()!!
            }
            // The two pilot flags are sent as "1" when enabled and "-1" otherwise.
            params["customer_ispilot"] = if (Account.getCustGotoneEnable()) "1" else "-1"
            params["house_ispilot"] = if (Account.getHsGotoneEnable()) "1" else "-1"
        }

        // Holds the time in seconds at the moment this method runs and stays fixed until the next
        // call.
        params["phone_time"] = ExtTime.getTimeCurSecond().toString()
        WelbeNor.getInstance().addCommonParams(HttpParams().also {
            it.put(params, true)
        })
        // Network keeps a reference to this same map, while WelbeNor receives it wrapped in
        // HttpParams.
        Network.sCommonParameters = params
    }


    private fun registerNetStateReceiver() {
        val netBroadCast = NetStateReceiver.getInstance()
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on the application context for CONNECTIVITY_ACTION, and autoUpLoad is then
        // subscribed to the receiver's updates.
        app.registerReceiver(netBroadCast, filter)
        NetStateReceiver.subscribe(autoUpLoad)
    }

    @JvmStatic
    fun getCommonPref() = PreferencesUtils.getCommonPref()

    /**
     * `restart` defaults to `force`: kill() ends without restarting, and kill(true) restarts. When
     * the app is not forced and is in the foreground, the kill waits for the screen-state callback
     * or for killWhenBackgroundEvent's 30 s timer.
     */
    @JvmStatic
    @JvmOverloads
    fun kill(force: Boolean = false, restart: Boolean = force) {
        if (force) {
            killAllProcess(restart)
            return
        }
        if (ActManager.get().isForeground()) {
            Logs.logI("tinker wait screen to restart process")
            ActManager.get().registerEvent(killWhenBackgroundEvent)
            TinkerUtils.ScreenState(context) {
                removeRunnable(killRunnable)
                Logs.logI("app is background now, i can kill quietly")
                killAllProcess(restart)
            }
        } else {
            Logs.logI("it is in background, just restart process")
            killAllProcess(restart)
        }
    }

    /**
     * Posted by killWhenBackgroundEvent and removed again by it or by the screen-state callback.
     * When it runs, it kills without restarting.
     */
    internal val killRunnable: Runnable by lazy {
        Runnable {
            Logs.logI("app is background timeout, i can kill quietly")
            killAllProcess(false)
        }
    }

    /**
     * Activities are finished first. Restart then tries to launch the main activity in a new task.
     * If that throws, an alarm fires the launch intent 100 ms later, and runCatching logs any
     * failure of that fallback.
     */
    internal fun killAllProcess(restart: Boolean) {
        val manager = ActManager.get()
        manager.killAll()

        if (restart) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
                runCatching {
                    try {
                        val restartIntent = Intent.makeRestartActivityTask(launch.component)
                        context.startActivity(restartIntent)
                    } catch (e: Exception) {
                        val restartPI = PendingIntent.getActivity(
                            context, 0, launch,
                            PendingIntent.FLAG_CANCEL_CURRENT
                        )
                        ContextCompat.getSystemService(context, AlarmManager::class.java)
                            ?.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartPI)
                    }
                }.onFailure {
                    Logs.logE("invoke block failed!", it)
                }
            }
        }

        // MobclickAgent.onKillProcess is called before any process is killed. Other processes are
        // then killed before this one, so this process is the last to die.
        MobclickAgent.onKillProcess(context)
        //kill other ui process
        ShareTinkerInternals.killAllOtherProcess(context)

        //kill tool process
        ShareTinkerInternals.killProcessExceptMain(context)

        //kill tinker process
        Process.killProcess(Process.myPid())

        System.gc()
        exitProcess(0)
    }

    /**
     * Allows the X5 core download over any network, and the callback only logs whether the core
     * loaded.
     */
    private fun initX5Environment() {
        //允许非WIFI下进行下载
        QbSdk.setDownloadWithoutWifi(true)
        val cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Logs.logD(" onViewInitFinished is $arg0")
            }

            override fun onCoreInitFinished() {
            }
        }
        //x5内核初始化接口
        QbSdk.initX5Environment(app, cb)
    }

    /**
     * Only a logout triggers action: a tip shown if the app is in the foreground, then
     * LoginActivity is opened.
     */
    override fun onIMLoginStateChange(login: Boolean) {
        Logs.logW("onIMLoginStateChange: $login")
        if (!login) {
            showTipMsg("")
            LoginActivity.open(true, true)
        }
    }

    /**
     * The first foreground event is skipped. Later ones schedule a version check 1 s out, and only
     * for a logged-in user. Tinker is told the background state on every change.
     */
    private var isFirst = true
    override fun onForegroundStateChange(isForeground: Boolean) {
        TinkerUtils.setBackground(!isForeground)
        if (isForeground) {
            if (isFirst) {
                isFirst = false
                return
            }else{
                if (LoginUtils.isLogin()) {
                    runOnUiThread(this::checkAppVersion, 1000)
                }
            }

        }
    }

    /**
     * Invoked from the delayed post in onForegroundStateChange, it asks the global
     * VersionViewModel to check.
     */
    fun checkAppVersion() {
        removeRunnable(this::checkAppVersion)
        versionModule.checkVersion()
    }


    /**
     * A positive delay uses postDelayed, and zero or negative delays post at once. Work is always
     * queued, even when called on the main thread. The block overload below wraps each lambda in a
     * new Runnable, so that work cannot be removed later.
     */
    @JvmStatic
    @JvmOverloads
    fun runOnUiThread(runnable: Runnable, delayMillis: Long = 0) {
        if (!::innerUiHandler.isInitialized) {
            throw RuntimeException("must call install() first!")
        }
        if (delayMillis > 0) {
            innerUiHandler.postDelayed(runnable, delayMillis)
        } else {
            innerUiHandler.post(runnable)
        }
    }

    /**
     * For Kotlin callers that pass the work as a trailing lambda.
     */
    @JvmName("runOnUiThreadBlock")
    fun runOnUiThread(block: () -> Unit) = runOnUiThread(Runnable(block))

    /**
     * Removes every pending post of this exact Runnable instance from the UI handler.
     */
    @JvmStatic
    fun removeRunnable(runnable: Runnable) {
        if (!::innerUiHandler.isInitialized) {
            throw RuntimeException("must call install() first!")
        }
        innerUiHandler.removeCallbacks(runnable)
    }

    /**
     * Registered by kill(). Going to the background schedules killRunnable after 30 000 ms, and
     * returning to the foreground cancels it. For example, leaving and coming back after 10 s
     * keeps the process, while staying away 30 s ends it.
     */
    private val killWhenBackgroundEvent: IForegroundEvent by lazy {
        object : IForegroundEvent {
            override fun onForegroundStateChange(isForeground: Boolean) {
                if (isForeground) {
                    removeRunnable(killRunnable)
                } else {
                    runOnUiThread(killRunnable, 30_000)
                }
            }
        }
    }

    //region RecordConfig
    private var mRecordConfig: RecordConfigure? = null
    /**
     * Caches the configuration and persists dbFileDirName under a key chosen by its runtime type.
     * A set whose first element is not a String throws, an empty set is stored as a String, and
     * any unlisted type removes the key. commit() writes synchronously.
     */
    override fun setRecordConfigure(configure: RecordConfigure) {
        mRecordConfig = configure

        //保存 dbFileDirName
        val saveObj: Any? = configure.dbFileDirName.invoke()
        val prefs = getCommonPref().edit()

        when (saveObj) {
            is String -> prefs.putString("record_configure_dbFileDirName", saveObj)
            is Double, Float -> prefs.putFloat("record_configure_dbFileDirName", saveObj as Float)
            is Long -> prefs.putLong("record_configure_dbFileDirName", saveObj)
            is Int -> prefs.putInt("record_configure_dbFileDirName", saveObj)
            is Boolean -> prefs.putBoolean("record_configure_dbFileDirName", saveObj)
            is MutableSet<*> -> {
                val iterator = saveObj.iterator()
                if (iterator.hasNext()) {
                    if (iterator.next() is String) {
                        prefs.putStringSet("record_configure_dbFileDirName", saveObj as MutableSet<String>)
                    } else {
                        throw RuntimeException("Must inner type be [String] for save MutableSet")
                    }
                } else {
                    prefs.putString("record_configure_dbFileDirName", "")
                }
            }
            else -> prefs.remove("record_configure_dbFileDirName")
        }

        prefs.commit()
    }

    /**
     * Builds lazily from the saved directory name. Until setRecordConfigure() has stored a name,
     * makeBaseRecordConfigure throws, so the first call fails.
     */
    override fun getRecordConfigure(): RecordConfigure {
        if (null == mRecordConfig) {
            val dbFileDirName = getCommonPref().run {
                if (contains("record_configure_dbFileDirName")) {
                    getString("record_configure_dbFileDirName", "") as String
                } else {
                    ""
                }
            }
            mRecordConfig = makeBaseRecordConfigure(dbFileDirName)
        }
        return mRecordConfig!!
    }

    /**
     * Rejects an empty name. schemaVersion 5 goes with CallRecordDBMigration, so raising the
     * version needs a matching migration. The expiry is 86 400 000 × 1, which is 24 h when counted
     * in ms. The ext-map lambda reads account and device values each time it is invoked, not when
     * the configuration is built.
     */
    @JvmStatic
    fun makeBaseRecordConfigure(dbFileDirName: String): RecordConfigure {
        if (dbFileDirName.isEmpty()) {
            throw RuntimeException("make RecordConfig fail, dbFileDirName can not be NULL!")
        }

        val newConfig = RecordConfigure(
            app,
            true,
            dbFileDirName = { dbFileDirName },
            schemaVersion = 5,
            migration = {
                CallRecordDBMigration()
            },
            recordSecondMin = 2000,
            maxChunkRetryCount = 25,
            modules = {
                arrayOf(FXRealmCallRecordModule())
            },
            normalChunkUploadDuration = 15000,
            silenceScanInterval = 100,
            accurateScanInterval = 500,
            expireDuration = 86_400_000L * 1,
            globalExtMapCallback = {
                mapOf(
                    "BROKER" to "${Account.getName()} ${Account.getEmpNo()}(${Account.getUserId()})",
                    "MARKET" to PhysicsInfo.marketName,
                    "DEVICE_ID" to DeviceIDManager.get().deviceID
                )
            }
        )
        return newConfig
    }
    //endregion

    override fun showTipMsg(msg: String) {
        // Nothing is shown while the app is in the background. Off the main thread the call
        // reposts itself, and the foreground check runs again on the UI thread.
        if (ActManager.get().isForeground().not()) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.toast_long(msg)
        } else {
            runOnUiThread {
                showTipMsg(msg)
            }
        }
    }

    /**
     * Returns the launcher drawable for any caller that asks for a notification icon.
     */
    override fun getNotificationIcon(): Int {
        return R.drawable.ic_launcher
    }

}
