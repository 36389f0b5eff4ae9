/*
 * Menu info whose openType is always MoreMenuConfigType.UNKNOWN.
 */
package com.lorlania.model

import com.lorlania.cons.MoreMenuConfigType

class MoreMenuInfo : AbsMenuInfo() {
    override val openType: MoreMenuConfigType = MoreMenuConfigType.UNKNOWN
}
