/*
 * Loads a picture from a uri as a mutable, upright bitmap scaled down to MAX_SIDE, and draws text
 * watermarks onto it in place. create reads the picture at once. loadWatermark then draws each
 * TextWatermark on the same bitmap, with sizes and paddings scaled from a 360-pixel-wide base. The
 * gravity decides where the text block sits, and text too wide for the paddings is shrunk to fit.
 */
package com.yh.watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.media.ExifInterface
import android.net.Uri
import android.view.Gravity
import androidx.core.content.res.ResourcesCompat
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.watermark.model.TextWatermark

/**
 * Draws text watermarks on a picture read from a uri. The picture is scaled down to at most
 * [MAX_SIDE] pixels on its longer side and turned upright by its EXIF orientation.
 * [watermarkBitmap] is null when the picture cannot be read.
 */
class Watermark private constructor(private val context: Context, uri: Uri) {

    /**
     * Any exception while loading is logged and leaves the bitmap null, so later calls draw
     * nothing.
     */
    var watermarkBitmap: Bitmap? = runCatching { load(uri) }
        .onFailure { Logs.logE("load $uri failed", it, WatermarkLogger) }
        .getOrNull()
        private set

    fun loadWatermark(vararg watermarks: TextWatermark): Watermark {
        // Draws straight onto the loaded bitmap and returns this, so several calls add up on the
        // same picture.
        val bitmap = watermarkBitmap ?: return this
        val canvas = Canvas(bitmap)
        watermarks.forEach { draw(canvas, bitmap.width, bitmap.height, it) }
        return this
    }

    private fun draw(canvas: Canvas, width: Int, height: Int, mark: TextWatermark) {
        // Mark sizes are meant for a picture 360 pixels wide. A 1080-wide bitmap gives scale 3, so
        // a text size of 14 becomes 42 and a padding of 10 becomes 30.
        val scale = width / BASE_WIDTH
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mark.textColor
            style = mark.textStyle
            alpha = mark.alpha
            if (mark.shadowRadius > 0f) {
                setShadowLayer(mark.shadowRadius * scale, mark.shadowDx * scale, mark.shadowDy * scale, mark.shadowColor)
            }
            if (mark.fontRes != 0) {
                typeface = runCatching { ResourcesCompat.getFont(context, mark.fontRes) }.getOrNull() ?: Typeface.DEFAULT
            }
        }
        val left = mark.paddingLeft * scale
        val right = width - mark.paddingRight * scale
        val lines = mark.text.split('\n')
        paint.textSize = mark.textSize * scale
        val widest = lines.maxOf { paint.measureText(it) }
        // The whole block shrinks by one factor so its widest line fits between the paddings. With
        // 800 pixels of room and a widest line of 900, the text size is multiplied by 800/900.
        if (widest > right - left && widest > 0f) paint.textSize *= (right - left) / widest
        val metrics = paint.fontMetrics
        val lineHeight = metrics.descent - metrics.ascent
        val blockHeight = lineHeight * lines.size
        val vertical = mark.gravity and Gravity.VERTICAL_GRAVITY_MASK
        // Bottom and top respect their padding. Centring uses the whole height, as the horizontal
        // centre below uses the whole width.
        val top = when (vertical) {
            Gravity.BOTTOM -> height - mark.paddingBottom * scale - blockHeight
            Gravity.CENTER_VERTICAL -> (height - blockHeight) / 2f
            else -> mark.paddingTop * scale
        }
        // Resolved with left-to-right direction, so START acts as LEFT and END as RIGHT.
        val horizontal = Gravity.getAbsoluteGravity(mark.gravity, 0) and Gravity.HORIZONTAL_GRAVITY_MASK
        lines.forEachIndexed { index, line ->
            val lineWidth = paint.measureText(line)
            val x = when (horizontal) {
                Gravity.RIGHT -> right - lineWidth
                Gravity.CENTER_HORIZONTAL -> (width - lineWidth) / 2f
                else -> left
            }
            // The ascent is negative, so subtracting it puts the first line's top at top; each
            // further line moves down one line height.
            canvas.drawText(line, x, top + index * lineHeight - metrics.ascent, paint)
        }
    }

    private fun load(uri: Uri): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // a bounds-only decode returns no bitmap; an unreadable picture leaves the bounds unset
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // The sample doubles until the longer side fits. For 5000 pixels, 5000/2 = 2500 is still
        // over 2048 but 5000/4 = 1250 fits, so the sample is 4.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply {
            inSampleSize = sample
            inMutable = true
        }
        // Each read opens a fresh stream, because the earlier decode has used up its stream.
        var bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        // An EXIF read that fails, or any orientation other than the three rotations, turns the
        // bitmap by 0 degrees.
        val degrees = runCatching {
            resolver.openInputStream(uri)?.use {
                when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }
            }
        }.getOrNull() ?: 0f
        if (degrees != 0f) {
            val matrix = Matrix().apply { postRotate(degrees) }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        // A Canvas can only draw on a mutable bitmap, and the rotated copy may not be mutable, so
        // such a copy is copied again as mutable.
        return if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
    }

    companion object {
        private const val MAX_SIDE = 2048
        private const val BASE_WIDTH = 360f

        @JvmStatic
        fun create(uri: Uri): Watermark = Watermark(AppBasicShare.getContext(), uri)
    }
}
