/*
 * Extension functions on FastUpload that build, restore and restart upload tasks held in its task
 * map, keyed by a string tag. The two builders derive the tag from the origin path plus the target
 * and source-type ids. They reuse a map entry of the right class, or else create, configure and
 * store a new task. Restoring turns saved progress records back into tasks, and the saved extra
 * JSON decides between a compressing task and FastUpload.restore. The restart functions start
 * mapped tasks whose status is neither ERROR nor REMOVED.
 */
package com.telrevan.upload

import com.welbenor.model.StringCommonResponse
import com.telrevan.model.ExtraSourceInfo
import com.telrevan.model.IExtraCompressible
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.telrevan.FastUpload
import com.yh.telrevan.upload.UploadTask
import com.yh.jsonholder.Jackson

fun FastUpload.stringResponseCompressUploadTask(
    originPath: String,
    extraSourceInfo: ExtraSourceInfo,
    request: PostRequest<StringCommonResponse>
): StringResponseCompressUploadTask {
    // Task key: origin path, target id and source type id
    val tg = "$originPath:${extraSourceInfo.targetId}:${extraSourceInfo.extraSrcType.typeId}"
    // For example origin "/a.jpg", target "42" and type id 3 give the key "/a.jpg:42:3"; an entry
    // under that key that is not a compress task is replaced by the new one at the assignment
    // below.
    val task = getTaskMap()[tg]
    return when (task) {
        is StringResponseCompressUploadTask -> task
        else -> {
            val t = StringResponseCompressUploadTask(tg, request)
            // Only compressible source info carries an output directory; other source info leaves
            // it unset.
            if (extraSourceInfo is IExtraCompressible) {
                t.outDirPath(extraSourceInfo.readOutDirPath())
            }
            t.originFilePath(originPath)
            t.extraJsonData(extraSourceInfo.toJson())
            getTaskMap()[tg] = t
            t
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun FastUpload.stringResponseUploadTask(
    originPath: String,
    extraSourceInfo: ExtraSourceInfo,
    request: PostRequest<StringCommonResponse>
): StringResponseUploadTask<StringResponseUploadListener> {
    val tg = "$originPath:${extraSourceInfo.targetId}:${extraSourceInfo.extraSrcType.typeId}"
    val task = getTaskMap()[tg]
    // Any StringResponseUploadTask under the key is reused whatever its listener type, hence the
    // unchecked cast; a new one gets only the extra JSON, with no origin path or output directory.
    return when (task) {
        is StringResponseUploadTask<*> -> task as StringResponseUploadTask<StringResponseUploadListener>
        else -> {
            val t = StringResponseUploadTask<StringResponseUploadListener>(tg, request)
            t.extraJsonData(extraSourceInfo.toJson())
            getTaskMap()[tg] = t
            t
        }
    }
}

fun <Task : StringResponseUploadTask<StringResponseUploadListener>> FastUpload.restoreStringResponseUploadTask(
    progresses: List<Progress<StringCommonResponse, PostRequest<StringCommonResponse>>>
) = progresses.map { restoreStringResponseUploadTaskWithCache<Task>(it) }

fun <Task : StringResponseUploadTask<StringResponseUploadListener>> FastUpload.restoreStringResponseUploadTaskWithCache(
    progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>?
): Task? {
    if (progress == null) {
        return null
    }
    // A task already in the map wins, so restoring neither rebuilds nor reconfigures it from the
    // progress record.
    var task = getTaskMap()[progress.tag] as UploadTask?
    if (task == null) {
        val extraSourceInfo: ExtraSourceInfo =
            Jackson.get().readValue(progress.extraJsonData, ExtraSourceInfo::class.java)
        // Compressible source info rebuilds the compress task with its saved origin, output
        // directory and output file paths; every other record goes to FastUpload.restore.
        task = if (extraSourceInfo is IExtraCompressible) {
            StringResponseCompressUploadTask(progress).apply {
                originFilePath(extraSourceInfo.readOriginFilePath())
                outDirPath(extraSourceInfo.readOutDirPath())
                outFilePath(extraSourceInfo.readOutFilePath())
                extraJsonData(extraSourceInfo.toJson())
            }
        } else {
            FastUpload.restore(progress)
        }
        getTaskMap()[progress.tag] = task
    }
    // Task is erased to its bound, so this yields null only when the stored task is not a
    // StringResponseUploadTask.
    return task as? Task
}

/**
 * Tasks whose progress status is ERROR or REMOVED are left alone.
 */
fun FastUpload.restartAll() {
    getTaskMap().values.filter {
        Progress.ERROR != it.progress.status && StringResponseCompressUploadTask.REMOVED != it.progress.status
    }.forEach {
        it.start()
    }
}

fun FastUpload.restartAllHighPriority() {
    getTaskMap().values.filter {
        Progress.ERROR != it.progress.status && StringResponseCompressUploadTask.REMOVED != it.progress.status
    }.filter {
        // Each chosen task gets a fresh AutoRemoveUploadListener before it starts, so its record
        // and map entry are removed once it errors or finishes.
        it.progress.priority > 0
    }.forEach { task ->
        task.register(AutoRemoveUploadListener())
        task.start()
    }
}

/**
 * The FastUpload extensions above as statics of ExtFastUpload, as their callers name them.
 */
object ExtFastUpload {
    @JvmStatic
    fun stringResponseCompressUploadTask(
        fastUpload: FastUpload,
        originPath: String,
        extraSourceInfo: ExtraSourceInfo,
        request: PostRequest<StringCommonResponse>
    ) = fastUpload.stringResponseCompressUploadTask(originPath, extraSourceInfo, request)

    @JvmStatic
    fun stringResponseUploadTask(
        fastUpload: FastUpload,
        originPath: String,
        extraSourceInfo: ExtraSourceInfo,
        request: PostRequest<StringCommonResponse>
    ) = fastUpload.stringResponseUploadTask(originPath, extraSourceInfo, request)

    @JvmStatic
    fun restoreStringResponseUploadTask(
        fastUpload: FastUpload,
        progresses: List<Progress<StringCommonResponse, PostRequest<StringCommonResponse>>>
    ) = fastUpload.restoreStringResponseUploadTask<StringResponseUploadTask<StringResponseUploadListener>>(progresses)

    @JvmStatic
    fun restartAll(fastUpload: FastUpload) = fastUpload.restartAll()

    @JvmStatic
    fun restartAllHighPriority(fastUpload: FastUpload) = fastUpload.restartAllHighPriority()
}
