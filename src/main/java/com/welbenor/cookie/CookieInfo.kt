/*
 * Marks an API property with its cookie access and an optional clear-before-load flag.
 */
package com.welbenor.cookie

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CookieInfo(val access: CookieAccess = CookieAccess.DEFAULT,
                            val cleanCookie: Boolean = false)
