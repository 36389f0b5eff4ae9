// Stands in for StateLayout (com.drake.statelayout): app-wide defaults of every StateLayout: the empty, error and
// loading layouts and the blocks run when each is shown.
package com.drake.statelayout

import android.view.View
import androidx.annotation.LayoutRes

object StateConfig {
    @JvmStatic @LayoutRes var emptyLayout: Int = View.NO_ID
    @JvmStatic @LayoutRes var errorLayout: Int = View.NO_ID
    @JvmStatic @LayoutRes var loadingLayout: Int = View.NO_ID

    internal var onEmpty: (View.(Any?) -> Unit)? = null
    internal var onError: (View.(Any?) -> Unit)? = null
    internal var onLoading: (View.(Any?) -> Unit)? = null

    @JvmStatic
    fun onEmpty(block: View.(tag: Any?) -> Unit) {
        onEmpty = block
    }

    @JvmStatic
    fun onError(block: View.(tag: Any?) -> Unit) {
        onError = block
    }

    @JvmStatic
    fun onLoading(block: View.(tag: Any?) -> Unit) {
        onLoading = block
    }
}
