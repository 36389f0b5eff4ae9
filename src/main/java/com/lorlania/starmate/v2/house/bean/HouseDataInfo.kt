/*
 * Holds one house listing as the server sends it, mapped field by field from JSON keys through
 * Jackson annotations. Most values are nullable strings that default to empty, so a key missing
 * from the payload leaves "" rather than null. fromJson is the entry point from a raw JSONObject:
 * it unwraps a CommonResponse envelope and keeps its data only when it came back as this type.
 * shareLink and toString derive values from the stored fields and do not change them.
 */
package com.lorlania.starmate.v2.house.bean

import com.lorlania.broker.activities.houseresource.detail.model.HouseFeedbackInfo
import com.lorlania.broker.tools.Utils
import com.lorlania.cons.HouseType
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.redrule.bean.AbsRedable
import com.fasterxml.jackson.annotation.JsonProperty
import com.welbenor.model.CommonResponse
import com.yh.welbenor.type.ParameterizedDataTypeImpl
import com.yh.jsonholder.Jackson

import java.io.Serializable

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * Extends AbsRedable and implements Serializable. Prices, areas, floors and counts are all kept as
 * strings here, so any arithmetic on them needs parsing first.
 */
class HouseDataInfo : AbsRedable(), Serializable {

  @JsonProperty("dic_id")
  var dicId: String? = ""

  @JsonProperty("build_id")
  var buildId: String? = ""

  @JsonProperty("build_name")
  var buildName: String? = ""

  @JsonProperty("unit_id")
  var unitId: String? = ""

  @JsonProperty("unit_name")
  var unitName: String? = ""

  @JsonProperty("room_num")
  var roomNum: String? = ""

  @JsonProperty("house_title")
  var houseTitle: String? = ""

  @JsonProperty("is_main_push")
  var isMainPush: String? = ""

  @JsonProperty("is_fast_sale")
  var isFastSale: String? = ""

  @JsonProperty("is_can_huapan")
  var isCanHuapan: String? = ""

  @JsonProperty("house_id")
  var houseId: String? = ""

  @JsonProperty("house_code")
  var houseCode: String? = ""

  @JsonProperty("dic_name")
  var dicName: String? = ""

  @JsonProperty("house_block")
  var houseBlock: String? = ""

  @JsonProperty("house_state")
  var houseState: String? = ""

  /**
   * One of the few integer fields; it defaults to 0 when the key is absent.
   */
  @JsonProperty("is_key_detail")
  var isKeyDetail: Int? = 0

  @JsonProperty("share_url")
  var shareUrl: String? = ""

  @JsonProperty("share_title")
  var shareTitle: String? = ""

  @JsonProperty("share_desc")
  var shareDesc: String? = ""

  @JsonProperty("sms_share_title")
  var smsShareTitle: String? = ""

  /**
   * This is a val with a null default, so Kotlin code cannot reassign it, and whatever the mapper
   * writes during deserialization is the only way it gets a value.
   */
  @JsonProperty("hs_cover_img_url")
  val thumbnailUrl: String? = null

  @JsonProperty("house_online_status")
  var houseOnlineStatus: String? = ""

  @JsonProperty("house_sell_quoted_price")
  var houseSellQuotedPrice: String? = ""

  @JsonProperty("house_sell_price")
  var houseSellPrice: String? = ""

  @JsonProperty("house_sell_unit_price")
  var houseSellUnitPrice: String? = ""

  @JsonProperty("house_rent_price")
  var houseRentPrice: String? = ""

  @JsonProperty("house_rent_type")
  var houseRentType: String? = ""

  @JsonProperty("rent_type")
  // 申卖/出租: sell/rent
  var rentType: String? = ""

  @JsonProperty("house_apartment")
  var houseApartment: String? = ""

  @JsonProperty("house_area")
  var houseArea: String? = ""

  @JsonProperty("house_floor")
  var houseFloor: String? = ""

  @JsonProperty("house_trade_type")
  var houseTradeType: String? = ""

  @JsonProperty("house_use")
  var houseUse: String? = ""

  /**
   * Typed as the HouseType enum rather than a string, and falls back to HouseType.Other when the
   * key is absent; houseUsageName carries the separate text label.
   */
  @JsonProperty("house_usage")
  val houseUsage: HouseType = HouseType.Other

  @JsonProperty("house_usage_name")
  var houseUsageName: String? = ""

  @JsonProperty("house_now_state")
  var houseNowState: String? = ""

  @JsonProperty("house_source")
  var houseSource: String? = ""

  @JsonProperty("house_property")
  var houseProperty: String? = ""

  @JsonProperty("house_age")
  var houseAge: String? = ""

  @JsonProperty("property_certificate")
  var propertyCertificate: String? = ""

  @JsonProperty("dic_type")
  var dicType: String? = ""

  @JsonProperty("house_build_type")
  var houseBuildType: String? = ""

  @JsonProperty("house_decorate")
  var houseDecorate: String? = ""

  @JsonProperty("is_only")
  var isOnly: String? = ""

  @JsonProperty("house_years")
  var houseYears: String? = ""

  @JsonProperty("orientation")
  var orientation: String? = ""

  @JsonProperty("house_look_type")
  var houseLookType: String? = ""

  /**
   * An integer, unlike houseLookType and houseLookInstruction, which stay as strings.
   */
  @JsonProperty("look_hs_way")
  var lookHsWay: Int? = 0

  @JsonProperty("house_look_instruction")
  var houseLookInstruction: String? = ""

  @JsonProperty("house_rent_price_unit")
  var houseRentPriceUnit: String? = ""

  @JsonProperty("charge_emp_id")
  var chargeEmpId: String? = ""

  @JsonProperty("charge_emp_name")
  var chargeEmpName: String? = ""

  @JsonProperty("charge_emp_mobile")
  var chargeEmpMobile: String? = ""

  @JsonProperty("charge_emp_dept_name")
  var chargeEmpDeptName: String? = ""

  @JsonProperty("charge_second_emp_id")
  var chargeSecondEmpId: String? = ""

  @JsonProperty("charge_second_emp_name")
  var chargeSecondEmpName: String? = ""

  @JsonProperty("charge_second_emp_mobile")
  var chargeSecondEmpMobile: String? = ""

  @JsonProperty("charge_second_emp_dept_name")
  var chargeSecondEmpDeptName: String? = ""

  @JsonProperty("house_furniture")
  var houseFurniture: String? = ""

  @JsonProperty("house_appliances")
  var houseAppliances: String? = ""

  @JsonProperty("house_remark")
  var houseRemark: String? = ""

  /**
   * An integer state with a default of 0 when the key is missing.
   */
  @JsonProperty("house_collect_state")
  var houseCollectState: Int? = 0

  @JsonProperty("house_apartment_list")
  var houseApartmentList: String? = ""

  @JsonProperty("house_level")
  var houseLevel: String? = ""

  @JsonProperty("house_district")
  var houseDistrict: String? = ""

  @JsonProperty("total_floors")
  var totalFloors: String? = ""

  @JsonProperty("floor_height")
  var floorHeight: String? = ""

  @JsonProperty("wc")
  var wc: String? = ""

  @JsonProperty("air_conditioning")
  var airConditioning: String? = ""

  @JsonProperty("air_conditioning_fee")
  var airConditioningFee: String? = ""

  @JsonProperty("manage_fee")
  var manageFee: String? = ""

  @JsonProperty("supportings")
  var supportings: String? = ""

  @JsonProperty("transfer_fee")
  var transferFee: String? = ""

  /**
   * The JSON key starts with a capital letter, and Jackson matches names case-sensitively by
   * default, so a lowercase "industry" key would not fill this field.
   */
  @JsonProperty("Industry")
  var industry: String? = ""

  @JsonProperty("door_width")
  var doorWidth: String? = ""

  @JsonProperty("depth")
  var depth: String? = ""

  @JsonProperty("house_length")
  var houseLength: String? = ""

  @JsonProperty("house_width")
  var houseWidth: String? = ""

  @JsonProperty("house_location")
  var houseLocation: String? = ""

  /**
   * These create_* fields and the others declared as non-null val start as "" instead of null, so
   * they can be read without null checks.
   */
  @JsonProperty("create_id")
  val createId: String = ""

  @JsonProperty("create_emp_name")
  val createEmpName: String = ""

  @JsonProperty("create_emp_dept_name")
  val createEmpDeptName: String = ""

  @JsonProperty("create_emp_mobile")
  val createEmpMobile: String = ""

  @JsonProperty("house_auth_date")
  val houseAuthDate: String = ""

  @JsonProperty("estate_land_cert_status")
  val estateLandCertStatus: String = ""

  // 房源是否有3D户型
  @JsonProperty("stereo_hs_status")
  val stereo_hs_status: Int? = 1

  //出售是否认领
  @JsonProperty("sale_is_claim")
  var isSaleClaim: Boolean? = false

  //出租是否认领
  @JsonProperty("rent_is_claim")
  var isRentClaim: Boolean? = false

  //是否有图
  @JsonProperty("is_has_imgs")
  var isHasImgs: String? = ""

  /**
   * 钥匙看房状态 (0表示不是去直接带看房源,1表示去直接带看房源,2表示带看申请中,3表示带看申请拒绝,4表示带看审核通过)
   */
  @JsonProperty("look_status")
  var lookStatus: String? = ""

  /**
   * The room, hall and toilet counts arrive as three separate strings, apart from houseApartment.
   */
  @JsonProperty("house_room_count")
  var houseRoomCount: String? = ""

  @JsonProperty("house_hall_count")
  var houseHallCount: String? = ""

  @JsonProperty("house_toilet_count")
  var houseToiletCount: String? = ""

  //楼层比例
  @JsonProperty("house_proportion")
  var houseProportion: String? = ""

  /**
   * The follow-up and creation times are kept as raw strings in whatever form the server sends
   * them.
   */
  @JsonProperty("last_gotone_follow_at")
  var lastGotoneFollowAt: String? = ""

  @JsonProperty("last_mobile_follow_at")
  var lastMobileFollowAt: String? = ""

  @JsonProperty("last_follow_date")
  var lastFollowDate: String? = ""

  @JsonProperty("created_at")
  var createdAt: String? = ""

  @JsonProperty("authorization_type")
  val authorizationType: String = ""

  @JsonProperty("house_status")
  val houseStatus: String = ""

  @JsonProperty("charge_dept_id")
  val chargeDeptId: String = ""

  @JsonProperty("hs_dish_type")
  val hsDishType: String = ""

  /**
   * A nested object deserialized into HouseFeedbackInfo, which stays null when the payload has no
   * hs_feedback key.
   */
  @JsonProperty("hs_feedback")
  val hsFeedbackInfo: HouseFeedbackInfo? = null

  /**
   * Computed on every read and has no backing field, so Account is queried each time and the link
   * follows whichever broker is currently signed in.
   */
  val shareLink: String
    get() {
      // When shareUrl is non-empty, four parameters are appended through Utils.urlAppendParams:
      // the user id, a fixed origin tag, and the broker's name and phone. A null or empty shareUrl
      // yields "" rather than a bare parameter string.
      return if (!shareUrl.isNullOrEmpty()) Utils.urlAppendParams(shareUrl, "user_id=" + Account.getUserId(),
              "origin=app-android-zyzx",
              "broker_name=" + Account.getName(),
              "broker_phone=" + Account.getPhone())
      else ""
    }

  /**
   * Gives a short label, for example buildName "A", roomNum "101" and houseId "55" produce
   * "A-101-55", and a null field prints as "null".
   */
  override fun toString(): String {
    return "$buildName-$roomNum-$houseId"
  }

  companion object {

    /**
     * JvmStatic lets Java callers write HouseDataInfo.fromJson(...) without going through
     * Companion.
     */
    @JvmStatic
    fun fromJson(jsonObject: JSONObject): HouseDataInfo? {
      var result: HouseDataInfo? = null
      try {
        // Builds the full generic type CommonResponse<HouseDataInfo> so Jackson knows what the
        // data field should become; with the raw class alone, data would deserialize as a generic
        // map and the type check below would fail.
        val type = ParameterizedDataTypeImpl(CommonResponse::class.java, HouseDataInfo::class.java).getRealType()
        // The JSONObject is turned back into text and then parsed again by Jackson, so the whole
        // payload goes through one string round trip.
        val response = Jackson.get().readValue<CommonResponse<*>>(jsonObject.toString(),
                Jackson.get().constructType(type))
        // The data is accepted only when the envelope parsed and its data is actually a
        // HouseDataInfo; a missing or differently typed data leaves the result null.
        if (response != null && response.data is HouseDataInfo) {
          result = response.data as HouseDataInfo
        }
      } catch (ignored: Exception) {
      }
      // Returns null for malformed JSON, a mapping exception or an envelope with no usable data,
      // since any exception is caught above and never rethrown.
      return result
    }
  }
}
