/*
 * Contract for items a RecentlyUsedVM can track: a recent-use flag and a unique key.
 */
package com.lorlania.starmate.v2.common.history

/**
 * 放入[RecentlyUsedVM]需要实现此接口
 * [recentlyKey] 用来唯一确定最近使用
 */
interface RecentlyUsedInfo {
    var isRecentlyUsed: Boolean
    val recentlyKey: Any

}
