package com.lorlania.utils.search.dept.model

import com.lorlania.utils.search.model.SearchBaseModel
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/***************************
 * 功能说明:搜索门店模型
 ***************************/
data class SearchDeptInfo(
        //门店地址
        @JsonProperty("address") val address: String? = "",
        //百度地图 纬度
        @JsonProperty("baidu_latitude") val baiduLatitude: String? = "",
        //百度地图 经度
        @JsonProperty("baidu_longitude") val baiduLongitude: String? = "",
        @JsonProperty("city_id") val cityId: String? = "",
        //门店创建人
        @JsonProperty("create_id") val createId: String? = "",
        //门店创建时间
        @JsonProperty("created_at") val createdAt: String? = "",
        @JsonProperty("delete_flag") val deleteFlag: Int? = 0,
        @JsonProperty("delete_id") val deleteId: String? = "",
        @JsonProperty("deleted_at") val deletedAt: String? = "",
        //门店Id
        @JsonProperty("dept_id") val deptId: String? = "",
        //门店级别
        @JsonProperty("dept_level") val deptLevel: String? = "",
        //门店名称
        @JsonProperty("dept_name") val deptName: String? = "",
        @JsonProperty("dept_name_spell") val deptNameSpell: String? = "",
        //门店编号
        @JsonProperty("dept_no") val deptNo: String? = "",
        //上级门店id
        @JsonProperty("dept_parent_id") val deptParentId: String? = "",
        @JsonProperty("is_biz_dept") val isBizDept: String? = "",
        //纬度
        @JsonProperty("latitude") val latitude: String? = "",
        //经度
        @JsonProperty("longitude") val longitude: String? = "",
        //排序
        @JsonProperty("sort") val sort: String? = "",
        @JsonProperty("update_id") val updateId: String? = "",
        @JsonProperty("updated_at") val updatedAt: String? = ""
) : SearchBaseModel(1), Serializable
