/*
 * Base model for videos that can be listed, sorted and played through a VideoInfo. Subclasses
 * override the open hooks (id, name, sort, source URL, category, request params), and the
 * IUploadTaskSource getters read those hooks through a fallback lambda. convert2VideoInfo packs
 * the hooks into a VideoInfo. Its play-URL resolver decides on each query whether to return a
 * stored link, fetch one from the server, or reuse the source URL. compareTo orders instances by
 * descending sort value.
 */
package com.lorlania.source.video.model

import com.ixbevan.ExtKotlin
import com.lorlania.starmate.API
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.ext.configCache
import com.welbenor.model.StringCommonResponse
import com.telrevan.model.IUploadTaskSource
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest
import com.yh.welbenor.type.BaseDataTypeImpl
import com.yh.videoeditor.entity.VideoInfo
import java.io.Serializable

abstract class AbsVideoData : IUploadTaskSource, Serializable, Comparable<AbsVideoData> {
    /**
     * The interface getters route through ExtKotlin.safeGet, whose lambda supplies the default
     * value, here category "1", when a subclass hook yields nothing usable.
     */
    override fun getSourceCate(): String = ExtKotlin.safeGet(sourceCate()) { "1" }
    override fun getSourceCateName(): String = ExtKotlin.safeGet(sourceCateName()) { "视频" }
    override fun getSourceUrl(): String = ExtKotlin.safeGet(sourceUrl()) { "" }

    open fun videoId(): String? {
        return null
    }

    open fun videoName(): String? {
        return null
    }

    /**
     * Used by compareTo, where a null result is treated as 0.
     */
    open fun videoSort(): Int? {
        return 0
    }

    open fun sourceUrl(): String? {
        return null
    }

    open fun sourceCate(): String? {
        return "1"
    }

    open fun sourceCateName(): String? {
        return "视频"
    }

    /**
     * Body of the play-link POST; each network subclass supplies its video id and its own cate
     * number.
     */
    open fun getVPLParams(): HttpParams? {
        return null
    }

    abstract fun isNetSource(): Boolean

    /**
     * Checked only for network sources; returning false makes the resolver hand back videoPlayLink
     * without any request.
     */
    open fun needReqVPL(): Boolean {
        return true
    }

    /**
     * Not filled here; a subclass may set it inside needReqVPL, which is why needReqVPL is called
     * before this field is read.
     */
    var videoPlayLink: String? = null

    /**
     * 把当前视频数据转换成VideoInfo
     */
    open fun convert2VideoInfo(): VideoInfo {
        val videoInfo = VideoInfo()
        videoInfo.id = ExtKotlin.safeGet(videoId()) { "" }
        videoInfo.displayName = videoName() ?: ""
        // The resolver runs each time the URL is queried, not at conversion time, so hook values
        // are read at that moment.
        videoInfo.getPlayUrl = object : VideoInfo.IGetPlay {
            override fun queryRealPlayUrl(waiting: ((Boolean) -> Unit)?, callback: (playUrl: String?, msg: String?) -> Unit) {
                if (isNetSource()) {
                    if (!needReqVPL()) {
                        callback.invoke(this@AbsVideoData.videoPlayLink, null)
                        return
                    }
                    // 播放地址缓存5分钟
                    WelbeNor.post<StringCommonResponse>(API().queryVideoPlayLink)
                            .params(getVPLParams())
                            .configCache(cacheTime = 300000L, dataType = BaseDataTypeImpl(StringCommonResponse::class.java))
                            .execute(object : HttpCommonCallback<StringCommonResponse, PostRequest<StringCommonResponse>>() {
                                override fun onStart(request: PostRequest<StringCommonResponse>) {
                                    super.onStart(request)
                                    // waiting signals a loading state: true when the request
                                    // starts, false on error and again in onFinish.
                                    waiting?.invoke(true)
                                }

                                override fun onError(response: Response<StringCommonResponse>) {
                                    super.onError(response)
                                    waiting?.invoke(false)
                                    callback.invoke(null, response.exception?.message)
                                }

                                override fun onSuccess(response: Response<StringCommonResponse>) {
                                    super.onSuccess(response)
                                    val data = response.body()
                                    callback.invoke(data?.data, null)
                                }

                                // A cached body delivers the link the same way as a fresh
                                // response.
                                override fun onCacheSuccess(response: Response<StringCommonResponse>) {
                                    super.onCacheSuccess(response)
                                    val data = response.body()
                                    callback.invoke(data?.data, null)
                                }

                                override fun onFinish() {
                                    super.onFinish()
                                    waiting?.invoke(false)
                                }

                            }.disableErrorTip())
                } else {
                    // Local sources play straight from sourceUrl, which is also set as the cover
                    // image below.
                    callback.invoke(sourceUrl(), null)
                }
            }
        }
        videoInfo.imgUrl = sourceUrl()
        return videoInfo
    }

    /**
     * Higher sort values come first: sorts 5 and 2 give -1 for the 5, so it precedes the other.
     * Equal sorts give 0, and null counts as 0.
     */
    override fun compareTo(other: AbsVideoData): Int {
        val otmp = videoSort() ?: 0
        val otherTmp = other.videoSort() ?: 0
        return if (otmp != otherTmp) {
            if (otmp > otherTmp) -1 else 1
        } else {
            0
        }
    }
}
