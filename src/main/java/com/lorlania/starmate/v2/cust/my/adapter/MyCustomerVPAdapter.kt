/*
 * Supplies the fragments for the customer ViewPager2: position 0 is MyCustDialFragment, position 1
 * is MyCustListFragment, and any other position is MyCustGroupsFragment. The count of 3 is also
 * used as the pager's offscreen page limit in MyCustomerAct.
 */
package com.lorlania.starmate.v2.cust.my.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lorlania.starmate.v2.cust.my.fragment.MyCustDialFragment
import com.lorlania.starmate.v2.cust.my.fragment.MyCustGroupsFragment
import com.lorlania.starmate.v2.cust.my.fragment.MyCustListFragment

class MyCustomerVPAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when(position){
            0 -> MyCustDialFragment()
            1 -> MyCustListFragment()
            else -> MyCustGroupsFragment()
        }
    }
}
