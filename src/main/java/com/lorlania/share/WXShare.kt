/*
 * Builds WeChat share requests for images, web pages and mini programs, and sends them through one
 * lazily registered IWXAPI instance. Image shares first get a local file, either downloaded
 * through Glide or given as a path. That file is compressed with Luban into a fixed share file,
 * then wrapped as image bytes or a file path, plus a JPEG thumbnail. Web shares build a webpage
 * object or a mini program object, depending on whether a mini program path is given. Each public
 * entry does its work inside runWithLoading behind a waiting dialog, and passes the Boolean from
 * sendReq, or false on failure, to the callback.
 */
package com.lorlania.share

import android.app.Activity
import android.app.runWithLoading
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import com.bumptech.glide.Glide
import com.ixbevan.ExtBuildConfig
import com.ixbevan.getFileUri
import com.ixbevan.isSupportFileProvider
import com.lorlania.broker.tools.Utils
import com.lorlania.share.exception.ShareException
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.util.WeChatUtils
import com.kotlin.ExtTime
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.util.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLDecoder
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.text.Charsets
import top.zibin.luban.Luban

/**
 * 微信分享：图片、网页和小程序
 */
class WXShare(private val ctx: Context) {
    /**
     * Created on first use and registered with the app id once, so every share after that reuses
     * the same registered instance.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(ctx, WeChatUtils.getWeixinAppId(), false).also {
            it.registerApp(WeChatUtils.getWeixinAppId())
        }
    }

    /**
     * @param shareFile 分享用的本地文件
     * @param shareImgUrl 分享图片url地址
     * @param shareCallback 分享结果回调方法
     */
    @JvmOverloads
    fun shareNetImg(
        share2Chat: Boolean = true,
        act: Activity,
        shareImgUrl: String? = null,
        shareFile: File = File(ctx.getExternalFilesDir("shareData"), "share_img.png"),
        shareCallback: ((Boolean) -> Unit)? = null
    ) {
        // A null or empty URL reports false at once, without showing the waiting dialog.
        if (shareImgUrl.isNullOrEmpty()) {
            shareCallback?.invoke(false)
            return
        }
        // resultAction gets a Result of doAction, so a thrown ShareException or a download error
        // ends as a failure and the callback gets false.
        act.runWithLoading(loading = {
            Utils.createWaitingDialog(this)
        }, doAction = {
            val downloadFile = Glide.with(act).downloadOnly().load(shareImgUrl).submit().get()
                ?.takeIf { it.exists() } ?: throw ShareException("图片获取失败")
            internalImageShareFile(shareFile, downloadFile, share2Chat)
        }, resultAction = {
            shareCallback?.invoke(it.getOrNull()?.let {
                // The callback gets the Boolean returned by sendReq, not a confirmation from
                // WeChat that the share was completed.
                wxApi.sendReq(it)
            } ?: false)
        })
    }

    /**
     * @param shareFile 分享用的本地文件
     * @param originFilePath 本地图片地址
     * @param shareCallback 分享结果回调方法
     */
    @JvmOverloads
    fun shareFileImg(
        share2Chat: Boolean = true,
        act: Activity,
        originFilePath: String? = null,
        shareFile: File = File(ctx.getExternalFilesDir("shareData"), "share_img.png"),
        shareCallback: ((Boolean) -> Unit)? = null
    ) {
        if (originFilePath.isNullOrEmpty()) {
            shareCallback?.invoke(false)
            return
        }
        val originFile = File(originFilePath)

        // A missing path or a directory reports false before any loading dialog is shown.
        if (!originFile.isFile || !originFile.exists()) {
            shareCallback?.invoke(false)
            return
        }
        act.runWithLoading(loading = {
            Utils.createWaitingDialog(this)
        }, doAction = {
            internalImageShareFile(shareFile, originFile, share2Chat)
        }, resultAction = {
            shareCallback?.invoke(it.getOrNull()?.let {
                wxApi.sendReq(it)
            } ?: false)
        })
    }

    @JvmOverloads
    fun shareH5WithImgUrl(
        act: Activity? = null,
        send2Chat: Boolean,
        title: String? = null,
        webpageUrl: String? = null,
        thumbnailImgUrl: String? = null,
        miniAppPath: String? = null,
        desc: String? = null,
        shareCallback: (Boolean) -> Unit
    ) {
        // act must be non-null here even though its default is null. The thumbnail is downloaded
        // with a blocking get(), then the nested shareH5WithImgFile shows its own dialog and sends
        // the request.
        act!!.runWithLoading(loading = {
            Utils.createWaitingDialog(this)
        }, doAction = {
            shareH5WithImgFile(act, send2Chat, title, desc, if (thumbnailImgUrl.isNullOrEmpty()) null else {
                Glide.with(StarMateAppReally.getContext())
                    .downloadOnly()
                    .load(thumbnailImgUrl)
                    .submit()
                    .get()
            }, webpageUrl, miniAppPath, shareCallback)
        }, resultAction = {
            if (it.isFailure) shareCallback(false)
        })
    }

    @JvmOverloads
    fun shareH5WithImgFile(
        act: Activity? = null,
        send2Chat: Boolean,
        title: String? = null,
        desc: String? = null,
        thumbnailImgFile: File? = null,
        webpageUrl: String? = null,
        miniAppPath: String? = null,
        shareCallback: (Boolean) -> Unit
    ) {
        // The URL is required for both webpage and mini program shares, since the mini program
        // object also carries it.
        if (webpageUrl.isNullOrEmpty()) {
            shareCallback(false)
            return
        }
        act!!.runWithLoading(loading = {
            Utils.createWaitingDialog(this)
        }, doAction = {
            SendMessageToWX.Req().apply {
                // WXSceneSession sends to a chat and WXSceneTimeline posts to Moments.
                scene = if (send2Chat) {
                    SendMessageToWX.Req.WXSceneSession
                } else {
                    SendMessageToWX.Req.WXSceneTimeline
                }
                message = WXMediaMessage().apply {
                    this.title = title ?: ""
                    description = desc ?: ""
                    // The thumbnail is re-encoded at JPEG quality 90. A null file or a failed
                    // decode leaves thumbData null.
                    thumbData = img2bytes(thumbnailImgFile, 90)
                    mediaObject = if (miniAppPath.isNullOrEmpty()) {
                        // 无小程序路径时分享网页
                        transaction = buildTransaction("webpage")
                        webpageMessage(send2Chat, webpageUrl)
                    } else {
                        // 有小程序路径时分享小程序
                        transaction = buildTransaction("miniProgram")
                        miniAppMessage(webpageUrl, miniAppPath)
                    }
                }
            }
        }, resultAction = {
            shareCallback(it.getOrNull()?.let {
                wxApi.sendReq(it)
            } ?: false)
        })
    }

    private fun webpageMessage(
        send2Chat: Boolean,
        webpageUrl: String
    ): WXWebpageObject {
        return WXWebpageObject().also {
            if (send2Chat) {
                // 分享到聊天时使用解码后的链接
                try {
                    // In chats, an escaped link such as a%20b becomes a b. A malformed escape
                    // sequence makes decode throw, and then the raw link is kept.
                    it.webpageUrl = URLDecoder.decode(webpageUrl, Charsets.UTF_8.name())
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.webpageUrl = webpageUrl
                }
            } else {
                it.webpageUrl = webpageUrl
            }
        }
    }

    private fun miniAppMessage(webpageUrl: String, path: String): WXMiniProgramObject {
        return WXMiniProgramObject().also {
            it.webpageUrl = webpageUrl
            it.miniprogramType = ExtBuildConfig.getWxMiniAppProgramType()
            // 小程序原始id
            it.userName = "gh_xxxxxxxxxxxx"
            // 小程序页面路径
            it.path = path
        }
    }

    /**
     * Returns a ready request, or throws ShareException if compression yields no existing file or
     * no usable path. The return inside let is a non-local return from this method, so the final
     * throw runs only when let is skipped. Luban writes to shareFile's directory under shareFile's
     * name, so compressed output replaces shareFile. A source below the ignoreBy threshold comes
     * back unchanged, which is why it is compared with downloadFile and copied.
     */
    private fun internalImageShareFile(
        shareFile: File,
        downloadFile: File,
        share2Chat: Boolean
    ): SendMessageToWX.Req {
        // 压缩图片后分享
        Luban.with(StarMateAppReally.getContext())
            .ignoreBy(9000)
            .setTargetDir(shareFile.parent)
            .load(downloadFile)
            .setRenameListener { shareFile.name }
            .get()
            ?.takeIf { it.firstOrNull()?.exists() ?: false }?.firstOrNull()?.let { tmpShareFile ->
                if (tmpShareFile == downloadFile) {
                    // 未压缩时复制到分享文件
                    FileUtils.copyFile(tmpShareFile, shareFile)
                }

                // When WeChat supports a FileProvider, it gets a content URI it can read.
                // Otherwise it gets the absolute file path.
                val wxShareFileUrl =
                    if (wxApi.isSupportFileProvider()) wxApi.getFileUri(
                        StarMateAppReally.getContext(),
                        shareFile
                    ) else shareFile.absolutePath ?: ""
                if (wxShareFileUrl.isNullOrEmpty()) throw ShareException("图片获取失败")

                val shareResult = kotlin.runCatching {
                    val objWx = WXImageObject()
                    // On Android 11 and later with FileProvider support, only the URI is passed.
                    // Otherwise the bytes are embedded when they are under 25 MB; a 30 MB file
                    // falls back to the path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && wxApi.isSupportFileProvider()) {
                        objWx.imagePath = wxShareFileUrl
                    } else {
                        val realCopyData = FileUtils.fileToByteArray(shareFile)
                        if (realCopyData != null && realCopyData.size < CONTENT_LENGTH_LIMIT) {
                            objWx.imageData = realCopyData
                        } else {
                            objWx.imagePath = wxShareFileUrl
                        }
                    }
                    // 用WXImageObject对象初始化一个WXMediaMessage对象
                    val msg = WXMediaMessage()
                    msg.mediaObject = objWx
                    // The thumbnail uses the default quality of 100 and the 200 px downsampling
                    // from computeSize.
                    msg.thumbData = img2bytes(shareFile)
                    val request = SendMessageToWX.Req()
                    request.transaction = buildTransaction("img")
                    request.message = msg
                    request.scene = if (share2Chat) {
                        SendMessageToWX.Req.WXSceneSession
                    } else {
                        SendMessageToWX.Req.WXSceneTimeline
                    }
                    request
                }.onFailure { Logs.logE("invoke block failed!", it) }

                // Rethrows after logging, so resultAction sees the failure and the callback gets
                // false.
                return shareResult.getOrThrow()
            }

        throw ShareException("图片获取失败")
    }

    /**
     * Tags the request with its type and the current second, giving for example _img_ followed by
     * the seconds. Two shares of the same type within one second get the same tag.
     */
    private fun buildTransaction(type: String) = "_" + type + "_" + ExtTime.getTimeCurSecond()

    /**
     * 缩放文件，主要用于压缩图片
     *
     * @param file 图片文件
     * @param quality 压缩质量
     * @return 缩放后的byte[]
     */
    private fun img2bytes(file: File?, quality: Int = 100): ByteArray? {
        file ?: return null
        // Any exception, such as compress being called on a null bitmap when decoding fails, is
        // logged and turns into a null result.
        return kotlin.runCatching {
            val options = BitmapFactory.Options()
            // The first decode only fills outWidth and outHeight without allocating pixels, so
            // computeSize can choose a sample size before the real decode.
            options.inJustDecodeBounds = true
            options.inSampleSize = 1
            BitmapFactory.decodeFile(file.absolutePath, options)
            options.inSampleSize = computeSize(options)
            options.inJustDecodeBounds = false
            val originalImage = BitmapFactory.decodeFile(file.absolutePath, options)
            ByteArrayOutputStream().use {
                // The bitmap is recycled once its bytes are in the stream, because only the JPEG
                // bytes are returned.
                originalImage.compress(Bitmap.CompressFormat.JPEG, quality, it)
                originalImage.recycle()
                it.toByteArray()
            }
        }.onFailure {
            Logs.logE("invoke block failed!", it)
        }.getOrNull()
    }

    /**
     * For a 1000x600 image with the default 200 bounds, max is 200, wbl is round(600/200)=3 and
     * hbl is round(1000/200)=5. The result is 5. An image within both bounds keeps sample size 1.
     */
    private fun computeSize(options: BitmapFactory.Options, outW: Int = THUMB_SIZE, outH: Int = THUMB_SIZE): Int {
        val width: Int = options.outWidth
        val height: Int = options.outHeight
        val max: Int = max(outW, outH)
        return if (height > outH || width > outW) {
            val wbl = (height / max.toFloat()).roundToInt()
            val hbl = (width / max.toFloat()).roundToInt()
            max(wbl, hbl)
        } else {
            1
        }
    }

    private fun uiRun(runner: () -> Unit) {
        StarMateAppReally.runOnUiThread {
            runner()
        }
    }

    /**
     * CONTENT_LENGTH_LIMIT decides between embedding image bytes and passing a path. THUMB_SIZE is
     * the default bound used by computeSize.
     */
    companion object {
        // 微信限制文件，图片大小25M
        private const val CONTENT_LENGTH_LIMIT = 25 * 1024 * 1024
        // 缩略图边长
        private const val THUMB_SIZE = 200
    }
}
