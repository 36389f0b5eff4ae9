/*
 * Adjusts an ObjectMapper so unknown JSON properties are ignored rather than failing
 * deserialization.
 */
package com.lorlania.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

internal object JacksonConfigurer : (ObjectMapper) -> Unit {
    override fun invoke(objectMapper: ObjectMapper) {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // Keeps Jackson's default that an empty string is not read as a null object.
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, false)
    }
}
