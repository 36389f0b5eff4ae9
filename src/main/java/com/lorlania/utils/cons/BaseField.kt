/*
 * Serializable field with a key and a tag; an empty key means display-only, and each selector read
 * builds a new SelectorKey weakly linked back to this field.
 */
package com.lorlania.utils.cons

import com.lorlania.utils.selector.model.SelectorKey

import java.io.Serializable
import java.lang.ref.WeakReference

interface BaseField : Serializable {
    val key: String
    val tag: String
    val justShow get() = key.isEmpty()
    val selector get() = SelectorKey(key, tag).also { it.obj = WeakReference(this) }
}
