/*
 * Turns an OkHttp response body into a value of the configured target type with Jackson.
 * convertResponse takes the target from type, then clazz, then the runtime class's generic
 * superclass, and picks one of three parsers by the kind of Type. Envelope types implementing
 * CommonResponse get their data argument resolved into a full Jackson type. String, JSONObject and
 * JSONArray are decoded as text using the body's charset.
 */
package com.welbenor.convert

import com.fasterxml.jackson.databind.ObjectMapper
import com.welbenor.ext.bodyCharset
import com.welbenor.ext.cloneBody
import com.welbenor.model.AnyCommonResponse
import com.welbenor.model.CommonResponse
import com.welbenor.model.MsgResponse
import com.welbenor.model.StringCommonResponse
import com.welbenor.type.ParameterizedTypeImpl
import com.yh.welbenor.convert.Converter
import com.yh.welbenor.type.ParameterizedDataTypeImpl
import com.yh.jsonholder.Jackson
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class JsonConvert<T> : Converter<T>
{
    /**
     * Replaced through changeJackson, and every parse reads this field at call time.
     */
    protected var jackson: ObjectMapper = Jackson.get()

    protected var clazz: Class<T>? = null

    protected var type: Type? = null

    constructor()


    constructor(type: Type?) : this() {
        this.type = type
    }


    constructor(clazz: Class<T>?) : this() {
        this.clazz = clazz
    }

    @Suppress("UNUSED")
    fun changeJackson(objectMapper: ObjectMapper) {
        jackson = objectMapper
    }

    @Throws(Exception::class)
    override fun convertResponse(response: Response): T? {
        // clazz is used only while type is null. A type resolved from the superclass is stored, so
        // later calls skip the lookup.
        if (type == null) {
            if (clazz != null) {
                return parseClass(response, clazz)
            } else {
                val superclass = javaClass.genericSuperclass
                type = ((superclass as? ParameterizedType)?.actualTypeArguments?.getOrNull(0))
                    ?: throw IllegalStateException("没有填写泛型参数")
            }
        }

        // A ParameterizedType goes to the envelope-aware parser and a Class to the class parser.
        // Any other Type kind, such as a type variable, goes straight to Jackson via parseType.
        return when (val ty = type) {
            is ParameterizedType -> {
                // 处理泛型类型
                parseParameterizedType(response, ty)
            }
            is Class<*> -> {
                // 处理普通类型
                parseClass(response, ty)
            }
            else -> {
                // 处理其他类型
                parseType(response, ty)
            }
        }
    }

    @Throws(IOException::class)
    private fun parseType(response: Response, type: Type?): T? {
        if (type == null) {
            // Type为空，直接结束
            return null
        }

        val body = response.body
        // A response without a body yields null rather than an exception.
        val bodyStream = body?.cloneBody() ?: return null

        return jackson.readValue(bodyStream, jackson.constructType(type))
    }

    @Throws(IOException::class)
    private fun parseParameterizedType(response: Response, type: ParameterizedType?): T? {
        if (type == null) {
            // Type为空，直接结束
            return null
        }

        val body = response.body
        val bodyStream = body?.cloneBody() ?: return null

        var rawType = type.rawType
        val arguments: Array<Type> = type.actualTypeArguments
        var dataType = arguments.getOrNull(0)
        // Only the raw type is tested, so for List<User> the else branch hands the whole type to
        // parseType.
        if (rawType is Class<*>  && CommonResponse::class.java.isAssignableFrom(rawType)) {
            // rawType实现了CommonResponse，需要获取数据data的类型值(泛型)
            if (dataType == Void::class.java) {
                // 无泛型类
                val readValue = jackson.readValue(bodyStream, MsgResponse::class.java)
                // CommonResponse<Void> carries no data, so the body is read as MsgResponse and
                // converted to a CommonResponse.
                @Suppress("UNCHECKED_CAST")
                return readValue?.asCommonResponse() as? T?
            } else {
                // CommonResponse<User> has a Class argument and takes the
                // ParameterizedDataTypeImpl route. CommonResponse<List<User>> has a nested
                // ParameterizedType argument and is wrapped in ParameterizedTypeImpl. Either way,
                // Jackson reads the body with the resulting type.
                if (dataType is Class<*>) {
                    val aClass = rawType as Class<T>
                    val arguments2: Array<Class<*>> =
                        type.actualTypeArguments.mapNotNull { it as Class<*>? }.toTypedArray()
                    rawType = ParameterizedDataTypeImpl(aClass, arguments2).getRealType()
                } else {
                    rawType = ParameterizedTypeImpl(rawType, type.actualTypeArguments, rawType)
                }
                return jackson.readValue(bodyStream, jackson.constructType(rawType))
            }
        } else {
            // 不是CommonResponse，直接赋值
            return parseType(response, type)
        }
    }

    @Throws(Exception::class)
    private fun parseClass(response: Response, rawType: Class<*>?): T? {
        if (rawType == null) {
            // Type为空，直接结束
            return null
        }

        val body = response.body
        val bodyStream = body?.cloneBody() ?: return null

        // String, JSONObject and JSONArray are built from the decoded text, not through Jackson,
        // so a JSON array body can come back as a JSONArray.
        return when (rawType) {
            String::class.java -> String(bodyStream, body.bodyCharset()) as T
            JSONObject::class.java -> JSONObject(String(bodyStream, body.bodyCharset())) as T
            JSONArray::class.java -> JSONArray(String(bodyStream, body.bodyCharset())) as T
            StringCommonResponse::class.java -> {
                // StringCommonResponse需要手动解析为AnyCommonResponse，然后转换数据为字符串
                val commonResponse = jackson.readValue(bodyStream, AnyCommonResponse::class.java)
                // StringCommonResponse is not read directly: the body is read as AnyCommonResponse
                // and converted with asJsonStringCommonResponse, and a null from either step
                // returns null.
                commonResponse?.asJsonStringCommonResponse() as? T? ?: return null
            }
            else -> {
                // Any other class is read by Jackson, and a null result returns null.
                jackson.readValue(bodyStream, rawType) as? T? ?: return null
            }
        }
    }
}
