/*
 * Takes an attendance photo for one department, stamps it with text and uploads it. onCreate
 * chains a camera-permission request into a take-picture request that writes into a FileProvider
 * cache URI. On success, loadWatermark shows the raw photo and builds a bitmap with two text
 * overlays on a worker thread; setupWatermark saves it as a JPEG and records its path in
 * mWatermarkImgFilePath. The upload button appears only after that path is set, and
 * tryUploadWatermarkImg then posts the file with the department id and photo time. Errors from any
 * thread go through showErrorTip, which opens a dialog on the UI thread and may close the page.
 */
package com.lorlania.starmate.attendance.picture

import android.Manifest
import android.app.open
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.onClick
import android.widget.Button
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.ixbevan.ExtKotlin
import com.ixbevan.formatDate
import com.ixbevan.getView
import com.ixbevan.setEnabled
import com.ixbevan.setImageURI
import com.ixbevan.setOnClickListener
import com.ixbevan.setRefreshing
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.setupAppColor
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.Account
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.CommonResponse
import com.github.chrisbanes.photoview.PhotoView
import com.kotlin.ExtAny
import com.kotlin.ExtTime
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity
import com.yh.appbasic.share.AppBasicShare
import com.yh.appbasic.util.FileUtils
import com.yh.appbasic.util.FileUtils.MimeType
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest
import com.yh.sarl.launcher.ContractType
import com.yh.sarl.launcher.SimpleLauncher
import com.yh.watermark.Watermark
import com.yh.watermark.model.TextWatermark
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import kotlin.concurrent.thread

class AttUploadPictureAct : BaseActivity() {

    /**
     * Intent extra keys read in onCreate; both are optional and a missing value becomes an empty
     * string.
     */
    companion object {
        const val EXTRA_DEPT_ID = "extra_dept_id"
        const val EXTRA_DEPT_NAME = "extra_dept_name"
    }

    private val mTitleTxt: Lazy<TextView> = getView(this, R.id.tv_top_title)
    private val mSwipeLayout: Lazy<SwipeRefreshLayout> = getView(this, R.id.swipeLayout)
    private val mPhotoImg: Lazy<PhotoView> = getView(this, R.id.img_photo)
    private val mUploadBtn: Lazy<Button> = getView(this, R.id.btn_upload)

    private var mDeptId: String = ""
    private var mDeptName: String = ""
    /**
     * Absolute path of the stamped JPEG; null until setupWatermark writes it, and reset to null
     * when setupWatermark starts, so upload refuses a failed or unfinished file.
     */
    private var mWatermarkImgFilePath: String? = null

    /**
     * Wall-clock millis taken when the camera result comes back, not when the shutter fires; it
     * stays 0 until then and feeds both the watermark text and the photo_time parameter.
     */
    private var mTakePhotoTime: Long = 0

    /**
     * Both launchers are created as fields so they exist before onCreate chains and launches them;
     * the permission result maps each permission name to whether it was granted.
     */
    private val permissionsLauncher: SimpleLauncher<Array<String>, Map<String, Boolean>> =
        SimpleLauncher.simpleLauncher(
            this, ContractType.RequestMultiplePermissions, this
        )

    private val takePictureLauncher: SimpleLauncher<Uri, Boolean> = SimpleLauncher.simpleLauncher(
        this, ContractType.TakePicture, this
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDeptId = intent.getStringExtra(EXTRA_DEPT_ID) ?: ""
        mDeptName = intent.getStringExtra(EXTRA_DEPT_NAME) ?: ""

        setContentView(R.layout.act_att_upload_picture)
        setText(mTitleTxt, "考勤照片 [$mDeptId] $mDeptName")
        initListener()

        // The camera writes its full image into this empty cache file; the authority string must
        // match a provider declared in the manifest, or getUriForFile throws.
        val fileUri: Uri = FileProvider.getUriForFile(
            mCtx,
            "com.lorlania.fstarbroker.fileprovider",
            FileUtils.createCacheFileByType(AppBasicShare.getContext(), "Pictures", MimeType.JPEG)
        )

        // A null map or any denied permission checks as false, and a null capture result also
        // checks as false; onFailure closes the page because there is no photo to stamp.
        permissionsLauncher.input(arrayOf(Manifest.permission.CAMERA))
            .checker { result -> //定义检验方法，检验后的结果传递给onSuccess
                result?.all { it.value } ?: false
            }
            .next(takePictureLauncher)
            .input(fileUri)
            .checker { it ?: false }
            .launch()
            .onSuccess { //检验成功后回调
                mTakePhotoTime = System.currentTimeMillis()
                loadWatermark(fileUri)
                // 释放相机页的静态回调引用
                CameraActivity.mCallBack = null
            }.onFailure {
                finish()
            }
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            finish()
        }
        setupAppColor(mSwipeLayout)
        // The swipe gesture is disabled; the layout serves only as a busy indicator toggled
        // through setRefreshing.
        setEnabled(mSwipeLayout, false)

        mUploadBtn.setOnClickListener {
            tryUploadWatermarkImg()
        }
    }

    /**
     * Validates the stamped file, then posts it as photo_file together with photo_time and
     * dept_id.
     */
    private fun tryUploadWatermarkImg() {
        val path = mWatermarkImgFilePath
        // A missing path means no stamped image was produced; the dialog closes the page so the
        // user has to retake.
        if (path == null || TextUtils.isEmpty(path)) {
            showErrorTip("图像文件丢失，请重新拍摄", true)
            return
        }
        val imgFile = File(path)
        if (!imgFile.exists() || !imgFile.isFile) {
            showErrorTip("图像文件错误，请重新拍摄", true)
            // Best-effort cleanup; exceptions are swallowed because the page closes after the
            // dialog.
            try {
                imgFile.delete()
            } catch (_: Exception) {
            }
            return
        }

        val params = HashMap<String, String>().apply {
            // The photo time is converted from millis by ExtTime.getTime2Second and sent as a
            // string.
            put("photo_time", ExtTime.getTime2Second(mTakePhotoTime).toString())
            put("dept_id", mDeptId)
        }

        WelbeNor.post<CommonResponse<Void>>(API().pushAttPicture)
            .tag(this)
            .params(params)
            .params("photo_file", imgFile)
            .execute(object :
                HttpLifecycleOwnerCallback<CommonResponse<Void>, PostRequest<CommonResponse<Void>>>(
                    this
                ) {
                override fun success(response: Response<CommonResponse<Void>>) {
                    // The cached file is removed on a worker thread for every reply, accepted or
                    // not, so a later tap on upload hits the file check and asks for a new photo.
                    thread {
                        try {
                            imgFile.delete()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val body = response.body()
                    // A null body shows no tip and leaves the page open.
                    body?.let {
                        // Only result == 1 counts as accepted; anything else, including null,
                        // shows the server message in a dialog that keeps the page open.
                        if (null == body.result || 1 != body.result) {
                            showErrorTip(ExtKotlin.safeGet(body.msg) { "上传失败" })
                            return
                        }
                        toast_Short("上传成功")
                        finish()
                    }
                }

                override fun error(response: Response<CommonResponse<Void>>) {
                    super.error(response)
                    thread {
                        try {
                            imgFile.delete()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The exception message may be null, and the string template then prints the
                    // word null.
                    showErrorTip("上传失败: ${response.exception?.message}")
                }
            }.disableErrorTip())
    }

    /**
     * Called on the UI thread from onSuccess: it hides the upload button and shows the spinner
     * until a stamped file exists, previewing the unstamped photo meanwhile.
     */
    private fun loadWatermark(fileUri: Uri) {
        setVisibility(mUploadBtn, View.GONE)
        setRefreshing(mSwipeLayout, true)
        setImageURI(mPhotoImg, fileUri)

        // Top-left stamp: "[id]name" on the first line and the capture time on the second, with
        // month and day left unpadded by the pattern.
        val watermarkText = TextWatermark(
            ExtAny.getAppendStr(
                false, "[", mDeptId, "]", mDeptName, "\n",
                formatDate(mTakePhotoTime, "yyyy-M-d HH:mm:ss")
            ).toString()
        )
            .setMax(textSize = 20f)
            .setTextStyle(Color.WHITE, Paint.Style.FILL, R.font.medium3270)
            .setTextShadow(2.0f, 2f, 2f, Color.DKGRAY) // 设置文字阴影
            .setAlpha_2(255) // 设置文字透明度 0~255
            .setGravity(Gravity.TOP or Gravity.START)
            .setPadding(15, 15, 15, 15) // 设置文字边距，对应 gravity

        // Bottom-right stamp with the signed-in account's name followed by its employee number in
        // brackets.
        val watermarkText2 = TextWatermark(
            ExtAny.getAppendStr(
                false, Account.getName(), "[", Account.getEmpNo(), "]"
            ).toString()
        )
            .setMax(textSize = 20f)
            .setTextStyle(Color.WHITE, Paint.Style.FILL, R.font.medium3270)
            .setTextShadow(2.0f, 2f, 2f, Color.DKGRAY) // 设置文字阴影
            .setAlpha_2(255) // 设置文字透明度 0~255
            .setGravity(Gravity.BOTTOM or Gravity.END)
            .setPadding(15, 15, 15, 15) // 设置文字边距，对应 gravity

        // Decoding and drawing on a full camera image happens off the UI thread; only view updates
        // are posted back.
        thread {
            // 在后台线程生成水印图片
            val bmp = Watermark.create(fileUri)
                .loadWatermark(watermarkText, watermarkText2)
                .watermarkBitmap
            // On failure the spinner stops and the page closes once the dialog is dismissed.
            if (bmp == null) {
                runOnUiThread { setRefreshing(mSwipeLayout, false) }
                showErrorTip("生成图片失败，请重新拍摄", true)
            } else {
                // setupWatermark runs on this worker thread as well, so the file write also stays
                // off the UI thread.
                setupWatermark(bmp)
            }
        }
    }

    private fun setupWatermark(bmp: Bitmap) {
        try {
            // Cleared first so that if compress or the file write throws, the path stays null and
            // upload is refused.
            mWatermarkImgFilePath = null
            val file = FileUtils.createCacheFileByType(
                AppBasicShare.getContext(),
                "Watermark",
                MimeType.JPEG
            ).apply {
                BufferedOutputStream(FileOutputStream(this)).use { output ->
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, output)
                }
                // Set only after use has closed the stream, so the path names a fully written
                // file.
                mWatermarkImgFilePath = absolutePath//保存成功
            }
            runOnUiThread {
                if (mWatermarkImgFilePath.isNullOrEmpty()) {
                    showErrorTip("生成缓存文件失败，请重新拍摄", true)
                } else {
                    // The preview is reloaded from the saved file, so it shows the same JPEG that
                    // will be uploaded.
                    Glide.with(mCtx)
                        .load(mWatermarkImgFilePath)
                        .into(mPhotoImg.value)

                    setVisibility(mUploadBtn, View.VISIBLE)
                    setRefreshing(mSwipeLayout, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The preview and the upload both read the file, not bmp, so the bitmap is freed
                // here whether saving succeeded or not.
                if (!bmp.isRecycled) {
                    bmp.recycle()
                }
                System.gc()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Posts to the UI thread so worker threads may call it; with needFinish the activity finishes
     * from the dialog's callback.
     */
    private fun showErrorTip(msg: String, needFinish: Boolean = false) {
        runOnUiThread {
            Utils.createAlertDialog(mAct, msg) {
                if (needFinish) {
                    finish()
                }
            }.open()
        }
    }

}
