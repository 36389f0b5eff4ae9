/*
 * Adapts a restored upload task to the image-data model by parsing the task's stored extra JSON as
 * compressed-image info on every getter call. Companion helpers turn saved progress records into
 * tasks through FastUpload's cache restore, then wrap each task. Each getter parses the JSON
 * again, so it reflects the current extra data at the cost of one parse per call. A payload that
 * is not compressed-image info makes the cast fail, and the getters then return null.
 */
package com.telrevan.model

import com.ixbevan.safeGet
import com.lorlania.source.image.model.AbsImageData
import com.welbenor.model.StringCommonResponse
import com.telrevan.upload.StringResponseUploadListener
import com.telrevan.upload.StringResponseUploadTask
import com.telrevan.upload.restoreStringResponseUploadTaskWithCache
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.telrevan.FastUpload
import com.yh.jsonholder.Jackson

/**
 * @desc UploadTaskImageInfo
 */
class StringResponseUploadTaskImageInfo
/**
 * Private, so instances are made through create, which also re-types the task's listener.
 */
private constructor(val task: StringResponseUploadTask<StringResponseUploadListener>) :
    AbsImageData() {

    companion object {

        @JvmStatic
        fun List<StringResponseUploadTask<*>>.tasksConvertUTII(): MutableList<StringResponseUploadTaskImageInfo> {
            return mutableListOf<StringResponseUploadTaskImageInfo>().apply {
                this@tasksConvertUTII.forEach { it ->
                    create(it)?.let { add(it) }
                }
            }
        }

        @JvmStatic
        fun List<Progress<StringCommonResponse, PostRequest<StringCommonResponse>>>.progressesConvertUTII(): MutableList<StringResponseUploadTaskImageInfo> {
            return mutableListOf<StringResponseUploadTask<*>>().apply {
                // Progress records that the cache cannot restore are skipped, so the result can be
                // shorter than the input list.
                this@progressesConvertUTII.forEach { progress ->
                    FastUpload.getInstance()
                        .restoreStringResponseUploadTaskWithCache<StringResponseUploadTask<StringResponseUploadListener>>(progress)
                        ?.let { add(it) }
                }
            }.tasksConvertUTII()
        }

        @JvmStatic
        fun <Task : StringResponseUploadTask<*>> create(task: Task): StringResponseUploadTaskImageInfo {
            // The listener type argument is erased at runtime, so this cast only re-types the
            // generic and performs no check.
            return StringResponseUploadTaskImageInfo(task as StringResponseUploadTask<StringResponseUploadListener>)
        }
    }

    override fun imgId(): String? {
        val info = Jackson.get()
            .readValue(
                task.progress.extraJsonData,
                ExtraSourceInfo::class.java
            ) as? ExtraCompressImageInfo
        // Id joins target id and origin path, e.g. targetId 12 and path /a.jpg give "12/a.jpg".
        return "${info?.targetId}${info?.originFilePath}"
    }

    override fun imgName(): String? {
        return (Jackson.get()
            .readValue(
                task.progress.extraJsonData,
                ExtraSourceInfo::class.java
            ) as? ExtraCompressImageInfo)?.displayFileName
    }

    override fun sourceUrl(): String? {
        return (Jackson.get()
            .readValue(
                task.progress.extraJsonData,
                ExtraSourceInfo::class.java
            ) as? ExtraCompressImageInfo)?.originFilePath
    }

    override fun sourceCate(): String? {
        return (Jackson.get()
            .readValue(
                task.progress.extraJsonData,
                ExtraSourceInfo::class.java
            ) as? ExtraCompressImageInfo)?.sourceCate
    }

    override fun sourceCateName(): String? {
        return (Jackson.get()
            .readValue(
                task.progress.extraJsonData,
                ExtraSourceInfo::class.java
            ) as? ExtraCompressImageInfo)?.sourceCateName.safeGet { "" }
    }

    // Reports false because the source is a file path held by the upload task.
    override fun isNetSource(): Boolean {
        return false
    }

    // Reports true for every task-backed image.
    override fun inUploadEnable(): Boolean {
        return true
    }
}
