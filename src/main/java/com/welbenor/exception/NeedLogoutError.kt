package com.welbenor.exception

import com.welbenor.model.CommonResponse

/**
 * The server answered with code 1, 2, 4 or 5: the login is no longer valid.
 */
class NeedLogoutError(commonResponse: CommonResponse<*>) : ServerResponseError(commonResponse)
