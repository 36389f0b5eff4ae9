package com.welbenor.exception

import com.welbenor.model.CommonResponse

/**
 * The server answered with result 0: the request was refused. The message is the server's msg.
 */
open class ServerResponseError(val commonResponse: CommonResponse<*>) : Exception(commonResponse.msg)
