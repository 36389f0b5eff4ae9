package com.yh.welbenor.type

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.lang.reflect.Type

/**
 * <pre>
 * desc   : 为序列化支持
 * </pre>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "_class")
interface IDataType {

    /** 数据真正的类型。 */
    @JsonIgnore
    fun getRealType(): Type

}
