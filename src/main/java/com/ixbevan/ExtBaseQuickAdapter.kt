/*
 * Helpers that attach a BaseQuickAdapter to a RecyclerView and show an empty-state view that
 * tracks the data. bindEmptyView binds the adapter if unboundAdapter() is true, calls
 * loadLinearLM, inflates the empty layout and sets its starting visibility, which is hidden by
 * default. notifyDataSetChangedWithEmpty then shows that view only while data is empty.
 */
package com.ixbevan

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorlania.starmate.R
import com.yh.appbasic.logger.Logs

import kotlin.Lazy

/**
 * 创建与 [BaseQuickAdapter] 的匹配关系，使用竖直的的线型布局
 */
fun <Adapter : BaseQuickAdapter<*, *>> Adapter.bindToRecyclerView(rv: Lazy<out RecyclerView>): Adapter {
    // Reading rv.value creates the lazy view. Binding and loadLinearLM happen only when
    // unboundAdapter() is true, so a repeated call leaves the adapter as it is.
    if (rv.value.unboundAdapter()) {
        this.bindToRecyclerView(rv.value)
        rv.value.loadLinearLM()
    }
    return this
}

/**
 * 设置RecyclerView的EmptyView
 * @param empImg 所显示的图片资源
 * @param empMsg 所显示的文字
 */
fun <Adapter : BaseQuickAdapter<*, *>> Adapter.bindEmptyView(
    recyclerViewLazy: Lazy<out RecyclerView>,
    @LayoutRes empLayoutId: Int = R.layout.v_error_page,
    visibility: Int = View.GONE,
    @IdRes showImgViewId: Int = R.id.iv_empty,
    empImg: Int = R.mipmap.no_net_work_error,
    @IdRes showMsgViewId: Int = R.id.tv_empty,
    empMsg: String = "暂无数据"
):Adapter = apply {
    bindEmptyView(recyclerViewLazy.value, empLayoutId, visibility, showImgViewId, empImg, showMsgViewId, empMsg)
}

/**
 * 设置RecyclerView的EmptyView
 * @param empImg 所显示的图片资源
 * @param empMsg 所显示的文字
 */
fun <Adapter : BaseQuickAdapter<*, *>> Adapter.bindEmptyView(
    recyclerView: RecyclerView,
    @LayoutRes empLayoutId: Int = R.layout.v_error_page,
    visibility: Int = View.GONE,
    @IdRes showImgViewId: Int = R.id.iv_empty,
    empImg: Int = R.mipmap.no_net_work_error,
    @IdRes showMsgViewId: Int = R.id.tv_empty,
    empMsg: String = "暂无数据"
):Adapter = apply {
    // If binding fails, the error is logged and the empty view is still installed. loadLinearLM
    // below runs whether or not binding took place.
    try {
        if(recyclerView.unboundAdapter()){
            this.bindToRecyclerView(recyclerView)
        }
    }catch (e: Exception){
        Logs.logE(null, e)
    }
    recyclerView.loadLinearLM()

    this.setEmptyView(empLayoutId, recyclerView as ViewGroup)
    this.emptyView?.let {
        it.visibility = visibility

        it.findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE
        it.findViewById<ImageView>(showImgViewId)?.setImageResource(empImg)
        it.findViewById<TextView>(showMsgViewId)?.run{ textNoNull(empMsg) }
    }
}

fun <Adapter : BaseQuickAdapter<*, *>> Adapter.notifyDataSetChangedWithEmpty() {
    // For example, an empty data list makes the view VISIBLE and three items make it GONE. The
    // visibility is set before the refresh.
    emptyView?.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
    notifyDataSetChanged()
}
