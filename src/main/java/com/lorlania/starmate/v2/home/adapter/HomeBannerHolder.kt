/*
 * View holder that loads a banner's image into its HomeBanner and sets a click listener handing
 * that same banner to the callback.
 */
package com.lorlania.starmate.v2.home.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lorlania.starmate.v2.home.bean.HomeBannerInfo

class HomeBannerHolder(private val homeBanner: HomeBanner) :
    RecyclerView.ViewHolder(homeBanner.bannerImg) {

    fun bind(homeBannerInfo: HomeBannerInfo?, itemClickListener: (banner: HomeBannerInfo) -> Unit) {
        // A null banner leaves the previous image and click listener in place.
        if (homeBannerInfo == null) return
        homeBanner.bind(homeBannerInfo.ad_img_url)
        homeBanner.bannerImg.setOnClickListener {
            itemClickListener.invoke(homeBannerInfo)
        }
    }
}
