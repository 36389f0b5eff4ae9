/*
 * Adapts image records to the photo-info and upload-task contracts. Subclasses override the open
 * hooks below. The final getters then route the inherited accessors through those hooks, so tag,
 * name and URLs come from them alone.
 */
package com.lorlania.source.image.model

import com.ixbevan.ExtKotlin
import com.lorlania.utils.photo.model.BasePhotoInfo
import com.telrevan.model.IUploadTaskSource
import java.io.Serializable

abstract class AbsImageData : BasePhotoInfo(), IUploadTaskSource, Serializable, Comparable<AbsImageData> {

    /**
     * 图片id
     */
    open fun imgId(): String? = null

    /**
     * 图片名字
     */
    open fun imgName(): String? = null

    /**
     * 图片的排序
     */
    open fun imgSort(): Int? = null
    /**
     * 图片资源地址
     */
    open fun sourceUrl(): String? = null
    /**
     * 资源类型
     */
    open fun sourceCate(): String? = "1"
    /**
     * 资源类型名称
     */
    open fun sourceCateName(): String? = "图片"

    abstract fun isNetSource(): Boolean

    final override fun getSourceUrl(): String = ExtKotlin.safeGet(sourceUrl()) { "" }
    final override fun getSourceCate(): String = ExtKotlin.safeGet(sourceCate()) { "1" }
    final override fun getSourceCateName(): String = ExtKotlin.safeGet(sourceCateName()) { "图片" }
    final override fun getRealUrl(): String? = getSourceUrl()

    /**
     * Orders by descending sort value and treats null as 0. For sorts 5 and 2, the 5 gets -1, so
     * sorted lists put higher values first; equal values give 0.
     */
    override fun compareTo(other: AbsImageData): Int {
        val selfSort = this.imgSort() ?: 0
        val preSort = other.imgSort() ?: 0
        return if (selfSort != preSort) {
            if (selfSort > preSort) -1 else 1
        } else {
            0
        }
    }

    final override fun getTag(): String? {
        return imgId()
    }

    final override fun getName(): String? {
        return imgName()
    }
}
