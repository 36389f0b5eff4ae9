/*
 * Opens the QR scanner through QRScanOpener on creation and finishes itself from the callback it
 * passes.
 */
package com.zxing.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zxing.opener.QRScanOpener

class ScanQRCodeTransferStationAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QRScanOpener.open(this) { finish() }
    }

}
