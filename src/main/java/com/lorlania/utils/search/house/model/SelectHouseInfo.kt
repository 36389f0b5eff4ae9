package com.lorlania.utils.search.house.model

import com.lorlania.utils.search.house.module.SearchHouseModule
import com.lorlania.utils.selector.model.ISelectInfo
import com.fasterxml.jackson.annotation.JsonIgnore

/**
 *  Description : 房屋搜索过程中用户选择的实体类
 */
open class SelectHouseInfo(
        @JsonIgnore val searchType: SearchHouseModule.SearchType,
        override val name: String ?,
        override var id: String,
        @JsonIgnore val desc: String ?
) : ISelectInfo
