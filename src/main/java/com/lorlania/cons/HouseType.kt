/*
 * Identifies property kinds by string id for JSON and builds the list of media categories for a
 * kind. getSourceCategory picks an image category list from ErpCommonConfigInfo by kind and pairs
 * it with the video category list. convert2STI turns both lists into SourceTypeInfo entries tagged
 * Video or Image. getItem reads a kind back from its id and defaults to Other.
 */
package com.lorlania.cons

import com.lorlania.erp.config.model.ErpCommonConfigInfo
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

enum class HouseType constructor (val typeId:String, val typeName:String){
    ParkingSpace("337", "车位"),
    Garage("2396", "车库"),
    Shops("332", "商铺"),
    OfficeBuilding("333", "写字楼"),
    Residential("330", "住宅"),
    CommercialAndResidential("331", "商住"),
    Apartment("1706", "公寓"),
    Villa("1760", "别墅"),
    Plant("334", "厂房"),
    @JsonEnumDefaultValue Other("338", "其它");

    @JsonValue
    fun getHsTypeId() = this.typeId

    /**
     * Video entries come first, then image entries. With a null config the result holds just the
     * one default video category.
     */
    fun getSourceCategory(erpCommonConfigInfo: ErpCommonConfigInfo?): ArrayList<SourceTypeInfo> {
        // ParkingSpace and Garage share the parking list, and every other kind except Shops and
        // OfficeBuilding uses hsImageCategory.
        val imgCategory = when(this) {
            HouseType.ParkingSpace -> erpCommonConfigInfo?.parkingImageCategory
            HouseType.Garage -> erpCommonConfigInfo?.parkingImageCategory
            HouseType.Shops -> erpCommonConfigInfo?.shopImageCategory
            HouseType.OfficeBuilding -> erpCommonConfigInfo?.bizImageCategory
            HouseType.Residential -> erpCommonConfigInfo?.hsImageCategory
            HouseType.CommercialAndResidential -> erpCommonConfigInfo?.hsImageCategory
            HouseType.Apartment -> erpCommonConfigInfo?.hsImageCategory
            HouseType.Villa -> erpCommonConfigInfo?.hsImageCategory
            HouseType.Plant -> erpCommonConfigInfo?.hsImageCategory
            HouseType.Other -> erpCommonConfigInfo?.hsImageCategory
        }
        // A null or empty video list is replaced by one default category, so a missing config
        // still yields a video entry.
        val videoCategory = erpCommonConfigInfo?.hsVideoCategory.let {
            if (null == it || it.isEmpty()) {
                listOf(ErpCommonConfigInfo.ConfigParamInfo(SourceType.DEF_VIDEO_CATE, SourceType.DEF_VIDEO_CATE_NAME))
            } else {
                it
            }
        }
        val sourceCategory = ArrayList<SourceTypeInfo>()
        sourceCategory.addAll(videoCategory.convert2STI(SourceType.Video))
        sourceCategory.addAll(imgCategory.convert2STI(SourceType.Image))
        return sourceCategory
    }

    /**
     * Drops null entries and entries whose paramId or paramNameCn is null; a null list gives an
     * empty result.
     */
    private fun List<ErpCommonConfigInfo.ConfigParamInfo?>?.convert2STI(sourceType: SourceType): List<SourceTypeInfo> {
        return this?.filterNotNull()?.map {
            val sourceTypeId = it.paramId
            val sourceTypeName = it.paramNameCn
            if (null == sourceTypeId || null == sourceTypeName) {
                null
            } else {
                SourceTypeInfo(sourceTypeId, sourceTypeName, sourceType)
            }
        }?.filterNotNull() ?: emptyList()
    }

    companion object{
        @JvmStatic
        @JsonCreator
        fun getItem(value:Any?): HouseType {
            // Matching is by exact string, so "337" gives ParkingSpace, while an unmatched id such
            // as "999" gives Other.
            var type = EnumCreator.cast2Type(value, String::class.java)
            return values().firstOrNull { it.typeId == type } ?: Other
        }
    }

}
