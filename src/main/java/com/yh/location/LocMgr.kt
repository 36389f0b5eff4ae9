/*
 * Runs location requests one at a time on a background handler thread, with one location service
 * active at a time, and sends each result to the request that started it and to any requests
 * queued meanwhile. requestLocation posts LOC_REQ, which either starts a service or queues the
 * request while a session is busy. Services report through callback. callback counts failures, may
 * switch between the system and Baidu services in mix mode, and then posts LOC_RESP. LOC_RESP may
 * replace a failure with a recent cached fix and delivers results on the UI thread. It then ends
 * the session, hands off to a queued continuous request, or re-arms the timeout.
 */
package com.yh.location

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.kotlin.ExtTime
import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.location.entity.LocConfig
import com.yh.location.entity.LocReq
import com.yh.location.entity.LocResp
import com.yh.location.event.ILocStateListener
import com.yh.location.service.AbsLocService
import com.yh.location.service.impl.BaiduLocService
import com.yh.location.service.impl.SysLocService
import kotlin.math.abs
import kotlin.math.max

/**
 * Only one instance exists, obtained through get(), because the constructor is private.
 */
class LocMgr private constructor() : ILogger {

    companion object {

        /**
         * These are message codes for the handler. They are compared against Message.what in
         * handleMessage.
         */
        private const val LOC_REQ = 1
        private const val LOC_RESP = 2
        private const val LOC_STOP = 3
        private const val LOC_TIME_OUT = 4
        private var mInstances: LocMgr? = null

        @JvmStatic
        @Synchronized
        fun get(): LocMgr {
            if (mInstances == null) {
                mInstances = LocMgr()
            }
            return mInstances!!
        }
    }

    /**
     * The service type started first for each dispatched request.
     */
    var firstFromType: LocConfig.LocFromType = LocConfig.LocFromType.System
    /**
     * When true, failures switch to the other service type. When false, failures only count toward
     * failMaxCount.
     */
    var isMixMode: Boolean = true
    /**
     * A continuous request switches once failCount exceeds this value. With 2, the third failure
     * in a row (failCount 3) triggers the switch.
     */
    var failMaxCount: Int = 2
    /**
     * Time in milliseconds a service may stay silent before LOC_TIME_OUT treats it as a failure.
     */
    var timeout: Long = 1000L * 12
    var cacheTime: Long = 1000L * 30
        set(value) {
            // The value is clamped to at least 10 s, so setting 5000 stores 10000.
            field = max(1000L * 10, value)
        }

    private var stateListener: ILocStateListener? = null

    /**
     * The running service, or null when no session is active.
     */
    internal var currentLocService: AbsLocService? = null
    /**
     * True while a session runs. New requests are queued instead of starting a second service.
     */
    internal var locState: Boolean = false
    /**
     * Set after the first switch in a session, so a second switch ends with FAIL_MAX_COUNT instead
     * of alternating forever.
     */
    internal var isSwitched: Boolean = false
    internal var failCount = 0

    /**
     * The last successful response, reused to answer failures that arrive within cacheTime.
     */
    internal var cacheLocResp: LocResp? = null
    private val ht: HandlerThread = HandlerThread("LogMgr")

    /**
     * The thread starts on first access of handler. From then on, every message is processed in
     * order on that one thread.
     */
    internal val handler: Handler by lazy {
        ht.start()
        Handler(ht.looper, object : Handler.Callback {

            // Requests that arrived while a session was busy. They receive the current session's
            // results instead of being dispatched.
            private val locationTasks = HashSet<LocReq>()

            override fun handleMessage(message: Message): Boolean {
                when (message.what) {

                    LOC_REQ -> {
                        val req = message.obj as LocReq
                        if (locState) {
                            locationTasks.add(req)
                        } else {
                            locState = true
                            dispatchLocReq(req)
                        }
                    }

                    LOC_RESP -> {
                        var locResp = message.obj as LocResp
                        val locReq = locResp.locReq
                        if (locResp.isSuccess) {
                            this@LocMgr.cacheLocResp = locResp
                        } else {
                            val cacheLocResp = this@LocMgr.cacheLocResp
                            if (cacheLocResp != null) {
                                // For example, with a fix cached at 100000 and a failure at
                                // 120000, the difference of 20000 is below the 30000 default, so
                                // the failure is reported as a cached success. At 140000 the cache
                                // is cleared and the failure passes through.
                                if (abs(ExtTime.getTimeCurMillisecond() - cacheLocResp.time) < cacheTime) {
                                    locResp = LocResp.successCache(
                                            locReq,
                                            cacheLocResp.locFromType,
                                            cacheLocResp.latitude,
                                            cacheLocResp.longitude,
                                            cacheLocResp.time,
                                            cacheLocResp.rawLoc
                                    )
                                } else {
                                    this@LocMgr.cacheLocResp = null
                                }
                            }
                        }
                        locResp.failCount = failCount

                        if (locResp.isSuccess) {
                            AppBasicShare.runOnUiThread {
                                locReq.listener.onLocationSuccess(locResp)
                            }
                            // The loop iterates over a copy so removal inside it is allowed.
                            // Single requests leave the queue after one result; continuous ones
                            // stay for later results.
                            locationTasks.toTypedArray().forEach { req ->
                                if (req.locConfig.scenesType == LocConfig.LocScenesType.Single) {
                                    locationTasks.remove(req)
                                }
                                AppBasicShare.runOnUiThread {
                                    req.listener.onLocationSuccess(locResp)
                                }
                            }
                        } else {
                            AppBasicShare.runOnUiThread {
                                locReq.listener.onLocationFail(locResp)
                            }
                            locationTasks.toTypedArray().forEach { req ->
                                if (req.locConfig.scenesType == LocConfig.LocScenesType.Single) {
                                    locationTasks.remove(req)
                                }
                                AppBasicShare.runOnUiThread {
                                    req.listener.onLocationFail(locResp)
                                }
                            }
                        }

                        // These codes end the whole session through stopLocation. Returning here
                        // skips the single/continuous follow-up below.
                        when (locResp.resultCode) {
                            LocResp.FAIL_NO_PERMISSION -> {
                                stopLocation()
                                return false
                            }
                            LocResp.FAIL_LOC_SERVER_NOT_OPEN -> {
                                stopLocation()
                                return false
                            }
                            LocResp.FAIL_MAX_COUNT -> {
                                stopLocation()
                                return false
                            }
                            else -> {
                            }
                        }

                        // A single request is finished, so its service is destroyed. Queued single
                        // requests were already removed above, so any request still waiting is
                        // continuous and gets its own dispatch.
                        if (locReq.locConfig.scenesType == LocConfig.LocScenesType.Single) {
                            currentLocService?.destroy()
                            currentLocService = null
                            var existLocationTask: LocReq? = locationTasks.firstOrNull {
                                it.locConfig.scenesType != LocConfig.LocScenesType.Single
                            }
                            existLocationTask?.let {
                                locationTasks.remove(it)
                                dispatchLocReq(it)
                            } ?: run {
                                //单次定位任务
                                locState = false
                                // currentLocService is null here, so listeners receive a null type
                                // together with locState false.
                                notifyState(currentLocService)
                            }
                        } else {
                            // A continuous request keeps its service running. The timeout is
                            // re-armed because callback cleared it.
                            handler.sendEmptyMessageDelayed(LOC_TIME_OUT, timeout)
                        }
                    }

                    LOC_TIME_OUT -> {
                        // A timeout that arrives after stop or completion finds locState false or
                        // no service and is ignored. Otherwise it goes through callback so it
                        // counts like any other failure.
                        if (locState && currentLocService != null) {
                            Logs.logW("location time out!", get())
                            callback(LocResp.failTimeout(currentLocService!!.locReq,
                                    if (currentLocService is BaiduLocService) LocConfig.LocFromType.Baidu else LocConfig.LocFromType.System))
                        }
                    }
                    LOC_STOP -> {
                        // The queue is cleared first, so no listener hears anything after stop.
                        locationTasks.clear()
                        currentLocService?.destroy()
                        currentLocService = null
                        locState = false
                        notifyState(currentLocService)
                    }

                    else -> {
                    }
                }
                return false
            }

            // Services call this with every result. Any pending timeout is cancelled first, so
            // only a fresh silence triggers LOC_TIME_OUT.
            fun callback(resp: LocResp) {
                this@LocMgr.handler.removeMessages(LOC_TIME_OUT)
                var _resp = resp
                if (!_resp.isSuccess) {
                    if (isMixMode) {
                        // A failed single request switches service immediately. A continuous
                        // request switches only after failCount exceeds failMaxCount; earlier
                        // failures are delivered normally.
                        when (_resp.locFromType) {
                            LocConfig.LocFromType.Baidu -> {
                                if (_resp.locReq.locConfig.scenesType == LocConfig.LocScenesType.Single) {
                                    switchSysLocService(_resp.locReq)
                                    return
                                } else {
                                    failCount++
                                    if (failCount > failMaxCount) {
                                        switchSysLocService(_resp.locReq)
                                        return
                                    }
                                }
                            }
                            LocConfig.LocFromType.System -> {
                                if (_resp.locReq.locConfig.scenesType == LocConfig.LocScenesType.Single) {
                                    switchBDLocService(_resp.locReq)
                                    return
                                } else {
                                    failCount++
                                    if (failCount > failMaxCount) {
                                        switchBDLocService(_resp.locReq)
                                        return
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    } else {
                        // Without mix mode, only a System-first setup turns excess failures into
                        // FAIL_MAX_COUNT, which stops the session. With Baidu first, failures keep
                        // being delivered.
                        failCount++
                        if (failCount > failMaxCount && firstFromType == LocConfig.LocFromType.System) {
                            _resp = LocResp.failMaxCount(_resp.locReq, LocConfig.LocFromType.System)
                            handler.sendMessage(handler.obtainMessage(LOC_RESP, _resp))
                            return
                        }
                    }
                }

                handler.sendMessage(handler.obtainMessage(LOC_RESP, _resp))
            }

            private fun dispatchLocReq(locReq: LocReq) {
                Logs.logD("dispatchLocReq: $locReq", get())
                // Counters are reset because every dispatch starts a new session.
                isSwitched = false
                failCount = 0

                when (firstFromType) {
                    LocConfig.LocFromType.System -> {
                        currentLocService = SysLocService(locReq, this::callback)
                    }
                    LocConfig.LocFromType.Baidu -> {
                        currentLocService = BaiduLocService(locReq, this::callback)
                    }

                }
                currentLocService?.request()
                // The timeout is armed together with the service start, so a service that never
                // reports still produces a failure.
                handler.sendEmptyMessageDelayed(LOC_TIME_OUT, timeout)
                notifyState(currentLocService)
            }


            // Replaces the current service with the system one on the first switch. A second
            // switch in the same session posts FAIL_MAX_COUNT instead.
            private fun switchSysLocService(locReq: LocReq) {
                Logs.logI("switchBDLocService: $isSwitched", get())

                if (isSwitched) {
                    val resp = LocResp.failMaxCount(locReq, LocConfig.LocFromType.System)
                    handler.sendMessage(handler.obtainMessage(LOC_RESP, resp))
                    return
                }
                isSwitched = true
                failCount = 0

                // The old service is destroyed before the new one starts, so only one service
                // reports through callback.
                currentLocService?.destroy()
                currentLocService = SysLocService(locReq, this::callback)
                currentLocService?.request()
                handler.sendEmptyMessageDelayed(LOC_TIME_OUT, timeout)
                notifyState(currentLocService)
            }

            // Same as switchSysLocService, but it starts the Baidu service.
            private fun switchBDLocService(locReq: LocReq) {
                Logs.logI("switchBDLocService: $isSwitched", get())

                if (isSwitched) {
                    val resp = LocResp.failMaxCount(locReq, LocConfig.LocFromType.System)
                    handler.sendMessage(handler.obtainMessage(LOC_RESP, resp))
                    return
                }
                isSwitched = true
                failCount = 0

                currentLocService?.destroy()
                currentLocService = BaiduLocService(locReq, this::callback)
                currentLocService?.request()
                handler.sendEmptyMessageDelayed(LOC_TIME_OUT, timeout)
                notifyState(currentLocService)
            }

        })
    }


    internal fun notifyState(currentLocService: AbsLocService?) {
        // Maps the running service's class to its source type, with null meaning idle. The
        // listener is invoked on the UI thread.
        val type = when (currentLocService) {
            is SysLocService -> {
                LocConfig.LocFromType.System
            }
            is BaiduLocService -> {
                LocConfig.LocFromType.Baidu
            }
            else -> {
                null
            }
        }
        AppBasicShare.runOnUiThread {
            stateListener?.onStateChange(type, locState)
        }
    }


    fun registerLocStateListener(stateListener: ILocStateListener) {
        this.stateListener = stateListener
        // Pushes the current state right away, so a new listener does not wait for the next
        // change.
        notifyState(currentLocService)
    }

    fun unRegisterLocStateListener() {
        this.stateListener = null
    }

    /**
     * The request is only posted here, so calls from any thread are handled in order on the
     * handler thread.
     */
    fun requestLocation(locReq: LocReq) {
        Logs.logD("requestLocation: $locReq", get())
        val msg = handler.obtainMessage(LOC_REQ, locReq)
        handler.sendMessage(msg)
    }

    fun stopLocation() {
        // Removing queued requests and unhandled responses keeps them from being processed after
        // the stop. LOC_STOP then clears the queue and destroys the service.
        this.handler.removeMessages(LOC_REQ)
        this.handler.removeMessages(LOC_RESP)
        this.handler.sendMessage(handler.obtainMessage(LOC_STOP))
    }

    override fun onCreateLogOwner(logOwner: LogOwner) {
    }
}
