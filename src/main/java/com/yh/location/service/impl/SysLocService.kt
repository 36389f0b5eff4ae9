/*
 * Gets locations from Android's LocationManager. request() checks permissions, the location switch
 * and a usable provider, and reports the first failing check once through onCallback; otherwise it
 * registers the listener for updates. Each update goes to notifyCacheLocation, which converts it
 * and keeps the last successful fix. Unless the scene is Single, it also re-sends that fix at a
 * fixed interval on a background HandlerThread until the next update resets the timer. destroy()
 * removes updates, cancels the pending re-send and quits that thread.
 */
package com.yh.location.service.impl

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.kotlin.timeFormatDate
import com.yh.appbasic.logger.logI
import com.yh.appbasic.share.AppBasicShare
import com.yh.location.LocMgr
import com.yh.location.coordinate.Point
import com.yh.location.entity.LocConfig
import com.yh.location.entity.LocReq
import com.yh.location.entity.LocResp
import com.yh.location.service.AbsLocService
import kotlin.math.max

class SysLocService(locReq: LocReq, onCallback: (LocResp) -> Unit) :
    AbsLocService(locReq, onCallback) {

    /**
     * Holds only the last Location that converted successfully, and it stays null until the first
     * valid fix; notifyCacheRunnable delivers it again.
     */
    private var cacheLocation: Location? =
        null//因为，安卓需要自己定时触发location，所以只能自己做缓存

    private val locationManager =
        ContextCompat.getSystemService(AppBasicShare.getContext(), LocationManager::class.java)

    /**
     * A dedicated thread started on first access; its Handler runs the repeat notifications, and
     * destroy quits its looper.
     */
    private val cacheNotifyHandler by lazy {
        HandlerThread("SysLocService-CacheThread").apply {
            start()
        }.looper.let {
            Handler(it)
        }
    }

    private val notifyCacheRunnable = Runnable {
        cacheLocation?.let { notifyCacheLocation(it) }
    }

    /**
     * Called both from the listener and from the repeat runnable. Removing pending callbacks first
     * keeps at most one repeat queued, so a fresh update restarts the interval instead of adding a
     * second timer.
     */
    private fun notifyCacheLocation(location: Location) {
        //定时重复回调缓存的最后一次有效定位，直到下一次onLocationChanged
        cacheNotifyHandler.removeCallbacks(notifyCacheRunnable)
        val respData = location.convert2LocResp()
        // A failed fix is still reported but leaves the earlier cache in place, so later repeats
        // deliver the last good location.
        if (respData.isSuccess) cacheLocation = location
        onCallback(respData)
        if (locReq.locConfig.scenesType == LocConfig.LocScenesType.Single) return
        // The interval is in seconds and clamped to at least 1: a minTimeInterval of 5 gives 5000
        // ms, and 0 or a negative value gives 1000 ms.
        cacheNotifyHandler.postDelayed(
            notifyCacheRunnable,
            max(1, locReq.locConfig.scenesType.minTimeInterval).toLong() * 1000
        )
    }

    /**
     * Only the single-location onLocationChanged feeds the response path; every other callback
     * just logs.
     */
    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            logI(
                "onLocationChanged: ${location.provider} lat: ${location.latitude} lng: ${location.longitude} time: ${
                    location.time.timeFormatDate("yyyy-MM-dd HH:mm:ss")
                }",
                LocMgr.get()
            )
            notifyCacheLocation(location)
        }

        override fun onLocationChanged(locations: MutableList<Location>) {
            logI("onLocationChanged: $locations", LocMgr.get())
        }

        override fun onFlushComplete(requestCode: Int) {
            logI("onFlushComplete: $requestCode", LocMgr.get())
        }

        @Suppress("DEPRECATION")
        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            logI("onStatusChanged: $provider ${status} $extras", LocMgr.get())
        }

        override fun onProviderEnabled(provider: String) {
            logI("onProviderEnabled: $provider", LocMgr.get())
        }

        override fun onProviderDisabled(provider: String) {
            logI("onProviderDisabled: $provider", LocMgr.get())
        }
    }

    override fun request() {
        super.request()
        // Fails only when both fine and coarse permissions are denied; either one granted lets the
        // request continue.
        if (ActivityCompat.checkSelfPermission(
                AppBasicShare.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                AppBasicShare.getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            onCallback(LocResp.failNoPermission(locReq, LocConfig.LocFromType.System))
            return
        }
        // Each failing check sends exactly one failure response and registers no updates: no
        // LocationManager, location switched off, no provider matching the criteria, or the chosen
        // provider disabled.
        locationManager?.let { locationManager ->
            val isOpen = LocationManagerCompat.isLocationEnabled(locationManager)
            if (isOpen) {
                val provider =
                    locationManager.getBestProvider(locReq.locConfig.getSysCriteria(), true)
                logI("requestLocBySys: $provider")

                if (!provider.isNullOrEmpty()) {
                    val isProviderEnabled = locationManager.isProviderEnabled(provider)
                    if (isProviderEnabled) requestLocBySys(locationManager, provider)
                    else onCallback(
                        LocResp.failLocationProviderError(locReq, LocConfig.LocFromType.System, provider)
                    )
                } else {
                    onCallback(LocResp.failNotFoundLocationProvider(locReq, LocConfig.LocFromType.System))
                }
            } else {
                onCallback(LocResp.failLocationServerNotOpen(locReq, LocConfig.LocFromType.System))
            }
        } ?: onCallback(LocResp.failNotFoundLocationService(locReq, LocConfig.LocFromType.System))
    }

    /**
     * With no looper given, the listener is called on the calling thread's looper. The interval is
     * converted from seconds to ms without the repeat clamp, so 0 passes through as 0.
     */
    private fun requestLocBySys(locationManager: LocationManager, provider: String) {
        locationManager.requestLocationUpdates(
            provider,
            locReq.locConfig.scenesType.minTimeInterval * 1000L,
            locReq.locConfig.scenesType.minDistance,
            listener
        )
    }

    /**
     * Updates are removed first so that no new fix can re-arm the handler; then the pending repeat
     * is cancelled and the looper quit, and any exception from quitting is swallowed.
     */
    override fun destroy() {
        super.destroy()
        locationManager?.removeUpdates(listener)
        cacheNotifyHandler.removeCallbacks(notifyCacheRunnable)
        try {
            cacheNotifyHandler.looper.quitSafely()
        } catch (e: Exception) {
        }
    }

    /**
     * A fix counts as valid only if both time and elapsedRealtimeNanos are nonzero. The
     * description depends on the provider: for example, a valid "gps" fix reads "GPS定位成功", and an
     * invalid fix from an unlisted provider "x" reads "定位失败: x". A success carries a WGS84 point
     * and the fix's own time.
     */
    private fun Location.convert2LocResp(): LocResp {
        val success = time != 0L && elapsedRealtimeNanos != 0L
        val suffix = if (success) "定位成功" else "定位失败"
        val desc = when (provider) {
            "network" -> "网络$suffix"
            "gps" -> "GPS$suffix"
            "fused" -> "融合$suffix"
            "passive" -> "被动$suffix"
            else -> "$suffix: $provider"
        }
        return if (success) LocResp.success(
            locReq,
            LocConfig.LocFromType.System,
            Point(longitude, latitude),
            LocConfig.CoorType.WGS84,
            desc,
            time,
            LocResp.SUCCESS
        ) else LocResp.fail(
            locReq,
            LocConfig.LocFromType.System,
            desc,
            LocResp.FAIL_LOC_FAIL
        )
    }
}
