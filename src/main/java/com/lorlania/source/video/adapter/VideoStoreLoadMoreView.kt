/*
 * Load-more footer with its own layout and view ids. When loadMoreStatus is 4, convert writes an
 * end message into the end text view, passing mNewEndMsg along with a lambda that returns endMsg.
 */
package com.lorlania.source.video.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.ixbevan.textNotEmpty
import com.lorlania.starmate.R

class VideoStoreLoadMoreView(var endMsg: String) : LoadMoreView() {

    /**
     * This stays null until setLoadMoreEndTxt is called. It is read only in convert, so a new
     * value shows on the footer's next bind.
     */
    private var mNewEndMsg: String? = null

    fun setLoadMoreEndTxt(msg: String?) {
        mNewEndMsg = msg
    }

    override fun convert(holder: BaseViewHolder?) {
        // The base class binds its part of the footer first; this method then only adjusts the end
        // text.
        super.convert(holder)
        if (4 == loadMoreStatus) {
            val view = holder?.getView<TextView>(R.id.txt_load_more_load_end)
            view?.textNotEmpty(mNewEndMsg) { endMsg }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_att_load_more
    }

    override fun getLoadingViewId(): Int {
        return R.id.load_more_loading_view
    }

    override fun getLoadFailViewId(): Int {
        return R.id.load_more_load_fail_view
    }

    override fun getLoadEndViewId(): Int {
        return R.id.load_more_load_end_view
    }

}
