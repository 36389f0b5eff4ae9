/*
 * Describes a generic type by class names that are resolved on demand. For example,
 * (List::class.java, String::class.java) yields raw type List with argument String.
 */
package com.yh.welbenor.type

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * <pre>
 * desc   : 获取 ParameterizedType 类型
 * </pre>
 */
class ParameterizedDataTypeImpl : BaseDataTypeImpl {
    var ownerClassName: String = Any::class.java.name
    var actualTypeArgumentsNames: Array<String>? = arrayOf()

    constructor()

    constructor(owner: Class<*>) : this(owner, arrayOf())

    constructor(owner: Class<*>, actualTypeArgument: Class<*>) : this(owner, arrayOf(actualTypeArgument))

    /**
     * super(owner) sets the raw type, so the raw type and the owner type are the same class. A
     * null argument array is kept as null.
     */
    constructor(owner: Class<*>, actualTypeArguments: Array<Class<*>>?) : super(owner) {
        ownerClassName = owner.name
        actualTypeArgumentsNames = actualTypeArguments?.map {
            it.name
        }?.toTypedArray()
    }


    /**
     * Class.forName runs again on every call to each accessor, and it throws if a stored name
     * cannot be loaded.
     */
    override fun getRealType(): Type {
        val realType = super.getRealType()
        return object : ParameterizedType {
            override fun getRawType(): Type {
                return realType
            }

            override fun getOwnerType(): Type? {
                return Class.forName(ownerClassName)
            }

            override fun getActualTypeArguments(): Array<Type>? {
                return actualTypeArgumentsNames?.map {
                    Class.forName(it)
                }?.toTypedArray()
            }
        }
    }

}
