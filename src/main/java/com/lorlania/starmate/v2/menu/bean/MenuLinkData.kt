/*
 * Base for open data that also carries a jump link from JSON.
 */
package com.lorlania.starmate.v2.menu.bean

import com.fasterxml.jackson.annotation.JsonProperty

abstract class MenuLinkData : MenuData() {
    /**
     * 跳转连接
     */
    @JsonProperty("link")
    val link: String? = null
}
