/*
 * Parses responses as JsonConvert does, then turns the common server envelope into exceptions. A
 * non-2xx status, logout and lock codes, a zero result and a device-change message each raise
 * their own error. When Jackson cannot read the body as the target type, the body is re-read as
 * AnyCommonResponse so these server errors still surface before the parse error is rethrown.
 * cacheConvertResponse rebuilds a typed value from a stored AnyCommonResponse by a JSON round
 * trip.
 */
package com.welbenor.convert

import android.text.TextUtils
import com.lorlania.starmate.API
import com.fasterxml.jackson.core.JacksonException
import com.welbenor.exception.AccountLockedError
import com.welbenor.exception.ChangeDeviceError
import com.welbenor.exception.DataParseError
import com.welbenor.exception.NeedLogoutError
import com.welbenor.exception.ServerResponseError
import com.welbenor.ext.cleanParams
import com.welbenor.ext.cloneBody
import com.welbenor.model.AnyCommonResponse
import com.welbenor.model.CommonResponse
import com.welbenor.model.MsgResponse
import com.yh.welbenor.exception.HttpException
import com.yh.welbenor.model.Response
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class CommonResponseConvert<T> : JsonConvert<T> {

    constructor(type: Type?) : super(type) {
        // Falls back to argument 0 of the subclass's generic superclass. For
        // StringCommonResponseConvert that is StringCommonResponse, which JsonConvert then handles
        // as a plain Class.
        if (this.type == null && clazz == null) {
            val superclass = javaClass.genericSuperclass
            (superclass as? ParameterizedType)?.actualTypeArguments?.let { this.type = it.getOrNull(0) }
        }
    }

    constructor() : this(null)

    /**
     * Serializes the body back to JSON and re-reads it as the declared type. This works only for
     * a ParameterizedType; a failed serialization leaves the JSON empty and returns null.
     */
    fun cacheConvertResponse(response: Response<AnyCommonResponse>): T? {
        val body = response.body()
        var json = ""
        try {
            json = jackson.writeValueAsString(body)
        } catch (e: Exception) {
        }

        return if (!TextUtils.isEmpty(json)) {
            if (type is ParameterizedType) {
                cacheParseParameterizedType(
                    json,
                    type as? ParameterizedType
                )
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun cacheParseParameterizedType(data: String, type: ParameterizedType?): T? {
        val parameterizedType = type ?: return null
        val arguments: Array<Type> = parameterizedType.actualTypeArguments
        val dataType = arguments.getOrNull(0)
        // Void data means a message-only envelope, read as MsgResponse and converted. The raw type
        // of the parameterized type is not consulted on any branch.
        if (dataType == Void::class.java) {
            // msg类型
            val readValue = jackson.readValue(data, MsgResponse::class.java)
            @Suppress("UNCHECKED_CAST")
            return readValue?.asCommonResponse() as? T?
        }

        val readValue = jackson.readValue(data, AnyCommonResponse::class.java)
        if (dataType == String::class.java) {
            // json string类型
            return readValue.asJsonStringCommonResponse() as? T?
        }

        // data is serialized again and read back with the JavaType of dataType, so for
        // CommonResponse<User> it becomes a User rather than whatever AnyCommonResponse first read
        // it into.
        readValue.data = jackson.readValue(jackson.writeValueAsString(readValue.data), jackson.constructType(dataType))
        return readValue as? T?
    }

    @Throws(Exception::class)
    override fun convertResponse(response: okhttp3.Response): T? {
        // 处理非2xx响应码
        val success = response.isSuccessful
        // Status is checked before any parsing, so a 500 throws HttpException.COMMON with the
        // status message even when the body is a valid envelope.
        if (!success) {
            throw HttpException.COMMON(response.message)
        }

        val convertResponse: T? = try {
            super.convertResponse(response)
        } catch (e: JacksonException) {
            response.body?.let {
                val body = it.cloneBody()
                //未捕捉到的服务器错误响应
                val errorResponse = jackson.readValue(body, AnyCommonResponse::class.java)
                handleResponse(response, errorResponse)
                throw e
            }
            return null
        } catch (e: Exception) {
            throw DataParseError(e)
        }
        handleResponse(response, convertResponse!!)
        return convertResponse
    }

    private fun <Resp> handleResponse(response: okhttp3.Response, convertResponse: Resp) {

        // Only envelope types are checked; a String, JSONObject or any other target returns
        // without checks.
        val commonResp: CommonResponse<*> = when(convertResponse) {
            is MsgResponse -> {
                convertResponse.asCommonResponse()
            }
            is CommonResponse<*> -> {
                convertResponse
            }
            else -> return
        }

        // The code check runs before the result check, so code 2 with result 0 throws
        // NeedLogoutError rather than ServerResponseError.
        when(commonResp.code){
            //处理返回需要注销登录登录的接口
            1, 2, 4, 5 -> throw NeedLogoutError(commonResp)
            999 -> throw AccountLockedError(commonResp)
        }

        if (commonResp.result == 0) {
            // The URL goes through cleanParams before it is compared with the login and
            // verification-code addresses. On those two endpoints, the phone-change text in msg
            // turns a failure into ChangeDeviceError.
            if (checkChangeDeviceUrl(response.request.url.cleanParams())) {
                if (commonResp.msg?.contains("申请更换手机") == true) {
                    throw ChangeDeviceError(commonResp)
                }
            }

            throw ServerResponseError(commonResp)
        }
    }

    //需要处理更换手机号的请求url
    private fun checkChangeDeviceUrl(url: HttpUrl): Boolean {
        // An API string that does not parse gives null, which never equals the request URL.
        return url == API().LOGIN.toHttpUrlOrNull() || url == API().GET_VER_CODE.toHttpUrlOrNull()
    }
}
