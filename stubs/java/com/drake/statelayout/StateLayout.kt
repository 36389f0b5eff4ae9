// Stands in for StateLayout (com.drake.statelayout): a frame around its content that shows, instead of it, an empty,
// error or loading view (layouts from this view or from StateConfig; a plain text when neither names one).
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val stateViews = HashMap<Status, View>()
    private var contentView: View? = null

    var status: Status = Status.CONTENT
        private set

    @LayoutRes var emptyLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.emptyLayout else field

    @LayoutRes var errorLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.errorLayout else field

    @LayoutRes var loadingLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.loadingLayout else field

    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (contentView == null && childCount > 0) contentView = getChildAt(0)
    }

    /** Sets the content this layout shows in state CONTENT (a child added in code). */
    fun setContent(view: View) {
        contentView = view
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit) = apply { onEmpty = block }

    fun onError(block: View.(tag: Any?) -> Unit) = apply { onError = block }

    fun onLoading(block: View.(tag: Any?) -> Unit) = apply { onLoading = block }

    /** Run when showLoading is asked to refresh. */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) = apply { onRefresh = block }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    @JvmOverloads
    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    @JvmOverloads
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        show(Status.LOADING, tag)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    @JvmOverloads
    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    private fun show(state: Status, tag: Any?) {
        if (contentView == null && childCount > 0) contentView = getChildAt(0)
        status = state
        val shown = if (state == Status.CONTENT) contentView else stateView(state)
        contentView?.visibility = if (state == Status.CONTENT) View.VISIBLE else View.GONE
        for ((s, v) in stateViews) v.visibility = if (s == state) View.VISIBLE else View.GONE
        shown ?: return
        when (state) {
            Status.EMPTY -> (onEmpty ?: StateConfig.onEmpty)?.invoke(shown, tag)
            Status.ERROR -> (onError ?: StateConfig.onError)?.invoke(shown, tag)
            Status.LOADING -> (onLoading ?: StateConfig.onLoading)?.invoke(shown, tag)
            Status.CONTENT -> Unit
        }
    }

    private fun stateView(state: Status): View = stateViews.getOrPut(state) {
        val layout = when (state) {
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            else -> loadingLayout
        }
        val view = if (layout != View.NO_ID && layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, false)
        } else {
            // When no layout is named, this stub shows a centred TextView; StateLayout instead
            // throws a Resources.NotFoundException.
            TextView(context).apply {
                gravity = Gravity.CENTER
                text = when (state) {
                    Status.EMPTY -> "暂无数据"
                    Status.ERROR -> "加载失败"
                    else -> "加载中…"
                }
            }
        }
        addView(view)
        view
    }
}
