/*
 * Serializable metadata for one video, kept as strings that default to empty, plus an optional
 * callback for fetching the real play URL.
 */
package com.yh.videoeditor.entity

import java.io.Serializable

class VideoInfo :Serializable{

    /**
     * IGetPlay extends Serializable so getPlayUrl can be serialized with the video.
     */
    fun interface IGetPlay:Serializable{
        fun queryRealPlayUrl(waiting: ((Boolean) -> Unit)?, callback: (String?, String?) -> Unit)
    }

    var getPlayUrl: IGetPlay? = null

    var id            = ""
    var displayName   = ""//名称
    var size          = ""//大小
    var mimeType      = ""//后缀
    var duration      = ""//时长
    var resolution    = ""//分辨率
    var width         = ""//宽
    var height        = ""//高
    /**
     * Only field besides getPlayUrl that may hold null.
     */
    var imgUrl: String? = ""//原始图地址

}
