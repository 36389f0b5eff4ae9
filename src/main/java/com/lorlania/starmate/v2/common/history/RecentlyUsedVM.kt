/*
 * Keeps a per-user, most-recent-first list of picked items, capped at recordCount and stored as a
 * JSON array in SharedPreferences under KEY_RECENTLY_USED_PREFIX plus saveKey. The list is loaded
 * during construction, then changed by save and remove, each of which writes the whole list back.
 * Items are matched by recentlyKey everywhere except remove, which uses equality. One load
 * listener and one change listener can be registered at a time; onCleared drops both.
 */
package com.lorlania.starmate.v2.common.history

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.util.Account
import com.yh.appbasic.util.getPref
import com.yh.appbasic.util.savePref
import com.yh.jsonholder.Jackson
import org.json.JSONArray

/**
 * 哪个选择器需要最近使用的 就需要自己维护一个简单的[RecentlyUsedVM]实列
 * @param copyM 当新增最近使用时的拷贝操作 用来保证保存的信息不受选择器操作影响
 */
open class RecentlyUsedVM<M : RecentlyUsedInfo>(
    private val modelClass: Class<M>,
    saveKey: String,
    private val saveRecentlyUsedIgnoreChecker: (M) -> Boolean = { false },
    private val copyM: (M) -> M = { it },
    private val recordCount: Int = MAX_COUNT,
) : ViewModel() {

    companion object {
        private const val MAX_COUNT = 5
        private const val KEY_RECENTLY_USED_PREFIX = "key_recently_used_"
    }

    private val recentlyUsed = ArrayList<M>()
    private val prefKey = KEY_RECENTLY_USED_PREFIX + saveKey
    private var onChangeCallback: ((M, RecentlyChangeState) -> Unit)? = null
    private var onLoadedCallback: ((List<M>) -> Unit)? = null

    //保存最近使用
    private val mPreference: SharedPreferences by lazy {
        // The file name includes the current user id, so each account keeps its own recents; being
        // lazy, it is opened by the first load in init.
        StarMateAppReally.getApp()
            .getSharedPreferences("recently_used_${Account.getUserId()}", Context.MODE_PRIVATE)
    }

    init {
        load()
    }

    fun getAllRecentlyUsed(): List<M> = recentlyUsed.toList()

    private fun load() {
        recentlyUsed.clear()
        mPreference.getPref<String>(prefKey, "")?.let { data ->
            if (data.isNotEmpty()) {
                val selectedList = Jackson.parseArray(JSONArray(data), modelClass)
                if (selectedList.isEmpty()) return@let
                for (info in selectedList) {
                    info.isRecentlyUsed = true
                    // Stored entries past recordCount are dropped and repeated keys keep their
                    // first occurrence, e.g. stored [A,B,A,C] with recordCount 2 loads as [A,B].
                    if (recentlyUsed.size < recordCount) {
                        if (recentlyUsed.none { it.recentlyKey == info.recentlyKey }) {
                            recentlyUsed.add(info)
                        }
                    }
                }
            }
        }
        onLoadedCallback?.invoke(recentlyUsed)
    }

    /**
     * 从传入数组里过滤最近使用的（不影响最近使用数据）
     */
    fun withOutRecentlyUsed(list: List<M>?): List<M> {
        if (list.isNullOrEmpty()) return emptyList()
        val result = ArrayList<M>()
        list.forEach { info ->
            if (recentlyUsed.none { it.recentlyKey == info.recentlyKey }) {
                result.add(info)
            }
        }
        return result
    }

    /**
     * 用传入过的列表刷新最上面最近使用数据
     */
    fun refreshAllRecentlyUsed(list: List<M>?) {
        if (list.isNullOrEmpty()) return
        if (recentlyUsed.isEmpty()) return
        // Keeps only recents whose key is still in the given list, in memory only; nothing is
        // persisted until the next save or remove.
        recentlyUsed.removeAll { last ->
            list.none { it.recentlyKey == last.recentlyKey }
        }
    }

    /**
     * 保存最近使用 已存在的移到最前面
     */
    fun save(m: M) {
        // Ignored items cause no reorder, callback or write.
        if (saveRecentlyUsedIgnoreChecker(m)) return
        val existItem = recentlyUsed.firstOrNull { it.recentlyKey == m.recentlyKey }
        when {
            existItem != null -> {
                val index = recentlyUsed.indexOfFirst { it.recentlyKey == m.recentlyKey }
                // An item already at the front fires no callback, but the list is still written
                // below.
                if (index != 0) {
                    if (recentlyUsed.size > 1) {
                        // sortBy is stable, so only the matching item moves first: [A,B,C] after
                        // saving C becomes [C,A,B].
                        recentlyUsed.sortBy { if (it.recentlyKey == existItem.recentlyKey) -1 else 0 }
                    }
                    onChangeCallback?.invoke(existItem, RecentlyChangeState.UPDATE)
                }
            }
            else -> {
                // The copy is what is stored, so later changes to m do not alter the saved entry.
                val saveItem = copyM(m).apply { isRecentlyUsed = true }
                recentlyUsed.add(0, saveItem)
                onChangeCallback?.invoke(saveItem, RecentlyChangeState.INSERT)
            }
        }
        // With recordCount 5, inserting a sixth item removes the oldest and reports it as ABSENT.
        while (recentlyUsed.size > recordCount) {
            // removed first: a safe call with no callback would skip the removal and loop forever
            val trimmed = recentlyUsed.removeLast()
            onChangeCallback?.invoke(trimmed, RecentlyChangeState.ABSENT)
        }
        mPreference.savePref(prefKey, Jackson.asString(recentlyUsed))
    }

    /**
     * 移除最近使用
     */
    fun remove(m: M, notify: Boolean = true) {
        // Matches by equality, not recentlyKey, so an item equal in key but not equal as an object
        // is left in place; the list is written even when nothing is removed.
        val existItem = recentlyUsed.firstOrNull { it == m }
        if (existItem != null) {
            recentlyUsed.remove(existItem)
            if (notify) {
                onChangeCallback?.invoke(existItem, RecentlyChangeState.ABSENT)
            }
        }
        mPreference.savePref(prefKey, Jackson.asString(recentlyUsed))
    }

    /**
     * 最近已经加载好之后回调 每次[load]之后自动回调一次
     */
    fun onLoaded(block: (List<M>) -> Unit) {
        onLoadedCallback = block
        // load runs in init before any listener can be set, so this immediate call is what
        // delivers the loaded list.
        if (recentlyUsed.isNotEmpty()) {
            block(recentlyUsed)
        }
    }

    /**
     * 最近使用插入、更新位置、移除的回调
     */
    fun onChange(block: (M, RecentlyChangeState) -> Unit) {
        // Replaces any earlier listener; only one is kept.
        onChangeCallback = block
    }

    fun unRegister() {
        onLoadedCallback = null
        onChangeCallback = null
    }

    override fun onCleared() {
        unRegister()
        super.onCleared()
    }
}
