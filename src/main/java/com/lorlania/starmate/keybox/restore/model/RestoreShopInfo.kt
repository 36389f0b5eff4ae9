package com.lorlania.starmate.keybox.restore.model

import com.fasterxml.jackson.annotation.JsonProperty

/*
 * @Program : 复原门店实体类
 * shop_id	string	门店ID ex 非空
 * baidu_longitude	string	百度经度 ex 百度经度
 * baidu_latitude	string	百度纬度 ex 经纬度
 * shop_name	string	门店名称 ex 非空
 * emp_name	string	员工名称 ex 非空
 * mobile	string	联系方式 ex 电话
 * distance	double	距离 ex距离
 * pos_cnt	int	终端设备数,装机数量 ex 设备数量
 * is_old_pos	boolean	终端设备类型,是否为旧款pos终端
 */
data class RestoreShopInfo(
        @JsonProperty("result")
        var result: Int? = 0,

        @JsonProperty("msg")
        var msg: String? = "",

        @JsonProperty("data")
        var data: List<Data> = listOf(),

        @JsonProperty("errorcode")
        var errorcode: Int? = 0,

        @JsonProperty("total")
        var total: Int? = 0
) {
    /**
     * One shop in data. Baidu coordinates stay strings as received, so parse them before any
     * maths. posCnt is the number of installed terminals, and isOldPos tells whether the shop's
     * terminal is the old POS type.
     */
    data class Data(

            @JsonProperty("shop_id")
            var shopId: String? = "",

            @JsonProperty("distance")
            var distance: Double? = 0.0, //距离

            @JsonProperty("shop_name")
            var shopName: String? = "",

            @JsonProperty("baidu_longitude")
            var baiduLongitude: String? = "",

            @JsonProperty("baidu_latitude")
            var baiduLatitude: String? = "",

            @JsonProperty("emp_name")
            var empName: String? = "",

            @JsonProperty("mobile")
            var mobile: String? = "",

            @JsonProperty("pos_cnt")
            var posCnt: Int? = 0,

            @JsonProperty("is_old_pos")
            var isOldPos: Boolean? = false
    )
}
