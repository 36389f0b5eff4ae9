/*
 * Holds the picker's current selection in pick order and answers the questions the grid asks about
 * it: whether an item is picked, its number, and whether the limit is reached. The same model
 * checks a candidate against the config's filters. The activity is held only weakly, for the
 * filters' context.
 */
package com.yh.videoeditor.model

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.yh.mediaprovider.MediaProviderMgr
import com.yh.mediaprovider.MediaSearchConfig
import com.yh.mediaprovider.entity.IncapableCause
import com.yh.mediaprovider.entity.MediaItem
import com.yh.mediaprovider.model.ILifecycleCallbacks
import com.yh.mediaprovider.model.ILoadCallback
import java.lang.ref.WeakReference

/**
 * 已选列表: the picked media items in the order they were picked, limited by the config's
 * maxSelectable and checked against its filters.
 */
class SelectedItemModel(val searchConfig: MediaSearchConfig) : ILifecycleCallbacks {
    /**
     * The linked set keeps pick order and keeps one copy of each item, so add returns false for an
     * item that is already picked.
     */
    private val mItems = LinkedHashSet<MediaItem>()

    /**
     * Weak, so this model does not keep a finished activity from being collected.
     */
    override var mRefAct: WeakReference<FragmentActivity>? = null

    override fun <T : ILoadCallback> onCreate(act: FragmentActivity, savedInstanceState: Bundle?, callbacks: T?) {
        this.mRefAct = WeakReference(act)
    }

    /**
     * No state is kept across recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
    }

    fun add(item: MediaItem): Boolean = mItems.add(item)

    fun clear() = mItems.clear()

    fun isSelected(item: MediaItem): Boolean = mItems.contains(item)

    fun count(): Int = mItems.size

    /**
     * A copy, so later changes to the selection do not change the returned list.
     */
    fun asList(): List<MediaItem> = ArrayList(mItems)

    fun asListOfUri(): List<Uri> = mItems.map { it.uri }

    /**
     * The limit counts as reached once the count equals maxSelectable, so with a limit of 9 the
     * ninth pick already reaches it.
     */
    fun maxSelectableReached(): Boolean = mItems.size >= searchConfig.maxSelectable

    /**
     * The 1-based pick order of [item], or Int.MIN_VALUE when it is not picked.
     */
    fun checkedNumOf(item: MediaItem): Int {
        // A linear walk in pick order: the third item picked is at index 2 and gets number 3.
        val index = mItems.indexOf(item)
        return if (index == -1) Int.MIN_VALUE else index + 1
    }

    /**
     * The first cause a configured filter gives against [item], or null when it may be picked.
     */
    fun isAcceptable(item: MediaItem): IncapableCause? {
        // Falls back to the provider's context once the activity is gone.
        val context = mRefAct?.get() ?: MediaProviderMgr.get().ctx()
        // Filters run in config order, and the first cause ends the search, so later filters are
        // not asked.
        return searchConfig.filters.asSequence().mapNotNull { it.filter(context, item) }.firstOrNull()
    }
}
