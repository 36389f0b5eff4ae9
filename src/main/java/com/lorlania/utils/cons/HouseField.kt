/*
 * Fixed house fields pairing snake_case keys with display tags; no key is empty, so none is
 * display-only.
 */
package com.lorlania.utils.cons

enum class HouseField(override val key: String, override val tag: String) : BaseField {
    DicId("dic_id", "楼盘"),
    BuildId("build_id", "栋座"),
    UnitId("unit_id", "单元"),
    RoomNum("room_num", "房号"),
    HouseId("house_id", "房源编号");
}
