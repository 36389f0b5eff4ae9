package com.lorlania.api.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/***
 * API 使用到的注解， 使用在对象的属性上使用
 ***/
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY)
annotation class ApiMetadata(val isDynamic: Boolean = true, val syncTime: Boolean = false) {
}
