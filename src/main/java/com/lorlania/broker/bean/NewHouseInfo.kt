/*
 * Builds a house entry from a jsoup element. String values from the element's data-zhome JSON
 * attribute fill params, and only when that yields entries is the first anchor's href read into
 * linkPath.
 */
package com.lorlania.broker.bean

import android.net.Uri
import java.io.Serializable
import org.jsoup.nodes.Element
import org.json.JSONObject

/**
 * 新房结构体
 */
class NewHouseInfo(
    element: Element
) : Serializable {
    var linkPath: String? = null
    val params: HashMap<String, String> = HashMap()

    val isValid: Boolean
        get() = !linkPath.isNullOrEmpty() && params.isNotEmpty()

    init {
        // jsoup returns an empty string for a missing attribute, so absent data skips parsing;
        // malformed JSON makes the JSONObject constructor throw out of this initializer.
        val dataHouseInfo = element.attributes().get("data-zhome")
        if (dataHouseInfo.isNotEmpty()) {
            val dataObj = JSONObject(dataHouseInfo)
            dataObj.keys().forEach { key ->
                val p = dataObj.optString(key)
                if (p.isNotEmpty()) {
                    params[key] = p
                }
            }
        }
        if (params.isNotEmpty()) {
            loadLink(element)
        }
    }

    /**
     * 读取链接地址
     */
    private fun loadLink(element: Element) {
        element.getElementsByTag("a").firstOrNull()?.attributes()?.getIgnoreCase("href")?.let { href ->
            if (href.isNotEmpty()) {
                // Keeps only the URI path, dropping the scheme, host and query.
                linkPath = Uri.parse(href).path
            }
        }
    }

    override fun toString(): String {
        return "NewHouseInfo(linkPath=$linkPath, params=$params)"
    }
}
