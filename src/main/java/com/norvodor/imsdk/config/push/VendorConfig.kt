/*
 * Collects vendor push settings, merges them into one JSON object and passes it to
 * TUIOfflinePushManager.registerPush. Each entry writes its own keys into that object, so one
 * registration covers every vendor; with no entries, a fixed placeholder string is registered
 * instead.
 */
package com.norvodor.imsdk.config.push

import com.norvodor.imsdk.config.AbsConfig
import com.tencent.qcloud.tim.tuiofflinepush.TUIOfflinePushManager
import com.tencent.qcloud.tim.tuiofflinepush.utils.BrandUtil
import com.tencent.qcloud.tuicore.util.TUIBuild
import com.yh.appbasic.logger.Logs
import org.json.JSONObject

class VendorConfig : AbsConfig() {
    private val vendorPushConfigs = arrayListOf<AbsVendorPushConfig>()

    override fun isInvalid(): Boolean {
        return vendorPushConfigs.isEmpty()
    }

    var configs: List<AbsVendorPushConfig>
        get() = vendorPushConfigs
        set(value) {
            // Assignment appends rather than replaces, so setting configs twice keeps both lists.
            vendorPushConfigs.addAll(value)
        }

    override fun onConfig() {
        // 如果已经配置了第三方推送的基本信息，这里需要动态启动一下
        Logs.logI("current device: " + TUIBuild.getBrand() + ", " + TUIBuild.getDevice() + ", " + TUIBuild.getManufacturer() + " "  + BrandUtil.getInstanceType())
        if (vendorPushConfigs.isNotEmpty()) {
            // 配置合并
            val vendorPushConfig = JSONObject()
            vendorPushConfigs.forEach {
                // JSONObject.put overwrites, so if two entries wrote the same key, the later one
                // would win.
                it.loadConfig(vendorPushConfig)
            }
            TUIOfflinePushManager.getInstance().registerPush(vendorPushConfig.toString(), context)
        } else {
            TUIOfflinePushManager.getInstance().registerPush("no_push_config", context)
        }
    }

}
