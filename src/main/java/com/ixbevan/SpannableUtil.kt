/*
 * Builds one styled string from segments, each appended in order with its own span object and
 * flags.
 */
package com.ixbevan

import android.text.SpannableStringBuilder

class SpannableUtil {

    /**
     * A null msg appends nothing, so its span gets an empty range.
     */
    data class SpannableInfo(val msg: String?, val span: Any, val flags: Int)

    companion object {
        @JvmStatic
        fun span(vararg spans: SpannableInfo): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder()
            // start tracks where the previous segment ended; ("Hi", bold) then ("there", red) puts
            // bold over 0..2 and red over 2..7.
            var start = 0
            // Each span covers only the text appended for its own entry
            spans.forEach {
                spannableStringBuilder.append(it.msg ?: "")
                val end = spannableStringBuilder.length
                spannableStringBuilder.setSpan(it.span, start, end, it.flags)
                start = end
            }
            return spannableStringBuilder
        }
    }
}
