/*
 * Adapts Baidu's LocationClient to the AbsLocService contract. request() records privacy consent,
 * registers the listener and starts the client. Each non-null BDLocation is turned into a LocResp
 * by convert2LocResp and passed to onCallback. destroy() unregisters the same listener and stops
 * the client. Both properties are created lazily on first access, so request and destroy share one
 * client and one listener.
 */
package com.yh.location.service.impl

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.kotlin.timeParseDate
import com.yh.appbasic.logger.logI
import com.yh.appbasic.share.AppBasicShare
import com.yh.location.LocMgr
import com.yh.location.coordinate.Point
import com.yh.location.entity.LocConfig
import com.yh.location.entity.LocReq
import com.yh.location.entity.LocResp
import com.yh.location.service.AbsLocService

class BaiduLocService(locReq: LocReq, onCallback: (LocResp) -> Unit) :
    AbsLocService(locReq, onCallback) {

    /**
     * Created on first access with the options built from locReq.locConfig; request and destroy
     * both work on this one instance.
     */
    private val locationClient by lazy {
        LocationClient(AppBasicShare.getContext()).apply {
            setLocOption(locReq.locConfig.baiduLocClientOption())
        }
    }

    /**
     * A single lazy instance, so the object unregistered in destroy is the one registered in
     * request; a null location is logged but produces no callback.
     */
    private val listener by lazy {
        object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                logI(
                    "onReceiveLocation: ${location?.coorType} ${location?.timeStamp} ${location?.time} $location",
                    LocMgr.get()
                )
                location?.let { onCallback(it.convert2LocResp(locReq)) }
            }
        }
    }


    override fun request() {
        super.request()
        // Runs before the next line first touches the lazy client, so on the first request the
        // client is constructed only after consent is set.
        LocationClient.setAgreePrivacy(true)
        locationClient.registerLocationListener(listener)
        locationClient.start()
    }

    override fun destroy() {
        super.destroy()
        locationClient.unRegisterLocationListener(listener)
        locationClient.stop()
    }

    /**
     * Maps locType to a success flag, a description and a LocResp code, then builds the response.
     * For example, 161 gives a success with LocResp.SUCCESS and 70 gives a failure coded
     * FAIL_NO_PERMISSION. An unlisted code such as 999 gives the failure text "999: " plus
     * locTypeDescription, with FAIL_LOC_FAIL.
     */
    private fun BDLocation.convert2LocResp(locReq: LocReq): LocResp {
        // 百度定位结果码 -> (是否成功, 描述, 返回码)
        val (success, desc, code) =
            when (locType) {
                61 -> Triple(1, "GPS定位成功", LocResp.SUCCESS)
                62 -> Triple(
                    0,
                    "定位失败，请尝试开关飞行模式",
                    LocResp.FAIL_LOC_FAIL
                )
                63 -> Triple(
                    0,
                    "定位失败，请检查网络是否正常或开关飞行模式",
                    LocResp.FAIL_LOC_FAIL
                )
                161 -> Triple(1, "网络定位成功", LocResp.SUCCESS)
                162 -> Triple(
                    0,
                    "定位失败，定位信息解密失败",
                    LocResp.FAIL_LOC_FAIL
                )
                167 -> Triple(
                    0,
                    "定位失败，无效的位置信息",
                    LocResp.FAIL_LOC_FAIL
                )
                505 -> Triple(
                    0,
                    "定位失败，KEY校验失败",
                    LocResp.FAIL_LOC_FAIL
                )
                65 -> Triple(1, "离线定位成功(C)", LocResp.SUCCESS)
                66 -> Triple(1, "离线定位成功", LocResp.SUCCESS)
                67 -> Triple(
                    0,
                    "离线定位失败",
                    LocResp.FAIL_LOC_FAIL
                )
                68 -> Triple(
                    0,
                    "离线定位失败(NET)",
                    LocResp.FAIL_LOC_FAIL
                )
                69 -> Triple(
                    0,
                    "定位失败，未开启GPS",
                    LocResp.FAIL_LOC_SERVER_NOT_OPEN
                )
                70 -> Triple(
                    0,
                    "定位失败，请检查是否授予定位权限",
                    LocResp.FAIL_NO_PERMISSION
                )
                71 -> Triple(
                    0,
                    "定位失败，请检查定位服务开关是否打开，以及是否授予定位权限",
                    LocResp.FAIL_LOC_SERVER_NOT_OPEN
                )
                else -> Triple(0, "$locType: $locTypeDescription", LocResp.FAIL_LOC_FAIL)
            }
        // A success carries a BD09LL point, built longitude first, and the fix time parsed with
        // the given pattern; if parsing yields null, the current system time is used instead.
        return if (success != 0) LocResp.success(
            locReq,
            LocConfig.LocFromType.Baidu,
            Point(longitude, latitude),
            LocConfig.CoorType.BD09LL,// 默认使用百度的类型：CoorType.BD09LL
            desc,
            time.timeParseDate("yyyy-MM-dd HH:mm:ss")?.timeInMillis
                ?: System.currentTimeMillis(),
            code
        )
        else LocResp.fail(locReq, LocConfig.LocFromType.Baidu, desc, code)
    }
}
