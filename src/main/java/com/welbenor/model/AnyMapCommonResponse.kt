package com.welbenor.model

/**
 * Concrete subclass so Jackson sees the Map type instead of an erased T. The JSON object's keys are
 * strings; Java callers read data as Map<String, Object>.
 */
class AnyMapCommonResponse : CommonResponse<@JvmSuppressWildcards Map<String, Any?>>()
