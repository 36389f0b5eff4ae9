package com.yh.location.coordinate

/**
 * Simply value for longitude and latitude
 *
 * @param lng longitude
 * @param lat latitude
 */
data class Point(val lng: Double, val lat: Double)
