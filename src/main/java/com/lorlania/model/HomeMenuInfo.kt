/*
 * Home menu entry whose openType is narrowed to HomeMenuConfigType, defaulting to UNKNOWN.
 */
package com.lorlania.model

import com.lorlania.cons.HomeMenuConfigType

class HomeMenuInfo : AbsMenuInfo() {

    override val openType: HomeMenuConfigType? = HomeMenuConfigType.UNKNOWN //打开类型
}
