package com.ixbevan

import android.graphics.Canvas
import android.graphics.Paint

/**
 * 以矩形的中心绘制文本
 * @param text String 文本
 * @param x Float 文本X轴的开始
 * @param rectCenterY Float 矩阵中心 Y 轴
 */
fun Canvas.drawTextWithRectCenter(text: String, x: Float, rectCenterY: Float, paint: Paint) {
    val fontMetrics = paint.fontMetrics
    val h = (fontMetrics.bottom - fontMetrics.top)
    // For example, top = -40 and bottom = 10 give h = 50 and d = 15. The text box then spans
    // centre-25 to centre+25.
    val d = h / 2 - fontMetrics.bottom
    val baseY = rectCenterY + d
    this.drawText(text, x, baseY, paint)
}
