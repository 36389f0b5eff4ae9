/*
 * Represents a house option entry: an icon, a label, and an optional action that receives a
 * Context and HouseDataInfo.
 */
package com.lorlania.broker.bean

import android.content.Context
import com.lorlania.starmate.v2.house.bean.HouseDataInfo

class HouseOptionInfo constructor(
    var icon: Int,
    var name: String,
    var optionAction: ((context: Context,houseDataInfo: HouseDataInfo) -> Any)?
) {
    /**
     * Supplies -1 as the icon.
     */
    constructor(
        name: String,
        optionAction: ((context: Context,houseDataInfo: HouseDataInfo) -> Any)?
    ) : this(-1, name, optionAction)
}
