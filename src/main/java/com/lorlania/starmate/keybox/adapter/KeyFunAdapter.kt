/*
 * Splits a list of key functions into pages of ROW_COUNT items for a ViewPager. Each page is a new
 * RecyclerView with a grid and its own inner adapter, built for that page's slice. Clicks on a
 * page are passed to the outer listener with the page-local position turned back into an index in
 * functions, so setOnItemClickListener should be called before pages are created.
 */
package com.lorlania.starmate.keybox.adapter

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
import com.lorlania.starmate.keybox.model.KeyFunction

class KeyFunAdapter(
        val mCtx: Context,
        val functions: ArrayList<KeyFunction.Data>
) : PagerAdapter() {

    private var mCurrentRowCount = ROW_COUNT
    private var mFunClickListener: BaseQuickAdapter.OnItemClickListener? = null

    companion object {
        const val ROW_COUNT = 4
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Returning POSITION_NONE makes the ViewPager drop and rebuild every page on
     * notifyDataSetChanged, so changes to functions show up.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Rounds up to whole pages: 9 items give 9/4 = 2 plus 1 for the remainder, so 3 pages. 1 to 4
     * items give one page, and an empty list gives none.
     */
    override fun getCount(): Int {
        return if (functions.size > ROW_COUNT)
            functions.size / ROW_COUNT + if (functions.size % ROW_COUNT == 0) 0 else 1
        else if (functions.size > 0) 1 else 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rv = RecyclerView(mCtx)
        container.addView(rv)

        // Keeps indices in [position*4, (position+1)*4), so page 1 holds items 4..7. The
        // position-0 branch gives the same range because index is never negative.
        val list: MutableList<KeyFunction.Data> = functions.filterIndexed { index, _ ->
            if (position == 0) {
                index < (position + 1) * ROW_COUNT
            } else {
                index < (position + 1) * ROW_COUNT  && index >= position * ROW_COUNT
            }
        }.toMutableList()

        val mAdapter = SingleFunAdapter(list)
        // With fewer than ROW_COUNT items in total, the column count equals the item count, so 3
        // items fill one row of 3 columns. Otherwise every page uses 4 columns.
        rv.layoutManager = GridLayoutManager(mCtx, if (functions.size < ROW_COUNT) mAdapter.data.size else ROW_COUNT)
        mAdapter.setEnableLoadMore(false)
        // Page 2, local position 1 is reported as 1 + 2*4 = 9.
        mAdapter.setOnItemClickListener { adapter, view, pos -> mFunClickListener?.onItemClick(adapter, view, pos + position * ROW_COUNT) }
        mAdapter.bindToRecyclerView(rv)
        mAdapter.notifyDataSetChanged()
        return rv
    }

    /**
     * obj is the RecyclerView returned by instantiateItem, which is why isViewFromObject can
     * compare by equality.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val rv: RecyclerView = obj as RecyclerView

        container.removeView(rv)

        rv.destroyDrawingCache()
        rv.recycledViewPool.clear()
    }

    fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
        mFunClickListener = listener
    }

    private inner class SingleFunAdapter(data:MutableList<KeyFunction.Data>)
        : BaseQuickAdapter<KeyFunction.Data, BaseViewHolder>(R.layout.item_key_fun, data) {

        override fun convert(helper: BaseViewHolder?, item: KeyFunction.Data?) {
            if (helper != null && item != null) {
                // Glide shows the launcher icon if itemIcon fails to load.
                helper.getView<ImageView>(R.id.img_fun)
                        .apply {
                            Glide.with(this)
                                    .load(item.itemIcon)
                                    .error(R.drawable.ic_launcher)
                                    .into(this)
                        }

                helper.setText(R.id.txt_fun, item.itemName)
            }
        }
    }
}
