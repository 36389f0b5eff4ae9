/*
 * Shows a server-generated share image as a preview and lets the user share it to one of two
 * targets. onCreate reads the share id from the intent, then requests the image URL for that id.
 * The share controls appear only after a non-empty URL arrives and the image is loading into the
 * zoomable view. An empty URL or a failed request closes the screen. Both share buttons hand the
 * stored URL and id to mWxShare, and a successful share sends a follow-up request carrying the
 * same id.
 */
package com.lorlania.starmate.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixbevan.getView
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.lorlania.broker.base.BaseActivity
import com.lorlania.share.WXShare
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.StringCommonResponse
import com.github.chrisbanes.photoview.PhotoView
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import java.io.File
import android.view.onClick

class PreShareAct : BaseActivity() {

    companion object {
        const val EXTRA_SHARE_ID = "extra_share_id"
    }

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mShareControl = getView<View>(R.id.share_control)
    private val mShareImg = getView<PhotoView>(R.id.img_share)

    /**
     * Set once in onCreate and reused as the request parameter and as the local image file name.
     */
    private var mShareId: String? = null
    /**
     * Assigned only in requestShareData's success handler, so it holds the URL the preview was
     * loaded from.
     */
    private var mShareImgUrl: String? = null
    private val mWxShare by lazy { WXShare(mCtx) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shareId = intent.getStringExtra(EXTRA_SHARE_ID)
        // Checked before setContentView, so a launch without an id inflates no layout and sends no
        // request.
        if (shareId.isNullOrEmpty()) {
            finish()
            return
        }
        mShareId = shareId

        setContentView(R.layout.act_pre_share)
        mTitleTxt.setText("分享预览")
        requestShareData()

        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }

        findViewById<View>(R.id.ll_share_quan).onClick {
            share2WeChat(false)
        }

        findViewById<View>(R.id.ll_share_weixin).onClick {
            share2WeChat(true)
        }
    }

    /**
     * share2Chat is true from the ll_share_weixin button and false from ll_share_quan. The target
     * file sits in the app's external "shareData" directory and is named after the share id, so id
     * "42" gives shareData/42.png.
     */
    private fun share2WeChat(share2Chat: Boolean) {
        mWxShare.shareNetImg(
            share2Chat,
            this,
            mShareImgUrl,
            File(mCtx.getExternalFilesDir("shareData"), "$mShareId.png")
        ) {
            // The success notice uses a fixed source value of "1", and disableErrorTip keeps a
            // failed notice from showing any error to the user.
            if (it) { //分享成功通知
                WelbeNor.get<StringCommonResponse>(API().postShareCallback)
                    .params("fs_hs_share_id", mShareId)
                    .params("fs_hs_share_src", "1")
                    .execute(object : HttpCommonCallback<StringCommonResponse, GetRequest<StringCommonResponse>>() {}.disableErrorTip())
            }
        }
    }

    private fun requestShareData() {
        // The request is retried up to twice, and its callback is bound to mAct's lifecycle.
        WelbeNor.get<StringCommonResponse>(API().queryFsHsShareImg)
            .retryCount(2)
            .params("fs_hs_share_id", mShareId)
            .execute(object : HttpLifecycleOwnerCallback<StringCommonResponse, GetRequest<StringCommonResponse>>(mAct) {
                override fun success(response: Response<StringCommonResponse>) {
                    mShareImgUrl = response.body()?.data
                    // A successful response with no data is treated like a failure and closes the
                    // screen.
                    if (mShareImgUrl.isNullOrEmpty()) {
                        finish()
                    } else {
                        Glide.with(mCtx)
                            .load(mShareImgUrl)
                            .fitCenter()
                            .placeholder(R.drawable.default_pic)
                            .into(mShareImg.value)
                        // Revealed only here, after a usable URL exists.
                        mShareControl.setVisibility(View.VISIBLE)
                    }
                }

                override fun error(response: Response<StringCommonResponse>) {
                    super.error(response)
                    finish()
                }
            })
    }
}
