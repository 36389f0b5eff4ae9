/*
 * Wraps either a header title or one AttPictureInfo, the two row kinds AttPictureAdapter reads
 * from a single list.
 */
package com.lorlania.starmate.attendance.picture.model

import com.chad.library.adapter.base.entity.SectionEntity

class AttPictureSection : SectionEntity<AttPictureInfo> {
    /**
     * 用于 head
     */
    constructor(isHeader: Boolean, header: String): super(isHeader, header)

    /**
     * 用于 item
     */
    constructor(pictureInfo: AttPictureInfo): super(pictureInfo)
}
