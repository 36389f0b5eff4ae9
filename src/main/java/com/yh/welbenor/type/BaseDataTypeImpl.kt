/*
 * Holds a data class by name and resolves it with Class.forName on each getRealType call; the
 * default is java.lang.Object.
 */
package com.yh.welbenor.type

import java.lang.reflect.Type

/**
 * <pre>
 * desc   : 获取 IDataType 类型
 * </pre>
 */
open class BaseDataTypeImpl : IDataType {
    var dataClazzName: String = Any::class.java.name

    constructor()

    constructor(dataClazz: Class<*>) {
        dataClazzName = dataClazz.name
    }

    override fun getRealType(): Type {
        return Class.forName(dataClazzName)
    }
}
