// Stands in for the zxing scanner view (com.ywy.zxinglib): a camera preview that scans codes. There is no camera here:
// the view shows a dark preview area, keeps the camera, preview and flash states the caller sets, and holds the
// handler that a scanned result would go to.
package com.ywy.zxinglib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /**
     * Nothing here ever calls this handler, because no frames are decoded. The real scanner calls
     * it on each decoded code.
     */
    private ResultHandler resultHandler;
    private boolean cameraOn;
    private boolean previewing;
    private boolean flash;

    public ZXingScannerView(Context context) {
        this(context, null);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraOn = true;
        previewing = true;
    }

    public void stopCamera() {
        cameraOn = false;
        previewing = false;
        flash = false;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    /** Scanning goes on, its next result going to this handler. */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        previewing = cameraOn;
    }

    public boolean getFlash() {
        return flash;
    }

    public void setFlash(boolean flag) {
        flash = cameraOn && flag;
    }

    public void toggleFlash() {
        setFlash(!flash);
    }
}
