/*
 * Holds the style of one text watermark: size, color, paint style, font, shadow, alpha, gravity
 * and paddings. Every property can be read, but only the setters change it, and each setter
 * returns the same instance so calls chain, e.g. TextWatermark(text).setMax(20f).setAlpha_2(128).
 */
package com.yh.watermark.model

import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import androidx.annotation.FontRes

/**
 * A text drawn on a picture. Sizes and paddings are given for a picture 360 units wide and scale
 * with the picture; [textSize] is the largest size used, shrunk when the longest line would not
 * fit between the side paddings.
 */
class TextWatermark(val text: String) {

    var textSize = 16f
        private set
    var textColor = Color.WHITE
        private set
    var textStyle: Paint.Style = Paint.Style.FILL
        private set
    @FontRes
    var fontRes: Int = 0
        private set
    var shadowRadius = 0f
        private set
    var shadowDx = 0f
        private set
    var shadowDy = 0f
        private set
    var shadowColor = Color.TRANSPARENT
        private set
    /**
     * Fully opaque by default; setAlpha_2 clamps its input into 0..255, so 300 is stored as 255
     * and -5 as 0.
     */
    var alpha = 255
        private set
    /**
     * Top-start by default; setGravity stores any Gravity flags combined with or, without checking
     * them.
     */
    var gravity = Gravity.TOP or Gravity.START
        private set
    var paddingLeft = 0
        private set
    var paddingTop = 0
        private set
    var paddingRight = 0
        private set
    var paddingBottom = 0
        private set

    fun setMax(textSize: Float): TextWatermark = apply { this.textSize = textSize }

    /**
     * Color, paint style and font are set together; leaving fontRes out resets it to 0 rather than
     * keeping an earlier font.
     */
    fun setTextStyle(color: Int, style: Paint.Style, @FontRes fontRes: Int = 0): TextWatermark = apply {
        textColor = color
        textStyle = style
        this.fontRes = fontRes
    }

    fun setTextShadow(radius: Float, dx: Float, dy: Float, color: Int): TextWatermark = apply {
        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        shadowColor = color
    }

    /**
     * Text alpha, 0 to 255.
     */
    fun setAlpha_2(alpha: Int): TextWatermark = apply { this.alpha = alpha.coerceIn(0, 255) }

    fun setGravity(gravity: Int): TextWatermark = apply { this.gravity = gravity }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int): TextWatermark = apply {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
    }
}
