/*
 * Source shown in upload lists; by default it reports no server path and no upload ability, and
 * removal acts only on the two upload-task wrapper types.
 */
package com.telrevan.model

interface IUploadTaskSource {

    fun getSourceUrl(): String?
    fun getSourceCate(): String?
    fun getSourceCateName(): String?

    fun getServerAbsolutePath(): String? {
        return null
    }

    fun inUploadEnable(): Boolean {
        return false
    }

    fun removeFromUploadTask() {
        when (this) {
            is StringResponseUploadTaskVideoInfo -> task.remove()
            is StringResponseUploadTaskImageInfo -> task.remove()
        }
    }
}
