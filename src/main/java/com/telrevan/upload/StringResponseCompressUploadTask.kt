/*
 * Compresses a local video or image before uploading it, then hands the compressed file to the
 * base upload task. run() waits while compressLock is held, reuses mOutFilePath if it names an
 * existing file, and otherwise compresses by the subtype parsed from progress.extraJsonData. It
 * saves the output path into that JSON and the database, swaps it into the request's file
 * parameter and calls super.run(). start(), pause() and remove() share pauseLock and compressLock
 * with run(), so a pause or removal during compression takes effect only when compression ends.
 */
package com.telrevan.upload

import android.net.Uri
import android.text.TextUtils
import android.text.format.DateUtils
import com.lorlania.starmate.StarMateAppReally
import com.welbenor.convert.StringCommonResponseConvert
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.model.StringCommonResponse
import com.telrevan.exception.CompressError
import com.telrevan.model.ExtraCompressImageInfo
import com.telrevan.model.ExtraCompressVideoInfo
import com.telrevan.model.ExtraSourceInfo
import com.telrevan.model.IExtraCompressible
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.appbasic.util.FileUtils
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.welbenor.utils.HttpUtils
import com.yh.telrevan.FastUpload
import com.yh.telrevan.db.UploadManager
import com.yh.telrevan.task.PriorityRunnable
import com.yh.jsonholder.Jackson
import com.yh.silicompressor.SiliCompressor
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import top.zibin.luban.Luban

class StringResponseCompressUploadTask : StringResponseUploadTask<StringResponseCompressUploadListener>
{
    /**
     * Compared with mOutFilePath in deleteCompressFile, so the source file is never deleted when
     * the output path is the same.
     */
    protected var originFilePath:String = ""
    protected var outDirPath:String = ""
    /**
     * Stays null until compression sets it or outFilePath() is called; a non-empty value naming an
     * existing file makes run() skip compression.
     */
    protected var mOutFilePath:String? = null
    /**
     * Set by pause() only while PRE_PROCESSING and read in run()'s finally block, so a pause
     * requested during compression is reported after compression instead of uploading.
     */
    private val pauseLock by lazy { AtomicBoolean(false) }
    /**
     * True only while run() is compressing; run() polls it, start() uses it to avoid a fresh
     * start, and remove() leaves the output file alone while it is set.
     */
    private val compressLock by lazy { AtomicBoolean(false) }
    /**
     * Passed to Luban.ignoreBy as the size below which images are not compressed.
     */
    protected var imgIgnoreSize = 10000

    constructor(tag: String, request: PostRequest<StringCommonResponse>) : super(tag, request)
    {
        // Installs the string converter when none is set; if reading converter throws
        // NullPointerException, the converter is installed anyway.
        progress.request?.apply {
            try
            {
                if (converter == null)
                {
                    converter(StringCommonResponseConvert())
                }
            } catch (e: NullPointerException)
            {
                converter(StringCommonResponseConvert())
            }
        }
    }

    constructor(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) : super(
        progress)
    {
        this.progress.request?.apply {
            try
            {
                if (converter == null)
                {
                    converter(StringCommonResponseConvert())
                }
            } catch (e: NullPointerException)
            {
                converter(StringCommonResponseConvert())
            }
        }
    }

    override fun run()
    {
        // Returns early if this task is already pre-processing or uploading, so a second run of
        // the same task does not compress twice.
        if (PRE_PROCESSING == progress.status || PRE_PROCESS_DONE == progress.status || Progress.LOADING == progress.status)
        {
            Logs.logW("${progress.tag} is processing, current task status is ${progress.status}")
            return
        }
        val beginWaitingTime: Long = System.currentTimeMillis()
        //当task被触发压缩时，任务阻塞
        while (compressLock.get())
        {
            // Polls once a second; e.g. after 65000 ms the log shows formatElapsedTime(65),
            // "01:05".
            Logs.logW("${progress.tag} is compressing, waiting... ${DateUtils.formatElapsedTime((System.currentTimeMillis() - beginWaitingTime) / 1000L)}s")
            Thread.sleep(1000L)
        }
        // Cleared so that a pause left over from an earlier run does not stop this one.
        pauseLock.set(false)
        postPreProcessing(progress)
        var outFilePath: String? = mOutFilePath
        // A cached output skips compression; cache=true keeps postPreProcessDone from rewriting
        // the extra JSON.
        if (outFilePath != null && !TextUtils.isEmpty(outFilePath) && File(outFilePath).run { exists() && isFile })//判断缓存文件是否存在
        {
            preProcessDone(File(outFilePath), true)
            super.run()
            return
        }
        val outDir: File = File(outDirPath)
        if (!outDir.exists())
        {
            // The output directory must exist before either compressor writes into it.
            outDir.mkdirs()
        }
        try
        {
            // Set inside try so that the finally block clears it on success and failure alike.
            compressLock.set(true)
            // The parsed subtype picks the compressor; for any other subtype outFilePath keeps the
            // mOutFilePath value read above.
            val extraSourceInfo: ExtraSourceInfo = Jackson.get().readValue(progress.extraJsonData, ExtraSourceInfo::class.java)
            when (extraSourceInfo)
            {
                is ExtraCompressVideoInfo ->
                {
                    // 720, 1280 and 800000 are passed as the target width, height and bitrate; the
                    // output is a new MP4 cache file in outDirPath.
                    outFilePath = SiliCompressor.with(StarMateAppReally.context).compressVideo(
                        Uri.parse(originFilePath),
                        FileUtils.createCacheFileByType(AppBasicShare.context, outDirPath, FileUtils.MimeType.MP4),
                        720, 1280, 800000)
                }
                is ExtraCompressImageInfo ->
                {
                    // The rename listener gives the output the name of a new JPEG cache file, and
                    // only the first result is used.
                    val outFiles = Luban.with(StarMateAppReally.context).ignoreBy(imgIgnoreSize).setTargetDir(outDirPath).load(originFilePath).setRenameListener {
                        FileUtils.createCacheFileByType(AppBasicShare.context, outDirPath, FileUtils.MimeType.JPEG).name
                    }.get()
                    outFilePath = outFiles?.firstOrNull()?.absolutePath
                }
            }
            Logs.logW("${progress.tag} compress done!, origin:$originFilePath out:$outFilePath , t:${DateUtils.formatElapsedTime((System.currentTimeMillis() - beginWaitingTime) / 1000L)}s")
            mOutFilePath = outFilePath
            // Persists the output path so a later run can reuse it as a cache.
            updateExtraJsonData(progress)
        } catch (e: Exception)
        {
            // Any failure, including an extra JSON that will not parse, becomes a CompressError;
            // postOnError then deletes the output, and the finally block still runs.
            postOnError(progress, CompressError("压缩出错: $e"))
            return
        } finally
        {
            // Runs after success and after errors; because remove() skips deleting while
            // compressLock is set, the REMOVED check here deletes the output instead.
            compressLock.set(false)
            if (REMOVED == progress.status)
            {
                deleteCompressFile()
                return
            }
            if (pauseLock.get())
            {
                postPause(progress)
                return
            }
        }
        // A null or empty output, e.g. when Luban returns no files, is reported as an error.
        if (outFilePath != null && !TextUtils.isEmpty(outFilePath))
        {
            preProcessDone(File(outFilePath), false)
            super.run()
            return
        } else
        {
            val error = CompressError("压缩输出路径不存在: $mOutFilePath")
            postOnError(progress, error)
            return
        }

    }

    /**
     * Builder setters store null as "" and return this for chaining.
     */
    fun outDirPath(outDir: String?): StringResponseCompressUploadTask

    {
        outDirPath = if (outDir != null) outDir else ""
        return this
    }

    fun originFilePath(originFilePath: String?): StringResponseCompressUploadTask
    {
        this.originFilePath = if (originFilePath != null) originFilePath else ""
        return this
    }

    fun outFilePath(outFilePath: String?): StringResponseCompressUploadTask
    {
        // outFilePath(null) stores "" rather than null; run() treats both as no cached file.
        this.mOutFilePath = if (outFilePath != null) outFilePath else ""
        return this
    }

    fun imgIgnoreSize(imgIgnoreSize: Int): StringResponseCompressUploadTask
    {
        this.imgIgnoreSize = imgIgnoreSize
        return this
    }

    override fun start(): StringResponseCompressUploadTask
    {
        // Throws IllegalStateException unless the task is registered in both FastUpload and
        // UploadManager.
        check(FastUpload.getInstance().getTask(progress.tag) != null && UploadManager.getInstance().get(progress.tag) != null) {
            "you must call UploadTask#save() before UploadTask#start()！"
        }
        // Already queued or running: only a pending pause is cancelled, and the task is not queued
        // again.
        if (Progress.WAITING == progress.status || Progress.LOADING == progress.status 
            || PRE_PROCESSING == progress.status || PRE_PROCESS_DONE == progress.status)
        {
            Logs.logW("${progress.tag} is already in the upload queue, current task status is ${progress.status}")
            pauseLock.set(false)
            return this
        }
        // Compression is still running, e.g. after a pause: the status returns to PRE_PROCESSING,
        // and a runnable is queued only when no pause is pending.
        if (compressLock.get())
        {
            Logs.logD("${progress.tag} is compressing")
            //压缩锁在运行，但任务有可能在暂停状态
            postPreProcessing(progress)
            if (!pauseLock.get())
            {
                priorityRunnable = PriorityRunnable(progress.priority, this)
                executor.execute(priorityRunnable)
            }
            return this
        }
        postOnStart(progress)
        postWaiting(progress)
        runGeneration++
        priorityRunnable = PriorityRunnable(progress.priority, this)
        executor.execute(priorityRunnable)
        return this
    }

    override fun pause()
    {
        // Other statuses are forced to PAUSE without notifying listeners or the database.
        if (Progress.WAITING != progress.status && Progress.LOADING != progress.status && PRE_PROCESSING != progress.status && PRE_PROCESS_DONE != progress.status)
        {
            progress.speed = 0L
            progress.status = Progress.PAUSE
            Logs.logW("only the task with status WAITING(1) or LOADING(2) or PRE_PROCESS_DONE(7) can pause, current status is ${progress.status}")
            return
        }
        // Compression is not stopped; the flag is read in run()'s finally block once compression
        // ends.
        if (PRE_PROCESSING == progress.status)
        {
            pauseLock.set(true)
            return
        }
        // For WAITING, LOADING or PRE_PROCESS_DONE the queued runnable is dropped and the pause is
        // reported.
        executor.remove(priorityRunnable)
        postPause(progress)
    }

    override fun remove(): StringResponseCompressUploadTask?
    {
        executor.remove(priorityRunnable)
        // While compressing, deletion is left to run()'s finally block, which sees the REMOVED
        // status.
        if (!compressLock.get()
        )
        {
            deleteCompressFile()
        }
        // The removed task is kept as the return value; the cast yields null when it is not this
        // type.
        val uploadTask = FastUpload.getInstance().removeTask(progress.tag) as? StringResponseCompressUploadTask
        //有可能当前任务已经移除并完成，此时不应设置状态
        postOnRemove(progress)
        UploadManager.getInstance().delete(progress.tag)
        FastUpload.getInstance().removeTask(progress.tag)
        return uploadTask
    }

    override fun postOnStart(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>)
    {
        // Resets speed and status to NONE and saves them before the base start notification.
        progress.speed = 0L
        progress.status = Progress.NONE
        updateDatabase(progress)//更新状态
        super.postOnStart(progress)
        HttpUtils.runOnUiThread {
            // Each listener is cast, so registering a listener of another type throws
            // ClassCastException here.
            listeners.values.toList().forEach {
                (it as StringResponseCompressUploadListener).onStart(progress)
            }
        }
    }

    override fun postOnError(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>, throwable: Throwable?)
    {
        // Writes the error message into the extra JSON before the base error handling runs.
        updateErrorInfo(progress, throwable)
        super.postOnError(progress, throwable)
        if (throwable is CompressError)
        {
            deleteCompressFile()
        }
    }

    override fun postOnFinish(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>, t: StringCommonResponse)
    {
        super.postOnFinish(progress, t)
        UploadManager.getInstance().delete(progress.tag)
        FastUpload.getInstance().removeTask(progress.tag)
        deleteCompressFile()
    }

    override fun postOnRemove(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>)
    {
        // The REMOVED guard makes the removal notification fire only once; listeners are cleared
        // on the UI thread after being notified.
        if (REMOVED == progress.status)
        {
            return
        }
        progress.status = REMOVED
        HttpUtils.runOnUiThread {
            listeners.values.toList().forEach {
                (it as StringResponseCompressUploadListener).onRemove(progress)
            }
            listeners.clear()
        }
    }

    /**
     * 预处理开始调用
     */
    protected fun postPreProcessing(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>)
    {
        // Does nothing if already PRE_PROCESSING, so repeated calls from start() and run() notify
        // once.
        if (PRE_PROCESSING == progress.status)
        {
            return
        }
        progress.status = PRE_PROCESSING
        updateDatabase(progress)//更新状态
        HttpUtils.runOnUiThread {
            listeners.values.toList().filterIsInstance<StringResponseCompressUploadListener>().forEach {
                it.onPreProcessing(progress)
            }
        }
    }

    /**
     * 预处理结束调用
     */
    protected fun postPreProcessDone(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>, cache: Boolean)
    {
        // On the fresh-compression path run() has already saved the extra JSON, so it is written
        // again here.
        if (!cache)
        {
            updateExtraJsonData(progress)
        }
        HttpUtils.runOnUiThread {
            listeners.values.toList().filterIsInstance<StringResponseCompressUploadListener>().forEach {
                it.onPreProcessDone(progress)
            }
        }
    }

    private fun updateErrorInfo(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>, throwable: Throwable?)
    {
        val errorMsg: String = HttpExceptionHandler.parseResponseErrorMsg(null, throwable)
        Logs.logE(null, throwable)
        // Skipped if extraJsonData does not parse as ExtraSourceInfo.
        val extraInfo: ExtraSourceInfo = try
        {
            // Failure to parse is logged and skips the update; it does not stop the caller's error
            // handling.
            Jackson.get().readValue(progress.extraJsonData, ExtraSourceInfo::class.java)
        } catch (e: Exception)
        {
            Logs.logE(null, e)
            return
        }
        extraInfo.msg = errorMsg
        extraJsonData(extraInfo.toJson())
    }

    private fun preProcessDone(outFile: File, cache: Boolean)
    {
        progress.status = PRE_PROCESS_DONE
        postPreProcessDone(progress, cache)
        // Replaces every file parameter with one entry under the first key, e.g. {"file" →
        // original} becomes {"file" → outFile}; an empty map makes first() throw
        // NoSuchElementException.
        val requestParams = progress.request.params
        val fileParams = requestParams.fileParamsMap
        val requestKey = fileParams.keys.first()
        requestParams.fileParamsMap.clear()
        requestParams.put(requestKey, outFile)
    }

    private fun updateExtraJsonData(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>)
    {
        val extraInfo: ExtraSourceInfo = Jackson.get().readValue(progress.extraJsonData, ExtraSourceInfo::class.java)
        // Only compressible extra info records the output path; other subtypes are saved
        // unchanged.
        if (extraInfo is IExtraCompressible)
        {
            extraInfo.writeOutFilePath(mOutFilePath)
        }
        extraJsonData(extraInfo.toJson())
        val contentValues = Progress.buildUpdateContentValues(progress)
        contentValues.put("extra_json_data", progress.extraJsonData)
        UploadManager.getInstance().update(contentValues, progress.tag)
    }

    private fun deleteCompressFile()
    {
        val outFilePath = mOutFilePath
        // Skips a null or empty path and a path equal to originFilePath.
        if (!outFilePath.isNullOrEmpty() && !TextUtils.equals(outFilePath, originFilePath))
        {
            val file = File(outFilePath)
            if (file.exists() && file.isFile)
            {
                file.delete()
            }
        }
    }

    companion object
    {
        // Extra status codes beside Progress's own; the pause log names WAITING as 1 and LOADING
        // as 2.
        const val PRE_PROCESSING = 6
        const val PRE_PROCESS_DONE = 7
        const val REMOVED = 8
    }
}
