/*
 * Keeps two badge counts for the main screen and runs background upkeep of stored call records. As
 * a lifecycle observer it registers a global IM message listener on create, removes it on destroy,
 * and on every resume reloads config and recomputes both badges, while each new IM message also
 * recomputes the chat badge. It binds JPush alias and tags for the logged-in user and wraps IM
 * login in caller callbacks. checkRecords debounces a background pass that first resets and
 * re-syncs unsynced call records, then re-queues failed uploads and schedules the upload work.
 */
package com.lorlania.starmate.v2.main.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import cn.jpush.android.api.JPushInterface

import com.norvodor.imsdk.IMManager
import com.norvodor.imsdk.event.ILoginListener
import com.norvodor.imsdk.event.IMEventController
import com.norvodor.imsdk.event.IMMessageListener
import com.lorlania.api.DataProviderAPI
import com.lorlania.broker.tools.NotificationUtils
import com.lorlania.record.RecordUploadManager
import com.lorlania.record.entity.FXCallRecord
import com.lorlania.record.entity.SysCallRecord
import com.lorlania.record.ext.canManualSync
import com.lorlania.record.ext.reset
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.util.LoginUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.yh.appbasic.logger.Logs
import com.yh.deviceid.DeviceIDManager
import com.yh.krealmextensions.copy
import com.yh.krealmextensions.hasPrimaryKey
import com.yh.krealmextensions.initPk
import com.yh.krealmextensions.isAutoIncrementPK
import com.yh.krealmextensions.loadRange
import com.yh.krealmextensions.realm
import com.yh.krealmextensions.RealmConfigManager
import com.yh.krealmextensions.transaction
import com.yh.recordlib.CallRecordController
import com.yh.recordlib.TelephonyCenter
import com.yh.recordlib.entity.CallRecord
import com.yh.recordlib.ext.findAllUnSyncRecords
import com.yh.recordlib.ext.findRecordById

import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.concurrent.thread

class MainViewModel : ViewModel(), LifecycleObserver {

    /**
     * Lets only one unread-count query run at a time; a refresh that arrives while a query is
     * pending is dropped, not queued.
     */
    private val chatBadgeLoading = AtomicBoolean(false)
    private val _chatBadgeCount = MutableLiveData<Int>()
    /**
     * Exposes the mutable LiveData itself, so observers get the same instance the view model
     * writes to.
     */
    val chatBadge: MutableLiveData<Int> get() = _chatBadgeCount

    private val _mimeBadgeCount = MutableLiveData<Int>()
    val mimeBadge: MutableLiveData<Int> get() = _mimeBadgeCount

    /**
     *     首页IM气泡消息监听
     *     基于IM 提供的全局消息监听
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        IMEventController.registerGlobal(chatListener)
    }

    /**
     *  IM的气泡监听：收到新消息后重新获取所有会话的未读消息总数来更新气泡
     *  总数超过999时，气泡显示为999
     */
    private val chatListener by lazy {
        // Built lazily once, so onCreate and onDestroy register and unregister the very same
        // listener object.
        object : IMMessageListener() {
            override fun onNewMessages(msg: V2TIMMessage): Boolean {
                refreshChatBadge()
                return false
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refresh() {
        DataProviderAPI.loadCTConfig()
        refreshMimeBadge()
        refreshChatBadge()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        IMEventController.unRegisterGlobal(chatListener)
    }

    /**
     * 刷新IM气泡
     */
    fun refreshChatBadge() {
        // Only the caller that flips the flag from false to true starts a query.
        if (chatBadgeLoading.compareAndSet(false, true)) {
            V2TIMManager.getConversationManager()
                .getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
                    override fun onSuccess(count: Long?) {
                        // Both callbacks clear the flag; if either skipped this, the chat badge
                        // could never refresh again.
                        chatBadgeLoading.set(false)
                        // A null count becomes 0 and large counts are capped, e.g. 1500 shows as
                        // 999 while 42 stays 42.
                        _chatBadgeCount.value = (count ?: 0L).coerceAtMost(999L).toInt()
                    }

                    override fun onError(code: Int, desc: String?) {
                        chatBadgeLoading.set(false)
                        // On error the badge is reset to 0 rather than keeping the last count.
                        _chatBadgeCount.value = 0
                    }
                })
        }
    }

    /**
     * 刷新气泡数：全部通知数减去房增宝通知数
     */
    fun refreshMimeBadge() {
        // Writes through LiveData's value setter, so this must be called on the main thread, as
        // refresh is on resume.
        _mimeBadgeCount.value =
            NotificationUtils.getAllNotificationCount() - NotificationUtils.getFangzengbaoCount()
    }


    /**
     *  Jpush登录别名/tag设置
     *  别名为设备ID，tag为当前登录的userId
     */
    fun installJpush() {
        // Does nothing when no user is logged in.
        if (LoginUtils.isLogin()) {
            val userId = Account.getUserId()
            val alias = DeviceIDManager.get().deviceID
            // A one-element set holding the user id as the only tag.
            val tags = HashSet<String>(1).apply {
                add(userId)
            }
            Logs.logD("alias:$alias tag:$userId")
            // The callback only logs: a code of 0 is logged as debug, any other code as an error.
            JPushInterface.setAliasAndTags(
                StarMateAppReally.getApp(),
                alias,
                tags
            ) { code, _, _ ->
                if (code != 0) {
                    Logs.logE("setAliasAndTags: $code")
                } else {
                    Logs.logD("setAliasAndTag: $code")
                }
            }
        }
    }

    fun imLogin(onSuccess: () -> Unit, onFail: (code: Int, des: String) -> Unit) {
        StarMateAppReally.showTipMsg("IM登陆中...")
        IMManager.get().login(
            Account.getImId(),
            Account.getImToken(),
            object : ILoginListener {
                override fun onSuccess() {
                    onSuccess()
                }

                override fun onFail(code: Int, des: String) {
                    onFail(code, des)
                }
            })
    }

    private val checkingRecords = AtomicBoolean(false)
    fun checkRecords() {
        // Debounce: any pending run is removed before a new one is posted 2000 ms out, so several
        // calls within two seconds collapse into one run two seconds after the last call.
        StarMateAppReally.removeRunnable(::autoRecordExec)
        StarMateAppReally.runOnUiThread(::autoRecordExec, 2000)
    }

    private fun autoRecordExec() {
        // Skips the pass while a previous one is still running; the flag is cleared only after
        // both steps finish on the worker thread.
        if (checkingRecords.get()) return

        checkingRecords.set(true)
        thread {
            // Sync runs before upload, one after the other, on the same worker thread.
            autoSyncRecord()
            autoUploadRecord()
            checkingRecords.set(false)
        }
    }

    // 1. 因主记录未找到匹配项而上传失败的副记录，若现在能找到主记录且仍在同步时限内，重置后重新上传
    // 2. 没有此类记录时，仅在存在未上传或未跟进的记录时才需要上传
    private fun autoUploadRecord() {
        var needUpload = true
        // The Realm instance is closed by use once the query result has been loaded.
        val filed = realm(RealmConfigManager.findConfig(FXCallRecord::class.java)).use {
            it.where(FXCallRecord::class.java)
                .equalTo("isUpload", true).and()
                .equalTo("uploadRemark", "主记录未找到匹配项")
                .findAll().loadRange(-1, -1)
        }
        if (filed.isNullOrEmpty()) {
            // Only whether any record matches matters; findFirst gives null when none does, and a
            // match is copied before the Realm closes.
            val fresh = realm(RealmConfigManager.findConfig(FXCallRecord::class.java)).use {
                it.where(FXCallRecord::class.java)
                    .equalTo("isUpload", false).or()
                    .equalTo("isUpload", true).and()
                    .lessThan("followTime", 1)
                    .findFirst().run { it.copy(this) }
            }
            // With no failed records and no pending ones, the upload work is created with
            // needUpload false.
            if (fresh == null) needUpload = false
        } else {

            // A failed record is dropped when its recordId finds no call record.
            val list = filed.map { fxCallRecord ->
                findRecordById(fxCallRecord.recordId)?.run {
                    // It is also dropped once the sync window has passed: with callStartTime 1000
                    // and syncTimeOffset 500, any time after 1500 yields null.
                    if (System.currentTimeMillis() > callStartTime + TelephonyCenter.get().recordConfigure.syncTimeOffset)
                        null
                    else
                        SysCallRecord(fxCallRecord, this)
                }
            }.filterNotNull().filter {
                it.canRetryUpload
            }

            if (list.isNotEmpty()) {
                list.map { sysCallRecord ->
                    sysCallRecord.fxCallRecord?.apply {
                        uploadRemark = null
                        followTime = 0
                        isUpload = false
                    }
                }.filterNotNull().run {
                    if (this.isNotEmpty()) {
                        realm(RealmConfigManager.findConfig(FXCallRecord::class.java)).transaction {
                            // Auto-increment keys are assigned first; records whose key already
                            // exists are updated in place and the rest are inserted.
                            if (this@run.first().isAutoIncrementPK) {
                                initPk(this@run, it)
                            }
                            this@run.forEach { record ->
                                if (record.hasPrimaryKey(it)) {
                                    it.copyToRealmOrUpdate(record)
                                } else {
                                    it.copyToRealm(record)
                                }
                            }
                        }
                    }
                }
            } else {
                // Failed records exist but none can be retried, so nothing new needs uploading.
                needUpload = false
            }
        }
        // Always called; the flag tells the upload manager whether there is work.
        RecordUploadManager.get().createUploadAllWork(needUpload)
    }

    // 将可手动同步的未同步记录重置并保存，然后重新同步
    private fun autoSyncRecord() {
        // Only unsynced records that can be synced by hand are kept, each replaced by its reset
        // copy before saving.
        val list = findAllUnSyncRecords(
            TelephonyCenter.get().recordConfigure.syncTimeOffset,
            Int.MAX_VALUE
        ).filter { it.canManualSync }.map { it.reset() }
        if (list.isNotEmpty()) {
            if (list.isNotEmpty()) {
                // The reset copies are written back with the same key handling as in the upload
                // step, then each is passed to manualSyncRecord after a 500 ms pause.
                realm(RealmConfigManager.findConfig(CallRecord::class.java)).transaction {
                    if (list.first().isAutoIncrementPK) {
                        initPk(list, it)
                    }
                    list.forEach { record ->
                        if (record.hasPrimaryKey(it)) {
                            it.copyToRealmOrUpdate(record)
                        } else {
                            it.copyToRealm(record)
                        }
                    }
                }
            }
            Thread.sleep(500)
            list.forEach {
                CallRecordController.get().manualSyncRecord(it, true)
            }
        }
    }
}
