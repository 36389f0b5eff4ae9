/*
 * Extension properties and functions that let a Lazy holding a view be used as if it were the
 * view, grouped by widget type. Every accessor reads Lazy.value, so the first call through any of
 * them runs the Lazy initializer, and each later call reuses the same cached view. The call is
 * then forwarded unchanged to the matching member on the view, or to a same-named extension on the
 * view itself. Nothing is stored here, so all state lives in the views and their Lazy holders. The
 * only helper that works on a bare View is scaledTouchSlop.
 */
package com.ixbevan

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.onClick
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.abs.IPagerNavigator
import com.lorlania.starmate.attendance.qr.TimingQRView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.AppBarLayout
import com.tencent.smtt.sdk.WebChromeClient as TWebChromeClient
import com.tencent.smtt.sdk.WebSettings as TWebSettings
import com.tencent.smtt.sdk.WebView as TWebView
import com.tencent.smtt.sdk.WebViewClient as TWebViewClient
import com.yh.appbasic.logger.Logs

/**
 * Looks up ViewConfiguration for the view's context on every read. It returns the pixel distance a
 * touch may travel before it counts as a scroll rather than a tap.
 */
val View.scaledTouchSlop: Int get() = ViewConfiguration.get(context).scaledTouchSlop

/**********************   start View   **********************/
/**
 * 可见性
 *
 */
var Lazy<View>.visibility: Int
    get() = value.visibility
    set(value) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE. The value is handed to the view
        // unchanged.
        this.value.visibility = value
    }

var Lazy<View>.layoutParams: ViewGroup.LayoutParams
    get() {
        return this.value.layoutParams
    }
    set(value) {
        this.value.layoutParams = value
    }

var Lazy<View>.isFocusable: Boolean
    get() = this.value.isFocusable
    set(value) {
        this.value.isFocusable = value
    }

/**
 * 是否被选中
 */
var Lazy<View>.isSelected: Boolean
    get() = this.value.isSelected
    set(value) {
        this.value.isSelected = value
    }

/**
 * 是否可用
 */
var Lazy<View>.isEnabled: Boolean
    get() = this.value.isEnabled
    set(value) {
        this.value.isEnabled = value
    }

/**
 * 设置View背景
 */
fun Lazy<View>.setBackgroundResource(resId: Int) {
    this.value.setBackgroundResource(resId)
}

/**
 * Marked infix, so callers can write `lazyView setOnClickListener listener`. Passing null removes
 * the current listener.
 */
infix fun Lazy<View>.setOnClickListener(listener: View.OnClickListener?) {
    this.value.setOnClickListener(listener)
}

fun Lazy<View>.setBackgroundColor(color: Int) {
    this.value.setBackgroundColor(color)
}

fun Lazy<View>.performClick() {
    // The Boolean that View.performClick returns is dropped, so callers cannot tell whether a
    // listener handled the click.
    this.value.performClick()
}

fun Lazy<View>.requestFocus() {
    this.value.requestFocus()
}

/**
 * 是否可点击
 */
var Lazy<View>.isClickable: Boolean
    get() = this.value.isClickable
    set(value) {
        this.value.isClickable = value
    }

/**
 * 是否允许获取焦点
 */
var Lazy<View>.isFocusableInTouchMode: Boolean
    get() = this.value.isFocusableInTouchMode
    set(value) {
        this.value.isFocusableInTouchMode = value
    }

var Lazy<View>.isNestedScrollingEnabled: Boolean
    get() = value.isNestedScrollingEnabled
    set(value) {
        this.value.isNestedScrollingEnabled = value
    }

/**
 * 在UI线程执行操作
 *
 * @param delayMillis 小于等于0时直接post
 */
@JvmOverloads
fun Lazy<View>.post(action: Runnable, delayMillis: Long = 0): Boolean {
    // The returned Boolean comes straight from View.post or postDelayed and tells whether the
    // runnable was queued. For example, delayMillis of -5 takes the post branch, while 300 waits
    // 300 ms. @JvmOverloads already emits a JVM post(Lazy, Runnable) method, so the one-argument
    // Kotlin overload below needs its own JVM name.
    return if (delayMillis <= 0) {
        this.value.post(action)
    } else {
        this.value.postDelayed(action, delayMillis)
    }
}

/** post(action) in the trailing-lambda form its callers write. */
@JvmName("postAction")
fun Lazy<View>.post(action: Runnable): Boolean = post(action, 0)

fun Lazy<View>.removeCallbacks(action: Runnable) {
    // Removes a runnable queued by post. It must be the same Runnable instance that was posted,
    // not an equal lambda.
    this.value.removeCallbacks(action)
}

fun Lazy<View>.setOnTouchListener(l: View.OnTouchListener) {
    this.value.setOnTouchListener(l)
}

/**
 * 设置View的tag
 */
var Lazy<View>.tag: Any?
    get() = value.tag
    set(value) {
        this.value.tag = value
    }

var Lazy<View>.isActivated: Boolean
    get() = value.isActivated
    set(value) {
        this.value.isActivated = value
    }

/**
 * 设置view的透明度
 *
 */
var Lazy<View>.alpha: Float
    get() = value.alpha
    set(value) {
        // Alpha runs from 0f, fully transparent, to 1f, fully opaque.
        this.value.alpha = value
    }

/**
 * 获取View的高度
 */
val Lazy<View>.height: Int
    get() = value.height

/**
 * 获取View的宽度
 */
val Lazy<View>.width: Int
    get() = value.width

var Lazy<View>.top: Int
    get() = value.top
    set(value) {
        // Moves the view's top edge directly, without a layout request. The next layout pass of
        // the parent can overwrite it.
        this.value.top = value
    }

val Lazy<View>.paddingRight: Int
    get() = value.paddingRight

/**
 * The framework may swap the observer when the view attaches. Before using a held reference later,
 * check isAlive().
 */
val Lazy<View>.viewTreeObserver: ViewTreeObserver
    get() = value.viewTreeObserver

/**
 * 获取Parent
 */
val Lazy<View>.parent: ViewParent?
    get() = value.parent

/**
 * The safe cast gives null when the view has no parent or its parent is not a ViewGroup. The root
 * of a window is one such case.
 */
val Lazy<View>.parentGroup: ViewGroup?
    get() = parent as? ViewGroup

fun <T : View> Lazy<T>.apply(block: T.() -> Unit): T {
    val t = value
    // Once this is in scope, calling apply on a Lazy of a view runs the block with the view as
    // receiver, not the Lazy. The result is the view.
    return t.apply {
        block()
    }
}

/**
 * Runs the block on the view inside runCatching and returns a Result, so an exception from the
 * block never reaches the caller.
 */
fun <T : View> Lazy<T>.runCatchingSafety(block: T.() -> Unit): Result<Unit> {
    // Reading value happens outside runCatching. An exception thrown while the Lazy initializes
    // therefore still propagates.
    val t: T? = value
    val result = if (t != null) {
        runCatching { t.block() }
    } else {
        Result.failure(NullPointerException("T is null"))
    }
    // Each failure, including the null case, is logged through Logs.logE before the Result is
    // returned.
    result.onFailure {
        Logs.logE("invoke block failed!", it)
    }
    return result
}

/**
 * Forwards the touch event to the view's own hideKeyBoardByTouch and returns its result unchanged.
 */
fun Lazy<View>.hideKeyBoardByTouch(event: MotionEvent) = value.hideKeyBoardByTouch(event)

fun Lazy<View>.hideKeyBoard() = value.hideKeyBoard()
/**
 * 防止快速双击事件
 */
@JvmOverloads
fun Lazy<View>.onClick(period: Long = 500L, block: (v: View) -> Unit) {
    // Passes the period, in milliseconds, and the block unchanged to the view's onClick extension.
    // The default period is 500.
    this.value.onClick(period, block)
}

/**********************   end View   **********************/


/**********************   start TextView   **********************/
/**
 * 文字
 */
var Lazy<TextView>?.text: CharSequence?
    get() = this?.value?.text
    set(value) {
        // Receiver is the nullable Lazy, which no other helper here accepts. With a null Lazy the
        // getter returns null and this setter does nothing.
        this?.value?.text = value
    }

var Lazy<TextView>.maxEms: Int
    get() = this.value.maxEms
    set(value) {
        this.value.maxEms = value
    }

val Lazy<TextView>.paint: TextPaint
    get() = this.value.paint

var Lazy<TextView>.ellipsize: TextUtils.TruncateAt?
    get() = value.ellipsize
    set(value) {
        this.value.ellipsize = value
    }

/**
 * 是否在单行展示
 */
var Lazy<TextView>.isSingleLine: Boolean
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // TextView.isSingleLine can only be read from API 29 (Q). Below that, a maxLines of
        // exactly 1 counts as single line, so maxLines 2 reads as false.
        value.isSingleLine
    } else {
        value.maxLines == 1
    }
    set(value) {
        this.value.maxLines = 1
        this.value.isSingleLine = value
    }

var Lazy<TextView>.paintFlags: Int
    get() = value.paintFlags
    set(value) {
        this.value.paintFlags = value
    }

/**
 * defStr is a function, not a string, and is handed to the view-level textNotEmpty as is.
 */
@JvmOverloads
fun Lazy<TextView>.textNotEmpty(valueStr: Any?, defStr: () -> String = { "" }) =
    value.textNotEmpty(valueStr, defStr)

/**
 * Each textNoNull overload here only spreads its varargs into the TextView overload with the same
 * shape.
 */
fun Lazy<TextView>.textNoNull(vararg stringArray: Any?) {
    value.textNoNull(*stringArray)
}

/**
 * A positional call whose first argument is a Boolean picks the appendColon overload below. The
 * separator default here therefore only applies when appendColon is given by name.
 */
fun Lazy<TextView>.textNoNull(separator: String = ": ", appendColon: Boolean, vararg stringArray: Any?) {
    value.textNoNull(separator, appendColon, *stringArray)
}

fun Lazy<TextView>.textNoNull(appendColon: Boolean, vararg stringArray: Any?) {
    value.textNoNull(appendColon, *stringArray)
}

fun Lazy<TextView>.textVisibility(vararg stringArray: Any?) {
    value.textVisibility(*stringArray)
}

/**
 * Same overload rule as textNoNull above, but here the separator may also be null.
 */
fun Lazy<TextView>.textVisibility(separator: String? = ": ", appendColon: Boolean, vararg stringArray: Any?) {
    value.textVisibility(separator, appendColon, *stringArray)
}

/**
 * 清空文字
 */
fun Lazy<TextView>.clear() {
    this.value.clear()
}

/**
 * 判断 [textView] 是否需要展示通过计算文字的行数
 */
fun Lazy<TextView>.ellipsizeString(txt: CharSequence) {
    this.value.ellipsizeString(txt)
}

/**
 * Returns whatever the view's lineCount extension computes for txt. It does not read the
 * TextView's current lineCount.
 */
fun Lazy<TextView>.lineCount(txt: CharSequence?) = value.lineCount(txt)

/**
 * 设置Drawable
 */
fun Lazy<TextView>.setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
    this.value.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

/**
 * 设置文字颜色
 */
fun Lazy<TextView>.setTextColor(color: Int) {
    this.value.setTextColor(color)
}

fun Lazy<TextView>.setHint(resId: Int) {
    this.value.setHint(resId)
}

@JvmName("setHintText")
fun Lazy<TextView>.setHint(hint: CharSequence?) {
    this.value.hint = hint
}

var Lazy<TextView>.filters: Array<InputFilter>?
    get() = this.value.filters
    set(value) {
        // The array is passed to the view as given.
        this.value.filters = value
    }

var Lazy<TextView>.hint: CharSequence?
    get() = this.value.hint
    set(value) {
        this.value.hint = value
    }

var Lazy<TextView>.maxLines: Int
    get() = value.maxLines
    set(value) {
        this.value.maxLines = value
    }

val Lazy<TextView>.compoundDrawables: Array<Drawable>
    get() = this.value.compoundDrawables

/**********************   end TextView   **********************/


/**********************   start RecyclerView   **********************/
var Lazy<RecyclerView>.layoutManager: RecyclerView.LayoutManager?
    get() = this.value.layoutManager
    set(value) {
        this.value.layoutManager = value
    }

var Lazy<RecyclerView>.itemAnimator: RecyclerView.ItemAnimator?
    get() = this.value.itemAnimator
    set(value) {
        this.value.itemAnimator = value
    }

/**
 * Adapter
 */
var Lazy<RecyclerView>.adapter: Any?
    get() = this.value.adapter
    set(value) {
        // The Any? value is cast to RecyclerView.Adapter. Null clears the adapter, and any
        // non-adapter value throws ClassCastException.
        this.value.adapter = value as RecyclerView.Adapter<*>?
    }

fun <AP : RecyclerView.Adapter<*>> Lazy<RecyclerView>.adapter(adapter: AP) {
    this.value.adapter = adapter
}

fun <AP : RecyclerView.Adapter<*>> Lazy<RecyclerView>.adapter(): AP {
    // AP must match the adapter actually set. The generic cast is unchecked because of erasure, so
    // a mismatch throws where the caller first uses the result.
    return this.value.adapter as AP
}

/**
 * 网格布局
 */
@JvmOverloads
fun Lazy<RecyclerView>.loadGridLM(spanCount: Int, orientation: Int = RecyclerView.VERTICAL) {
    // Forwards to the RecyclerView's loadGridLM extension. The orientation defaults to
    // RecyclerView.VERTICAL.
    this.value.loadGridLM(spanCount, orientation)
}

/**
 * 线性布局
 */
@JvmOverloads
fun Lazy<RecyclerView>.loadLinearLM(orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false) {
    // Forwards to the RecyclerView's loadLinearLM extension. Defaults are vertical orientation and
    // no reversal.
    this.value.loadLinearLM(orientation, reverseLayout)
}

/**
 * 固定大小
 */
fun Lazy<RecyclerView>.setHasFixedSize(hasFixedSize: Boolean) {
    this.value.setHasFixedSize(hasFixedSize)
}

fun Lazy<RecyclerView>.setOnScrollListener(listener: RecyclerView.OnScrollListener) {
    this.value.setOnScrollListener(listener)
}

fun Lazy<RecyclerView>.scrollToPosition(position: Int) {
    this.value.scrollToPosition(position)
}

/**********************   end RecyclerView   **********************/


/**********************   start EditText   **********************/
var Lazy<EditText>.editable: Editable?
    get() {
        // Returns the EditText's live Editable, so edits made to it change the field directly.
        return this.value.text
    }
    set(value) {
        // setText replaces the whole content and fires any registered TextWatcher.
        this.value.setText(value)
    }

fun Lazy<EditText>.addTextChangedListener(watcher: TextWatcher) {
    this.value.addTextChangedListener(watcher)
}

/**
 * Pass the same TextWatcher instance that was added, or nothing is removed.
 */
fun Lazy<EditText>.removeTextChangedListener(watcher: TextWatcher) {
    this.value.removeTextChangedListener(watcher)
}

/**********************   end EditText   **********************/


/**********************   start SwipeRefreshLayout   **********************/
var Lazy<SwipeRefreshLayout>.isRefreshing: Boolean
    get() = value.isRefreshing
    set(value) {
        this.value.isRefreshing = value
    }

fun Lazy<SwipeRefreshLayout>.setupAppColor() {
    // Forwards to the SwipeRefreshLayout's setupAppColor extension.
    this.value.setupAppColor()
}

fun Lazy<SwipeRefreshLayout>.setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
    this.value.setOnRefreshListener(listener)
}

/**********************   end SwipeRefreshLayout   **********************/


/**********************   start ViewGroup   **********************/
val Lazy<ViewGroup>.childCount: Int
    get() = this.value.childCount

fun Lazy<ViewGroup>.getChildAt(index: Int): View? {
    // The framework returns null for an index below 0 or at or past childCount, so check before
    // use.
    return this.value.getChildAt(index)
}

fun Lazy<ViewGroup>.removeAllViews() {
    this.value.removeAllViews()
}

/**
 * LayoutParams.MATCH_PARENT :
 * index = -1 表示添加到集合最后面
 * index = 0 表示添加到最前面
 * 最后add的view显示在最上面（最后层）
 */
@JvmOverloads
fun Lazy<ViewGroup>.addView(view: View, index: Int = ViewGroup.LayoutParams.MATCH_PARENT) {
    // ViewGroup.LayoutParams.MATCH_PARENT has the value -1, so by default the view is appended.
    this.value.addView(view, index)
}

fun Lazy<ViewGroup>.indexOfChild(child: View): Int {
    return this.value.indexOfChild(child)
}

/**********************   end ViewGroup   **********************/


/**********************   start AppBar   **********************/
fun Lazy<AppBarLayout>.addOnOffsetChangedListener(listener: AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) {
    this.value.addOnOffsetChangedListener(listener)
}

fun Lazy<AppBarLayout>.removeOnOffsetChangedListener(listener: AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) {
    this.value.removeOnOffsetChangedListener(listener)
}

/**********************   end AppBar   **********************/

/**********************   start ViewStub   **********************/
fun Lazy<ViewStub>.inflate() {
    // ViewStub replaces itself in its parent on inflate. A second call throws
    // IllegalStateException. The inflated view that inflate returns is dropped here.
    this.value.inflate()
}

/**********************   end ViewStub   **********************/


/**********************   start MagicIndicator   **********************/
var Lazy<MagicIndicator>.navigator: IPagerNavigator
    get() {
        return this.value.navigator
    }
    set(value) {
        this.value.navigator = value
    }

fun Lazy<MagicIndicator>.onPageScrollStateChanged(state: Int) {
    // These three forwarders match ViewPager.OnPageChangeListener's callbacks one for one, so a
    // page listener can pass each event to the indicator.
    this.value.onPageScrollStateChanged(state)
}

fun Lazy<MagicIndicator>.onPageSelected(position: Int) {
    this.value.onPageSelected(position)
}

fun Lazy<MagicIndicator>.onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    this.value.onPageScrolled(position, positionOffset, positionOffsetPixels)
}


/**********************   end MagicIndicator   **********************/


/**********************   start TimingQRView   **********************/
fun Lazy<TimingQRView>.setOnClickListener(l: TimingQRView.IClickListener) {
    this.value.setOnClickListener(l)
}

fun Lazy<TimingQRView>.setTimingListener(l: TimingQRView.ITimingListener) {
    this.value.setTimingListener(l)
}

fun Lazy<TimingQRView>.enableRefresh(enable: Boolean) {
    this.value.enableRefresh(enable)
}

fun Lazy<TimingQRView>.setupQRCode(data: String, validTime: Int) {
    // Passes the data and validTime unchanged to the TimingQRView.
    this.value.setupQRCode(data, validTime)
}

/**********************   end TimingQRView   **********************/


/**********************   start ImageView   **********************/
var Lazy<ImageView>.imageTintList: ColorStateList?
    get() {
        return value.imageTintList
    }
    set(value) {
        this.value.imageTintList = value
    }

fun Lazy<ImageView>.setImageResource(resId: Int) {
    this.value.setImageResource(resId)
}

fun Lazy<ImageView>.setImageBitmap(bitmap: Bitmap) {
    this.value.setImageBitmap(bitmap)
}

fun Lazy<PhotoView>.setImageURI(uri: Uri) {
    // Only a PhotoView receiver exposes setImageURI here, while the other image helpers take any
    // ImageView.
    this.value.setImageURI(uri)
}

/**********************   end PhotoView   **********************/


/**********************   start ViewPager   **********************/
var Lazy<ViewPager>.currentItem: Int
    get() = this.value.currentItem
    set(value) {
        this.value.currentItem = value
    }

/**
 * Adapter
 */
var Lazy<ViewPager>.adapter: PagerAdapter?
    get() = this.value.adapter
    set(value) {
        this.value.adapter = value
    }

fun <PA : PagerAdapter> Lazy<ViewPager>.adapter(adapter: PA) {
    this.value.adapter = adapter
}

fun <PA : PagerAdapter> Lazy<ViewPager>.adapter(): PA {
    // Same unchecked generic cast as the RecyclerView adapter() above: PA must match the adapter
    // actually set.
    return this.value.adapter as PA
}

fun Lazy<ViewPager>.setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
    // Fills ViewPager's single listener slot, which is kept apart from the list managed by add and
    // remove below.
    this.value.setOnPageChangeListener(listener)
}

fun Lazy<ViewPager>.addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
    this.value.addOnPageChangeListener(listener)
}

fun Lazy<ViewPager>.removeOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
    this.value.removeOnPageChangeListener(listener)
}

/**********************   end ViewPager   **********************/


/**********************   start WebView   **********************/
fun Lazy<WebView>.loadUrl(url: String) {
    // Lazy<WebView> and Lazy<TWebView> both erase to Lazy on the JVM. The X5 variant is therefore
    // named loadUrlTBS instead of sharing loadUrl.
    this.value.loadUrl(url)
}

/**
 * 加载网页(腾讯X5)
 */
fun Lazy<TWebView>.loadUrlTBS(url: String) {
    this.value.loadUrl(url)
}

fun Lazy<TWebView>.canGoBack(): Boolean {
    return this.value.canGoBack()
}

fun Lazy<TWebView>.goBack() {
    this.value.goBack()
}

fun Lazy<TWebView>.clearHistory() {
    this.value.clearHistory()
}

fun Lazy<TWebView>.stopLoading() {
    this.value.stopLoading()
}

fun Lazy<TWebView>.destroy() {
    // After destroy the Lazy keeps returning the same destroyed TWebView, so no helper in this
    // section may be used on it afterwards.
    this.value.destroy()
}

fun Lazy<TWebView>.clearCache(includeDiskFiles: Boolean) {
    // A true flag clears disk cache files as well as the in-memory cache.
    this.value.clearCache(includeDiskFiles)
}

/**
 * 添加js交互
 */
fun Lazy<TWebView>.addJavascriptInterface(jsInterface: Any, name: String) {
    // Exposes jsInterface to pages loaded in this TWebView under the given JavaScript name.
    this.value.addJavascriptInterface(jsInterface, name)
}

val Lazy<TWebView>.settings: TWebSettings
    get() = this.value.settings

val Lazy<TWebView>.url: String?
    get() = this.value.url

var Lazy<TWebView>.scrollBarStyle: Int
    get() = this.value.scrollBarStyle
    set(value) {
        this.value.scrollBarStyle = value
    }

var Lazy<TWebView>.webViewClient: TWebViewClient?
    get() = this.value.webViewClient
    set(value) {
        this.value.webViewClient = value
    }

var Lazy<TWebView>.webChromeClient: TWebChromeClient?
    get() = this.value.webChromeClient
    set(value) {
        this.value.webChromeClient = value
    }

var Lazy<TWebView>.isVerticalScrollBarEnabled: Boolean
    get() = this.value.isVerticalScrollBarEnabled
    set(value) {
        this.value.isVerticalScrollBarEnabled = value
    }

var Lazy<TWebView>.isHorizontalScrollBarEnabled: Boolean
    get() = this.value.isHorizontalScrollBarEnabled
    set(value) {
        this.value.isHorizontalScrollBarEnabled = value
    }

/**********************   end WebView   **********************/


/***************************** start CompoundButton *******************************/
var Lazy<CompoundButton>.isChecked: Boolean
    get() = this.value.isChecked
    set(value) {
        // Changing the checked state fires the registered OnCheckedChangeListener, so set it to
        // null first for a silent update.
        this.value.isChecked = value
    }

fun Lazy<CompoundButton>.setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
    // Null removes the current listener.
    this.value.setOnCheckedChangeListener(listener)
}
/**************************** end CompoundButton ********************************/
