/*
 * Envelope whose data maps nullable strings to nullable strings.
 */
package com.welbenor.model

class StringMapCommonResponse : CommonResponse<@JvmSuppressWildcards Map<String?, String?>>()
