/*
 * Shows the device's own call records as a paged list, newest first, and offers manual sync or
 * upload when some records need it. onCreate builds the title, wires listeners, starts the
 * background check in autoExe and makes the first page load. loadRecords runs Realm queries on a
 * worker thread, guarded by mIsLoading, then swaps results into mCallRecordArr on the UI thread.
 * The adapter's load-more callback and the scroll listener feed further loads and the position
 * indicator. mCurrentPosition and mRecordTotalCount are shared between the loading thread and the
 * UI thread.
 */
package com.lorlania.record

import android.app.isValid
import android.app.open
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Spannable
import android.text.style.TextAppearanceSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.onClick
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevan.SpannableUtil
import com.ixbevan.bindEmptyView
import com.ixbevan.getView
import com.ixbevan.layoutManager
import com.ixbevan.maxLines
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.post
import com.ixbevan.scrollToPosition
import com.ixbevan.setOnClickListener
import com.ixbevan.setOnScrollListener
import com.ixbevan.setOnTouchListener
import com.ixbevan.setSingleLine
import com.ixbevan.tag
import com.ixbevan.text
import com.ixbevan.visibility
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.record.adapter.SysRecordAdapter
import com.lorlania.record.entity.FXCallRecord
import com.lorlania.record.entity.SysCallRecord
import com.lorlania.record.ext.canManualSync
import com.lorlania.starmate.R
import com.lorlania.starmate.util.Account
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.yh.krealmextensions.RealmConfigManager
import com.yh.krealmextensions.copy
import com.yh.krealmextensions.count
import com.yh.krealmextensions.loadRange
import com.yh.krealmextensions.realm
import com.yh.recordlib.CallRecordController
import com.yh.recordlib.entity.CallRecord
import com.yh.recordlib.ext.findAllUnSyncRecords
import io.realm.Sort
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlin.math.min

class SysCallRecordListAct : BaseActivity() {

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    /**
     * Size of the window requested per load, reset to 20 on a fresh load and grown by 20 after
     * each load that fills it.
     */
    private var mCurrentPosition = 20
    private val mRecordContent = getView<RecyclerView>(R.id.record_content)
    /**
     * Backing list shared with the adapter, so it is changed only inside runOnUiThread, followed
     * by a notify call.
     */
    private val mCallRecordArr = ArrayList<SysCallRecord>()
    /**
     * Set while a load is running, so a second loadRecords call made in the meantime is dropped
     * rather than queued.
     */
    private val mIsLoading = AtomicBoolean(false)
    /**
     * Lazy, so the adapter and its empty view are created on first use in initListener, after
     * setContentView has run.
     */
    private val mSysRecordAdapter by lazy {
        val adapter = SysRecordAdapter(mCallRecordArr)
        adapter.bindEmptyView(
            mRecordContent,
            R.layout.v_empty_view,
            0,
            R.id.iv_empty,
            R.mipmap.no_resource_error,
            R.id.tv_empty,
            "没有本机拨打记录"
        )
        adapter.setEnableLoadMore(true)
        adapter
    }

    private val mGestureDetector by lazy {
        GestureDetector(mCtx, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true makes onTouchEvent report true for a double tap, which the page
            // indicator uses to jump to the top.
            override fun onDoubleTap(e: MotionEvent?): Boolean {
                return true
            }
        })
    }

    private val mBtnTryManual = getView<ExtendedFloatingActionButton>(R.id.btn_try_upload)
    private val mPageIndicator = getView<View>(R.id.page_indicator)

    private val mCurPosTxt = getView<TextView>(R.id.txt_current_pos)
    private val mTotalCountTxt = getView<TextView>(R.id.txt_total_count)

    /**
     * Total CallRecord rows, counted only when a fresh load starts, and used as the denominator in
     * the page indicator.
     */
    private var mRecordTotalCount = 0L

    private val mManualSyncRecordCallback by lazy {
        ManualSyncRecordCallback {
        }
    }

    private val mManualUploadRecordCallback by lazy {
        ManualUploadRecordCallback {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_sys_call_record_list2)

        mTitleTxt.text = SpannableUtil.span(
            SpannableUtil.SpannableInfo(
                msg = "本机拨打记录",
                span = TextAppearanceSpan(mCtx, R.style.txt_style_212325_36px),
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ),
            SpannableUtil.SpannableInfo(
                msg = "\n${Account.getName()}-NO.${Account.getEmpNo()}-${Account.getUserId()}",
                span = TextAppearanceSpan(mCtx, R.style.txt_style_212325_24px),
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        )
        // Both settings are needed for the newline in the title to show the account line as a
        // second row.
        mTitleTxt.setSingleLine(false)
        mTitleTxt.maxLines = 2

        initTopRightBtn()
        initListener()
        autoExe()
        loadRecords(true)
    }

    private fun refreshPage(totalCount: Long, lastPosition: Long) {
        // The tags hold the last shown values, so the text is rewritten only when a number
        // actually changes. Zero or negative values are skipped entirely.
        val tmpTotalCount = mTotalCountTxt.tag?.toString()?.toLong()
        val tmpCurPos = mCurPosTxt.tag?.toString()?.toLong()
        if (totalCount > 0 && (tmpTotalCount == null || tmpTotalCount != totalCount)) {
            mTotalCountTxt.text = totalCount.toString()
        }
        if (lastPosition > 0 && (tmpCurPos == null || tmpCurPos != lastPosition)) {
            mCurPosTxt.text = lastPosition.toString()
        }
    }

    private fun autoExe() {
        CallRecordController.get()
        // The Realm lookups run off the UI thread, and every view change is posted back through
        // runOnUiThread.
        thread {
            // Checks all unsynced records, with both limits at their maximum, and keeps only those
            // flagged as manually syncable. These take priority over the upload check below.
            val list = findAllUnSyncRecords(Long.MAX_VALUE, Int.MAX_VALUE).filter { record ->
                record.canManualSync
            }
            if (list.isNotEmpty()) {
                runOnUiThread {
                    mBtnTryManual.text = "尝试手动同步"
                    mBtnTryManual.visibility = View.VISIBLE
                    mBtnTryManual.setOnClickListener {
                        mBtnTryManual.visibility = View.GONE
                        toast_Short("开始同步...")
                        showWaitingDialog()
                        // The captured list is the one from when the button was set up, not a
                        // fresh query.
                        list.forEach {
                            mManualSyncRecordCallback.startSync(it)
                        }
                        // After a fixed 10000 ms the dialog closes and the list reloads. autoExe
                        // runs again so the button reflects the new state.
                        mRecordContent.post({
                            dismissWaitingDialog()
                            loadRecords(true)
                            autoExe()
                        }, 10000)
                    }
                }
            } else {
                val list2 = realm(RealmConfigManager.findConfig(FXCallRecord::class.java)).use { realm ->
                    val query = realm.where(FXCallRecord::class.java)
                    // Picks FX records not yet uploaded, chained with the
                    // uploaded-but-followTime-below-1 condition.
                    query.equalTo(FXCallRecord::isUpload.name, false)
                        .or()
                        .equalTo(FXCallRecord::isUpload.name, true).and()
                        .lessThan(FXCallRecord::followTime.name, 1)
                    query.findAll().loadRange(-1, -1)
                }
                if (list2.isNotEmpty()) {
                    // Collects the record IDs of those FX rows to find the matching CallRecords in
                    // the other Realm.
                    val ss = list2.map { it.recordId }.toTypedArray()
                    val list3 = realm(RealmConfigManager.findConfig(CallRecord::class.java)).use { realm ->
                        val query = realm.where(CallRecord::class.java)
                        query.`in`(CallRecord::recordId.name, ss)
                        query.findAll().loadRange(-1, -1)
                    }
                    // Upload is offered only if at least one matching CallRecord is already
                    // synced. Otherwise the button stays hidden.
                    if (list3.any { it.synced }) {
                        runOnUiThread {
                            mBtnTryManual.text = "尝试手动上传"
                            mBtnTryManual.visibility = View.VISIBLE
                            mBtnTryManual.setOnClickListener {
                                mBtnTryManual.visibility = View.GONE
                                Utils.createAlertDialog(
                                    mAct,
                                    "如果手动上传后系统上还是没有话单，请尝试重启手机后再试",
                                    {
                                        toast_Short("开始上传...")
                                        // Queues an upload of all records. The result is not
                                        // awaited, and onUploadDone fires after a fixed 10000 ms
                                        // delay instead.
                                        RecordUploadManager.get().createUploadAllWork(true)
                                        showWaitingDialog()
                                        mRecordContent.post({
                                            dismissWaitingDialog()
                                            mManualUploadRecordCallback.onUploadDone()
                                        }, 10000)
                                    }
                                ).open()
                            }
                        }
                    } else {
                        runOnUiThread { mBtnTryManual.visibility = View.GONE }
                    }
                } else {
                    runOnUiThread { mBtnTryManual.visibility = View.GONE }
                }
            }
        }
    }

    private fun initTopRightBtn() {
        val layout = findViewById<LinearLayout>(R.id.ll_top_title_bar_right)
        // Inflated with attachToRoot false so it can be given an ID and click handler before being
        // added to the bar.
        val view = layoutInflater.inflate(R.layout.top_title_bar_button, layout, false) as TextView
        view.text = "帮助"
        view.id = R.id.tv_help
        view.setOnClickListener {
            Utils.createAlertDialog(
                mAct,
                """
                    hasCT - 呼出时有电信卡
                    synced - 已同步
                    calculate - 已重新计算通话时长
                    noMapping - 没有找到对应系统通话记录
                    manual - 手动同步
                    uploaded - 已上传话单
                """.trimIndent()
            ).open()
        }
        layout.addView(view)
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }

        // 加载事件
        mSysRecordAdapter.setOnLoadMoreListener(
            { loadRecords(false) },
            mRecordContent.value
        )
        // Copies the tapped row's record ID to the clipboard. Rows with an empty ID, or a position
        // beyond the list, do nothing.
        mSysRecordAdapter.setOnItemClickListener { adapter, view, position ->
            val sysCallRecord = mCallRecordArr.getOrNull(position) ?: return@setOnItemClickListener
            val recordId = sysCallRecord.callRecord.recordId
            if (recordId.isNotEmpty()) {
                val cmb = getSystemService("clipboard") as? ClipboardManager
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText(null, recordId))
                    toast_Short("话单ID已复制")
                }
            }
        }
        mSysRecordAdapter.setOnItemChildClickListener { adapter, view, position ->
            val callRecord = mCallRecordArr.getOrNull(position) ?: return@setOnItemChildClickListener
            // Sync is checked first, so a record that is both syncable and uploadable is only
            // synced.
            if (callRecord.callRecord.canManualSync) {
                mManualSyncRecordCallback.startSync(callRecord.callRecord)
            } else if (callRecord.canManualUpload) {
                mManualUploadRecordCallback.startUpload(callRecord.callRecord.recordId)
            }
        }

        mRecordContent.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll event recomputes the "current / total" indicator from the visible
                // rows.
                loadPos(recyclerView.layoutManager as? LinearLayoutManager)
            }
        })

        mPageIndicator.setOnTouchListener { _, event ->
            if (mGestureDetector.onTouchEvent(event)) {
                mRecordContent.scrollToPosition(0)
            }
            // Always consumes the touch, so the indicator never passes events on to views beneath
            // it.
            true
        }
    }

    private fun loadPos(lm: LinearLayoutManager?) {
        if (lm == null) {
            return
        }
        // RecyclerView returns -1 when no item is fully visible, giving 0 here, which refreshPage
        // then ignores. Otherwise it converts the index to a one-based count.
        val i = lm.findLastCompletelyVisibleItemPosition() + 1
        // Capped at the list size, so a footer row such as load-more cannot push the count past
        // the loaded records.
        refreshPage(mRecordTotalCount, min(i, mCallRecordArr.size).toLong())
    }

    // 重新加载记录
    private fun loadRecords(isInit: Boolean) {
        thread {
            // Only the caller that flips the flag from false to true does any work. The flag is
            // cleared at the end of the UI-thread block.
            if (mIsLoading.compareAndSet(false, true)) {
                runOnUiThread {
                    if (isInit) {
                        showWaitingDialog()
                    }
                    // Load-more is paused during the query so the adapter cannot fire an
                    // overlapping request.
                    mSysRecordAdapter.setEnableLoadMore(false)
                }

                if (isInit) {
                    mCurrentPosition = 20
                    mRecordTotalCount = count(null, null, CallRecord::class.java)
                }

                // A fresh load starts from 0. A load-more continues after the rows already held.
                val startPos = if (isInit) 0 else mCallRecordArr.size
                // With 25 records total, the first call asks for 0..20 and gets 20 rows. Since 20
                // is not below 20, mCurrentPosition becomes 40. The next call asks for 20..60,
                // gets 5 rows, and the size of 25 is below 40, so loadMoreEnd stops further
                // paging.
                val newRecords =
                    querySysCallRecords(startPos, startPos + mCurrentPosition)

                // Stops if the activity is no longer valid, so no UI work is posted to a finished
                // screen.
                if (!isValid) {
                    return@thread
                }

                runOnUiThread {
                    if (isInit) {
                        // Cleared only here, in the same UI-thread step as addAll, so the adapter
                        // never sees a half-filled list.
                        mCallRecordArr.clear()
                    }
                    mCallRecordArr.addAll(newRecords)
                    if (isInit) {
                        dismissWaitingDialog()
                    }

                    if (mCallRecordArr.size > 0) {
                        mPageIndicator.visibility = View.VISIBLE
                    }

                    mSysRecordAdapter.notifyDataSetChangedWithEmpty()
                    mSysRecordAdapter.setEnableLoadMore(true)

                    // A list shorter than the requested window means the query ran out of rows, so
                    // no further pages are requested.
                    if (mCallRecordArr.size < mCurrentPosition) {
                        mSysRecordAdapter.loadMoreEnd()
                    } else {
                        mCurrentPosition += 20
                        mSysRecordAdapter.loadMoreComplete()
                    }

                    // Refreshes the indicator immediately, since a load without scrolling would
                    // not trigger onScrolled.
                    loadPos(mRecordContent.layoutManager as? LinearLayoutManager)
                    mIsLoading.set(false)
                }
            }
        }
    }

    private fun querySysCallRecords(startPos: Int, endPos: Int): List<SysCallRecord> {
        // Sorts by call start time, newest first, before slicing, so each page continues in the
        // same order.
        return realm(RealmConfigManager.findConfig(CallRecord::class.java)).use { realm ->
            realm.where(CallRecord::class.java)
                .findAll()
                .sort(CallRecord::callStartTime.name, Sort.DESCENDING)
                .loadRange(startPos, endPos)
        }.map { record ->
            val fxRecord = realm(RealmConfigManager.findConfig(FXCallRecord::class.java)).use { realm ->
                val query = realm.where(FXCallRecord::class.java)
                query.equalTo(FXCallRecord::recordId.name, record.recordId)
                realm.copy(query.findFirst())
            }
            SysCallRecord(fxRecord, record)
        }.toList()
    }
}
