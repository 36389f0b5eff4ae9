/*
 * Holds share-source settings read from and written to JSON through Jackson, with each snake_case
 * JSON key bound to a camelCase property by @JsonProperty. The outer class carries the option and
 * color lists as nested types, and both nested types implement ISelectable with a selection flag
 * that stays out of JSON.
 */
package com.lorlania.starmate.share.model

import com.lorlania.utils.mode.ISelectable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable, so an explicit JSON null can be held; callers should not count on
 * the empty defaults.
 */
data class FXWShareSourcesInfo(
        @JsonProperty("colors")
        val colors: List<FXWShareColor>? = emptyList(),
        @JsonProperty("detail_tip")
        val detailTip: String? = "",
        @JsonProperty("images")
        val images: List<FXWShareImageModel>? = emptyList(),
        @JsonProperty("max_cover_img_cnt")
        val maxCoverImgCnt: Int? = 0,
        @JsonProperty("min_cover_img_cnt")
        val minCoverImgCnt: Int? = 0,
        @JsonProperty("open_type")
        val openType: String? = "",
        @JsonProperty("options")
        val options: List<FXWShareOption>? = emptyList(),
        @JsonProperty("share_content")
        val shareContent: String? = "",
        @JsonProperty("target_id")
        val targetId: String? = "",
        @JsonProperty("target_pid")
        val targetPid: String? = "",
        @JsonProperty("tip")
        val tip: String? = "",
        @JsonProperty("tpl_cate")
        val tplCate: String?  = "",
        @JsonProperty("tpl_id")
        val tplId: String?  = "" ) {
    /**
     * Equality and copy() use only optId and optName.
     */
    data class FXWShareOption(
            @JsonProperty("opt_id")
            val optId: String? = "",
            @JsonProperty("opt_name")
            val optName: String? = "") : ISelectable {
        /**
         * Declared in the body, so equals, hashCode and copy() ignore it; copy() yields isSelected
         * false, and two options with equal ids compare equal whatever their selection.
         */
        @JsonIgnore
        override var isSelected: Boolean = false
    }

    data class FXWShareColor(
            @JsonProperty("color")
            val color: String? = "",
            @JsonProperty("color_id")
            val colorId: String? = "") : ISelectable {
        /**
         * Same rule as the option flag: excluded from equals, copy() and JSON.
         */
        @JsonIgnore
        override var isSelected: Boolean = false
    }
}
