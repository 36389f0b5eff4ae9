/*
 * Callbacks reporting whether a login succeeded or failed with a code.
 */
package com.norvodor.imsdk.event

interface ILoginListener {
    fun onSuccess()

    fun onFail(code: Int, desc: String)
}
