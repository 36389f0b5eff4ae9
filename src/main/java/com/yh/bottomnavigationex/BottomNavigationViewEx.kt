/*
 * Wraps a material bottom bar in a FrameLayout and routes both its select and reselect events
 * through one handler. That handler maps a menu item to two numbers: its index in the whole menu,
 * which goes to the listener, and its page index, which counts only items with pages and goes to
 * the pager and the double-click listener. Pager swipes come back through a callback that selects
 * the matching item, while a syncing flag stops the handler from moving the pager again.
 */
package com.yh.bottomnavigationex

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.yh.bottomnavigation_base.IMenuListener

/**
 * The bottom navigation bar of the main screens, over a material [BottomNavigationView]
 * ([realView]), with its menu from `app:menu`. Items are tied in order to the pages of a
 * ViewPager2; items named by [setEmptyMenuIds] have no page and only report their taps. The
 * [IMenuListener] may refuse a selection, and a second tap on the selected item within 300 ms is
 * reported as a double click on its page.
 */
class BottomNavigationViewEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Receives the same attrs, so the menu and styling from the layout apply to it; everything
     * else here reads and writes its menu and selection.
     */
    val realView: BottomNavigationView = BottomNavigationView(context, attrs)

    /**
     * Ids of the items that have no page; they are skipped whenever pages are counted.
     */
    private var mEmptyMenuIds: List<Int> = emptyList()
    private var mMenuListener: IMenuListener? = null
    private var mDoubleClickListener: ((Int, MenuItem) -> Unit)? = null
    private var mViewPager: ViewPager2? = null
    /**
     * The last tapped item and the time of that tap, the pair used for the 300 ms double-click
     * test.
     */
    private var mLastClickId = 0
    private var mLastClickTime = 0L
    /**
     * True only while the pager callback sets the selection, so that onItemSelected ignores the
     * change.
     */
    private var mSyncing = false

    init {
        // the real view takes this view's id-less copy of the attributes; the id stays here
        realView.id = View.NO_ID
        addView(realView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Both listeners share one handler, so a tap on the item that is already selected also
        // goes through the empty-item, double-click and listener checks.
        realView.setOnItemSelectedListener { item -> onItemSelected(item) }
        realView.setOnItemReselectedListener { item -> onItemSelected(item) }
    }

    private fun positionOf(item: MenuItem): Int {
        val menu = realView.menu
        for (i in 0 until menu.size()) {
            if (menu.getItem(i).itemId == item.itemId) return i
        }
        // Gives -1 when the item is not in the menu.
        return -1
    }

    /** The page of an item: its place among the items that have pages. */
    private fun pageOf(item: MenuItem): Int {
        var page = 0
        val menu = realView.menu
        for (i in 0 until menu.size()) {
            val it = menu.getItem(i)
            if (it.itemId == item.itemId) return page
            // For example, with the menu Home, Scan (empty), Me, the item Me is at position 2 but
            // on page 1.
            if (it.itemId !in mEmptyMenuIds) page++
        }
        return -1
    }

    private fun onItemSelected(item: MenuItem): Boolean {
        // Returning true lets the bar accept the selection that the pager callback is making.
        if (mSyncing) return true
        val position = positionOf(item)
        if (item.itemId in mEmptyMenuIds) {
            mMenuListener?.onEmptyItemClick(position, item)
            // Returning false keeps the current selection, so an empty item is never shown as
            // selected.
            return false
        }
        // While the listener runs, selectedItemId still holds the old selection, so equal ids mean
        // a second tap on the selected item.
        val reSelected = realView.selectedItemId == item.itemId
        val now = System.currentTimeMillis()
        // For example, a tap that selects Me at 1000 ms and another tap at 1200 ms fire the
        // double-click listener with Me's page; a second tap at 1400 ms does not.
        if (reSelected && mLastClickId == item.itemId && now - mLastClickTime < 300) {
            mDoubleClickListener?.invoke(pageOf(item), item)
        }
        mLastClickId = item.itemId
        mLastClickTime = now
        // A listener that returns false refuses the selection and leaves the pager alone; with no
        // listener, or a true result, the code goes on.
        if (mMenuListener?.onNavigationItemSelected(position, item, reSelected) == false) return false
        // The jump is not animated; the pager's onPageSelected then sets the same item while
        // mSyncing is raised, so it does not loop back here.
        mViewPager?.setCurrentItem(pageOf(item), false)
        return true
    }

    fun setMenuListener(listener: IMenuListener?) {
        mMenuListener = listener
    }

    fun setMenuDoubleClickListener(listener: (Int, MenuItem) -> Unit) {
        mDoubleClickListener = listener
    }

    fun setEmptyMenuIds(ids: List<Int>) {
        // Page indexes are computed from this list on every event, so changing it remaps items to
        // pages at once.
        mEmptyMenuIds = ids
    }

    /** Ties the items with pages to the pager's pages, both ways. */
    fun setupWithViewPager2(viewPager: ViewPager2) {
        mViewPager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                var page = 0
                val menu = realView.menu
                // Walks the menu, counting only items with pages, until the count equals the pager
                // position; a position past the last page selects nothing.
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    if (item.itemId in mEmptyMenuIds) continue
                    if (page == position) {
                        // The flag is raised around the selection, so onItemSelected returns at
                        // once and neither the listener nor the pager is called again.
                        mSyncing = true
                        realView.selectedItemId = item.itemId
                        mSyncing = false
                        return
                    }
                    page++
                }
            }
        })
    }

    /** Without animation a tap shows no ripple. */
    fun enableAnimation(enable: Boolean) {
        // Enabling sets one fixed ripple color for all states; disabling sets null, so taps show
        // no ripple.
        realView.itemRippleColor = if (enable) ColorStateList.valueOf(0x22000000) else null
    }

    fun enableLabelVisibility(enable: Boolean) {
        // Labeled shows every label; unlabeled hides them all, including the selected item's.
        realView.labelVisibilityMode =
            if (enable) LabelVisibilityMode.LABEL_VISIBILITY_LABELED else LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED
    }

    fun enableItemHorizontalTranslation(enable: Boolean) {
        realView.isItemHorizontalTranslationEnabled = enable
    }

    fun setIconTintList(tint: ColorStateList?) {
        realView.itemIconTintList = tint
    }

    /** The view of the item at the position, or null. */
    fun getBNItemView(position: Int): View? {
        // Returns null when the bar's first child is not a ViewGroup or when the position is out
        // of range.
        val menuView = realView.getChildAt(0) as? ViewGroup ?: return null
        return menuView.getChildAt(position)
    }

    /** The icon of the item at the position, or null. */
    fun getIconAt(position: Int): ImageView? = findIcon(getBNItemView(position))

    private fun findIcon(view: View?): ImageView? {
        // A depth-first search that returns the first ImageView in the item view.
        if (view is ImageView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findIcon(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** Sizes the icon at the position, in dp. */
    fun setIconSizeAt(position: Int, width: Float, height: Float) {
        val icon = getIconAt(position) ?: return
        val dm = resources.displayMetrics
        icon.layoutParams = icon.layoutParams.apply {
            // For example, 24 dp on a screen of density 3 becomes 72 px; toInt drops any fraction.
            this.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, dm).toInt()
            this.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, dm).toInt()
        }
    }

    /** The icon's top margin at the position, in pixels. */
    fun setIconMarginTop(position: Int, marginTop: Int) {
        val icon = getIconAt(position) ?: return
        (icon.layoutParams as? MarginLayoutParams)?.let {
            it.topMargin = marginTop
            icon.layoutParams = it
        }
    }
}
