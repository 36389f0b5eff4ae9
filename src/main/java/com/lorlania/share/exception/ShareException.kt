/*
 * Defines an exception type that carries only a message and holds no other state.
 */
package com.lorlania.share.exception

class ShareException constructor(message: String) : Exception(message) {
}
