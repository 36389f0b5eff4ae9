@file:JvmName("ExtQRScanOpener")

package com.zxing.opener

import android.app.Activity
import android.content.Intent

/**
 * Opens the scanner from this activity; see [QRScanOpener.openWithIntent].
 */
fun Activity.openWithIntent(intentSetup: Intent.() -> Unit, requestCode: Int = -1, callback: (() -> Unit)? = null) =
    QRScanOpener.openWithIntent(this, intentSetup, requestCode, callback)
