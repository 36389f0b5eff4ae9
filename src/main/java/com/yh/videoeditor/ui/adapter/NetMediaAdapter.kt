/*
 * Shows a list of network videos as a grid of thumbnails in which one item can be selected at a
 * time. Each bind wraps a VideoInfo's image URL in an MP4 MediaItem, sizes the thumbnail from the
 * grid's span count and the screen width, and checks the cell if the shared SelectedItemModel
 * holds that item. A thumbnail tap first reports the bound position to the click listener. If the
 * item was not already selected, it then replaces the model's selection with that item, rebinds
 * every row and calls the check-state listener.
 */
package com.yh.videoeditor.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yh.mediaprovider.MediaProviderMgr
import com.yh.mediaprovider.MediaSearchConfig
import com.yh.mediaprovider.MimeType
import com.yh.mediaprovider.entity.MediaItem
import com.yh.videoeditor.R
import com.yh.videoeditor.entity.VideoInfo
import com.yh.videoeditor.model.SelectedItemModel
import com.yh.videoeditor.view.MediaGrid

import java.util.ArrayList

class NetMediaAdapter(
    private val videos: ArrayList<VideoInfo>,
    private val searchConfig: MediaSearchConfig,
    private val selectedItemModel: SelectedItemModel,
    private val recyclerView: RecyclerView
): RecyclerView.Adapter<NetMediaAdapter.NetMediaHolder>(){

    private var mCheckStateListener: CheckStateListener? = null
    private var mOnMediaClickListener: OnMediaClickListener? = null

    /**
     * Cached thumbnail size in pixels; 0 means it has not been computed yet, so getImageResize
     * recomputes it.
     */
    private var mImageResize = 0
    /**
     * Read once in init from the theme's item_placeholder attribute; stays null if the theme gives
     * no drawable.
     */
    private var mPlaceholder: Drawable?

    class NetMediaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mediaGrid: MediaGrid

        init {
            // The cast requires the root of media_grid_item to be a MediaGrid.
            mediaGrid = itemView as MediaGrid
        }
    }

    init {
        // Only index 0 is requested, so getDrawable(0) reads item_placeholder, and the array is
        // recycled right after that single read.
        val array = MediaProviderMgr.get().ctx().theme.obtainStyledAttributes(
            intArrayOf(R.attr.item_placeholder))
        mPlaceholder = array.getDrawable(0)
        array.recycle()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetMediaHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.media_grid_item, parent, false)
        return NetMediaHolder(view)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: NetMediaHolder, position: Int) {
        val info = videos[position]
        // A new MediaItem is built on every bind, with the thumbnail URL as its uri and MP4 as its
        // type, and selection is looked up in the model with this new object.
        val mediaItem = MediaItem()
        mediaItem.mimeType = MimeType.MP4.toString()
        mediaItem.uri = Uri.parse(info.imgUrl)
        holder.mediaGrid.preBindMedia(
            MediaGrid.PreBindInfo(
                getImageResize(holder.mediaGrid.context),
                mPlaceholder,
                false,
                holder
            )
        )
        holder.mediaGrid.bindMedia(mediaItem, searchConfig)
        holder.mediaGrid.setOnMediaGridClickListener(object :MediaGrid.OnMediaGridClickListener{
            override fun onThumbnailClicked(
                thumbnail: ImageView,
                item: MediaItem,
                holder: RecyclerView.ViewHolder
            ) {
                // The listener gets no album or item, only the position captured when this row was
                // bound.
                mOnMediaClickListener?.onMediaClick(null, null, position)
                // Selection changes after the click listener has run.
                updateSelectedItem(mediaItem)
            }
        })

        setCheckStatus(mediaItem, holder.mediaGrid)
    }

    /**
     * The check box is enabled on every bind, and its checked state is set whichever way the model
     * answers, so recycled cells never keep an old check mark.
     */
    private fun setCheckStatus(mediaItem: MediaItem, mediaGrid: MediaGrid) {
        mediaGrid.setCheckEnabled(true)
        if (selectedItemModel.isSelected(mediaItem)) {
            mediaGrid.setChecked(true)
        } else {
            mediaGrid.setChecked(false)
        }
    }

    /**
     * Example: on a 1080 px wide screen with 3 spans, 4 px spacing and a thumbnail scale of 0.5,
     * the available width is 1080 - 4*2 = 1072, the integer division gives 357, and 357 * 0.5
     * truncates to 178.
     */
    private fun getImageResize(context: Context): Int {
        if (mImageResize == 0) {
            // With no layout manager this returns 0 without caching it, so the next bind tries
            // again.
            var layoutManager = recyclerView.layoutManager ?: return 0
            // This expects a GridLayoutManager; any other layout manager makes the cast throw.
            val spanCount = (layoutManager as GridLayoutManager).spanCount
            val screenWidth = context.resources.displayMetrics.widthPixels
            val availableWidth = screenWidth - context.resources.getDimensionPixelSize(
                R.dimen.media_grid_spacing
            ) * (spanCount - 1)
            mImageResize = (availableWidth / spanCount * searchConfig.getThumbnailScale()).toInt()
        }
        return mImageResize
    }

    private fun updateSelectedItem(mediaItem: MediaItem) {
        // Tapping the item that is already selected does nothing; any other tap leaves exactly
        // this one item in the model.
        if (selectedItemModel.isSelected(mediaItem) == false) {
            selectedItemModel.clear()
            selectedItemModel.add(mediaItem)
            notifyCheckStateChanged()
        }
    }

    private fun notifyCheckStateChanged() {
        // A full rebind is needed so that the previously checked cell is shown unchecked.
        notifyDataSetChanged()
        mCheckStateListener?.onUpdate()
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
}
