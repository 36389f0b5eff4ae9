/*
 * Pages attendance functions in a ViewPager, eight per page, with each page a RecyclerView grid
 * that instantiateItem builds over its slice of functions. That RecyclerView is also the page key
 * compared in isViewFromObject and removed in destroyItem. Item clicks are remapped to full-list
 * indices before they reach the listener set through setOnItemClickListener.
 */
package com.lorlania.starmate.attendance.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.model.AttFunction

class AttFunAdapter(val mCtx: Context,val functions: ArrayList<AttFunction.Data>): PagerAdapter() {

    private var mFunClickListener: BaseQuickAdapter.OnItemClickListener? = null

    companion object {
        const val ROW_COUNT = 4
        const val PAGE_COUNT = 8
    }

    private var mCurrentRowCount = ROW_COUNT

    override fun isViewFromObject(view: View, any: Any): Boolean{
        return view==any
    }

    override fun getCount(): Int {
        return when {
            functions.size>PAGE_COUNT -> {
                // Pages are a ceiling division of items by PAGE_COUNT, so 17 items give 2 + 1 = 3
                // pages. One to eight items take the single-page branch.
                functions.size/PAGE_COUNT+(if((functions.size%PAGE_COUNT)==0) 0 else 1)
            }
            functions.size<=0 -> 0
            else -> 1
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rv = RecyclerView(mCtx)
        container.addView(rv)
        // Keeps indices from position*PAGE_COUNT up to but not including (position+1)*PAGE_COUNT,
        // so page 1 holds indices 8 to 15.
        val adapter = SingleFunAdapter(functions.filterIndexed{idx, _ ->
            when {
                position == 0 -> idx < (position + 1) * PAGE_COUNT
                else -> idx < (position + 1) * PAGE_COUNT && idx >= position * PAGE_COUNT
            }
        })
        // With fewer than four functions, the span count equals the item count, so 3 functions
        // fill one row of 3 columns. Otherwise each row has ROW_COUNT columns.
        val layoutManager = GridLayoutManager(mCtx, if(functions.size<4) adapter.data.size else ROW_COUNT)
        rv.layoutManager = layoutManager
        adapter.setEnableLoadMore(false)
        // The page-local position is shifted by the page offset, so the fourth item (p = 3) on
        // page 2 reports 19.
        adapter.setOnItemClickListener { quickAdapter, itemView, p ->
            mFunClickListener?.onItemClick(quickAdapter,itemView,p+position*PAGE_COUNT)
        }
        adapter.bindToRecyclerView(rv)
        adapter.notifyDataSetChanged()
        return rv
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        val rv = any as RecyclerView
        container.removeView(rv)
        rv.destroyDrawingCache()
        rv.recycledViewPool.clear()
    }

    fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener){
        mFunClickListener = listener
    }

    /**
     * POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    private inner class SingleFunAdapter(data: List<AttFunction.Data>):
        BaseQuickAdapter<AttFunction.Data,BaseViewHolder>(R.layout.item_att_fun,data){
        override fun convert(helper: BaseViewHolder?, item: AttFunction.Data?) {
            if (helper != null && item != null) {
                val imgView = helper.getView<ImageView>(R.id.img_fun)
                Glide.with(imgView).load(item.itemIcon)
                    .error(R.drawable.ic_launcher).into(imgView)
                helper.setText(R.id.txt_fun,item.itemName)
            }
        }
    }


}
