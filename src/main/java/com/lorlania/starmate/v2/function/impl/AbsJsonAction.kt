/*
 * Encodes an action as the JSON scheme name, then "://", then a JSON object holding cate with the
 * parameters nested under requireKey. getParameters reverses this by reading that nested object
 * back into a flat string map.
 */
package com.lorlania.starmate.v2.function.impl

import com.lorlania.starmate.v2.function.SchemeType
import org.json.JSONObject
import java.util.HashMap

abstract class AbsJsonAction : IAction() {

    open fun getRequireVal(jsonObject: JSONObject?): String? {
        return jsonObject?.optString(requireKey)
    }

    fun getParameters(jsonObject: JSONObject?): HashMap<String, String> {
        if (jsonObject == null) return hashMapOf()

        //获取参数
        val requireVal = jsonObject.optJSONObject(requireKey) ?: return hashMapOf()
        //转换参数
        val substr = hashMapOf<String,String>()

        for (requireKey in requireVal.keys()) {
            // optString turns non-string values, such as numbers or nested objects, into their
            // text.
            substr[requireKey] = requireVal.optString(requireKey)
        }

        return substr
    }

    override fun makeURL(parameters: HashMap<String,String?>): String {
        val sb = StringBuilder()
        sb.append(SchemeType.JSON.schemeName)
        sb.append("://")

        val value = JSONObject()
        value.put("cate", actionFunction.getCateName())

        val appOperate = JSONObject()
        parameters.forEach {
            // A null value is dropped here, because JSONObject.put with null removes the key
            // instead of storing it.
            appOperate.put(it.key, it.value)
        }

        value.put(requireKey, appOperate)
        sb.append(value.toString())

        return sb.toString()
    }
}
