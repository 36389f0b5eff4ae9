/*
 * Runs a camera QR scanner screen that keeps the display awake and hides the system bars while it
 * is visible. The scanner view reports results to the view model; each value on its
 * scanResultLiveData stops the camera and is passed to handleResult. A gallery button requests
 * storage permissions, opens an image picker, decodes the chosen image and sends its text to the
 * same handler, resuming live preview if decoding fails. The camera is started in onResume and
 * stopped in onPause.
 */
package com.zxing.activity

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.ActScanQrcode2Binding
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.yh.sarl.launcher.ContractType
import com.yh.sarl.launcher.SimpleLauncher
import com.zxing.decode.QRDecoder
import com.zxing.opener.QRScanOpener
import com.zxing.viewmodel.ScanQrCodeViewModel2

/**
 * 二维码扫码解析
 */
class ScanQRCodeAct2 : BaseViewBindingAct<ActScanQrcode2Binding>(R.layout.act_scan_qrcode2) {


    // 控件权限申请的事件发射器
    private val permissionsLauncher: SimpleLauncher<Array<String>, Map<String, Boolean>> = SimpleLauncher.simpleLauncher(
        this, ContractType.RequestMultiplePermissions, this
    )

    // 选择照片的发射器
    private val openPhotoLauncher: SimpleLauncher<Array<String>, Uri> = SimpleLauncher.simpleLauncher(
        this, ContractType.OpenDocument, this
    )


    /**
     * Activity-scoped view model that survives configuration changes and also serves as the
     * scanner's result handler.
     */
    internal val viewModel  by viewModels<ScanQrCodeViewModel2>()

    override fun ActScanQrcode2Binding.initView(savedInstanceState: Bundle?) {}

    override fun binderCreator(savedInstanceState: Bundle?): ActScanQrcode2Binding {
        // Set before inflating so the screen stays on from creation; onPause clears it and
        // onResume adds it back.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return ActScanQrcode2Binding.inflate(layoutInflater)
    }

    /**
     * Left empty so nothing is applied here; the bars are hidden by hideSystemUI, scheduled from
     * onResume.
     */
    override fun setupStatusBar() {

    }

    override fun ActScanQrcode2Binding.initListener() {
        zxingView.setResultHandler(viewModel)
        viewModel.scanResultLiveData.observe(this@ScanQRCodeAct2) {
            // The camera is stopped first so that no further frames are decoded while the result
            // is handled.
            zxingView.stopCamera()
            viewModel.handleResult(this@ScanQRCodeAct2, it)
        }
        btnClose.setOnClickListener {
            finish()
        }

        btnFlash.setOnClickListener {
            zxingView.toggleFlash()
            // Read after toggling, so the icon matches the new flash state.
            val flashIsOpen: Boolean = zxingView.flash
            if (flashIsOpen) {
                btnFlash.setImageResource(R.drawable.ic_baseline_highlight)
            } else {
                btnFlash.setImageResource(R.drawable.ic_baseline_no_highlight)
            }
        }

        // Chain: ask for both storage permissions, then open a document picker limited to image
        // types, with a checker at each step.
        btnXc.setOnClickListener {
            permissionsLauncher
                .input(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
                .checker { map ->
                    if (map == null) return@checker false
                    // Any denied permission fails the check, e.g. {WRITE: true, READ: false}
                    // returns false; a null map also fails.
                    map.forEach { (_, b) -> if (!b) return@checker false }
                    true
                }
                .next(openPhotoLauncher)
                .input(
                    arrayOf(
                        "image/*"
                    )
                )
                .checker { uri ->
                    uri != null
                }
                .launch().apply {
                    // The launch result is a failure, a success that already holds the Uri, or
                    // pending; in the pending case the else branch registers a success action that
                    // runs once the picker returns.
                    if (isFailure) return@apply
                    if (isSuccess) {
                        val uri = value
                        // Live preview is paused so the camera does not report results while the
                        // picked image is decoded.
                        zxingView.stopCameraPreview()
                        QRDecoder.decodeUri(mCtx, uri, {
                            // Decode callbacks are posted with runOnUiThread so the view model and
                            // view calls run on the main thread.
                            runOnUiThread {
                                viewModel.handleResult(mAct, it)
                            }
                        }, {
                            runOnUiThread {
                                StarMateAppReally.showTipMsg("解析二维码失败")
                                // On a failed decode, a tip is shown and live scanning resumes
                                // with the view model as handler.
                                zxingView.resumeCameraPreview(viewModel)
                            }
                        })
                    } else setSuccessAction { uri ->
                        zxingView.stopCameraPreview()
                        // Same decode path as above; the value is cast because the success action
                        // receives it untyped.
                        QRDecoder.decodeUri(
                            mCtx, uri as Uri?,
                            { text ->
                                runOnUiThread {
                                    viewModel.handleResult(mAct, text)
                                }
                            },
                            {
                                runOnUiThread {
                                    StarMateAppReally.showTipMsg("解析二维码失败")
                                    zxingView.resumeCameraPreview(viewModel)
                                }
                            }
                        )
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Hiding the system bars is delayed by QRScanOpener.IMMERSIVE_FLAG_TIMEOUT.
        StarMateAppReally.runOnUiThread(this::hideSystemUI, QRScanOpener.IMMERSIVE_FLAG_TIMEOUT)
        // On every resume the camera is started before the preview is resumed, mirroring the
        // teardown in onPause.
        changeBinder {
            it.zxingView.startCamera()
            it.zxingView.resumeCameraPreview(viewModel)
        }
    }

    override fun onPause() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        changeBinder {
            // Preview is stopped before the camera, and both happen before super.onPause.
            it.zxingView.stopCameraPreview()
            it.zxingView.stopCamera()
        }
        super.onPause()
    }

    private fun hideSystemUI() = changeBinder {
        // Content is drawn behind the system bars, which are hidden and come back only briefly on
        // a swipe.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, it.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

}
