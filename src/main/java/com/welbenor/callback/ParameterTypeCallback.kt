/*
 * Base callback that records which result type to parse, either taken from the subclass's generic
 * superclass or passed in as a Type or Class. On each response, convertResponse asks the subclass
 * for a fresh JsonConvert, gives it the current ObjectMapper, and then lets the subclass run the
 * parse.
 */
package com.welbenor.callback

import androidx.annotation.CallSuper
import com.fasterxml.jackson.databind.ObjectMapper
import com.welbenor.convert.JsonConvert
import com.yh.welbenor.request.base.Request
import com.yh.jsonholder.Jackson
import okhttp3.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 获取泛型对应的参数
 */
abstract class ParameterTypeCallback<T, R: Request<T, R>> : AbsHttpCallback<T, R> {

    constructor() {
        // Reads argument 0 of the runtime class's direct superclass, so for object :
        // JsonCallback<User, R>() the type is User; a superclass without type arguments throws.
        // Property initializers run before this body, so the null defaults below do not undo it.
        val genericSuperclass = javaClass.genericSuperclass
        type = (genericSuperclass as? ParameterizedType)?.actualTypeArguments?.getOrNull(0)
            ?: throw IllegalStateException("没有填写泛型参数")
    }

    /**
     * 只能指定当前泛型
     */
    constructor(type: Type) {
        this.type = type
    }

    constructor(clazz: Class<T>) {
        this.clazz = clazz
    }

    private var jackson: ObjectMapper = Jackson.get()

    protected var type: Type? = null

    protected var clazz: Class<T>? = null

    @Suppress("UNUSED")
    fun changeType(type: Type) {
        this.type = type
    }

    @Suppress("UNUSED")
    fun changeJackson(objectMapper: ObjectMapper) {
        jackson = objectMapper
    }

    @CallSuper
    override fun convertResponse(response: Response): T? {
        val convert: JsonConvert<T> = onCreateConvert()
        convert.changeJackson(jackson)
        return realConvertResponse(convert, response)
    }

    abstract fun onCreateConvert(): JsonConvert<T>

    abstract fun realConvertResponse(convert: JsonConvert<T>, response: Response): T?
}
