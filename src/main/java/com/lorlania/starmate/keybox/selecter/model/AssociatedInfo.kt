/*
 * Holds one authorised contact as a Serializable value. Jackson maps name, phone and relation id
 * to snake_case keys, while the display label relationName is kept out of JSON.
 */
package com.lorlania.starmate.keybox.selecter.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class AssociatedInfo(
    @JsonIgnore
    val relationName: String? = "",
    @JsonProperty(access = JsonProperty.Access.READ_WRITE, value = "family_relationship")
    val relationId: String? = "",
    @JsonProperty(access = JsonProperty.Access.READ_WRITE, value = "auth_contact_name")
    val name: String,
    @JsonProperty(access = JsonProperty.Access.READ_WRITE, value = "auth_contact_mobile")
    val phone: String
) : Serializable
