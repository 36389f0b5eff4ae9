package com.lorlania.broker.activities.customer.detail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages a caller-supplied list of fragments, with one tab title per position.
 */
class RecordFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var fragments: List<Fragment>? = null
    private var titles: List<String>? = null
    /**
     * Nothing is set until this runs, so getCount, getItem and getPageTitle throw if they are
     * called first. A titles list shorter than fragments makes getPageTitle fail for the later
     * positions.
     */
    fun setData(fragments: List<Fragment>, titles: List<String>) {
        this.fragments = fragments
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles!![position]
    }
}
