/*
 * Shows the current user's image and video upload tasks in a list and lets the user start, pause
 * or remove them one at a time or all at once. The companion offers dialogs that open this screen
 * from any Activity. On create, initData restores the saved tasks on a worker thread, then on the
 * UI thread fills mTaskList, which backs the adapter, and registers one shared UploadTaskListener
 * on each task. That listener finds the row by its progress tag and refreshes it, or drops it when
 * the task finishes or is removed.
 */
package com.lorlania.starmate.upload

import android.app.Activity
import android.app.Dialog
import android.app.open
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixbevan.bindEmptyView
import com.ixbevan.getView
import com.ixbevan.itemAnimator
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setHasFixedSize
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.starmate.upload.adapter.SourcesUploadAdapter
import com.welbenor.convert.StringCommonResponseConvert
import com.welbenor.model.StringCommonResponse
import com.telrevan.model.ExtraType
import com.telrevan.upload.ExtFastUpload
import com.telrevan.upload.ExtUploadManager
import com.telrevan.upload.StringResponseCompressUploadListener
import com.telrevan.upload.StringResponseCompressUploadTask
import com.telrevan.upload.StringResponseUploadListener
import com.telrevan.upload.StringResponseUploadTask
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.welbenor.request.base.Request
import com.yh.telrevan.FastUpload
import kotlin.concurrent.thread

class SourcesUploadTasksAct : BaseActivity() {

    companion object {

        @JvmStatic
        fun showOpenTaskListTip(act: Activity) = act.run {
            // The positive button only dismisses the dialog; the negative one dismisses it and
            // then opens the queue screen.
            Utils.createDialog(this, "已加入上传队列", "确定", "查看队列", object : Mycallback {

                override fun exePositivemethod(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun exeNegativemethod(dialog: Dialog) {
                    dialog.dismiss()
                    openSourcesUploadTasks()
                }

            }).open()
        }

        @JvmStatic
        fun showOpenSourcesUploadTasksTip(act: Activity) = act.run {
            // The positive button opens the queue screen; the negative button does nothing.
            Utils.createDialog(this, "打开上传队列？", object : Mycallback {

                override fun exePositivemethod(dialog: Dialog) {
                    openSourcesUploadTasks()
                }

                override fun exeNegativemethod(dialog: Dialog) {}

            }).open()
        }

        @JvmStatic
        fun <T : Context> T.openSourcesUploadTasks() {
            val intent = Intent(this, SourcesUploadTasksAct::class.java)
            // The receiver can be any Context, not only an Activity, and Android needs NEW_TASK to
            // start an Activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mContentTasks = getView<RecyclerView>(R.id.content_tasks)

    /**
     * Holds the restored tasks; the bulk buttons loop over it and the adapter is built on it. It
     * is filled only in initData.
     */
    private val mTaskList by lazy { arrayListOf<StringResponseUploadTask<StringResponseUploadListener>>() }
    /**
     * Built lazily. It is first touched in initListener, after setContentView, so the RecyclerView
     * it binds to comes from the loaded layout.
     */
    private val mTaskAdapter by lazy {
        SourcesUploadAdapter(mTaskList).apply {
            bindEmptyView(mContentTasks)
            closeLoadAnimation()
            openLoadAnimation(3)
            isFirstOnly(true)
            mContentTasks.setHasFixedSize(true)
            (mContentTasks.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            setEnableLoadMore(false)
        }
    }

    /**
     * One listener instance is shared by every task, so callbacks from any task reach the same
     * adapter.
     */
    private val mListener by lazy { UploadTaskListener(mTaskAdapter) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_sources_upload_tasks)
        mTitleTxt.setText("上传队列")
        initView()
        initListener()
        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }
        findViewById<View>(R.id.btn_all_start).onClick {
            mTaskList.forEach { it.start() }
        }
        findViewById<View>(R.id.btn_all_pause).onClick {
            mTaskList.forEach { it.pause() }
        }
        findViewById<View>(R.id.btn_all_cancel).onClick {
            mTaskList.forEach { it.remove() }
        }
        mTaskAdapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.btn_option) {
                // getOrNull ignores a tap whose index has no task, for example one that was just
                // removed.
                mTaskList.getOrNull(i)?.apply {
                    // Statuses not listed here, such as FINISH, leave the task untouched when the
                    // button is tapped.
                    when (this.progress.status) {
                        Progress.NONE, Progress.PAUSE -> start()
                        Progress.WAITING, Progress.LOADING -> remove()
                        Progress.ERROR -> restart()
                        StringResponseCompressUploadTask.PRE_PROCESSING, StringResponseCompressUploadTask.PRE_PROCESS_DONE -> remove()
                    }
                }
            }
        }
    }

    private fun initData() {
        // Restoring tasks runs off the main thread; the list update and adapter notification are
        // posted back to the UI thread.
        thread {
            val uploadTasks = ExtFastUpload.restoreStringResponseUploadTask(
                FastUpload.getInstance(),
                ExtUploadManager.findProgressWithUser(types = arrayOf(ExtraType.Image, ExtraType.Video))
            )
            // Drops null results and any task whose extra JSON contains the ExtraLogInfo marker,
            // so those uploads never show in this list.
            val tasks = uploadTasks.filterNotNull().filterNot { it.progress.extraJsonData.contains("ExtraLogInfo") }
            runOnUiThread {
                mTaskList.clear()
                mTaskList.addAll(tasks)
                mTaskList.forEach { uploadTask ->
                    (uploadTask.progress.request as? Request<StringCommonResponse, *>)?.converter(StringCommonResponseConvert())
                    // Without this step, progress, finish and remove events would not update the
                    // rows.
                    uploadTask.register(mListener)
                }
                mTaskAdapter.notifyDataSetChangedWithEmpty()
            }
        }
    }

    private fun initView() {
    }

    /**
     * Turns upload callbacks into adapter updates. Each one finds its row by matching
     * progress.tag, because the callback carries a Progress, not a list index.
     */
    private class UploadTaskListener(private val taskAdapter: SourcesUploadAdapter) :
        StringResponseCompressUploadListener(taskAdapter) {

        override fun onFinish(
            t: StringCommonResponse,
            progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>
        ) {
            // A finished task leaves the list just like a removed one.
            val p = remove(progress)
            if (p < 0) return
            // Adapter positions count header views. With one header, data index 2 becomes item
            // position 3.
            taskAdapter.notifyItemRemoved(p + taskAdapter.headerLayoutCount)
        }

        override fun onRemove(
            progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>
        ) {
            val p = remove(progress)
            if (p < 0) return
            taskAdapter.notifyItemRemoved(p + taskAdapter.headerLayoutCount)
        }

        override fun onProgress(
            progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>
        ) = changed(progress)

        override fun onError(
            progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>
        ) = changed(progress)

        override fun onStart(
            progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>
        ) = changed(progress)

        override fun onPreProcessing(
            progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>
        ) = changed(progress)

        override fun onPreProcessDone(
            progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>
        ) = changed(progress)

        /**
         * A callback for a tag that is not in the list, for example a task filtered out at load,
         * does nothing.
         */
        private fun changed(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
            val p = taskAdapter.data.indexOfFirst { it.progress.tag == progress.tag }
            if (p < 0) return
            taskAdapter.refreshNotifyItemChanged(p)
        }

        /**
         * Returns the data index of the removed row, or -1 if no row has that tag, for example
         * when an earlier callback already removed it. This way callers skip the notify call.
         */
        private fun remove(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>): Int {
            val p = taskAdapter.data.indexOfFirst { it.progress.tag == progress.tag }
            if (p < 0) return -1
            taskAdapter.data.removeAt(p)
            return p
        }
    }

}
