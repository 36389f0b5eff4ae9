/*
 * Supplies the attendance list's load-more footer layout and its loading, fail and end view ids to
 * the quick adapter. Callers can also replace the end-of-list text at runtime.
 */
package com.lorlania.starmate.attendance.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.ixbevan.textNotEmpty
import com.lorlania.starmate.R

class AttListLoadMoreView(var endMsg: String): LoadMoreView(){

    private var mNewEndMsg: String? = null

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

    override fun convert(holder: BaseViewHolder?) {
        // The base convert runs first, so it sets which state view is visible before the end text
        // changes.
        super.convert(holder)
        holder?.let {
            // The end text is changed only when loadMoreStatus is 4.
            if(4 == loadMoreStatus){
                val txtEnd: TextView? = it.getView(R.id.txt_load_more_load_end)
                // mNewEndMsg is tried first, with endMsg passed as the lambda argument.
                txtEnd?.textNotEmpty(mNewEndMsg) { endMsg }
            }
        }
    }

    /**
     * @param msg 若传null则 显示默认提示语
     */
    fun setLoadMoreEndTxt(msg: String?){
        // Takes effect the next time convert binds the footer.
        mNewEndMsg = msg
    }
}
