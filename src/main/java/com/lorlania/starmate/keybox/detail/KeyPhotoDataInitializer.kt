/*
 * Supplies a new empty photo list on each call, so holders never share one instance.
 */
package com.lorlania.starmate.keybox.detail

import com.lorlania.starmate.uploadutils.UploadFile

object KeyPhotoDataInitializer : () ->ArrayList<UploadFile>{
    override fun invoke(): ArrayList<UploadFile> {
        return ArrayList()
    }
}
