/*
 * Adapter that shows a grid of media from a cursor, plus an optional capture cell. Each row
 * becomes a MediaItem; a capture entry gets the capture layout and every other row gets a
 * MediaGrid cell. A thumbnail tap goes first to the media click listener and then to
 * SelectedItemModel. If the selection changes, the adapter rebinds everything and informs the
 * CheckStateListener. refreshSelection reapplies check marks to visible cells only, and the
 * thumbnail size is worked out once from the grid width.
 */
package com.yh.videoeditor.ui.adapter

import android.content.Context
import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yh.mediaprovider.MediaProviderMgr
import com.yh.mediaprovider.MediaSearchConfig
import com.yh.mediaprovider.entity.IncapableCause
import com.yh.mediaprovider.entity.MediaItem
import com.yh.videoeditor.R
import com.yh.videoeditor.model.SelectedItemModel
import com.yh.videoeditor.view.MediaGrid

/**
 * It starts with no cursor; recyclerView must use a GridLayoutManager, because refreshSelection
 * and getImageResize cast to it.
 */
class MediaAdapter(private val searchConfig: MediaSearchConfig, private val selectedItemModel: SelectedItemModel, private val recyclerView: RecyclerView) :
        RecyclerViewCursorAdapter<RecyclerView.ViewHolder>(null), MediaGrid.OnMediaGridClickListener{
    companion object {
        private const val VIEW_TYPE_CAPTURE = 0x01
        private const val VIEW_TYPE_MEDIA = 0x02
    }
    /**
     * 0 means not yet computed; getImageResize stores the first nonzero result.
     */
    private var mImageResize = 0
    private var mPlaceholder: Drawable?
    private var mCheckStateListener: CheckStateListener? = null
    private var mOnMediaClickListener: OnMediaClickListener? = null

    init {
        // The placeholder comes from the item_placeholder theme attribute and may be null; the
        // TypedArray is recycled once it has been read.
        val ta =
                MediaProviderMgr.get().ctx().theme.obtainStyledAttributes(intArrayOf(R.attr.item_placeholder))
        mPlaceholder = ta.getDrawable(0)
        ta.recycle()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == VIEW_TYPE_CAPTURE){
            val holder = CaptureViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.photo_capture_item, parent, false))
            // A tap does something only if the cell's context implements OnPhotoCapture; otherwise
            // it is ignored.
            holder.itemView.setOnClickListener { v ->
                val context = v.context
                if (context is OnPhotoCapture) {
                    (context as OnPhotoCapture).capture()
                }
            }
            holder
        }else {
            val holder = MediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.media_grid_item, parent, false))
            holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor?) {
        if (holder is CaptureViewHolder) {
            // Each compound drawable is copied through its constant state and mutated before
            // tinting, so views sharing the original are left alone. Bounds are copied because
            // setCompoundDrawables keeps them as given. Null slots are skipped.
            val drawables = holder.hintTxt.compoundDrawables
            val ta = holder.itemView.context.theme.obtainStyledAttributes(intArrayOf(R.attr.capture_textColor))
            val textColor = ta.getColor(0, 0)
            ta.recycle()
            for (i in drawables.indices) {
                val drawable = drawables[i] ?: continue
                val state = drawable.constantState
                if (state != null) {
                    val newDrawable = state.newDrawable().mutate()
                    newDrawable.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
                    newDrawable.bounds = drawable.bounds
                    drawables[i] = newDrawable
                }
            }
            holder.hintTxt.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
        }else if(holder is MediaViewHolder){
            // Without a cursor the media cell is left unbound.
            cursor ?: return
            val item = MediaItem.valueOf(cursor)
            holder.mediaGrid.preBindMedia(MediaGrid.PreBindInfo(
                    getImageResize(holder.mediaGrid.context),
                    mPlaceholder,
                    searchConfig.countable,
                    holder))
            holder.mediaGrid.bindMedia(item, searchConfig)
            holder.mediaGrid.setOnMediaGridClickListener(this)
            setCheckStatus(item, holder.mediaGrid)
        }
    }

    /**
     * Countable mode shows the number from checkedNumOf, otherwise a checked flag from isSelected;
     * the check control is enabled in every branch.
     */
    private fun setCheckStatus(item: MediaItem, mediaGrid: MediaGrid){
        if (searchConfig.countable) {
            val checkedNum = selectedItemModel.checkedNumOf(item)
            if (checkedNum > 0) {
                mediaGrid.setCheckEnabled(true)
                mediaGrid.setCheckedNum(checkedNum)
            } else {
                mediaGrid.setCheckEnabled(true)
                mediaGrid.setCheckedNum(checkedNum)
            }
        } else {
            if (selectedItemModel.isSelected(item)) {
                mediaGrid.setCheckEnabled(true)
                mediaGrid.setChecked(true)
            } else {
                mediaGrid.setCheckEnabled(true)
                mediaGrid.setChecked(false)
            }
        }
    }

    /**
     * The listener gets no view and the holder's current adapter position; only after that is the
     * selection updated.
     */
    override fun onThumbnailClicked(thumbnail: ImageView?, mediaItem: MediaItem, holder: RecyclerView.ViewHolder) {
        mOnMediaClickListener?.onMediaClick(null, mediaItem, holder.adapterPosition)
        updateSelectedItem(mediaItem, holder)
    }

    /**
     * Taps only add items and never deselect. When the limit is reached, the selection is replaced
     * by the tapped item: with a maximum of 1, A selected and B tapped, the result is just B.
     * Otherwise the item is added only if isAcceptable reports no cause.
     */
    private fun updateSelectedItem(item: MediaItem, holder: RecyclerView.ViewHolder) {
        if (searchConfig.countable) {
            val checkedNum = selectedItemModel.checkedNumOf(item)
            // Only Int.MIN_VALUE counts as not selected here; any other number leaves the
            // selection unchanged.
            if (checkedNum == Int.MIN_VALUE) {
                if (selectedItemModel.maxSelectableReached()) {
                    selectedItemModel.clear()
                    selectedItemModel.add(item)
                    notifyCheckStateChanged()
                } else {
                    if (assertAddSelection(holder.itemView.context, item)) {
                        selectedItemModel.add(item)
                        notifyCheckStateChanged()
                    }
                }
            }

        } else {
            if (!selectedItemModel.isSelected(item)) {
                if (selectedItemModel.maxSelectableReached()) {
                    selectedItemModel.clear()
                    selectedItemModel.add(item)
                    notifyCheckStateChanged()
                } else {
                    if (assertAddSelection(holder.itemView.context, item)) {
                        selectedItemModel.add(item)
                        notifyCheckStateChanged()
                    }
                }
            }
        }
    }

    /**
     * The full rebind refreshes every cell, because adding or clearing can change the numbers on
     * other cells.
     */
    private fun notifyCheckStateChanged() {
        notifyDataSetChanged()
        mCheckStateListener?.onUpdate()
    }

    /**
     * A MediaItem is built from the row just to read isCapture.
     */
    override fun getItemViewType(position: Int, cursor: Cursor): Int {
        return if (MediaItem.valueOf(cursor).isCapture) {
            VIEW_TYPE_CAPTURE
        } else {
            VIEW_TYPE_MEDIA
        }
    }

    /**
     * handleCause gets the cause even when it is null; the result is true only when there is no
     * cause.
     */
    private fun assertAddSelection(context: Context, item: MediaItem): Boolean {
        val cause = selectedItemModel.isAcceptable(item)
        IncapableCause.handleCause(context, cause)
        return cause == null
    }

    fun registerCheckStateListener(listener: CheckStateListener) {
        mCheckStateListener = listener
    }

    fun unregisterCheckStateListener() {
        mCheckStateListener = null
    }

    fun registerOnMediaClickListener(listener: OnMediaClickListener) {
        mOnMediaClickListener = listener
    }

    fun unregisterOnMediaClickListener() {
        mOnMediaClickListener = null
    }

    fun refreshSelection() {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager?
        val first = layoutManager!!.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == -1 || last == -1) {
            return
        }
        val cursor = cursor
        // The shared cursor is moved to each visible position and is left on the last one visited;
        // rows it cannot reach are skipped.
        for (i in first..last) {
            val holder = this.recyclerView.findViewHolderForAdapterPosition(i)
            if (holder is MediaViewHolder) {
                if (cursor.moveToPosition(i)) {
                    setCheckStatus(MediaItem.valueOf(cursor), holder.mediaGrid)
                }
            }
        }
    }

    /**
     * Example: a width of 1080, spacing of 4 and 4 spans give (1080 − 12) / 4 = 267, and a scale
     * of 0.5 truncates to 133. Without a layout manager it returns 0 without caching, so the next
     * call tries again.
     */
    private fun getImageResize(context: Context): Int {
        if (mImageResize == 0) {
            val layoutManager = recyclerView.layoutManager
                ?: return 0
            val spanCount = (layoutManager as GridLayoutManager?)!!.spanCount
            val screenWidth = context.resources.displayMetrics.widthPixels
            val availableWidth = screenWidth - context.resources.getDimensionPixelSize(R.dimen.media_grid_spacing) * (spanCount - 1)
            mImageResize = availableWidth / spanCount
            mImageResize = (mImageResize * searchConfig.thumbnailScale).toInt()
        }
        return mImageResize
    }

    /**
     * Implemented by the cell's context to handle a tap on the capture cell.
     */
    interface OnPhotoCapture {
        fun capture()
    }
    private class MediaViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mediaGrid: MediaGrid

        init {
            // The cast throws unless the inflated media_grid_item root is a MediaGrid.
            mediaGrid = itemView as MediaGrid
        }
    }

    private class CaptureViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val hintTxt: TextView
        init {
            hintTxt = itemView.findViewById(R.id.hint)
        }
    }
}
