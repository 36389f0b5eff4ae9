/*
 * Carries out app-level operations sent as a JSON payload. The required parameter is parsed once,
 * lazily, into AppOperateInfo. isInValid rejects the action when parsing failed, reporter is empty
 * or the type is unknown. execAction then acts on the type, and only BYE does anything: it kills
 * the app on the UI thread after the given delay, restarting it if byeData asks.
 */
package com.lorlania.starmate.v2.function.impl

import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.v2.version.bean.AppVersionInfo
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import com.kotlin.getTime2Millisecond
import com.yh.jsonholder.Jackson
import com.yh.jsonholder.creator.EnumCreator
import kotlin.jvm.JvmStatic

class AppOperateAction : AbsDataAction() {

    /**
     * Parsed on first access and cached, so later changes to requireParameter are not seen.
     */
    val operateInfo: AppOperateInfo? by lazy {
         Jackson.parse(actionFunction.requireParameter, AppOperateInfo::class.java)
    }
    override fun isInValid(): Boolean {
        return operateInfo == null || operateInfo?.reporter.isNullOrEmpty() || operateInfo?.type == AppOperateType.UNKNOWN
    }

    override val inValidTip: String get() {
        return "UNAUTHORIZED"
    }

    override fun execAction() {

        operateInfo?.let {
            when(it.type) {
                AppOperateType.BYE -> {
                    // A missing byeData or restart flag means the app is killed without a restart.
                    StarMateAppReally.runOnUiThread(Runnable { StarMateAppReally.kill(true, it.byeData?.restart ?: false) }, it.byeData?.delay.getTime2Millisecond())
                }
                else -> {}
            }
        }
    }

    class AppOperateInfo {
        @JsonProperty("reporter")
        val reporter: String = ""

        @JsonProperty("patch_data")
        var patchData: AppVersionInfo.Patch? = null
            private set

        @JsonProperty("bye_data")
        var byeData: ByeData? = null
            private set

        /**
         * Values Jackson does not recognise become UNKNOWN through getItem, which makes the action
         * invalid.
         */
        @JsonProperty("type")
        val type: AppOperateType = AppOperateType.UNKNOWN

        class ByeData {
            @JsonProperty("delay")
            var delay: String? = null
                private set

            @JsonProperty("restart")
            val restart: Boolean? = false
        }
    }


    /**
     * typeName is the JSON form in both directions: getTypeName writes it and getItem matches it
     * when reading.
     */
    enum class AppOperateType(@JvmField val typeName: String, @JvmField val desc: String) {
        @JsonEnumDefaultValue
        UNKNOWN("",""),
        BYE("bye", ""),
        PATCH("patch", "");


        @JsonValue
        fun getTypeName(): String = typeName

        companion object {
            @JvmStatic
            @JsonCreator
            fun getItem(v: Any?) : AppOperateType {
                val value = EnumCreator.cast2Type(v, String::class.java)
                // Unknown or missing type names fall back to UNKNOWN
                return values().firstOrNull { it.typeName == value } ?: UNKNOWN
            }
        }
    }
}
