/*
 * Keeps one shared ObjectMapper, configured once when the object initializes, and routes all JSON
 * parsing and serializing through it. parse picks the readValue overload matching the input's
 * runtime type, and parseArray runs each array element through parse and drops failures. config
 * changes the shared mapper for every later call, while with and asPrint work on a copy. Failures
 * are printed and turned into null or "" instead of being thrown.
 */
package com.yh.jsonholder

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import org.json.JSONArray
import org.json.JSONObject
import java.io.DataInput
import java.io.File
import java.io.InputStream
import java.io.Reader
import java.net.URL

object Jackson {

    private val mJackson = ObjectMapper()

    /**
     * Enums are written as ordinal indexes, unknown enum names fall back to the enum's default
     * value, unknown JSON properties are ignored, dates are not written as numeric timestamps, and
     * objects without properties serialize as {} instead of failing.
     */
    init {
        mJackson.enable(SerializationFeature.WRITE_ENUMS_USING_INDEX)
        mJackson.enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
        mJackson.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        mJackson.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
        mJackson.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
    }

    @JvmStatic
    fun config(configInvoke:(ObjectMapper) -> Unit) {
        // Mutates the shared instance in place, so the change reaches every later parse, asString
        // and get caller.
        configInvoke.invoke(mJackson)
    }

    @JvmStatic
    fun with(configInvoke:(ObjectMapper) -> Unit): ObjectMapper {
        // The copy is taken at call time, so later config calls do not reach it and its changes
        // never touch the shared mapper.
        return mJackson.copy().also(configInvoke)
    }

    @JvmStatic
    fun get(): ObjectMapper {
        return mJackson
    }

    @JvmStatic
    fun <T> parseArray(array: JSONArray?, clazz: Class<T>): List<T> = if (array != null && array.length() > 0) {
        val list = mutableListOf<T?>()
        for (i in 0 until array.length()) {
            // optJSONObject yields null for non-object elements, and parse turns null into the
            // text "null", which reads as null. So [{"a":1}, 5] gives one item.
            list.add(parse(array.optJSONObject(i), clazz))
        }
        list.filterNotNull()
    } else {
        emptyList()
    }

    @JvmStatic
    fun <T> parse(data: Any?, clazz: Class<T>):T? = try {
        // A JSONObject, or any type not listed, is converted with toString and parsed as JSON
        // text.
        when (data) {
            is JsonParser -> get().readValue(data, clazz)
            is File -> get().readValue(data, clazz)
            is URL -> get().readValue(data, clazz)
            is String -> get().readValue(data, clazz)
            is Reader -> get().readValue(data, clazz)
            is InputStream -> get().readValue(data, clazz)
            is ByteArray -> get().readValue(data, clazz)
            is DataInput -> get().readValue(data, clazz)
            is JSONObject -> get().readValue(data.toString(), clazz)
            else -> get().readValue(data.toString(), clazz)
        }
    } catch (e:Exception) {
        // A failure and a JSON null both return null, so callers cannot tell them apart.
        e.printStackTrace()
        null
    }

    @JvmStatic
    inline fun <reified T> parseArray(array: JSONArray?): List<T> {
        // The inline reified form only supplies T::class.java to the Class-based overload.
        return parseArray(array, T::class.java)
    }

    @JvmStatic
    inline fun <reified T> parse(data: Any?): T? {
        return parse(data, T::class.java)
    }

    @JvmStatic
    fun asString(obj: Any?) = try {
        // Returns "" on any serialization failure.
        mJackson.writeValueAsString(obj)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    @JvmStatic
    fun asPrint(obj: Any?) = try {
        // This resolves to Jackson.with, so each call indents on a fresh copy and the shared
        // mapper stays unindented.
        with {
            it.enable(SerializationFeature.INDENT_OUTPUT)
        }.writeValueAsString(obj)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        ""
    }
}
