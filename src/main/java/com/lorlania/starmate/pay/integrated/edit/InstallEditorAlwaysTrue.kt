/*
 * A no-argument function object that returns true on every call.
 */
package com.lorlania.starmate.pay.integrated.edit

private object InstallEditorAlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
