package com.lorlania.utils.search.house.model

import com.lorlania.utils.search.house.module.SearchHouseModule
import com.fasterxml.jackson.annotation.JsonProperty

// 单元信息
data class UnitInfo(
        @JsonProperty("unit_id") var unitId: String ? = "0",
        @JsonProperty("unit_name") var unitName: String ? = ""
): SelectHouseInfo (
        searchType = SearchHouseModule.SearchType.UNIT,
        name = unitName,
        id = unitId ?: "",
        desc = null
)
