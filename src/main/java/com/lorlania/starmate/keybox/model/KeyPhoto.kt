/*
 * Maps a key image's id, URL and full path from snake_case JSON fields into a serializable value.
 */
package com.lorlania.starmate.keybox.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class KeyPhoto(@JsonProperty("hs_key_img_id") var hsKeyImgId: String? = "",
                    @JsonProperty("hs_key_img_url") var hsKeyImgUrl: String? = "",
                    @JsonProperty("full_path") var fullPath: String? = "") : Serializable
