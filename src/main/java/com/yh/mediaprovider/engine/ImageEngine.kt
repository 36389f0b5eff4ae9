/*
 * Abstracts image loading for the picker: loadThumbnail draws a square thumbnail over a
 * placeholder, and loadImage draws within resizeX by resizeY.
 */
package com.yh.mediaprovider.engine

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

/**
 * Loads pictures and video frames into the picker's views.
 */
interface ImageEngine {
    fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri)
    fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri)
}
