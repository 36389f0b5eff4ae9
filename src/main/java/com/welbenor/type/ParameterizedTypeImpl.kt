/*
 * Implements ParameterizedType by returning the raw class, type arguments and owner exactly as
 * given to the constructor, so a generic Type can be built at runtime.
 */
package com.welbenor.type

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    val raw :Class<*>,
    val args: Array<Type>,
    val owner : Type
) : ParameterizedType {

    override fun getRawType(): Type {
        return raw
    }

    override fun getOwnerType(): Type {
        return owner
    }

    override fun getActualTypeArguments(): Array<Type> {
        return args
    }
}
