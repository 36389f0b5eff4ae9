/*
 * Base for menu open-data types: it adds the release time and queue count read from JSON, and
 * makes each subclass define its own equality.
 */
package com.lorlania.starmate.v2.menu.bean

import com.lorlania.starmate.v2.menu.operator.AbsMenuActionOpenable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 用于归类打开方式data的所有方式
 */
abstract class MenuData : AbsMenuActionOpenable() {
    /**
     * 发布时间
     */
    @JsonProperty("release_time")
    val releaseTime: Int? = null

    /**
     * 排队等侯人数
     */
    @JsonProperty("wait_cnt")
    val waitCnt: Int? = null

    /**
     * MenuFlutterDataImpl, MenuH5DataImpl and MenuNativeDataImpl compare only their target field,
     * so releaseTime and waitCnt never affect equality.
     */
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int

}
