package com.welbenor.convert

import com.welbenor.model.StringCommonResponse

/**
 * StringCommonResponse需要手动解析
 */
class StringCommonResponseConvert : CommonResponseConvert<StringCommonResponse>()
