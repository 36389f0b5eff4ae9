/*
 * Reports a logout's outcome: success, or failure with code and text.
 */
package com.norvodor.imsdk.event

interface ILogoutListener {

    fun onSuccess()

    fun onFail(code: Int, desc: String)

}
