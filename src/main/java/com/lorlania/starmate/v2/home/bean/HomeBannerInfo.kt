/*
 * Mutable banner record: description, type, image URL and target URL, all nullable.
 */
package com.lorlania.starmate.v2.home.bean

class HomeBannerInfo {
    var ad_des: String? = null
    var ad_type: String? = null
    var ad_img_url: String? = null
    var ad_url: String? = null
}
