/*
 * Holds one house news record, mapped from JSON by Jackson property names, with every field
 * nullable and defaulted. It adds a mutable selection flag for multi-select lists. Equality and
 * hashing rest only on dicId and dicTimeId, so records with the same pair match whatever their
 * other fields or selection state.
 */
package com.lorlania.starmate.news.model

import com.lorlania.utils.mode.ISelectable
import com.fasterxml.jackson.annotation.JsonProperty

class HouseNewsInfo(
  @JsonProperty("create_id") val createId: String? = "",
  @JsonProperty("created_at") val createdAt: Int? = 0,
  @JsonProperty("delete_flag") val deleteFlag: Int? = 0,
  @JsonProperty("delete_id") val deleteId: String? = "",
  @JsonProperty("deleted_at") val deletedAt: String? = "",
  @JsonProperty("dic_detail_url") val dicDetailUrl: String? = "",
  @JsonProperty("dic_id") val dicId: String? = "",
  @JsonProperty("dic_name") val dicName: String? = "",
  @JsonProperty("dic_time") val dicTime: Int? = 0,
  @JsonProperty("dic_time_desc") val dicTimeDesc: String? = "",
  @JsonProperty("dic_time_id") val dicTimeId: String? = "",
  @JsonProperty("dic_time_type") val dicTimeType: Int? = 0,
  @JsonProperty("dic_time_type_name") val dicTimeTypeName: String? = "",
  @JsonProperty("dic_trends_type") val dicTrendsType: Int? = 0,
  @JsonProperty("dic_trends_type_name") val dicTrendsTypeName: String? = "",
  @JsonProperty("show_in_fstar") val showInFstar: Int? = 0,
  @JsonProperty("show_in_fstar_name") val showInFstarName: String? = "",
  @JsonProperty("update_id") val updateId: String? = "",
  @JsonProperty("updated_at") val updatedAt: String? = ""
) : ISelectable {

  /**
   * Left out of equals and hashCode, so toggling it never changes whether a record matches a
   * selected one.
   */
  override var isSelected: Boolean = false

  override fun equals(other: Any?): Boolean {
    // Any object that is not a HouseNewsInfo is unequal, and two null ids compare as equal.
    val obj = other as? HouseNewsInfo ?: return false
    if (dicId != obj.dicId) return false
    if (dicTimeId != obj.dicTimeId) return false
    return true
  }

  override fun hashCode(): Int {
    // Uses the same two fields as equals, with null hashing to 0. For example, dicId hash h with a
    // null dicTimeId gives 31*h.
    var result = dicId?.hashCode() ?: 0
    result = 31 * result + (dicTimeId?.hashCode() ?: 0)
    return result
  }
}
