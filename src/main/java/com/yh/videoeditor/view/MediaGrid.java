/*
 * Draws one media cell. preBindMedia must come first: it gives the fixed settings the cell's view
 * holder was created with. bindMedia then fills in the item's thumbnail, marks and duration, and
 * the check methods set the check view's state or number. A tap on the thumbnail is handed to the
 * listener together with the item and the view holder.
 */
package com.yh.videoeditor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.starmate.view.SquareFrameLayout;
import com.yh.mediaprovider.MediaSearchConfig;
import com.yh.mediaprovider.entity.MediaItem;
import com.yh.videoeditor.databinding.MediaGridContentBinding;

/**
 * One square cell of the media grid: the thumbnail, GIF and video marks, the video's length and the
 * check mark (a number in countable mode). A tap on the thumbnail goes to the listener.
 */
public class MediaGrid extends SquareFrameLayout implements View.OnClickListener {

    private MediaGridContentBinding mBinding;
    private MediaItem mMedia;
    /**
     * Set by preBindMedia. bindMedia and onClick read its fields, so they need it first.
     */
    private PreBindInfo mPreBindInfo;
    private OnMediaGridClickListener mListener;

    public MediaGrid(Context context) {
        super(context);
        init(context);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mBinding = MediaGridContentBinding.inflate(LayoutInflater.from(context), this);
        // Only the thumbnail listens for taps; the check view is handled by its own code.
        mBinding.mediaThumbnail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap before an item is bound, or without a listener, does nothing.
        if (mListener != null && mMedia != null) {
            mListener.onThumbnailClicked(mBinding.mediaThumbnail, mMedia, mPreBindInfo.mViewHolder);
        }
    }

    /**
     * Keeps settings that stay the same for every item this cell shows.
     */
    public void preBindMedia(PreBindInfo info) {
        mPreBindInfo = info;
    }

    public void bindMedia(MediaItem item, MediaSearchConfig config) {
        mMedia = item;
        mBinding.gif.setVisibility(item.isGif() ? View.VISIBLE : View.GONE);
        mBinding.videoMark.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        if (item.isVideo() && item.getDuration() > 0) {
            mBinding.videoDuration.setVisibility(View.VISIBLE);
            // The duration is in milliseconds and formatElapsedTime takes seconds: 95000 ms
            // becomes 95 s and shows as 01:35.
            mBinding.videoDuration.setText(DateUtils.formatElapsedTime(item.getDuration() / 1000));
        } else {
            mBinding.videoDuration.setVisibility(View.GONE);
        }
        // The image engine from the config loads the thumbnail at the pre-bound size, with the
        // pre-bound placeholder.
        config.getImageEngine().loadThumbnail(getContext(), mPreBindInfo.mResize,
                mPreBindInfo.mPlaceholder, mBinding.mediaThumbnail, item.getContentUri());
    }

    public void setCheckEnabled(boolean enabled) {
        mBinding.checkView.setEnabled(enabled);
    }

    public void setChecked(boolean checked) {
        mBinding.checkView.setSelected(checked);
    }

    /**
     * A number above 0 is the item's pick order; anything else shows it unchecked.
     */
    public void setCheckedNum(int checkedNum) {
        // The check view shows the number as its text, and an empty text when the item is not
        // picked.
        mBinding.checkView.setSelected(checkedNum > 0);
        ((TextView) mBinding.checkView).setText(checkedNum > 0 ? String.valueOf(checkedNum) : "");
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        mListener = listener;
    }

    public interface OnMediaGridClickListener {
        void onThumbnailClicked(ImageView thumbnail, MediaItem item, RecyclerView.ViewHolder holder);
    }

    /**
     * The per-holder settings: the thumbnail size, the placeholder, whether the check view counts,
     * and the holder that is passed back on a tap.
     */
    public static class PreBindInfo {
        int mResize;
        Drawable mPlaceholder;
        boolean mCheckViewCountable;
        RecyclerView.ViewHolder mViewHolder;

        public PreBindInfo(int resize, Drawable placeholder, boolean checkViewCountable,
                           RecyclerView.ViewHolder viewHolder) {
            mResize = resize;
            mPlaceholder = placeholder;
            mCheckViewCountable = checkViewCountable;
            mViewHolder = viewHolder;
        }
    }
}
