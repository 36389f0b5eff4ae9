/*
 * Holds the location settings (scene, coordinate system and accuracy mode) and turns them into
 * provider request objects. baiduLocClientOption maps scene and mode onto Baidu
 * LocationClientOption enums through the two private mappers. getSysCriteria builds an Android
 * Criteria without reading these settings. The fields are mutable, so set them before building an
 * option.
 */
package com.yh.location.entity

import android.location.Criteria
import com.baidu.location.LocationClientOption

/**
 * @description 定位的配置
 */
class LocConfig {
    var scenesType = LocScenesType.Single //场景
    var coorType = CoorType.BD09LL //定位后返回的坐标系
    var locationMode = LocMode.HighAccuracy //定位模式

    /**
     * 百度定位参数
     */
    internal fun baiduLocClientOption(): LocationClientOption {
        val bdOption = LocationClientOption()
        bdOption.coorType = CoorType.BD09LL.coorName
        bdOption.locationPurpose = getBdLocPurpose()
        bdOption.setLocationMode(getBdLocMode())
        return bdOption
    }

    /**
     * 获取在百度的枚举
     */
    private fun getBdLocPurpose(): LocationClientOption.BDLocationPurpose {
        // The Single scene is sent to Baidu as the SignIn purpose, for example.
        return when (scenesType) {
            LocScenesType.Single -> LocationClientOption.BDLocationPurpose.SignIn
            LocScenesType.Sport -> LocationClientOption.BDLocationPurpose.Sport
            LocScenesType.Transport -> LocationClientOption.BDLocationPurpose.Transport
        }
    }

    /**
     * 获取百度的定位模式
     */
    private fun getBdLocMode(): LocationClientOption.LocationMode {
        // Each LocMode value has its own Baidu LocationMode constant, so adding a LocMode value
        // requires a new branch here.
        return when (locationMode) {
            LocMode.HighAccuracy -> LocationClientOption.LocationMode.Hight_Accuracy
            LocMode.BatterySaving -> LocationClientOption.LocationMode.Battery_Saving
            LocMode.DeviceSensors -> LocationClientOption.LocationMode.Device_Sensors
        }
    }

    /**
     * 系统定位的
     */
    internal fun getSysCriteria(): Criteria {
        val criteria = Criteria()
        // Fine accuracy is always paired with low power, whatever the scene or mode.
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.powerRequirement = Criteria.POWER_LOW
        return criteria
    }

    override fun toString(): String {
        return "LocConfig(scenesType=$scenesType, coorType=$coorType, locationMode=$locationMode)"
    }

    /**
     * Each scene carries a minimum interval and distance; for example, Sport gives 3 and 0F.
     */
    enum class LocScenesType(val minTimeInterval: Int, val minDistance: Float) {
        Single(0, 0F), Sport(3, 0F), Transport(1, 0F)
    }

    enum class CoorType(val coorName: String) {
        GCJ02("gcj02"),
        BD09LL("bd09ll"),
        WGS84("wgs84")
    }

    enum class LocMode { HighAccuracy, BatterySaving, DeviceSensors }

    enum class LocFromType { Baidu, System }
}
