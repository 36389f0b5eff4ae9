/*
 * Holds a key and tag with a weakly held object; autoTransformObj returns that object with an
 * unchecked cast, or null once cleared.
 */
package com.lorlania.utils.selector.model

import java.lang.ref.WeakReference

class SelectorKey(@JvmField val key: String, @JvmField val tag: String) {

    var obj: WeakReference<*>? = null

    fun <T> autoTransformObj(): T? {
        @Suppress("UNCHECKED_CAST")
        return obj?.let { it.get() as T }
    }

}
