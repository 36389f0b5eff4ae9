package com.welbenor.exception

import com.welbenor.model.CommonResponse

/**
 * Login or verification code refused because the account is bound to another phone; the message
 * asks to apply for a change of phone.
 */
class ChangeDeviceError(commonResponse: CommonResponse<*>) : ServerResponseError(commonResponse)
