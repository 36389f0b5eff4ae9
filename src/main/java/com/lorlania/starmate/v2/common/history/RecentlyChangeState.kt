package com.lorlania.starmate.v2.common.history

/**
 * Kind of change reported through RecentlyUsedVM's onChange callback.
 */
enum class RecentlyChangeState{
    INSERT, //插入
    ABSENT, //移除
    UPDATE, //更新显示位置
}
