/*
 * Holds the community, building, unit and room picked during a house search, plus coordinates and
 * a visit id, as mutable fields. clear empties every field, clean empties only the levels from the
 * given search type downward, and copy overwrites this object's fields from another instance and
 * returns this one.
 */
package com.lorlania.utils.search.house.model

import com.lorlania.utils.search.house.module.SearchHouseModule
import java.io.Serializable

/**
 * 搜索房源辅助查询参数
 */
class SearchHouseResultInfo: Serializable {
    //房屋室别访问id。参照室别访问
    var houseVisitId: String? = null

    //经度
    var longitude: Double? = null

    val longitudeStr:String
        get() {
            // A null longitude falls back to the Int 0, so it prints "0" rather than "0.0", while
            // 120.5 prints "120.5".
            return (longitude ?: 0).toString()

        }
    //纬度
    var latitude: Double? = null
    val latitudeStr:String
        get() {
            return (latitude ?: 0).toString()

        }
    //小区id
    var dicId: String? = null

    //小区名称
    var dicName: String? = null

    //楼幢id
    var buildId: String? = null

    //楼幢名称
    var buildName: String? = null
//楼幢数量
    var uniCount: Int? = 0

    //单元id
    var unitId: String? = null

    //单元名称
    var unitName: String? = null

    //房间号
    var roomNum: String? = null

    //房源id
    var houseId: String? = null

    //房源编码
    var houseCode: String? = null


    fun clear() {
        dicId = null
        dicName = null
        buildId = null
        buildName = null
        // Resets uniCount to null, not to its starting value of 0.
        uniCount = null
        unitId = null
        unitName = null
        roomNum = null
        houseId = null
        houseCode = null
        houseVisitId = null
        latitude = null
        longitude = null
    }
    //清除以下部分
    fun clean(searchType: SearchHouseModule.SearchType){
        roomNum = null
        houseId = null
        houseCode = null
        // For example, UNIT clears room and house fields, then unit fields, and returns at the
        // UNIT check, keeping building and community. A type not checked here clears down through
        // dicName; clean never touches houseVisitId or the coordinates.
        if (searchType == SearchHouseModule.SearchType.ROOM) return
        unitId = null
        unitName = null
        if (searchType == SearchHouseModule.SearchType.UNIT) return

        buildId = null
        buildName = null
        uniCount = null
        if (searchType == SearchHouseModule.SearchType.BUILD) return

        dicId = null
        dicName = null
        if (searchType == SearchHouseModule.SearchType.DIC) return

    }

    /**
     * Writes into this object instead of building a new one; returning this allows chained calls.
     */
    fun copy(resultInfo: SearchHouseResultInfo): SearchHouseResultInfo {
        houseVisitId = resultInfo.houseVisitId

        longitude = resultInfo.longitude

        latitude = resultInfo.latitude

        dicId = resultInfo.dicId

        dicName= resultInfo.dicName

        buildId = resultInfo.buildId

        buildName = resultInfo.buildName

        uniCount = resultInfo.uniCount

        unitId = resultInfo.unitId

        unitName = resultInfo.unitName

        roomNum = resultInfo.roomNum

        houseId = resultInfo.houseId

        houseCode = resultInfo.houseCode
        return this
    }
}
