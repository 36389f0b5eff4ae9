package com.welbenor.model

/**
 * Concrete subclass so Jackson sees the Map type instead of an erased T.
 */
class AnyMapCommonResponse : CommonResponse<Map<Any, Any?>>()
