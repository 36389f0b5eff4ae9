/*
 * Opens uni mini-apps through DCUniMPSDK, tracks a per-appId state (idle, busy, wait) and runs
 * events sent by the mini-apps one at a time on the UI thread. install() must run first: it
 * registers the event callback, which wraps each event in an invoker, queues it and posts
 * nextRunnable, and the close callback, which drops a closed app's invokers and starts its
 * 5-second wait. handleEvent runs the first invokable invoker and keeps it only when it still
 * awaits a native result, which tryCallbackUniApp later delivers. openUniApp suspends in
 * openChecker while the app is waiting, then starts it and marks it busy.
 */
package com.nornefen

import android.content.Context
import com.ixbevan.statisticsObj
import com.lorlania.api.APIManager
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.utils.PreferencesUtils
import com.nornefen.invoker.AbsUniEventInvoker
import com.nornefen.invoker.UniEventInvokerFactory
import com.nornefen.model.UniPkgInfo
import com.yh.appbasic.logger.Logs
import io.dcloud.feature.sdk.DCUniMPJSCallback
import io.dcloud.feature.sdk.DCUniMPSDK
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * uniapp+open管理器
 */
object UniAppManager {
    //uniApp状态
    private const val STAT_IDLE = 0//空闲（初始状态）
    private const val STAT_BUSY = 1//繁忙
    private const val STAT_WAIT = 2//等待状态 （上一个app退出后，5秒内不会加载新应用）

    //uniApp事件处理
    private val uniInvokers = ArrayList<AbsUniEventInvoker>()
    /**
     * Keeps handleEvent from running a second invoker while one is in progress; install and the
     * close callback reset it.
     */
    private var running = false
    /**
     * Kept as one instance so removeRunnable receives the same reference that runOnUiThread
     * posted.
     */
    private val nextRunnable: () -> Unit = { handleEvent() }

    //uniApp running
    internal val uniStates = HashMap<String, AtomicInteger>()

    /**
     * uniapp打开之前执行该方法
     */
    internal suspend fun openChecker(uniPkgInfo: UniPkgInfo) = coroutineScope {
        // coroutineScope does not return until this child finishes, so openUniApp stays suspended
        // for the whole wait loop.
        launch {
            val rs = uniStates[uniPkgInfo.appId]
            // No entry means the app was never opened or has already gone back to idle, so there
            // is nothing to wait for.
            if (rs === null) return@launch
            // 如果已经存在
            if (rs.get() == STAT_BUSY && DCUniMPSDK.getInstance().runingAppid != uniPkgInfo.appId) {
                // Busy while the SDK reports a different running appId means the entry is stale;
                // it is dropped so the open goes ahead.
                uniStates.remove(uniPkgInfo.appId)
                return@launch
            }
            //等待状态
            while (rs.get() == STAT_WAIT) {
                //等待
                delay(500)
            }
        }
    }

    /**
     * 自动等待中
     */
    private fun autoWaiting(appId: String) {
        val rs = uniStates[appId]
        // Only a busy app moves into the wait state; closes for unknown or already-waiting ids are
        // ignored.
        if (rs == null) {
            return
        } else if (rs.get() != STAT_BUSY) {
            return
        }
        GlobalScope.launch {
            uniStates[appId]?.set(STAT_WAIT)
            delay(5000)
            // The removed AtomicInteger is the object openChecker polls, so setting it to idle
            // ends that loop within 500 ms.
            uniStates.remove(appId)?.set(STAT_IDLE)
        }
    }

    /**
     * 注册uniApp runnable
     */
    @JvmStatic
    fun install() {
        // Clears the queue and its pending runnable before the SDK callbacks are registered.
        uniInvokers.clear()
        StarMateAppReally.removeRunnable(nextRunnable)
        running = false

        //反注册
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack {
            Logs.logD("UniMPOnCloseCallBack: $it")
            // Runs before the empty-id check, so an empty id only skips the invoker cleanup.
            autoWaiting(it)
            //关闭onEvent事件
            if (it.isEmpty()) return@setUniMPOnCloseCallBack
            // Invokers owned by the closed app are disabled as well as removed.
            uniInvokers.removeAll { invoker ->
                val b = invoker.ownerId == it
                if (b) invoker.enable = false
                b
            }

            // With nothing left to run, the pending runnable is cancelled and the guard cleared.
            if (uniInvokers.isEmpty()) {
                // 移除所有未执行的call
                StarMateAppReally.removeRunnable(nextRunnable)
                running = false
            }
        }

        DCUniMPSDK.getInstance().setOnUniMPEventCallBack { event, data, callback: DCUniMPJSCallback? ->
            val appId = DCUniMPSDK.getInstance().runingAppid
            // The factory may return null; nextRunnable is posted anyway and handleEvent returns
            // when nothing can be invoked.
            val invoker = UniEventInvokerFactory.create(
                event, appId, data, callback
            )
            invoker?.apply {
                uniInvokers.add(invoker)
            }

            //下一次
            StarMateAppReally.runOnUiThread(nextRunnable)
        }
    }

    /**
     * 打开unimp
     */
    suspend fun openUniApp(context: Context, uniPkgInfo: UniPkgInfo) =
        coroutineScope {
            openChecker(uniPkgInfo)
            try {
                DCUniMPSDK.getInstance().startApp(
                    context, uniPkgInfo.appId,
                    null, uniPkgInfo.initPage, genOpenArguments(uniPkgInfo)
                )

                statisticsObj(
                    "uni_open_${uniPkgInfo.appId}",
                    mapOf("data" to "success - ${uniPkgInfo.ver} - ${uniPkgInfo.downloadLink}")
                )

                // The busy state is recorded only once startApp has returned without throwing.
                uniStates[uniPkgInfo.appId] = AtomicInteger(STAT_BUSY)
                Result.success(true)
            } catch (e: Exception) {
                e.printStackTrace()

                statisticsObj(
                    "uni_open_${uniPkgInfo.appId}",
                    mapOf("data" to "fail - ${uniPkgInfo.ver} - ${uniPkgInfo.downloadLink}")
                )

                //删除uni文件
                cleanUniApp(uniPkgInfo)

                //重置状态
                uniStates.remove(uniPkgInfo.appId)?.set(STAT_IDLE)
                Result.failure(e)
            }
        }

    /**
     * 清除uni文件
     */
    fun cleanUniApp(uniPkgInfo: UniPkgInfo) {
        removeOldUniPkg(uniPkgInfo)
        if (DCUniMPSDK.getInstance().isExistsApp(uniPkgInfo.appId)) {
            val files = File(
                DCUniMPSDK.getInstance().getAppBasePath(StarMateAppReally.getContext())
            ).listFiles()
            // listFiles gives null when the base path is not a readable directory; both null and
            // empty leave nothing to delete.
            if (files.isNullOrEmpty()) return
            val file = files.firstOrNull {
                it.name == uniPkgInfo.appId && it.exists()
            }
            file?.deleteRecursively()
        }
    }

    /**
     * 清除旧的uni包
     */
    fun removeOldUniPkg(uniPkgInfo: UniPkgInfo) {
        val appId = uniPkgInfo.appId
        val editor = PreferencesUtils.getCommonPref().edit()
        editor.remove(appId)
        // commit writes synchronously, so the entry is gone before the package files are deleted.
        editor.commit()

        if (uniPkgInfo.pkgPath.isNotEmpty()) File(uniPkgInfo.pkgPath).deleteRecursively()
    }

    /**
     * 生成运行参数
     */
    internal fun genOpenArguments(uniPkgInfo: UniPkgInfo): JSONObject {
        //登录信息
        val commonPref = PreferencesUtils.getCommonPref()
        val token = if (commonPref.contains("token_key")) {
            commonPref.getString("token_key", "") as String
        } else {
            ""
        }

        val jsonArguments = JSONObject()

        //添加参数
        jsonArguments.put("token", token)
        jsonArguments.put("host", APIManager.SERVER_HOST)
        // Entries with a null key or value are skipped, and a key equal to "token" or "host"
        // replaces that value, e.g. params {host: "x"} sends host "x".
        uniPkgInfo.params?.forEach {
            val key = it.key
            val value = it.value
            if (key != null && value != null) {
                jsonArguments.put(key.toString(), value)
            }
        }
        return jsonArguments
    }

    /**
     * 执行队列中的代码
     */
    @JvmStatic
    internal fun handleEvent() {
        // Drops other pending posts, so a burst of events leads to one run that reposts itself
        // while work remains.
        StarMateAppReally.removeRunnable(nextRunnable)
        if (running) return
        running = true
        val invoker = uniInvokers.firstOrNull { it.canInvoke }
        if (invoker === null) {
            running = false
            return
        }

        runCatching {
            invoker.invoke()
            // An invoker stays queued only if it succeeded and still awaits a callback, e.g.
            // invokeSuccess true and waitingCallback true; tryCallbackUniApp removes it later.
            if (!invoker.invokeSuccess || !invoker.waitingCallback) {
                uniInvokers.remove(invoker)
            }
        }.onFailure {
            Logs.logE("invoke block failed!", it)
        }.also { result ->
            result.exceptionOrNull()?.apply {
                // On an exception the invoker is dropped and the queue moves on, so one bad event
                // cannot block the rest.
                uniInvokers.remove(invoker)
                running = false
                if (uniInvokers.any { it.canInvoke }) {
                    StarMateAppReally.runOnUiThread(nextRunnable)
                }
            }
        }.onSuccess {
            running = false
            if (uniInvokers.any { it.canInvoke }) {
                StarMateAppReally.runOnUiThread(nextRunnable)
            }
        }
    }

    @JvmStatic
    fun tryCallbackUniApp(eventName: String?, data: Any?): Boolean {
        if (eventName.isNullOrEmpty()) return false
        // The first invoker with this name is removed even when a check below fails, so a stale
        // entry is used up by one call.
        val invoker = uniInvokers.firstOrNull { it.eventName == eventName } ?: return false
        uniInvokers.remove(invoker)
        if (!invoker.enable) return false
        if (!invoker.invokeSuccess) return false
        if (!invoker.waitingCallback) return false
        // Cleared before the callback runs, so the result is delivered only once.
        invoker.waitingCallback = false
        invoker.callback?.invoke(data)
        return true
    }
}
