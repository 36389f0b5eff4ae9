/*
 * Wraps a full-size, center-cropped ImageView and loads a banner image URL into it with Glide,
 * showing a default drawable until the image arrives.
 */
package com.lorlania.starmate.v2.home.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lorlania.starmate.R

class HomeBanner(context: Context) {

    val bannerImg = ImageView(context).apply {
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun bind(imgUrl: String?) {
        // A null or empty URL leaves the view untouched, so a reused view keeps whatever image it
        // showed before.
        if (imgUrl.isNullOrEmpty()) {
            return
        }
        Glide.with(bannerImg.context)
            .load(imgUrl)
            .centerCrop()
            .placeholder(R.drawable.home_ad_default)
            .into(bannerImg)
    }
}
