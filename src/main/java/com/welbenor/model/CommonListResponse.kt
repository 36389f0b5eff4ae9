/*
 * Response envelope whose data field is a list of T.
 */
package com.welbenor.model

class CommonListResponse<T> : CommonResponse<@JvmSuppressWildcards List<T>>()
