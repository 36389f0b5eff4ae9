/*
 * Runs an in-app upgrade prompt. tryUpgrade stores the request in fields and restores or creates a
 * download task keyed by tag. It registers a listener that sends each progress update to
 * refreshUI, then calls tryShowUpgradeUI, which waits for a top activity and shows the dialog, or
 * skips the dialog for background updates. justShow uses the same display path without
 * downloading. The flags _isUpgrading and isPreHandle block overlapping requests; close resets
 * them, and onReShow replays the last request from the stored fields when the observed activity is
 * destroyed.
 */
package com.lorlania.starmate.v2.version.viewmodel

import android.app.Activity
import android.app.Dialog
import android.app.close
import android.app.open
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.DialogUpgradeBinding
import com.welbenor.WelbeNor
import com.welbenor.exception.HttpExceptionHandler
import com.telrevan.callback.DownloadBlockListener
import com.yh.actmanager.ActManager
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.GetRequest
import com.yh.telrevan.FastDownload
import com.yh.telrevan.db.DownloadManager
import com.yh.telrevan.download.DownloadListener
import com.yh.telrevan.download.DownloadTask
import java.io.File
import java.lang.ref.SoftReference
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean

class UpgradeModule : LifecycleObserver {

    private var _dialogBinding: DialogUpgradeBinding? = null
    private var _dialog: AlertDialog? = null

    /**
     * Set by the compareAndSet in tryShowUpgradeUI and cleared only by close or by a failed wait;
     * while it is true, further tryShowUpgradeUI calls do nothing.
     */
    private val _isUpgrading = AtomicBoolean(false)
    /**
     * True if any of the four flags is set; for example, after tryUpgrade begins but before the
     * dialog appears, isPreHandle alone makes it true.
     */
    val isUpgrading get() = _isUpgrading.get() || isPreHandle || isShowing || isDownloading

    private val isShowing
        inline get() = _dialog?.isShowing ?: false

    /**
     * Lifecycle of the activity the dialog was attached to; close removes this observer from it
     * and drops the reference.
     */
    private var refLifecycle: SoftReference<Lifecycle>? = null

    /**
     * Chooses which request onReShow replays and whether close pauses a download; justShow sets it
     * and tryUpgrade clears it.
     */
    private var isJustShow = false
    /**
     * Makes a second justShow or tryUpgrade return early until the display step reports success or
     * failure.
     */
    private var isPreHandle = false

    /**
     * 待前台页面加载完毕自动回退显示
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onReShow() {
        // close must run first, because it clears _isUpgrading and isPreHandle, and both entry
        // points and tryShowUpgradeUI return early while those are set; it also pauses the task
        // and detaches from the destroyed lifecycle.
        close()

        if (isJustShow) {
            justShow(versionTitle, versionInfo, upgradeInfo)
            return
        }

        // Replays from the stored fields, so the same tag is rebuilt and the paused download is
        // restored instead of started over.
        tryUpgrade(
            versionInfo,
            downloadUrl,
            upgradeInfo, fileName, folder, isForegroundUpdate, autoStart, isForceUpdate,
            completeCallback
        )
    }

    /**
     * Polls for a top activity every 200 ms on the UI thread; counts 0 through 5 reschedule and
     * count 6 calls onFail, so seven checks span about 1.2 s.
     */
    private fun waitingTopAct(
        waitingTopActCount: Int = 0,
        onSuccess: (Activity) -> Unit,
        onFail: () -> Unit,
    ) {
        val topAct = ActManager.get().topAct
        if (topAct == null) {
            if (waitingTopActCount > 5) {
                onFail.invoke()
            } else {
                StarMateAppReally.runOnUiThread({
                    waitingTopAct(waitingTopActCount + 1, onSuccess, onFail)
                }, 200)
            }
        } else {
            onSuccess.invoke(topAct)
        }
    }

    /**
     * Built by tryUpgrade as downloadUrl_versionInfo and empty until then; close uses it to find
     * the same task to pause.
     */
    private var tag: String = ""

    /**
     * Only the caller that flips _isUpgrading from false gets through. Background updates still
     * register the lifecycle observer but pass null to onShow, so the callers skip all button
     * setup.
     */
    private fun tryShowUpgradeUI(onShow: (binding: DialogUpgradeBinding?) -> Unit, onFail: () -> Unit) {
        if (_isUpgrading.compareAndSet(false, true)) {
            waitingTopAct(
                onSuccess = { act ->
                    if (act is LifecycleOwner) {
                        // Only LifecycleOwner activities are observed; for any other activity
                        // onReShow never fires.
                        refLifecycle = SoftReference(act.lifecycle)
                        refLifecycle?.get()?.addObserver(this)
                    }

                    if (isForegroundUpdate) {
                        show(act, onShow, onFail)
                    } else {
                        onShow.invoke(null)
                    }
                },
                onFail = {
                    _isUpgrading.set(false)
                    onFail.invoke()
                }
            )
        }
    }

    /**
     * Default title kept when only tryUpgrade runs, since tryUpgrade never overwrites it.
     */
    private var versionTitle: String = "发现新版本"
    private var versionInfo: CharSequence = ""
    private var upgradeInfo: String? = null
    private var isForegroundUpdate = true
    private var isForceUpdate = true
    private var autoStart: Boolean = false
    /**
     * Builds a non-cancelable dialog from the stored text and hides the scroll area when
     * upgradeInfo is null or empty. onShow runs from the show listener, so callers set up buttons
     * only once the dialog is visible.
     */
    private fun show(act: Activity, onShow: (DialogUpgradeBinding) -> Unit,
                     onFail: () -> Unit) {
        val binding = DialogUpgradeBinding.inflate(LayoutInflater.from(act))
        _dialogBinding = binding
        _dialog = with(AlertDialog.Builder(act)) {
            setCancelable(false)
            setView(binding.root)
        }.create().apply {
            binding.txtTitle.text = versionTitle
            binding.txtVersion.text = versionInfo
            if (upgradeInfo.isNullOrEmpty()) {
                binding.contentScroll.visibility = View.GONE
            } else {
                binding.contentScroll.visibility = View.VISIBLE
                binding.txtContent.text = upgradeInfo
            }
            binding.btnUpgrade.text = "升级"

            setCanceledOnTouchOutside(false)
            setOnShowListener { onShow.invoke(binding) }
            // Any dismissal, including the one close triggers, runs onFail, which in both callers
            // only clears isPreHandle.
            setOnDismissListener { onFail.invoke() }
            open()
        }
    }

    /**
     * In download mode it pauses the task stored under tag, so its saved progress can be restored
     * by a later tryUpgrade, then detaches from the lifecycle and resets every flag.
     */
    fun close() {
        if (!isJustShow) {
            val oldProgress: Progress<File, GetRequest<File>>? = DownloadManager.getInstance().get(tag)
            if (oldProgress != null) {
                val task = FastDownload.restore(oldProgress)
                task.pause()
            }
        }
        refLifecycle?.get()?.removeObserver(this)
        refLifecycle?.clear()
        refLifecycle = null

        isDownloading = false
        isPreHandle = false
        _isUpgrading.set(false)
        _dialogBinding = null
        _dialog.close()
    }

    /**
     * Shows version text with a single confirm button; empty versionInfo is rejected, and a call
     * while isPreHandle is set is ignored.
     */
    fun justShow(
        versionTitle: String,
        versionInfo: CharSequence,
        upgradeInfo: String?,
    ) {
        if (versionInfo.isEmpty()) {
            Logs.logE("justShow: upgrade info is invalid!")
            return
        }
        if (!isPreHandle) {
            isPreHandle = true

            isJustShow = true

            this.versionInfo = versionInfo
            this.upgradeInfo = upgradeInfo
            this.versionTitle = versionTitle

            tryShowUpgradeUI(
                onShow = { binding ->
                    isPreHandle = false

                    if (binding != null) {
                        // The upgrade button is hidden and the option button closes. Unlike the
                        // download flow, this dialog always becomes cancelable, and cancelling
                        // also calls close.
                        binding.btnUpgrade.visibility = View.GONE
                        binding.txtState.visibility = View.VISIBLE

                        binding.btnOption.text = "确定"
                        binding.btnOption.visibility = View.VISIBLE
                        binding.btnOption.setOnClickListener { close() }

                        _dialog?.setOnCancelListener { close() }

                        _dialog?.setCancelable(true)
                    }
                },
                onFail = {
                    isPreHandle = false
                }
            )
        }
    }

    private var downloadUrl: String = ""
    private var fileName: String = ""
    private var folder: String = ""
    /**
     * Receives the current binding and dialog, both null in background mode, together with the
     * finished file.
     */
    private var completeCallback: ((binding: DialogUpgradeBinding?, dialog: Dialog?, completeFile: File) -> Unit)? = null
    /**
     * Needs non-empty versionInfo, downloadUrl, fileName and folder plus a callback, otherwise it
     * logs and returns. autoStart defaults to the opposite of isForegroundUpdate, so background
     * updates start downloading at once.
     */
    fun tryUpgrade(
        versionInfo: CharSequence,
        downloadUrl: String,
        upgradeInfo: String?,
        fileName: String,
        folder: String,
        isForegroundUpdate: Boolean,
        autoStart: Boolean = !isForegroundUpdate,
        isForceUpdate: Boolean,
        completeCallback: ((binding: DialogUpgradeBinding?, dialog: Dialog?, completeFile: File) -> Unit)? = null,
    ) {
        if (versionInfo.isEmpty() ||
            downloadUrl.isEmpty() ||
            fileName.isEmpty() ||
            folder.isEmpty() ||
            completeCallback == null) {
            Logs.logE("tryUpgrade: upgrade info is invalid!")
            return
        }
        if (!isPreHandle) {
            isPreHandle = true

            isJustShow = false

            // For example, URL U and version 2.1 give tag U_2.1, so a new version of the same URL
            // gets a separate saved download.
            tag = "${downloadUrl}_${versionInfo}"
            this.versionInfo = versionInfo
            this.downloadUrl = downloadUrl
            this.upgradeInfo = upgradeInfo
            this.fileName = fileName
            this.folder = folder
            this.isForegroundUpdate = isForegroundUpdate
            this.isForceUpdate = isForceUpdate
            this.autoStart = autoStart
            this.completeCallback = completeCallback

            // 查询以前是否有下载过，如果已有下载则取以前的信息，弹对话框显示信息
            // 获取以前对对应的下载从获得一个新的任务开始，如果是未下载过的
            val oldProgress: Progress<File, GetRequest<File>>? = DownloadManager.getInstance().get(tag)
            val task: DownloadTask<GetRequest<File>, DownloadListener<GetRequest<File>>>
            if (oldProgress != null) {
                // Restored non-error progress is marked paused so the start logic treats it as
                // resumable, while ERROR is kept so it leads to a restart.
                if (oldProgress.status != Progress.ERROR) {
                    // 非出错状态则改为暂停状态
                    oldProgress.status = Progress.PAUSE
                }
                // A restored task of another type falls back to a fresh request under the same
                // tag.
                task = FastDownload.restore(oldProgress) as? DownloadTask<GetRequest<File>, DownloadListener<GetRequest<File>>>
                    ?: FastDownload.request(tag, WelbeNor.get<File>(this.downloadUrl))
            } else {
                task = FastDownload.request(tag, WelbeNor.get<File>(this.downloadUrl))
            }
            // File name, folder and priority are saved before the listener is registered and the
            // task is started, so a later restore finds them.
            task.priority(Int.MAX_VALUE)
                .fileName(fileName)
                .folder(folder)
                .save()

            // Each callback copies the progress into the dialog when a binding exists. The first
            // sets isDownloading, the one given the file hands it to completeCallback, and the
            // last clears isDownloading and may retry.
            task.register(DownloadBlockListener(
                tag, { progress ->
                    _dialogBinding?.let { refreshUI(it, progress) }
                    isDownloading = true

                }, { progress ->
                    _dialogBinding?.let { refreshUI(it, progress) }
                }, { file, progress ->
                    _dialogBinding?.let { refreshUI(it, progress) }

                    completeFile = file

                    completeCallback.invoke(_dialogBinding, _dialog, file)
                    isDownloading = false

                }, { progress ->
                    _dialogBinding?.let { refreshUI(it, progress) }
                    isDownloading = false

                    if (!isForegroundUpdate || autoStart) {
                        // extra1 marks that one automatic retry has happened: the first pass finds
                        // null, sets "1" and restarts, and a later pass sees "1" and does not
                        // restart again.
                        if (progress.extra1 == null) {
                            task.extra1("1")
                            task.restart()
                        }
                    }
                }
            ))

            // 弹框让界面显示
            tryShowUpgradeUI(
                onShow = { binding ->
                    isPreHandle = false

                    if (!isForegroundUpdate || autoStart) {
                        // 根据当前状态开始或重新开始下载
                        when (task.progress.status) {
                            // Progress.ERROR.let { -1 } evaluates to -1, so this branch matches NONE,
                            // PAUSE, -1 and WAITING. ERROR therefore reaches the restart branch below.
                            Progress.NONE, Progress.PAUSE,
                            Progress.ERROR.let { -1 }, Progress.WAITING -> task.start()
                            Progress.ERROR -> task.restart()
                            Progress.FINISH -> task.start()
                            Progress.LOADING -> task.start()
                        }

                        // Background updates stop here, since no binding exists; foreground
                        // updates with autoStart still go on to set up the buttons.
                        if (!isForegroundUpdate) {
                            return@tryShowUpgradeUI
                        }
                    }

                    if (binding != null) {
                        binding.btnUpgrade.visibility = View.VISIBLE
                        binding.btnUpgrade.text = "升级"

                        // Only optional updates get a cancel button and a cancel handler; forced
                        // updates stay non-cancelable, so the dialog has no way to close from its
                        // own UI.
                        if (!isForceUpdate) {
                            binding.btnOption.text = "取消"
                            binding.btnOption.visibility = View.VISIBLE
                            binding.btnOption.setOnClickListener { close() }
                            _dialog?.setOnCancelListener { close() }
                        }

                        _dialog?.setCancelable(!isForceUpdate)

                        // The one button starts or resumes, restarts after ERROR (labelled retry
                        // by refreshUI), and calls start on FINISH, where refreshUI has relabelled
                        // it install.
                        binding.btnUpgrade.setOnClickListener {
                            when (task.progress.status) {
                                Progress.NONE, Progress.WAITING,
                                Progress.LOADING, Progress.PAUSE -> task.start()
                                Progress.ERROR -> task.restart()
                                Progress.FINISH -> task.start()
                                else -> {}
                            }
                        }
                    }
                },
                onFail = {
                    isPreHandle = false
                }
            )
        }
    }

    private var completeFile: File? = null
    private var isDownloading = false
    /**
     * Sets widget state from the download status; the progress bar runs to 1000 so the percentage
     * can show tenths.
     */
    private fun refreshUI(binding: DialogUpgradeBinding,
                          progress: Progress<File, GetRequest<File>>) {
        when (progress.status) {
            // 未开始
            Progress.NONE -> {
                binding.txtState.text = "点击升级开始下载"
                binding.btnUpgrade.text = "升级"
                binding.btnUpgrade.visibility = View.VISIBLE
            }

            // 等待中
            Progress.WAITING -> {
                binding.progressUpgrade.visibility = View.VISIBLE
                // The max is set here because WAITING comes before LOADING writes thousandths into
                // the bar.
                binding.progressUpgrade.max = 1000
                binding.progressUpgrade.isIndeterminate = true
                if (progress.totalSize > 0) {
                    binding.txtSize.visibility = View.VISIBLE
                    binding.txtSize.text =
                        Formatter.formatFileSize(StarMateAppReally.getContext(), progress.totalSize)
                }
                binding.txtState.visibility = View.VISIBLE
                binding.txtState.text = "等待中..."
                binding.btnUpgrade.visibility = View.GONE
            }

            // 出错
            Progress.ERROR -> {
                binding.txtState.visibility = View.VISIBLE
                binding.progressUpgrade.isIndeterminate = false
                // The message comes from the stored exception, and the button becomes retry, which
                // the click handler maps to restart.
                binding.txtState.text = HttpExceptionHandler.parseResponseErrorMsg(
                    null, progress.exception
                )
                binding.btnUpgrade.text = "重试"
                binding.btnUpgrade.visibility = View.VISIBLE
            }

            // 暂停
            Progress.PAUSE -> {
                binding.txtState.text = "点击升级开始下载"
                binding.btnUpgrade.text = "升级"
                binding.btnUpgrade.visibility = View.VISIBLE
            }

            // 下载中
            Progress.LOADING -> {
                binding.progressUpgrade.isIndeterminate = false
                // For example, fraction 0.4567 gives progress 456 and text 45.6%; fraction 0.005
                // gives 5 and, with pattern "#.0", the text ".5%".
                binding.progressUpgrade.progress = (progress.fraction * 1000).toInt()
                binding.txtState.text = "下载中..." +  DecimalFormat("#.0")
                    .format(binding.progressUpgrade.progress.toFloat() / 10) + "%"
                binding.txtSize.visibility = View.VISIBLE
                binding.txtSize.text =
                    Formatter.formatFileSize(StarMateAppReally.getContext(), progress.totalSize)
                binding.btnUpgrade.visibility = View.GONE
            }

            // 下载完成
            Progress.FINISH -> {
                // Forces a full bar at FINISH whatever fraction was last reported.
                binding.progressUpgrade.progress = 1000
                binding.progressUpgrade.isIndeterminate = false
                binding.progressUpgrade.postInvalidate()
                binding.txtSize.visibility = View.VISIBLE
                binding.txtSize.text =
                    Formatter.formatFileSize(StarMateAppReally.getContext(), progress.totalSize)
                binding.txtState.text = "下载完成"
                binding.btnUpgrade.text = "安装"
                binding.btnUpgrade.visibility = View.VISIBLE
            }
        }
    }
}
