/*
 * Selectable date granularity for the report selector. It formats a millisecond timestamp with
 * either the display pattern or the second pattern.
 */
package com.lorlania.starmate.attendance.report.model

import com.ixbevan.formatDate
import com.lorlania.utils.selector.model.ISelectInfo

class AttDateType(override val name: String, override var id: String, val displayFormat: String, val format: String) : ISelectInfo {
    fun getDisplayDate(date: Long): String {
        return formatDate(date, displayFormat)
    }

    fun getFormatDate(date: Long): String {
        return formatDate(date, format);
    }
}
