/*
 * Scans nearby Wi-Fi access points and prints them as indented JSON, strongest signal first.
 * Initialisation registers a receiver for scan-results broadcasts, and `onDestroy` unregisters it.
 * The button only scans when the GPS provider is enabled; otherwise it opens the system location
 * settings. A scan that the system accepts is reported later through the receiver, while a refused
 * scan prints the current cached results at once.
 */
package com.lorlania.starmate.v2.dev

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.onClick
import androidx.core.content.ContextCompat
import com.lorlania.starmate.R
import com.lorlania.starmate.databinding.ActDevScanWifiBinding
import com.lorlania.starmate.v2.base.BaseViewBindingAct
import org.json.JSONArray
import org.json.JSONObject

class DevScanWifiAct : BaseViewBindingAct<ActDevScanWifiBinding>(R.layout.act_dev_scan_wifi) {
    override fun binderCreator(savedInstanceState: Bundle?): ActDevScanWifiBinding? {
        // Creates no binding when the device has no `WifiManager` service.
        return if (wifiManager == null) {
            null
        } else {
            ActDevScanWifiBinding.inflate(layoutInflater)
        }
    }

    private var scanCount = 0

    private val wifiManager by lazy {
        ContextCompat.getSystemService(this, WifiManager::class.java)
    }

    @SuppressLint("MissingPermission")
    override fun ActDevScanWifiBinding.initView(savedInstanceState: Bundle?) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        registerReceiver(wifiScanReceiver, intentFilter)

        btnScanWifi.onClick {
            val locationManager =
                ContextCompat.getSystemService(it.context, LocationManager::class.java) ?: return@onClick
            // Scanning is gated on the GPS provider being on. When it is off, the user is sent to
            // the location settings screen instead.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                scanWifi()
            } else {
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.also { intent ->
                    it.context.startActivity(intent)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun scanWifi() {
        scanCount++
        val triggerResult = wifiManager?.startScan() ?: true
        // When the scan started, results arrive through `wifiScanReceiver`. When it was refused,
        // `onScanResult(false)` shows the cached list, with "wifi result: false" at the top.
        if (triggerResult) {
            return
        }
        onScanResult(false)
    }

    private fun onScanResult(success: Boolean) {
        val scanResult = wifiManager?.scanResults ?: return
        // Sorting by descending level puts stronger signals first; for example, -40 dBm is listed
        // before -70 dBm.
        val jsonArray = scanResult.sortedByDescending { it.level }
            .map {
                JSONObject().apply {
                    put("SSID", it.SSID)
                    put("BSSID", it.BSSID)
                    put("level", it.level)
                }
            }.run {
                JSONArray().apply {
                    this@run.forEach { put(it) }
                }
            }

        changeBinder(
            block = {
                txtScanResult.text = """
                    |wifi result: $success
                    |
                    |${jsonArray.toString(2)}
                """.trimMargin().trimIndent()
            }
        )
    }

    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A false extra means the system did not refresh the results, so the list shown may be
            // older scan data.
            val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            onScanResult(success)
        }
    }

    override fun onDestroy() {
        unregisterReceiver(wifiScanReceiver)
        super.onDestroy()
    }
}
