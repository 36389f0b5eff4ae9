/*
 * Customer menu entry whose openType is narrowed to CustomerMenuConfigType, defaulting to UNKNOWN.
 */
package com.lorlania.model

import com.lorlania.cons.CustomerMenuConfigType

class CustomerMenuInfo : AbsMenuInfo() {

    override val openType: CustomerMenuConfigType? = CustomerMenuConfigType.UNKNOWN //打开类型
}
