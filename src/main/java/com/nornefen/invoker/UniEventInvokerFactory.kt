package com.nornefen.invoker

import com.lorlania.cons.FXWHouseType
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.commend.HouseCommendRequest
import io.dcloud.feature.sdk.DCUniMPJSCallback
import org.json.JSONObject

/**
 * Turns an event of a mini program into the app's invoker for it; unknown events give null.
 */
object UniEventInvokerFactory {

    /** opens the house comment editor; data: type (house type id), target_id, title */
    const val EVENT_HOUSE_COMMEND = "house_commend"

    @JvmStatic
    fun create(event: String?, appId: String?, data: Any?, callback: DCUniMPJSCallback?): AbsUniEventInvoker? {
        if (event.isNullOrEmpty()) return null
        val answer: ((Any?) -> Unit)? = callback?.let { cb -> { result: Any? -> cb.invoke(result) } }
        return when (event) {
            EVENT_HOUSE_COMMEND -> HouseCommendInvoker(event, appId ?: "", read(data), answer)
            else -> null
        }
    }

    private fun read(data: Any?): Map<String, Any?> = when (data) {
        is Map<*, *> -> data.entries.associate { it.key.toString() to it.value }
        is JSONObject -> data.keys().asSequence().associateWith { data.opt(it) }
        is String -> runCatching { JSONObject(data) }.getOrNull()?.let { read(it) } ?: emptyMap()
        else -> emptyMap()
    }

    /**
     * Opens the editor; the editor answers the mini program with the submitted comment.
     */
    private class HouseCommendInvoker(
        event: String, appId: String, private val data: Map<String, Any?>, callback: ((Any?) -> Unit)?
    ) : AbsUniEventInvoker(event, appId, callback) {
        override val waitsForCallback = true

        override fun onInvoke(): Boolean {
            val type = FXWHouseType.getItem(data["type"]?.toString())
            if (type == FXWHouseType.Unknown) return false
            HouseCommendRequest(type)
                .setTargetId(data["target_id"]?.toString())
                .setTitle(data["title"]?.toString())
                .setUniAppEventName(eventName)
                .open(StarMateAppReally.context)
            return true
        }
    }
}
