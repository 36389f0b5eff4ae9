/*
 * Scans QR codes either live through the scanner view in the binding or from an image the user
 * picks. Live results go to the view model as the scanner's result callback, and its LiveData
 * observer stops the camera before passing the result to handleResult. The gallery button chains a
 * storage permission request into a document picker and decodes the chosen Uri, restarting the
 * live scan if decoding fails. Scanning starts in onResume and stops in onPause, and the system
 * bars are hidden after a delay on each resume.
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
import com.lorlania.starmate.databinding.ActScanQrcodeBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import com.yh.cxqr.QRCodeParser
import com.yh.sarl.LauncherResult
import com.yh.sarl.launcher.ContractType
import com.yh.sarl.launcher.SimpleLauncher
import com.zxing.opener.QRScanOpener
import com.zxing.viewmodel.ScanQrCodeViewModel

class ScanQRCodeAct : BaseViewBindingAct<ActScanQrcodeBinding>(R.layout.act_scan_qrcode) {

    /**
     * Permission request that runs first in the gallery button's chain, ahead of
     * openPhotoLauncher.
     */
    private val permissionsLauncher = SimpleLauncher.simpleLauncher(
        this,
        ContractType.RequestMultiplePermissions,
        this
    )

    private val openPhotoLauncher = SimpleLauncher.simpleLauncher(
        this,
        ContractType.OpenDocument,
        this
    )

    private val viewModel by viewModels<ScanQrCodeViewModel>()

    override fun binderCreator(savedInstanceState: Bundle?): ActScanQrcodeBinding {
        // Keeps the screen on while this window is shown, so it does not time out during a live
        // scan.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return ActScanQrcodeBinding.inflate(layoutInflater)
    }

    /**
     * Left empty on purpose; the system bars are hidden later by hideSystemUI instead.
     */
    override fun setupStatusBar() {
    }

    override fun ActScanQrcodeBinding.initListener() {
        scanner.setResultCallback(viewModel)
        // The camera is stopped before the result is handled, so it does not keep scanning while
        // the result is processed.
        viewModel.scanResultLiveData.observe(this@ScanQRCodeAct) {
            scanner.stopScan()
            viewModel.handleResult(this@ScanQRCodeAct, it)
        }

        btnClose.setOnClickListener {
            finish()
        }

        btnFlash.setOnClickListener {
            scanner.switchFlash()
            // The flash state is read after switching, so the icon shows the new state.
            if (scanner.getFlashState()) {
                btnFlash.setImageResource(R.drawable.ic_baseline_highlight)
            } else {
                btnFlash.setImageResource(R.drawable.ic_baseline_no_highlight)
            }
        }

        btnXc.setOnClickListener { it ->
            val result = permissionsLauncher
                .input(arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ))
                .checker {
                    // The chain continues to the picker only when the map is non-null and every
                    // requested permission was granted; a null map or any denial stops it.
                    it != null && it.all { entry ->
                        entry.value
                    }
                }.next(openPhotoLauncher)
                .input(arrayOf("image/*"))
                .checker { uri ->
                    uri != null
                }
                .launch()
            // A failed chain does nothing. If it succeeded at once, the Uri is already in
            // result.value. Otherwise a success action is registered so the same decode runs once
            // a Uri arrives.
            if (!result.isFailure) {
                if (result.isSuccess) {
                    val uri = result.value as Uri
                    // The camera stops before the image is decoded; on failure a tip is shown and
                    // the live scan restarts on this window.
                    scanner.stopScan()
                    QRCodeParser().decodeImageUri(mCtx, uri, {
                        viewModel.handleResult(mAct, it)
                    }, {
                        StarMateAppReally.showTipMsg("解析二维码失败")
                        scanner.beginScan(window)
                    })
                } else {
                    result.setSuccessAction(object : LauncherResult.Action {
                        override fun onAction(value: Any?) {
                            val uri = value as Uri
                            scanner.stopScan()
                            QRCodeParser().decodeImageUri(
                                mCtx,
                                uri,
                                {
                                    viewModel.handleResult(mAct, it)
                                },
                                {
                                    StarMateAppReally.showTipMsg("解析二维码失败")
                                    scanner.beginScan(window)
                                })
                        }
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hiding the bars is delayed by QRScanOpener.IMMERSIVE_FLAG_TIMEOUT instead of running at
        // once.
        StarMateAppReally.runOnUiThread({ hideSystemUI() }, QRScanOpener.IMMERSIVE_FLAG_TIMEOUT)
        changeBinder {
            scanner.beginScan(window)
        }
    }

    override fun onPause() {
        // The scan is stopped before super.onPause so the camera is not left running once the
        // activity is paused.
        changeBinder {
            scanner.stopScan()
        }
        super.onPause()
    }

    private fun hideSystemUI() {
        changeBinder {
            // Content is drawn edge to edge behind the hidden bars, and a swipe shows them only
            // briefly.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, root).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    override fun ActScanQrcodeBinding.initView(savedInstanceState: Bundle?) {

    }
}
