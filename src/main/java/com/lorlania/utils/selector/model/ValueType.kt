/*
 * Each row kind carries its item layout resource and an optional prompt text. NON_EDIT has no
 * prompt, and CHOOSE and ACT_CHOOSE share one layout, so the two differ only by ordinal.
 */
package com.lorlania.utils.selector.model

import androidx.annotation.LayoutRes
import com.lorlania.starmate.R

// item 布局
enum class ValueType constructor(@LayoutRes val itemLayout: Int, val optionTipMsg: String? = null) {
    // 只常规展示
    NON_EDIT(R.layout.item_non_edit),

    // 常规文本框输入类型
    EDIT(R.layout.item_edit, "请输入"),

    MONEY_EDIT(R.layout.item_money_edit, "请输入"),

    SCAN(R.layout.item_scan, "请扫描"),

    // 分离式扫码加文本输入框
    SCAN_AND_EDIT(R.layout.item_scan_and_edit, "请扫描或输入"),

    // 采用列表选择模式
    CHOOSE(R.layout.item_choose, "请选择"),

    // 采用系统 Activity 选择器
    ACT_CHOOSE(R.layout.item_choose, "请选择")
}
