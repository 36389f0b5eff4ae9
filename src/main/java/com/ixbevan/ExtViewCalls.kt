/*
 * Two-argument forms of the Lazy-view extensions, for callers that cannot use a receiver. Each
 * body calls the receiver form, which resolves to the extension and never to this function, so
 * none of them recurses. A few read or write a property on the Lazy directly instead.
 */
package com.ixbevan

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.chrisbanes.photoview.PhotoView
import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.abs.IPagerNavigator
import com.tencent.smtt.sdk.WebView

/*
 * The Lazy-view extensions in the form their callers write them: the view first, as Java sees them.
 */

fun setText(view: Lazy<TextView>?, value: CharSequence?) = view.setText(value)
fun setVisibility(view: Lazy<View>, value: Int) = view.setVisibility(value)
fun setEnabled(view: Lazy<View>, value: Boolean) = view.setEnabled(value)
fun setRefreshing(view: Lazy<SwipeRefreshLayout>, value: Boolean) = view.setRefreshing(value)
fun setImageResource(view: Lazy<ImageView>, resId: Int) = view.setImageResource(resId)
fun setTextColor(view: Lazy<TextView>, color: Int) = view.setTextColor(color)
fun setHint(view: Lazy<TextView>, resId: Int) = view.setHint(resId)
fun performClick(view: Lazy<View>) = view.performClick()
fun indexOfChild(view: Lazy<ViewGroup>, child: View): Int = view.indexOfChild(child)
/**
 * Takes the com.tencent.smtt WebView imported here, not the platform one.
 */
fun loadUrlTBS(view: Lazy<WebView>, url: String) = view.loadUrlTBS(url)
fun setImageURI(view: Lazy<PhotoView>, uri: Uri) = view.setImageURI(uri)
fun setLayoutManager(view: Lazy<RecyclerView>, value: RecyclerView.LayoutManager?) = view.setLayoutManager(value)
fun getItemAnimator(view: Lazy<RecyclerView>): RecyclerView.ItemAnimator? = view.getItemAnimator()
fun setNavigator(view: Lazy<MagicIndicator>, value: IPagerNavigator) = view.setNavigator(value)
fun getNavigator(view: Lazy<MagicIndicator>): IPagerNavigator = view.getNavigator()
fun getVisibility(view: Lazy<View>): Int = view.visibility
fun getTag(view: Lazy<View>): Any? = view.tag
fun textNoNull(view: Lazy<TextView>, vararg stringArray: Any?) = view.textNoNull(*stringArray)
fun textNoNull(view: Lazy<TextView>, appendColon: Boolean, vararg stringArray: Any?) = view.textNoNull(appendColon, *stringArray)
fun textVisibility(view: Lazy<TextView>, vararg stringArray: Any?) = view.textVisibility(*stringArray)
fun textNotEmpty(view: Lazy<TextView>, valueStr: Any?, defStr: () -> String = { "" }) = view.textNotEmpty(valueStr, defStr)
fun setOnClickListener(view: Lazy<View>, listener: View.OnClickListener?) = view.setOnClickListener(listener)
fun setAdapter(view: Lazy<RecyclerView>, value: Any?) = view.setAdapter(value)
fun setupAppColor(view: Lazy<SwipeRefreshLayout>) = view.setupAppColor()
fun setTag(view: Lazy<View>, tag: Any?) { view.tag = tag }
/**
 * Like setText, this accepts a null Lazy.
 */
fun getText(view: Lazy<TextView>?): CharSequence? = view.getText()
