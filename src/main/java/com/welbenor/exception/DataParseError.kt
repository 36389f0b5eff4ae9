package com.welbenor.exception

/**
 * The response body could not be converted to the expected type.
 */
class DataParseError(cause: Throwable) : Exception("数据解析错误", cause)
