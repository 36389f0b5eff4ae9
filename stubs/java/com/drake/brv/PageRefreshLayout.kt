// Stands in for BRV (com.drake.brv): a SmartRefreshLayout that pages a list: it counts the page (index, 1 on refresh),
// runs onRefresh for a refresh and for each further page, adds the models it is given to the list's BindingAdapter,
// ends refresh and load-more, and shows its list in a StateLayout with empty, error and loading states.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs), OnRefreshLoadMoreListener {

    /** The page being loaded: 1 for a refresh, then one more for each page added. */
    var index = 1

    var stateLayout: StateLayout? = null
        private set

    var rv: RecyclerView? = null
        private set

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null

    init {
        setOnRefreshLoadMoreListener(this)
    }

    override fun onFinishInflate() {
        // The state layout stands around the list the page pages (the content's last RecyclerView, after its headers
        // and menu grids), so an empty list leaves the rest of the page shown: the layout's own StateLayout there, else
        // one wrapped around the list before SmartRefreshLayout takes the content.
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is RefreshComponent }
        rv = findRecyclerView(content)
        val list = rv ?: content
        val parent = list?.parent as? android.view.ViewGroup
        stateLayout = when {
            parent is StateLayout -> parent
            list == null || parent == null || list is StateLayout -> list as? StateLayout
            else -> {
                val i = parent.indexOfChild(list)
                val params = list.layoutParams
                parent.removeViewAt(i)
                val state = StateLayout(context)
                state.addView(list)
                state.setContent(list)
                parent.addView(state, i, params)
                state
            }
        }
        stateLayout?.onRefresh { runRefresh() }
        super.onFinishInflate()
    }

    private fun findRecyclerView(view: View?): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is android.view.ViewGroup) {
            for (i in view.childCount - 1 downTo 0) findRecyclerView(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout?.onEmpty(block)
        return this
    }

    fun onError(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout?.onError(block)
        return this
    }

    fun onLoading(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout?.onLoading(block)
        return this
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        runRefresh()
    }

    private fun runRefresh() {
        index = 1
        setNoMoreData(false)
        onRefresh?.invoke(this)
    }

    /**
     * Only SmartRefreshLayout's own load-more starts a further page here; BRV's preloading, which
     * asks for the next page a few rows before the end of the list, is not in this stub.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (onLoadMore ?: onRefresh)?.invoke(this)
    }

    /** Loads the first page again: pulls the header when the content shows, else shows the loading state. */
    fun refresh() {
        val state = stateLayout
        if (state == null || state.status == Status.CONTENT) autoRefresh() else state.showLoading()
    }

    /**
     * Adds one page of models: the first page replaces the list, later pages are appended. hasMore says whether
     * another page may follow; the page shows its empty state when isEmpty.
     */
    @JvmOverloads
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { (adapter ?: rv?.bindingAdapter)?.modelCount == 0 },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: rv?.bindingAdapter ?: throw NullPointerException("PageRefreshLayout without BindingAdapter")
        if (index == 1) {
            target.models = data ?: emptyList()
        } else {
            target.addModels(data)
        }
        val more = target.hasMore()
        index += 1
        if (isEmpty()) showEmpty() else showContent(more)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        finish(true, false)
        stateLayout?.showEmpty(tag)
    }

    /** Shows the error in the error state when the list is empty or this was a refresh; a failed further page only ends loading. */
    @JvmOverloads
    fun showError(tag: Any? = null, force: Boolean = false) {
        val empty = rv?.adapter?.itemCount ?: 0
        if (force || index == 1 || empty == 0) stateLayout?.showError(tag)
        finish(false, true)
    }

    @JvmOverloads
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        stateLayout?.showLoading(tag, refresh)
    }

    @JvmOverloads
    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        finish(true, hasMore)
        stateLayout?.showContent(tag)
    }

    @JvmOverloads
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        finishRefresh(success)
        finishLoadMore(0, success, !hasMore)
    }
}
