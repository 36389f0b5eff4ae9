/*
 * Holds dial-pad state, keeping typed digits in a list and republishing their joined string to
 * phoneNumber after every change. sysCall and sipCall read that value, start a call, then clear
 * it. When the view model is registered as a lifecycle observer, each resume checks the clipboard
 * and exposes the result through hasClipboard. loadClipboard then replays the saved clipboard
 * digits through numberClicked. Call records made here are tagged as Dial, and a successful sync
 * opens the call-records page.
 */
package com.lorlania.starmate.v2.cust.my.viewmodel

import android.app.Activity
import android.app.isInvalid
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.lorlania.record.entity.CallFrom
import com.lorlania.record.entity.FXCallRecord
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.v2.base.call.ListenCallRecordViewModel
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.kotlin.filterNumber
import com.dalvinix.act.SipCallAct
import com.dalvinix.cons.SipCallFrom
import com.yh.actmanager.ActManager
import com.yh.appbasic.logger.Logs
import kotlin.concurrent.thread

class MyCustDialViewModel : ListenCallRecordViewModel(), LifecycleObserver {

    private val phoneNumberList: ArrayList<String> = ArrayList()
    /**
     * This is written by checkClipboard and read by loadClipboard. It is null when the last check
     * found nothing usable.
     */
    private var clipNumber: String? = null

    val phoneNumber: MutableLiveData<String> = MutableLiveData("")
    val hasClipboard: MutableLiveData<Boolean> = MutableLiveData()

    override fun onPreCreateRecord(fxCallRecord: FXCallRecord) {
        fxCallRecord.callFrom = CallFrom.Dial.type
    }

    override fun onRecordSyncDone(success: Boolean) {
        if (success) {
            // With no activity on top, the user gets a tip message instead of the call-records
            // page.
            val act = ActManager.get().topAct
            if (act != null) {
                MenuInfo.flutterMenuByEntrypoint("通话记录", "/call_records").open(act)
            } else {
                StarMateAppReally.showTipMsg("话单同步完成请打开'通话记录'查看")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkClipboard() {
        // This runs on the UI thread after 100 ms. The flag and saved number are reset first, so a
        // clip from an earlier resume cannot linger.
        StarMateAppReally.runOnUiThread({
            hasClipboard.postValue(false)
            clipNumber = null
            (ContextCompat.getSystemService(StarMateAppReally.context, ClipboardManager::class.java)
                ?.runCatching {
                    if (hasPrimaryClip()) {
                        val value = primaryClip
                            ?.getItemAt(0)
                            ?.text
                            ?.toString()
                            ?.filterNumber()
                        // Only a non-empty result of filterNumber is saved and offered.
                        if (!value.isNullOrEmpty()) {
                            clipNumber = value
                            hasClipboard.postValue(true)
                        }
                    }
                } ?: Result.failure(NullPointerException("T is null")))
                .onFailure {
                    Logs.logE("invoke block failed!", it)
                }
        }, 100)
    }

    fun loadClipboard() {
        val m = clipNumber ?: return
        if (m.isEmpty()) return
        // Clearing first makes the clipboard digits replace the current number rather than extend
        // it.
        clear()
        // feed the digits one at a time, staggered so they are appended in order
        thread {
            m.toCharArray().map {
                it.toString()
            }.forEachIndexed { index, c ->
                // Each digit waits 10 ms after the one before, so the third digit is added after 20 ms.
                if (index > 0) Thread.sleep(10L)
                numberClicked(c)
            }
        }
        // The clipboard is cleared right away on the calling thread, while the background thread
        // may still be appending digits.
        cleanClipboard()
        hasClipboard.postValue(false)
    }

    private fun cleanClipboard() {
        (ContextCompat.getSystemService(StarMateAppReally.context, ClipboardManager::class.java)
            ?.runCatching {
                // Below API 28, the clip is overwritten with empty plain text instead of cleared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    clearPrimaryClip()
                } else {
                    setPrimaryClip(ClipData.newPlainText("", ""))
                }
                hasClipboard.postValue(false)
            } ?: Result.failure(NullPointerException("T is null")))
            .onFailure {
                Logs.logE("invoke block failed!", it)
            }
    }

    fun sysCall(act: Activity?) {
        if (act.isInvalid()) return
        val number = phoneNumber.value
        if (number.isNullOrEmpty()) {
            StarMateAppReally.showTipMsg("电话号码不能为空")
            return
        }
        // The pad is cleared after the call is started. An empty number returns early with a tip
        // and keeps the pad as is.
        act?.let { call(it, number) }
        clear()
    }

    fun sipCall(act: Activity?) {
        if (act.isInvalid()) return
        val number = phoneNumber.value
        if (number.isNullOrEmpty()) {
            StarMateAppReally.showTipMsg("电话号码不能为空")
            return
        }
        val intent = Intent(act, SipCallAct::class.java)
        intent.putExtra("extra_call_from", SipCallFrom.DialHW)
        intent.putExtra("extra_phone", number)
        act?.startActivity(intent)
        clear()
    }

    @Synchronized
    fun clear() {
        phoneNumberList.clear()
        update()
    }

    @Synchronized
    fun numberClicked(key: String) {
        phoneNumberList.add(key)
        update()
    }

    @Synchronized
    fun del() {
        // An empty list makes removeLastOrNull return null, so nothing is republished. A removed
        // empty-string key also skips the update.
        if (phoneNumberList.removeLastOrNull().isNullOrEmpty()) return
        update()
    }

    private fun update() {
        // postValue lets this run from the background thread in loadClipboard. For example,
        // ["1","3","8"] publishes "138".
        phoneNumber.postValue(phoneNumberList.joinToString(""))
    }

}
