/*
 * Holds a provider's unconverted longitude, latitude and coordinate system.
 */
package com.yh.location.entity

data class RawLoc(
    /** 经度值  */
    val longitude: Double,
    /** 纬度值  */
    val latitude: Double,
    val coorType: LocConfig.CoorType
)
