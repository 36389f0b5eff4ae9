/*
 * Each call returns a new empty mutable list of PhotoInfo entries.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import com.lorlania.starmate.pay.nonintegrated.model.PhotoInfo

private object  EmptyUploadedPhotoList: () -> ArrayList<PhotoInfo> {
    override fun invoke(): ArrayList<PhotoInfo> {
        return  arrayListOf()
    }
}
