/*
 * Jackson-bound manufacturer, model and board values, with a check that all three equal the
 * running device's PhysicsInfo values.
 */
package com.zxing.opener

import com.fasterxml.jackson.annotation.JsonProperty
import com.yh.deviceid.id.PhysicsInfo

class DeviceModel {
  @field:JsonProperty("manufacturer")
  val manufacturer: String = ""
  @field:JsonProperty("model")
  val model: String = ""
  @field:JsonProperty("board")
  val board: String = ""

  /**
   * String comparison is exact and case-sensitive.
   */
  val isCurrentDevice: Boolean
    get() = (PhysicsInfo.manufacturer == manufacturer
        && PhysicsInfo.model == model
        && PhysicsInfo.board == board)
}
