/*
 * Carries out both ImageEngine loads with Glide, tied to the given context's lifecycle.
 */
package com.yh.mediaprovider.engine.impl

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yh.mediaprovider.engine.ImageEngine

/**
 * [ImageEngine] over Glide.
 */
class GlideEngine : ImageEngine {
    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        // asBitmap makes GIFs and videos show one still frame, scaled to resize by resize and
        // cropped to fill it.
        Glide.with(context).asBitmap().load(uri).placeholder(placeholder).override(resize, resize).centerCrop().into(imageView)
    }

    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        // Without asBitmap an animated GIF can play; fitCenter keeps the whole picture within
        // resizeX by resizeY at its own aspect ratio.
        Glide.with(context).load(uri).override(resizeX, resizeY).fitCenter().into(imageView)
    }
}
