/*
 * Single-method callback, so Kotlin callers can supply it as a lambda.
 */
package com.lorlania.starmate.v2.view

fun interface IScroll2Top {

    fun scroll2Top()
}
