/*
 * Building records pass a derived display name and id to SelectHouseInfo once, at construction.
 * Later changes to the var fields do not update those superclass values. Equality and hashing
 * cover only the five declared fields.
 */
package com.lorlania.utils.search.house.model

import com.lorlania.utils.search.house.module.SearchHouseModule
import com.fasterxml.jackson.annotation.JsonProperty

data class BuildInfo(
        @param:JsonProperty("build_id") var buildId : String? = "0",
        @param:JsonProperty("build_name") var buildName : String? = "",
        @param:JsonProperty("dic_id") var dicId : String? = "0",
        @param:JsonProperty("unit_count")var unitCount : Int? = 0,
        @param:JsonProperty("property_use_list") var propertyUseList : String? = ""
) : SelectHouseInfo(
        SearchHouseModule.SearchType.BUILD,
    "$buildName($propertyUseList)",
        if(buildId == null) "" else buildId,
        null){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the exact runtime class means an instance never equals an instance of a
        // subclass.
        if (javaClass != other?.javaClass) return false

        other as BuildInfo

        if (buildId != other.buildId) return false
        if (buildName != other.buildName) return false
        if (dicId != other.dicId) return false
        if (unitCount != other.unitCount) return false
        if (propertyUseList != other.propertyUseList) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same five fields that equals compares, with null counting as 0, so equal
        // objects get equal hashes.
        var result = (buildId?.hashCode() ?: 0)
        result = 31 * result + (buildName?.hashCode() ?: 0)
        result = 31 * result + (dicId?.hashCode() ?: 0)
        result = 31 * result + (unitCount?.hashCode() ?: 0)
        result = 31 * result + (propertyUseList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BuildInfo(buildId=$buildId, " +
                "buildName=$buildName, " +
                "dicId=$dicId, " +
                "unitCount=$unitCount, " +
                "propertyUseList=$propertyUseList)"
    }

}
