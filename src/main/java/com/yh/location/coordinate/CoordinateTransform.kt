/*
 * Converts longitude/latitude pairs between three datums. The WGS-84/GCJ-02 steps add or remove an
 * offset that offset() builds from two polynomial-and-sine series around (105, 35), scaled to
 * degrees at the point's latitude. The GCJ-02/BD-09 steps shift the point and nudge it in polar
 * form. WGS-84 to BD-09 and back both chain through GCJ-02.
 */
package com.yh.location.coordinate

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Conversions between WGS-84 (GPS), GCJ-02 (China's offset datum) and BD-09 (Baidu's datum).
 * Every function takes longitude first and returns a [Point]. Points outside China are not
 * offset by GCJ-02, so they come back unchanged from the WGS-84/GCJ-02 steps.
 */
object CoordinateTransform {

    /**
     * Scales degrees into the angle used by the small BD-09 sine and cosine corrections.
     */
    private const val X_PI = PI * 3000.0 / 180.0
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    @JvmStatic
    fun bd09ToGcj02(lng: Double, lat: Double): Point {
        // Reverses gcj02ToBd09: it removes the fixed shift, then shrinks the radius and turns back
        // the angle of the polar form by the same small terms.
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return Point(z * cos(theta), z * sin(theta))
    }

    @JvmStatic
    fun gcj02ToBd09(lng: Double, lat: Double): Point {
        // The radius grows and the angle turns by tiny terms that depend on latitude and
        // longitude, before the fixed 0.0065/0.006 shift is added.
        val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI)
        val theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI)
        return Point(z * cos(theta) + 0.0065, z * sin(theta) + 0.006)
    }

    @JvmStatic
    fun wgs84ToGcj02(lng: Double, lat: Double): Point {
        // A point such as (2.35, 48.85) has a longitude below 72.004 and comes back unchanged.
        if (outOfChina(lng, lat)) return Point(lng, lat)
        val (dLng, dLat) = offset(lng, lat)
        return Point(lng + dLng, lat + dLat)
    }

    /**
     * One-step inverse of [wgs84ToGcj02]; off by well under a metre.
     */
    @JvmStatic
    fun gcj02ToWgs84(lng: Double, lat: Double): Point {
        if (outOfChina(lng, lat)) return Point(lng, lat)
        // The offset is evaluated at the GCJ-02 input rather than at the unknown WGS-84 point,
        // which is where the small error comes from.
        val (dLng, dLat) = offset(lng, lat)
        return Point(lng - dLng, lat - dLat)
    }

    @JvmStatic
    fun wgs84ToBd09(lng: Double, lat: Double): Point {
        val gcj = wgs84ToGcj02(lng, lat)
        return gcj02ToBd09(gcj.lng, gcj.lat)
    }

    @JvmStatic
    fun bd09ToWgs84(lng: Double, lat: Double): Point {
        // The outOfChina test in the second step runs on the intermediate GCJ-02 point.
        val gcj = bd09ToGcj02(lng, lat)
        return gcj02ToWgs84(gcj.lng, gcj.lat)
    }

    /**
     * A plain longitude/latitude rectangle, so any point within its bounds gets the offset.
     */
    @JvmStatic
    fun outOfChina(lng: Double, lat: Double): Boolean =
        lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271

    /**
     * The GCJ-02 offset at a WGS-84 point, as (longitude, latitude) degrees.
     */
    private fun offset(lng: Double, lat: Double): Point {
        // Both series take the point relative to 105 east, 35 north; for example, (116, 40) enters
        // as x = 11, y = 5.
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLng(lng - 105.0, lat - 35.0)
        // Converts the series values into degrees at this latitude: the latitude term divides by
        // one radius of curvature and the longitude term by another scaled by cos(lat), since a
        // degree of longitude shortens away from the equator.
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        dLng = (dLng * 180.0) / (A / sqrtMagic * cos(radLat) * PI)
        return Point(dLng, dLat)
    }

    private fun transformLat(x: Double, y: Double): Double {
        // sqrt(abs(x)) keeps the series defined west of 105 east, where x is negative.
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
