package com.kotlin

import kotlin.reflect.KProperty0

/** isInitialized() as a property, for callers that read `::prop.isInitialized` on a property that is not lateinit. */
val KProperty0<*>.isInitialized: Boolean
    get() = ExtKotlinReflect.isInitialized(this)
