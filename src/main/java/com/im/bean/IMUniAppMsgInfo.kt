/*
 * Workbench message body, a custom message with title, content, image URL, node key and open page.
 */
package com.im.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * 工作台
 */

class IMUniAppMsgInfo : IMCustomBaseMsgInfo() {

    /**
     * The title and content getters return an empty string in place of null.
     */
    @JsonProperty("title")
    val title: String? = ""
        get() = field ?: ""

    @JsonProperty("content")
    val content: String? = ""
        get() = field ?: ""

    @JsonProperty("img_url")
    val imgUrl = ""

    @JsonProperty("node_key")
    val nodeKey = ""

    @JsonProperty("open_page")
    val openPage = ""

}
