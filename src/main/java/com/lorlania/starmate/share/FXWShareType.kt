package com.lorlania.starmate.share

/**
 * Entries follow declaration order, so reordering them changes each ordinal.
 */
enum class FXWShareType {
    UNKNOWN,

    // 新房
    NewHouse,

    //  新房VR
    NewHouseVR,

    // 新房视频
    NewHouseVIDEO,

    // 新房海销
    NewHouseHX,

    // 二手房
    SecondHouse,

    // 二手房VR
    SecondHouseVR,

    // 二手房视频
    SecondHouseVIDEO,
}
