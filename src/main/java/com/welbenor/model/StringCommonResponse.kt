/*
 * Response envelope whose data field is a nullable string.
 */
package com.welbenor.model

class StringCommonResponse : CommonResponse<String?>()
