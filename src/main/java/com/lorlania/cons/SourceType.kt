/*
 * Distinguishes image from video media and defines default category ids and display names.
 */
package com.lorlania.cons

enum class SourceType {
    Image, Video;

    companion object {
        const val DEF_IMG_CATE = "1"
        const val DEF_IMG_CATE_NAME = "图片"
        const val DEF_VIDEO_CATE = "1"
        const val DEF_VIDEO_CATE_NAME = "视频"
    }
}
