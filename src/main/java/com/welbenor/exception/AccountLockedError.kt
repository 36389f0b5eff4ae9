package com.welbenor.exception

import com.welbenor.model.CommonResponse

/**
 * The server answered with code 999: the account is locked.
 */
class AccountLockedError(commonResponse: CommonResponse<*>) : ServerResponseError(commonResponse)
