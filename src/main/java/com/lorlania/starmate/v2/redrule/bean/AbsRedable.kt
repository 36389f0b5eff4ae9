/*
 * Base class holding a red-mark flag that Jackson never reads or writes.
 */
package com.lorlania.starmate.v2.redrule.bean

import com.fasterxml.jackson.annotation.JsonIgnore

open class AbsRedable {
    @field:JsonIgnore
    var isRed: Boolean = false
}
