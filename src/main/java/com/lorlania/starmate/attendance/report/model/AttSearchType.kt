/*
 * Exposes a search type's name and id through ISelectInfo for the selector, and carries a string
 * resource id as the search box's hint.
 */
package com.lorlania.starmate.attendance.report.model

import androidx.annotation.StringRes
import com.lorlania.utils.selector.model.ISelectInfo

/**
 * A search type of the attendance report: its label, id and the search box's hint.
 */
class AttSearchType(private val mName: String, private val mId: String, @StringRes val hint: Int) : ISelectInfo {

    override val id: String get() = mId

    override val name: String get() = mName
}
