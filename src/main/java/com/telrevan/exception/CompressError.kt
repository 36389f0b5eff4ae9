/*
 * Exception type that carries only a message and extends Throwable directly.
 */
package com.telrevan.exception

class CompressError(msg: String) : Throwable(msg)
