package com.ixbevan

import com.lorlania.starmate.StarMateAppReally
import com.umeng.analytics.MobclickAgent

/**
 * 通过umeng统计接口，快速发送对象。
 * @param key String
 * @param data Map<String, Any>
 */
fun statisticsObj(key: String, data: Map<String, Any>) {
    // Uses the app-wide context, so callers need no Context of their own.
    MobclickAgent.onEventObject(StarMateAppReally.context, key, data)
}
