/*
 * Holds one list entry for the source-content adapter: a section head or an image or video item
 * with its server id, cover url, owner and upload source. Heads come from the secondary
 * constructor or head(), which record the title, the item cap and headType. Items come from
 * image() or video() and are tied to an owner. Assigning sourceOriginInfo also refreshes
 * serverAbsolutePath. The video duration, the upload task and the upload calls are all read
 * through that source. Predicates such as isAdd and isLocalSource decide an item's state from
 * whether sourceUrl and sourceId are set.
 */
package com.lorlania.utils.source.module

import android.text.format.DateUtils
import com.lorlania.utils.mode.ISelectable
import com.lorlania.utils.source.adapter.SourceContentAdapter
import com.telrevan.model.IUploadTaskSource
import com.telrevan.model.StringResponseUploadTaskImageInfo
import com.telrevan.model.StringResponseUploadTaskVideoInfo
import com.telrevan.upload.StringResponseUploadListener
import com.telrevan.upload.StringResponseUploadTask

class SourceContentModule(val itemType: SourceContentAdapter.ItemType) : ISelectable {

    /**
     *如果是head那必须有
     */
    var titleStr: String? = null

    var sourceMaxCount: Int? = null

    var ownerId: String? = null


    /**
     * 如果是head那么才有这个类型
     */
    var headType: SourceContentAdapter.ItemType? = null

    /**
     * 标题id
     */
    var titleId: String? = null

    /**
     * 服务器标识
     */
    var serverAbsolutePath: String? = null

    /**
     * 服务器返回的id
     */
    var sourceId: String? = null

    /**
     *资源名字
     */
    var sourceName: String? = null

    /**
     *封面地址
     */
    var sourceUrl: String? = null


    var isPath: Boolean? = null

    /**
     * The setter keeps serverAbsolutePath in step with the source, and clears it when the source
     * is null.
     */
    var sourceOriginInfo: IUploadTaskSource? = null
        set(value) {
            field = value
            serverAbsolutePath = value?.getServerAbsolutePath()
        }


    // 本地视频（尚无服务器 id）才从上传信息中取时长
    val videoDuration: String
        get() = if (isVideo()) if (sourceId.isNullOrEmpty()) {
            // A missing source or one that is not video info counts as 0, giving an empty label.
            val videoDuration =
                castSOI<StringResponseUploadTaskVideoInfo>()?.videoDuration ?: 0L
            // Milliseconds are cut to whole seconds, so 125000 ms becomes 125 s and is formatted
            // as "02:05".
            if (videoDuration > 0) DateUtils.formatElapsedTime(videoDuration / 1000) else ""
        } else "" else ""

    @JvmOverloads
    constructor(titleStr: String?, sourceMaxCount: Int) : this(SourceContentAdapter.ItemType.HEAD) {
        this.titleStr = titleStr
        this.sourceMaxCount = sourceMaxCount
    }


    /**
     *  源数据
     */
    inline fun <reified TARGET : IUploadTaskSource> castSOI(): TARGET? =
        sourceOriginInfo as? TARGET

    /**
     * Returns null when uploading is not enabled or the source is neither video nor image upload
     * info.
     */
    val uploadTask: StringResponseUploadTask<StringResponseUploadListener>? get() {
        return if (inUploadEnable()) {
            when (sourceOriginInfo) {
                is StringResponseUploadTaskVideoInfo -> castSOI<StringResponseUploadTaskVideoInfo>()?.task
                is StringResponseUploadTaskImageInfo -> castSOI<StringResponseUploadTaskImageInfo>()?.task
                else -> null
            }
        } else null
    }

    /**
     * A missing source counts as not enabled.
     */
    fun inUploadEnable(): Boolean = sourceOriginInfo?.inUploadEnable() ?: false

    fun removeFromUploadTask() = sourceOriginInfo?.removeFromUploadTask()

    fun isHead(): Boolean = SourceContentAdapter.ItemType.HEAD == itemType

    /**
     * A non-head entry with neither a cover url nor a server id; a head is never an add entry.
     */
    fun isAdd(): Boolean = !isHead() && sourceUrl.isNullOrEmpty() && sourceId.isNullOrEmpty()
    val isAdd: Boolean @JvmName("isAddValue") get() = isAdd()

    fun isVideo(): Boolean = SourceContentAdapter.ItemType.VIDEO == itemType
            || SourceContentAdapter.ItemType.VIDEO == headType

    fun isImage(): Boolean = SourceContentAdapter.ItemType.IMAGE == itemType
            || SourceContentAdapter.ItemType.IMAGE == headType
    val isImage: Boolean @JvmName("isImageValue") get() = isImage()

    /**
     * Has a cover url but no server id yet, i.e. not returned by the server.
     */
    fun isLocalSource(): Boolean = !sourceUrl.isNullOrEmpty() && sourceId.isNullOrEmpty()
    val isLocalSource: Boolean @JvmName("isLocalSourceValue") get() = isLocalSource()
    /**
     * Matches on either ownerId or titleId; a null cateId matches any entry whose ownerId or
     * titleId is null.
     */
    fun isCate(cateId: String?): Boolean {
        return ownerId == cateId || titleId == cateId
    }

    /**
     * A head matches HEAD and also VIDEO or IMAGE through its headType, so one head can satisfy
     * two types.
     */
    fun isType(itemType: SourceContentAdapter.ItemType): Boolean {
        return when (itemType) {
            SourceContentAdapter.ItemType.VIDEO -> isVideo()
            SourceContentAdapter.ItemType.IMAGE -> isImage()
            SourceContentAdapter.ItemType.HEAD -> isHead()
        }
    }


    override var isSelected = false

    // Kotlin callers set these through the setter calls too; the JVM names keep them apart from the properties' own setters.
    @JvmName("putSourceId") fun setSourceId(sourceId: String?) { this.sourceId = sourceId }
    @JvmName("putSourceName") fun setSourceName(sourceName: String?) { this.sourceName = sourceName }
    @JvmName("putSourceUrl") fun setSourceUrl(sourceUrl: String?) { this.sourceUrl = sourceUrl }
    @JvmName("putSourceOriginInfo") fun setSourceOriginInfo(sourceOriginInfo: IUploadTaskSource?) { this.sourceOriginInfo = sourceOriginInfo }


    companion object {

        /**
         * By default a head allows Int.MAX_VALUE items and groups images.
         */
        @JvmStatic
        fun head(
            titleStr: String?,
            titleId: String?,
            sourceMaxCount: Int = Int.MAX_VALUE,
            itemType: SourceContentAdapter.ItemType = SourceContentAdapter.ItemType.IMAGE
        ): SourceContentModule = SourceContentModule(titleStr, sourceMaxCount).apply {
            this.titleId = titleId
            this.headType = itemType
        }

        /**
         * A new video item has no url or id, so it is an add entry until they are set.
         */
        @JvmStatic
        fun video(owner: String?): SourceContentModule =
            SourceContentModule(SourceContentAdapter.ItemType.VIDEO).apply {
                this.ownerId = owner
            }

        /**
         * A new image item has no url or id, so it is an add entry until they are set.
         */
        @JvmStatic
        fun image(owner: String?): SourceContentModule =
            SourceContentModule(SourceContentAdapter.ItemType.IMAGE).apply {
                this.ownerId = owner
            }
    }


}
