/*
 * Supplies a no-argument function whose every invocation returns true.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

private object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
