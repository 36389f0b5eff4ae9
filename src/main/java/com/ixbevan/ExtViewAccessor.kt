/*
 * Setter and getter functions for Lazy views, each reading or writing the same-named property
 * extension on the Lazy. Lazy is covariant, so a Lazy<EditText> takes the TextView and View forms,
 * and a Lazy of any View subclass takes the View forms. On the JVM every receiver erases to Lazy,
 * so two functions here can share a name only if their parameter types differ, as the two
 * setAdapter forms do.
 */
package com.ixbevan

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.abs.IPagerNavigator
import com.tencent.smtt.sdk.WebChromeClient as TWebChromeClient
import com.tencent.smtt.sdk.WebSettings as TWebSettings
import com.tencent.smtt.sdk.WebView as TWebView
import com.tencent.smtt.sdk.WebViewClient as TWebViewClient

/*
 * The properties of ExtView.kt under their accessor names, for callers that write
 * mStatusTxt.setText("...") on a Lazy view.
 */

infix fun Lazy<TextView>?.setText(value: CharSequence?) { text = value }
/**
 * Only this text pair accepts a null Lazy; all the rest need one.
 */
fun Lazy<TextView>?.getText(): CharSequence? = text
fun Lazy<TextView>.setMaxEms(value: Int) { maxEms = value }
fun Lazy<TextView>.setEllipsize(value: TextUtils.TruncateAt?) { ellipsize = value }
fun Lazy<TextView>.setSingleLine(value: Boolean) { isSingleLine = value }
fun Lazy<TextView>.setPaintFlags(value: Int) { paintFlags = value }
fun Lazy<TextView>.setFilters(value: Array<InputFilter>?) { filters = value }
fun Lazy<TextView>.getCompoundDrawables(): Array<Drawable> = compoundDrawables
/**
 * Lazy<EditText> only; a plain TextView Lazy has no getEditable here.
 */
fun Lazy<EditText>.getEditable(): Editable? = editable
fun Lazy<View>.setVisibility(value: Int) { visibility = value }
fun Lazy<View>.getLayoutParams(): ViewGroup.LayoutParams = layoutParams
/**
 * The boolean setters write the is-named properties, the names Kotlin gives to boolean getters.
 */
fun Lazy<View>.setFocusable(value: Boolean) { isFocusable = value }
fun Lazy<View>.setFocusableInTouchMode(value: Boolean) { isFocusableInTouchMode = value }
fun Lazy<View>.setSelected(value: Boolean) { isSelected = value }
fun Lazy<View>.setEnabled(value: Boolean) { isEnabled = value }
fun Lazy<View>.setClickable(value: Boolean) { isClickable = value }
fun Lazy<View>.getWidth(): Int = width
fun Lazy<View>.getHeight(): Int = height
fun Lazy<View>.getPaddingRight(): Int = paddingRight
fun Lazy<View>.getParentGroup(): ViewGroup? = parentGroup
fun Lazy<ViewGroup>.getChildCount(): Int = childCount
fun Lazy<RecyclerView>.setLayoutManager(value: RecyclerView.LayoutManager?) { layoutManager = value }
fun Lazy<RecyclerView>.getItemAnimator(): RecyclerView.ItemAnimator? = itemAnimator
fun Lazy<RecyclerView>.setAdapter(value: Any?) { adapter = value }
fun Lazy<ViewPager>.setAdapter(value: PagerAdapter?) { adapter = value }
fun Lazy<ViewPager>.setCurrentItem(value: Int) { currentItem = value }
fun Lazy<SwipeRefreshLayout>.setRefreshing(value: Boolean) { isRefreshing = value }
fun Lazy<MagicIndicator>.setNavigator(value: IPagerNavigator) { navigator = value }
fun Lazy<MagicIndicator>.getNavigator(): IPagerNavigator = navigator
/**
 * These take the com.tencent.smtt WebView types imported under T names; a Lazy of the platform
 * WebView does not match them.
 */
fun Lazy<TWebView>.getSettings(): TWebSettings = settings
fun Lazy<TWebView>.setWebViewClient(value: TWebViewClient?) { webViewClient = value }
fun Lazy<TWebView>.setWebChromeClient(value: TWebChromeClient?) { webChromeClient = value }
fun Lazy<TWebView>.setVerticalScrollBarEnabled(value: Boolean) { isVerticalScrollBarEnabled = value }
fun Lazy<TWebView>.setHorizontalScrollBarEnabled(value: Boolean) { isHorizontalScrollBarEnabled = value }
