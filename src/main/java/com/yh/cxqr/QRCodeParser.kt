/*
 * Decodes a code from an image Uri through QRDecoder and maps the zxing Result to a Barcode.
 * Success and failure are both re-posted to the main looper, so both callbacks run on the main
 * thread.
 */
package com.yh.cxqr

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.zxing.Result
import com.yh.cxqr.model.Barcode
import com.zxing.decode.QRDecoder

/**
 * Decodes a code from a picked image off the main thread and reports on the main thread.
 */
class QRCodeParser {

    fun decodeImageUri(context: Context, uri: Uri?, onSuccess: (Barcode) -> Unit, onFail: () -> Unit) {
        val main = Handler(Looper.getMainLooper())
        QRDecoder.decodeUri(context, uri, { result ->
            main.post { onSuccess(toBarcode(result)) }
        }, {
            main.post { onFail() }
        })
    }

    companion object {
        /**
         * A null text or format becomes an empty string, so a Barcode.Text is still built;
         * QRScannerView uses the same mapping for live scans.
         */
        @JvmStatic
        fun toBarcode(result: Result): Barcode = Barcode.Text(result.text ?: "", result.barcodeFormat?.name ?: "")
    }
}
