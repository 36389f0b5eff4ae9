/*
 * Gives the follow-record lists a shared empty view: once bound to a RecyclerView, it inflates an
 * error-page layout as the empty view, replaces its title text, hides its subtitle and leaves the
 * whole view hidden.
 */
package com.lorlania.broker.activities.customer.detail.record.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R

abstract class BaseFollowAdapter<T, K: BaseViewHolder>(layoutId: Int, data: ArrayList<T>)
    : BaseQuickAdapter<T, K>(layoutId, data) {

    override fun bindToRecyclerView(recyclerView: RecyclerView?) {
        super.bindToRecyclerView(recyclerView)
        setEmptyView(R.layout.v_error_page, recyclerView as ViewGroup)
        // Starts GONE, so the empty page stays hidden until its visibility is changed.
        emptyView?.apply {
            visibility = View.GONE
            findViewById<TextView>(R.id.tv_empty).text = "暂无记录"
            val tvSub = findViewById<TextView>(R.id.tv_empty_sub)
            tvSub.visibility = View.GONE
        }
    }
}
