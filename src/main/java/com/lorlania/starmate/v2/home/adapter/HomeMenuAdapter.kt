/*
 * BindingAdapter that, once a listener is set, tags each bound item view with its MenuInfo and
 * registers the listener for that view's attach and detach events, then removes both when the view
 * is recycled.
 */
package com.lorlania.starmate.v2.home.adapter

import com.drake.brv.BindingAdapter
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.view.AbsOnAttachStateChangeListener

class HomeMenuAdapter : BindingAdapter() {

    private var attachListener: AbsOnAttachStateChangeListener<MenuInfo>? = null

    /**
     * Views bound before this call get no listener until they are bound again.
     */
    fun setupMenuAttachListener(listener: AbsOnAttachStateChangeListener<MenuInfo>) {
        attachListener = listener
    }


    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        attachListener?.let {
            // Items whose data is not a MenuInfo get neither the tag nor the listener.
            val menuInfo = holder._data as? MenuInfo ?: return
            holder.itemView.tag = menuInfo
            holder.itemView.addOnAttachStateChangeListener(it)
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        attachListener?.let {
            // Undoes what onBindViewHolder added, so a reused view never carries a listener for
            // stale data.
            holder.itemView.tag = null
            holder.itemView.removeOnAttachStateChangeListener(it)
        }

        super.onViewRecycled(holder)
    }

}
