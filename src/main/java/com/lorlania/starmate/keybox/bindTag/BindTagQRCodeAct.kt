package com.lorlania.starmate.keybox.bindTag

import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixbevan.layoutParams
import com.ixbevan.getView
import com.ixbevan.setImageBitmap
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.utils.DevLogUtils
import com.zxing.encoding.EncodingHandler

class BindTagQRCodeAct : BaseActivity() {

    companion object {
        private const val LOG_TAG: String = "BindTagQRCodeAct"
    }

    private var mKeyId: String = ""

    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)
    private val mQrImg: Lazy<ImageView> = getView(R.id.img_qr_code)
    /**
     * Half the longer screen side, e.g. 1920x1080 gives 960.
     */
    private val mQrDialogMax: Int by lazy {
        val defaultDisplay = windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        Math.max(point.x, point.y) / 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra is treated the same as an empty one.
        mKeyId = intent.getStringExtra("extra_key_id") ?: ""
        if (mKeyId.isEmpty()) {
            finish()
            return
        }

        setContentView(R.layout.bind_tag_qrcode_act)
        mTitleTxt.setText("扫描二维码")
        initListener()
        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        // Uses 70% of mQrDialogMax, so 960 gives a 672 px square.
        val qrBitmapSize = (mQrDialogMax * 0.7).toInt()

        // Builds a URI with the key id as the only query parameter, named by KeyField.HsKeyId.key.
        val content = Uri.Builder()
                .scheme("keybox")
                .authority("bind_tag")
                .appendQueryParameter(KeyField.HsKeyId.key, mKeyId)
                .build()
                .toString()

        DevLogUtils.d(LOG_TAG, "showTransferQrCode: $qrBitmapSize $content")
        val qrBitMap = EncodingHandler.createQRCode(content, qrBitmapSize)

        // The image view is sized to the bitmap so the code is shown at its encoded size.
        mQrImg.layoutParams.width = qrBitmapSize
        mQrImg.layoutParams.height = qrBitmapSize

        mQrImg.setImageBitmap(qrBitMap)
    }
}
