/*
 * Each call returns a new empty mutable list of UploadFile entries.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import com.lorlania.starmate.uploadutils.UploadFile

private object  EmptyUploadFileList: () -> ArrayList<UploadFile> {
    override fun invoke(): ArrayList<UploadFile> {
        return  arrayListOf()
    }
}
