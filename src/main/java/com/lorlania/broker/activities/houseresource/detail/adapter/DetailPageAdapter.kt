/*
 * Supplies one HouseDetailFragment per house ID to a ViewPager2. Each fragment gets its ID in its
 * arguments and a weak reference to the shared detail event handler. When targetPosition and
 * targetDetailInfo are set before a page is created, only that page's arguments also carry the
 * house data.
 */
package com.lorlania.broker.activities.houseresource.detail.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorlania.broker.activities.houseresource.detail.IHouseDetailEvent
import com.lorlania.broker.activities.houseresource.detail.fragment.HouseDetailFragment
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 详情页ViewPager2的适配器。
 * @param act的FragmentActivity。
 * @param houseIds房源ID集合。
 * @param houseDetailEvent房屋详情事件处理类（代理）。
 */
class DetailPageAdapter(
    act: FragmentActivity,
    private val houseIds: ArrayList<String>,
    private val houseDetailEvent: IHouseDetailEvent
) : FragmentStateAdapter(act) {

    override fun getItemCount(): Int {
        return houseIds.size
    }

    override fun createFragment(position: Int): Fragment {

        val fragment = HouseDetailFragment()
        val bundle = Bundle()
        bundle.putString("extra_house_id", houseIds[position])
        // A null targetPosition or a null targetDetailInfo skips this, so the fragment gets only
        // its ID.
        if (targetPosition != null && position == targetPosition) {
            targetDetailInfo?.let {
                bundle.putSerializable("extra_house_data", it as Serializable)
            }
        }
        fragment.arguments = bundle
        // The fragment holds the handler weakly, while this adapter keeps the strong reference for
        // all pages.
        fragment.mHouseDetailEvent = WeakReference(houseDetailEvent)
        return fragment
    }

    /**
     * This is read only inside createFragment, so setting it after the target page exists does not
     * change that fragment.
     */
    var targetDetailInfo: HouseDataInfo? = null

    var targetPosition: Int? = null
}
