/*
 * Starts the QR scanning activity from a caller's Activity. openWithIntent builds an Intent
 * through a receiver lambda and passes it to open, which routes it through goOldScanner to
 * ScanQRCodeAct2. process then starts that activity, asking for a result only when a request code
 * is given, and runs the optional callback right after the launch.
 */
package com.zxing.opener

import android.app.Activity
import android.content.Intent
import com.zxing.activity.ScanQRCodeAct
import com.zxing.activity.ScanQRCodeAct2
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object QRScanOpener {

  const val CAPTURE_RESULT_EXTRA = "capture_result_extra"
  const val IS_FOR_RESULT_EXTRA = "is_for_result_extra"
  const val EXTRA_FROM = "from"
  private const val DEVICE_SUPPORT_SCAN = "MOBILE.DEVICE.SUPPORT.SCAN"

  const val IMMERSIVE_FLAG_TIMEOUT = 500L

  @JvmOverloads
  @JvmStatic
  fun openWithIntent(
    act: Activity,
    intentSetup: Intent.() -> Unit,
    requestCode: Int = -1,
    callback: (() -> Unit)? = null,
  ) = Intent().apply {
    intentSetup()
  }.let { open(act, it, requestCode, callback) }

  @JvmOverloads
  @JvmStatic
  fun open(
    act: Activity,
    intent: Intent = Intent(),
    requestCode: Int = -1,
    callback: (() -> Unit)? = null,
  ) {
    // The caller's intent is reused, so setClass replaces any component the intentSetup lambda
    // set.
    goOldScanner(act, intent, requestCode, callback)
  }

  private fun goNewScanner(
    act: Activity,
    intent: Intent,
    requestCode: Int,
    callback: (() -> Unit)?,
  ) {
    intent.setClass(act, ScanQRCodeAct::class.java)
    process(act, requestCode, intent, callback)
  }

  private fun goOldScanner(
    act: Activity,
    intent: Intent,
    requestCode: Int,
    callback: (() -> Unit)?,
  ) {
    intent.setClass(act, ScanQRCodeAct2::class.java)
    process(act, requestCode, intent, callback)
  }

  // A request code of -1 means no result is expected
  private fun process(
    activity: Activity,
    requestCode: Int,
    intent: Intent,
    callback: (() -> Unit)?,
  ) {
    if (requestCode == -1) {
      activity.startActivity(intent)
    }
    else {
      activity.startActivityForResult(intent, requestCode)
    }
    // Runs as soon as the launch is requested, not when the scanner finishes or returns a result.
    callback?.invoke()
  }
}
