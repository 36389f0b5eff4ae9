/*
 * Builds a fresh UploadFile from a null argument, with state set to 1, on every call.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import com.lorlania.starmate.uploadutils.UploadFile

private object DefaultUploadPhoto : () -> UploadFile {
    override fun invoke(): UploadFile {
        val uploadFile = UploadFile(null)
        uploadFile.state = 1
        return uploadFile
    }
}
