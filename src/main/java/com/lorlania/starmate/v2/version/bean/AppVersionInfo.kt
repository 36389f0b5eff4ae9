/*
 * Holds upgrade info parsed from JSON. The full package has a URL, md5 and version, and an
 * optional Patch describes an incremental patch and its base package.
 */
package com.lorlania.starmate.v2.version.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 线上版本升级信息
 */
class AppVersionInfo {
    @JsonProperty("base_id")
    var baseId: String? = null

    @JsonProperty("info")
    var info: String? = null

    /**
     * The private setter lets outside code read md5 but not assign it.
     */
    @JsonProperty("md5")
    var md5: String? = null
        private set

    @JsonProperty("patch")
    var patch: Patch? = null

    @JsonProperty("pkg_url")
    var pkgUrl: String? = null

    @JsonProperty("version")
    var version: String? = null


    /**
     * Incremental patch details, including the base package md5 and URL that the patch applies to.
     */
    class Patch {
        @JsonProperty("p_base_pkg_md5")
        var pBasePkgMd5: String? = null
            private set

        @JsonProperty("p_base_pkg_url")
        var pBasePkgUrl: String? = null
            private set

        @JsonProperty("p_id")
        var pId: String? = null

        @JsonProperty("p_info")
        var pInfo: String? = null

        @JsonProperty("p_md5")
        var pMd5: String? = null

        @JsonProperty("p_url")
        var pUrl: String? = null

        @JsonProperty("p_version")
        var pVersion: String? = null
            private set


        /**
         * Kept as a string and defaults to "0" when the key is missing.
         */
        @JsonProperty("p_is_silent")
        val pInSilent: String = "0"

        /**
         * Returns true only when p_is_silent is exactly "1". The default "0" or any other value
         * gives false.
         */
        fun notSilent() = pInSilent == "1"
    }
}
