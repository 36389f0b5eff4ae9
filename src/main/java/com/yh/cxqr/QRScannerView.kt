/*
 * Shows the back camera in a TextureView and decodes preview frames on a HandlerThread with a
 * zxing MultiFormatReader. beginScan opens the camera and the decode thread; the preview starts
 * then or, if the surface is not ready yet, from onSurfaceTextureAvailable. Each frame is copied
 * and handed to the decode thread, and its result is posted back to the main thread, which either
 * delivers the Barcode or re-arms the preview callback. The scanning flag gates both frame capture
 * and delivery; stopScan, surface destruction and detaching all release the camera and end the
 * thread.
 */
package com.yh.cxqr

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.yh.cxqr.model.Barcode
import com.yh.cxqr.utils.Luminance
import com.yh.cxqr.utils.rotate

/**
 * Camera preview that decodes each preview frame until a code is found. The first code found is
 * handed to the [IScanResultCallback] and scanning stops; [beginScan] starts it again.
 */
@Suppress("DEPRECATION")
class QRScannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    fun interface IScanResultCallback {
        fun onCallback(result: Barcode)
    }

    /**
     * The TextureView fills this layout and reports its surface's lifecycle back to this view.
     */
    private val preview = TextureView(context).also {
        it.surfaceTextureListener = this
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One reader is reused for every frame from the decode handler's posts; its hints ask for
     * UTF-8 text.
     */
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.CHARACTER_SET to "UTF-8"))
    }

    private var callback: IScanResultCallback? = null
    private var camera: Camera? = null
    private var decodeThread: HandlerThread? = null
    private var decodeHandler: Handler? = null
    /**
     * True from beginScan until stopScan or the first delivered code; while it is false, frames
     * and late decode results are dropped.
     */
    private var scanning = false
    private var flashOn = false

    fun setResultCallback(callback: IScanResultCallback?) {
        this.callback = callback
    }

    /**
     * Opens the back camera and scans; keeps the screen on while scanning.
     */
    fun beginScan(window: Window?) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        scanning = true
        // The thread and handler are created once, kept across repeated beginScan calls, and
        // cleared by stopScan.
        if (decodeThread == null) {
            decodeThread = HandlerThread("QRScannerView").also { it.start() }
            decodeHandler = Handler(decodeThread!!.looper)
        }
        if (camera == null) {
            // Camera.open() takes the first back-facing camera; if there is none or opening fails,
            // camera stays null and startPreview does nothing.
            camera = runCatching { Camera.open() }.getOrNull()
        }
        val surface = preview.surfaceTexture
        // With no surface yet, onSurfaceTextureAvailable starts the preview once the TextureView
        // has one, since scanning is already true.
        if (surface != null) startPreview(surface)
    }

    fun stopScan() {
        scanning = false
        // Reset so that getFlashState reports false once the camera below is released.
        flashOn = false
        camera?.let {
            // Any failure while stopping is swallowed, so the references below are still cleared.
            runCatching {
                it.setPreviewCallback(null)
                it.stopPreview()
                it.release()
            }
        }
        camera = null
        // quitSafely lets a decode that is already posted run to its end; its result then finds
        // scanning false and is dropped.
        decodeThread?.quitSafely()
        decodeThread = null
        decodeHandler = null
    }

    fun switchFlash() {
        val theCamera = camera ?: return
        runCatching {
            val params = theCamera.parameters
            // The flag flips before the parameters are written; if reading or writing them throws,
            // onFailure sets it to false whichever way it was flipped.
            flashOn = !flashOn
            params.flashMode = if (flashOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            theCamera.parameters = params
        }.onFailure { flashOn = false }
    }

    fun getFlashState(): Boolean = flashOn

    private fun startPreview(surface: SurfaceTexture) {
        val theCamera = camera ?: return
        runCatching {
            // The preview is turned 90 degrees for display, and onFrame passes each frame through
            // rotate(90) to match.
            theCamera.setDisplayOrientation(90)
            theCamera.setPreviewTexture(surface)
            // Frames arrive through this callback; onFrame removes it while a frame is being
            // decoded.
            theCamera.setPreviewCallback { data, cam -> onFrame(data, cam) }
            theCamera.startPreview()
        }
    }

    private fun onFrame(data: ByteArray?, cam: Camera?) {
        // Frames are ignored after stopScan or after a code has been delivered.
        if (!scanning || data == null || cam == null) return
        // The preview size gives the frame's width and height; if the parameters cannot be read,
        // this frame is skipped.
        val size = runCatching { cam.parameters.previewSize }.getOrNull() ?: return
        // A null decode handler means stopScan has already run.
        val handler = decodeHandler ?: return
        // one frame at a time: later frames are skipped until this one is decoded
        cam.setPreviewCallback(null)
        handler.post {
            // Only the first width*height bytes are kept, which is the luminance plane at the
            // start of the default NV21 preview format; for example, a 1280x720 frame keeps 921600
            // bytes.
            val luminance = Luminance(data.copyOf(size.width * size.height), size.width, size.height).rotate(90)
            val result = runCatching {
                val source = PlanarYUVLuminanceSource(
                    luminance.byteArray, luminance.width, luminance.height,
                    0, 0, luminance.width, luminance.height, false
                )
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            }.getOrNull()
            // The reader is reset after every attempt, so no state from one frame carries into the
            // next decode.
            reader.reset()
            mainHandler.post {
                // A stopScan that happened during the decode wins: the result is dropped and no
                // callback is re-armed.
                if (!scanning) return@post
                if (result != null) {
                    // Cleared before the callback so that the callback can call beginScan again to
                    // resume.
                    scanning = false
                    callback?.onCallback(QRCodeParser.toBarcode(result))
                } else {
                    // When no code is found, the preview callback is re-registered so the next
                    // frame is decoded; camera is read afresh because a stop and restart may have
                    // replaced it.
                    camera?.setPreviewCallback { d, c -> onFrame(d, c) }
                }
            }
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The surface can arrive after beginScan; the preview starts only if scanning was
        // requested.
        if (scanning) startPreview(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        stopScan()
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onDetachedFromWindow() {
        // Leaving the window stops scanning, so a detached view does not keep the camera open.
        stopScan()
        super.onDetachedFromWindow()
    }
}
