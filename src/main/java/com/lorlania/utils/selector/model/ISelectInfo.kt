package com.lorlania.utils.selector.model

import java.io.Serializable

/**
 * Implementations are Serializable, so every field they hold must be serializable too.
 */
interface ISelectInfo : Serializable {
    // id 主键 不可为空
    val id: String

    // 选择框中的 item 的 label
    val name: String?
}
