/*
 * RecyclerView adapter that creates one HomeBanner view per item and passes the constructor's
 * click callback to each holder, which invokes it with the tapped banner; assigning a new banners
 * list refreshes every item.
 */
package com.lorlania.starmate.v2.home.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlania.starmate.v2.home.bean.HomeBannerInfo

class HomeBannerAdapter(private val itemClickListener: (banner: HomeBannerInfo) -> Unit) :
    RecyclerView.Adapter<HomeBannerHolder>() {

    var banners: List<HomeBannerInfo> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // Each assignment redraws the whole list, since no item-level diff is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBannerHolder {
        return HomeBannerHolder(HomeBanner(parent.context))
    }

    override fun onBindViewHolder(holder: HomeBannerHolder, position: Int) {
        // getOrNull turns an out-of-range position into null, and the holder then skips binding.
        holder.bind(banners.getOrNull(position), itemClickListener)
    }

    override fun getItemCount(): Int {
        return banners.size
    }
}
