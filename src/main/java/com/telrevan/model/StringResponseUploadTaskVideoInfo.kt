/*
 * Adapts a restored upload task to the video-data model by parsing the task's extra JSON as
 * compressed-video info on every getter call. Companion helpers restore tasks from saved progress
 * records through FastUpload's cache and wrap each one. convert2VideoInfo builds a player entry
 * whose play and thumbnail URLs are both the origin file path. A payload that is not
 * compressed-video info makes the getters return null, and it makes videoDuration return its
 * fallback.
 */
package com.telrevan.model

import com.ixbevan.safeGet
import com.lorlania.source.video.model.AbsVideoData
import com.welbenor.model.StringCommonResponse
import com.telrevan.upload.StringResponseUploadListener
import com.telrevan.upload.StringResponseUploadTask
import com.telrevan.upload.restoreStringResponseUploadTaskWithCache
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.telrevan.FastUpload
import com.yh.jsonholder.Jackson
import com.yh.videoeditor.entity.VideoInfo

/**
 * @desc UploadTaskVideoInfo
 */
class StringResponseUploadTaskVideoInfo
private constructor(val task: StringResponseUploadTask<StringResponseUploadListener>) :
    AbsVideoData() {

    companion object {

        @JvmStatic
        fun List<StringResponseUploadTask<*>>.tasksConvertUTVI(): List<StringResponseUploadTaskVideoInfo> {
            // Maps one-to-one, so the output has exactly as many wrappers as the input has tasks.
            return map { create(it) }
        }

        @JvmStatic
        fun List<Progress<StringCommonResponse, PostRequest<StringCommonResponse>>>.progressesConvertUTVI(): List<StringResponseUploadTaskVideoInfo> {
            return mutableListOf<StringResponseUploadTask<*>>().apply {
                // Progress records that the cache cannot restore are dropped before wrapping.
                this@progressesConvertUTVI.forEach { progress ->
                    FastUpload.getInstance()
                        .restoreStringResponseUploadTaskWithCache<StringResponseUploadTask<StringResponseUploadListener>>(progress)
                        ?.let { add(it) }
                }
            }.tasksConvertUTVI()
        }

        @JvmStatic
        fun <Task : StringResponseUploadTask<*>> create(task: Task): StringResponseUploadTaskVideoInfo {
            // Erased generic cast with no runtime check; it only fixes the listener type.
            return StringResponseUploadTaskVideoInfo(task as StringResponseUploadTask<StringResponseUploadListener>)
        }
    }

    override fun videoId(): String? {
        val info = Jackson.get()
            .readValue(
                task.progress.extraJsonData,
                ExtraSourceInfo::class.java
            ) as? ExtraCompressVideoInfo
        // E.g. targetId 5 and path /v.mp4 give "5/v.mp4".
        return "${info?.targetId}${info?.originFilePath}"
    }

    override fun videoName(): String? {
        return (Jackson.get()
            .readValue(
                task.progress.extraJsonData,
                ExtraSourceInfo::class.java
            ) as? ExtraCompressVideoInfo)?.displayFileName
    }

    override fun convert2VideoInfo(): VideoInfo {
        return VideoInfo().apply {
            displayName = videoName() ?: ""
            // The play URL is resolved at once to the origin file path: the waiting callback is
            // never invoked, and the second callback argument is always null.
            getPlayUrl = object : VideoInfo.IGetPlay {
                override fun queryRealPlayUrl(
                    waiting: ((Boolean) -> Unit)?,
                    callback: (String?, String?) -> Unit
                ) {
                    callback.invoke(this@StringResponseUploadTaskVideoInfo.sourceUrl(), null)
                }
            }
            // The thumbnail also points at the origin video path.
            imgUrl = this@StringResponseUploadTaskVideoInfo.sourceUrl()
        }
    }

    override fun sourceUrl(): String? {
        return (Jackson.get()
            .readValue(
                task.progress.extraJsonData,
                ExtraSourceInfo::class.java
            ) as? ExtraCompressVideoInfo)?.originFilePath
    }

    override fun sourceCate(): String? {
        return (Jackson.get()
            .readValue(
                task.progress.extraJsonData,
                ExtraSourceInfo::class.java
            ) as? ExtraCompressVideoInfo)?.sourceCate
    }

    // Unlike the image wrapper, no fallback is applied here, so a missing name stays null.
    override fun sourceCateName(): String? {
        return (Jackson.get()
            .readValue(
                task.progress.extraJsonData,
                ExtraSourceInfo::class.java
            ) as? ExtraCompressVideoInfo)?.sourceCateName
    }

    override fun isNetSource(): Boolean {
        return false
    }

    override fun inUploadEnable(): Boolean {
        return true
    }

    // Parsed on each access; the safeGet fallback of 0 applies when the payload is not
    // compressed-video info or holds no duration.
    val videoDuration: Long
        get() {
            return (Jackson.get()
                .readValue(
                    task.progress.extraJsonData,
                    ExtraSourceInfo::class.java
                ) as? ExtraCompressVideoInfo)?.duration.safeGet { 0L }
        }
}
