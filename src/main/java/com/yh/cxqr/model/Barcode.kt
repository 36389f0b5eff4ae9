/*
 * Models a decoded code as a sealed hierarchy; Text is its only kind and carries the decoded
 * string with its format name.
 */
package com.yh.cxqr.model

/**
 * A scanned code. [key] names its kind, as shown when a kind is not supported.
 */
sealed class Barcode(val key: String) {
    /**
     * A code that carries text; [format] is the zxing format name.
     */
    class Text(val value: String, val format: String = "QR_CODE") : Barcode("Text") {
        override fun toString(): String = "Text($format: $value)"
    }
}
