/*
 * Customer record that Jackson deserializes from JSON, holding nested Time key/value entries. Most
 * properties map to snake_case keys through @JsonProperty, while unannotated ones such as avatar,
 * channel and state bind by their Kotlin name. Every setter is private except the one on groupID,
 * so outside code can only reassign the group after binding.
 */
package com.lorlania.model

import com.lorlania.starmate.v2.redrule.bean.AbsRedable
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty
import com.yh.jsonholder.Jackson
import java.io.Serializable

class CustomerInfo : AbsRedable(), Serializable {

    @JsonProperty("customer_id")
    var customerID: String? = null
        private set //客户UID
    @JsonProperty("customer_tel")
    var customerTel: String? = null
        private set //客户联系电话
    @JsonProperty("customer_alias")
    var customerAlias: String? = null
        private set //客户code
    var avatar: String? = null
        private set //头像
    var age: String? = null
        private set //房源标签
    var channel: String? = null
        private set
    var purpose: String? = null
        private set
    @JsonProperty("property_type")
    var propertyType: String? = null
        private set //权证
    var decoration: String? = null
        private set //房源情况 装潢 精装 毛坯 或者 1 2 3
    @JsonProperty("floor_max")
    var floorMax: String? = null
        private set
    @JsonProperty("buy_price_min")
    var buyPriceMin: String? = null
        private set //售价最小
    @JsonProperty("buy_price_max")
    var buyPriceMax: String? = null
        private set //售价最大
    @JsonProperty("rent_price_min")
    var rentPriceMin: String? = null
        private set //租金最小
    @JsonProperty("rent_price_max")
    var rentPriceMax: String? = null
        private set //租金最大
    @JsonProperty("area_min")
    var areaMin: String? = null
        private set //面积最小
    @JsonProperty("area_max")
    var areaMax: String? = null
        private set //面积最大
    var state: String? = null
        private set //呼出状态,
    @JsonProperty("im_id")
    var imID: String? = null
        private set
    var remark: String? = null
        private set //备注
    var requirement: String? = null
        private set //需求
    /**
     * Stays null when the JSON carries no times entry, so callers must handle null as well as an
     * empty list.
     */
    var times: MutableList<Time>? = null
        private set

    /**
     * This is the only property in the class with a public setter, so it can be reassigned after
     * deserialization.
     */
    @JsonProperty("group_id")
    var groupID: String? = null //所属组别id

    /**
     * 客户意向等级编码(字典元素:customer_intent_level)
     * 特别注意:此值可能为空,例:待线索状态下分配不会附带跟进信息，所以意向等级可能为空
     */
    @JsonProperty("intent_grade")
    var intentGrade: String? = null
        private set

    @JsonProperty("privilege_hadoop")
    var privilegeHadoop: Int? = null
        private set//是否验证hadoop

    @JsonProperty("c_broker_id")
    var cBrokerID: String? = null
        private set

    @JsonProperty("c_broker_name")//最后维护经纪人名称
    var cBrokerName: String? = null
        private set
    /**
     * JsonAlias lets input use either broker_dept_name or c_broker_deptname, while serialization
     * writes the broker_dept_name key.
     */
    @JsonProperty("broker_dept_name")
    @JsonAlias("c_broker_deptname")//最后维护经纪人所属门店名称
    var brokerDeptName: String? = null
        private set

    /**
     * These are non-null vals that default to empty, unlike the nullable vars above, so callers
     * read them without null checks when the key is absent.
     */
    @JsonProperty("user_deptid")
    val userDeptId: String = ""

    @JsonProperty("user_deptname")
    val userDeptName: String = ""

    @JsonProperty("followed_date")
    val followedDate: String = ""

    @JsonProperty("last_gotone_follow_or_distribute_at")
    val lastGotoneFollowOrDistributeAt: String = ""

    @JsonProperty("gotone_follow_date")
    val gotoneFollowDate: String = ""

    @JsonProperty("mobile_follow_date")
    val mobileFollowDate: String = ""

    @JsonProperty("created_at")
    val createdAt: String = ""


    @JsonProperty("nh_cust")
    var nhCust: Int? = null
        private set//长租标签（意向为长租）

    @JsonProperty("sh_cust")
    var shCust: Int? = null
        private set//短租标签（意向为短租）

    @JsonProperty("is_concern_lorlania")
    var isConcernLorlania: Int? = null
        private set// 是否关注官网   0 未关注官网 1关注官网

    @JsonProperty("public_2dcode_info")
    var public2DcodeInfo: String? = null
        private set//关注小程序二维码内容（链接地址）

    @JsonProperty("look_2dcode_info")
    var look2DcodeInfo: String? = null
        private set//经纪人带带看小程序二维码内容

    @JsonProperty("look_count")
    var lookCount: Int? = null
        private set//待参观数量

    @JsonProperty("protyle_mobile")
    var protyleMobile: String? = null
        private set //是否接收验证码 0接收 1不接收

    @JsonProperty("contact_id")
    var contactID: String? = null
        private set //客户自增ID

    @JsonProperty("contact_cate")
    var contactCate: Int? = null
        private set //单位id

    @JsonProperty("delete_flag")
    var deleteFlag: Int? = null
        private set


    /**
     * The text comes from Jackson.asString rather than from a field list, so new properties need
     * no change here.
     */
    override fun toString(): String {
        return Jackson.asString(this)
    }

    /**
     * Needs to be Serializable because CustomerInfo holds a list of these, and Java serialization
     * of a customer needs every list element to be serializable too.
     */
    class Time : Serializable {

        /**
         * t_key and t_value bind the pair, and each stays null if its key is absent.
         */
        @JsonProperty("t_key")
        var tKey: String? = null
            private set

        @JsonProperty("t_value")
        var tValue: String? = null
            private set

    }


}
