/*
 * Builds immutable location results for a location request: either a successful fix or a failure
 * tagged with a result code and a readable message. The private constructor means every result is
 * created through the companion factories. success converts a raw point into the coordinate system
 * that the request's config asks for and keeps the untouched point in RawLoc. successCache wraps
 * values the caller already holds, and the fail variants leave coordinates at their defaults.
 */
package com.yh.location.entity

import com.kotlin.timeFormatDate
import com.yh.location.coordinate.CoordinateTransform
import com.yh.location.coordinate.Point

/**
 * 定位结果
 */

data class LocResp private constructor(
    // 定位请求参数
    val locReq: LocReq,
    // 定位来源
    val locFromType: LocConfig.LocFromType,
    // 是否成功
    val isSuccess: Boolean = false,
    /** 纬度值 */
    val latitude: Double = Double.MIN_VALUE,
    /** 经度值 */
    val longitude: Double = Double.MIN_VALUE,
    // 描述信息
    val desc: String = "",
    // 定位成功的时间
    val time: Long = -1,
    // 定位结果码
    val resultCode: Int,
    // 原始结果
    val rawLoc: RawLoc? = null
) {

    /**
     * Declared in the class body rather than the constructor, so it is left out of the data
     * class's equals, hashCode and copy, and a copied response starts again at 0. Only code in the
     * same module can change it.
     */
    var failCount = 0
        internal set

    /**
     * Shows the request's config and a formatted time but leaves out resultCode and rawLoc.
     */
    override fun toString(): String {
        return "LocResp(isSuccess=$isSuccess, from=$locFromType, latitude=$latitude, longitude=$longitude, desc='$desc', config=${locReq.locConfig}, time=${time.timeFormatDate("yyyy-MM-dd HH:mm:ss")})"
    }

    /**
     * Result codes 1 and 2 mean success, and codes from 256 upward mean failure.
     */
    companion object {
        // 定位成功
        internal const val SUCCESS = 1

        // 定位已有缓存数据，纬度值与经度值表示为缓存数据
        internal const val SUCCESS_CACHE = 2

        // 未找到可用的定位服务
        internal const val FAIL_LOC_FAIL = 256

        // 未开启定位权限
        internal const val FAIL_NO_PERMISSION = 257

        // 未开启定位功能
        internal const val FAIL_LOC_SERVER_NOT_OPEN = 258

        // 定位失败，请求超时
        internal const val FAIL_TIME_OUT = 259

        // 定位失败，请尝试切换定位模式
        internal const val FAIL_MAX_COUNT = 260

        @JvmStatic
        internal fun success(
            locReq: LocReq,
            locFromType: LocConfig.LocFromType,
            rawPoint: Point,
            rawCoorType: LocConfig.CoorType,
            desc: String,
            time: Long,
            code: Int
        ): LocResp {
            // Destructures longitude first, matching the order in which Point is built in the
            // branches below.
            val (rawLongitude, rawLatitude) = rawPoint
            // The outer when picks by the requested type and the inner when by the provider's
            // type. When the two types are equal, the pair is copied unchanged; every other pair
            // calls CoordinateTransform. For example, a WGS84 fix for a GCJ02 request goes through
            // wgs84ToGcj02. Neither when has an else branch, so adding a CoorType value breaks
            // compilation until each branch is extended.
            val loc = when (locReq.locConfig.coorType) {
                LocConfig.CoorType.GCJ02 -> when (rawCoorType) {
                    LocConfig.CoorType.GCJ02 -> Point(rawLongitude, rawLatitude)
                    LocConfig.CoorType.BD09LL -> CoordinateTransform.bd09ToGcj02(rawLongitude, rawLatitude)
                    LocConfig.CoorType.WGS84 -> CoordinateTransform.wgs84ToGcj02(rawLongitude, rawLatitude)
                }
                LocConfig.CoorType.BD09LL -> when (rawCoorType) {
                    LocConfig.CoorType.GCJ02 -> CoordinateTransform.gcj02ToBd09(rawLongitude, rawLatitude)
                    LocConfig.CoorType.BD09LL -> Point(rawLongitude, rawLatitude)
                    LocConfig.CoorType.WGS84 -> CoordinateTransform.wgs84ToBd09(rawLongitude, rawLatitude)
                }
                LocConfig.CoorType.WGS84 -> when (rawCoorType) {
                    LocConfig.CoorType.GCJ02 -> CoordinateTransform.gcj02ToWgs84(rawLongitude, rawLatitude)
                    LocConfig.CoorType.BD09LL -> CoordinateTransform.bd09ToWgs84(rawLongitude, rawLatitude)
                    LocConfig.CoorType.WGS84 -> Point(rawLongitude, rawLatitude)
                }
            }

            // Stores the converted latitude and longitude as the result, while RawLoc keeps the
            // provider's original pair and its type so the unconverted value stays available.
            return LocResp(
                locReq,
                locFromType,
                true,
                loc.lat,
                loc.lng,
                desc,
                time,
                code,
                RawLoc(
                    rawLongitude,
                    rawLatitude,
                    rawCoorType
                )
            )
        }

        /**
         * Performs no coordinate conversion: latitude and longitude are stored as given, so the
         * caller must already pass them in the requested system. The code is always SUCCESS_CACHE,
         * and rawLoc may be null.
         */
        @JvmStatic
        internal fun successCache(
            locReq: LocReq,
            locFromType: LocConfig.LocFromType,
            latitude: Double,
            longitude: Double,
            time: Long,
            rawLoc: RawLoc?
        ): LocResp {
            return LocResp(
                locReq,
                locFromType,
                true,
                latitude,
                longitude,
                "缓存定位成功",
                time,
                SUCCESS_CACHE,
                rawLoc
            )
        }

        /**
         * Generic failure with a caller-supplied code. isSuccess stays false, the coordinates stay
         * Double.MIN_VALUE and time stays -1 from the constructor defaults.
         */
        @JvmStatic
        internal fun fail(
            locReq: LocReq,
            locFromType: LocConfig.LocFromType,
            desc: String,
            code: Int
        ): LocResp {
            return LocResp(
                locReq,
                locFromType,
                desc = desc,
                resultCode = code,
            )
        }

        @JvmStatic
        internal fun failNoPermission(locReq: LocReq, locFromType: LocConfig.LocFromType): LocResp {
            return LocResp(
                locReq,
                locFromType,
                desc = "未开启定位权限",
                resultCode = FAIL_NO_PERMISSION,
            )
        }

        @JvmStatic
        internal fun failNotFoundLocationService(
            locReq: LocReq,
            locFromType: LocConfig.LocFromType
        ): LocResp {
            return LocResp(
                locReq,
                locFromType,
                desc = "获取定位服务失败",
                resultCode = FAIL_LOC_FAIL,
            )
        }

        /**
         * Shares FAIL_LOC_FAIL with the service-not-found and provider-error cases, so callers
         * must read desc to tell these three apart.
         */
        @JvmStatic
        internal fun failNotFoundLocationProvider(
            locReq: LocReq,
            locFromType: LocConfig.LocFromType
        ): LocResp {
            return LocResp(
                locReq,
                locFromType,
                desc = "未找到可用的位置提供器",
                resultCode = FAIL_LOC_FAIL,
            )
        }

        @JvmStatic
        internal fun failLocationProviderError(
            locReq: LocReq,
            locFromType: LocConfig.LocFromType,
            provider: String
        ): LocResp {
            return LocResp(
                locReq,
                locFromType,
                desc = "未启用 $provider 位置提供器",
                resultCode = FAIL_LOC_FAIL,
            )
        }

        @JvmStatic
        internal fun failLocationServerNotOpen(
            locReq: LocReq,
            locFromType: LocConfig.LocFromType
        ): LocResp {
            return LocResp(
                locReq,
                locFromType,
                desc = "未开启定位功能",
                resultCode = FAIL_LOC_SERVER_NOT_OPEN,
            )
        }

        @JvmStatic
        internal fun failTimeout(locReq: LocReq, locFromType: LocConfig.LocFromType): LocResp {
            return LocResp(
                locReq,
                locFromType,
                desc = "定位失败，请求超时",
                resultCode = FAIL_TIME_OUT,
            )
        }


        /**
         * Nothing in this class reads failCount, so deciding when FAIL_MAX_COUNT applies is left
         * to the caller.
         */
        @JvmStatic
        internal fun failMaxCount(locReq: LocReq, locFromType: LocConfig.LocFromType): LocResp {
            return LocResp(
                locReq,
                locFromType,
                desc = "定位失败，请尝试切换定位模式",
                resultCode = FAIL_MAX_COUNT,
            )
        }
    }
}
