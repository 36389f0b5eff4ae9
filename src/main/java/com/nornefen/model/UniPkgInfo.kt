package com.nornefen.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.lorlania.model.HomeMenuInfo
import com.lorlania.starmate.v2.menu.bean.MenuUniAppDataImpl
import java.io.Serializable

/**
 * A mini program to open: its id and version, where its package is downloaded from, the local
 * package once downloaded ([pkgPath]), the page to open and the arguments handed to it.
 */
class UniPkgInfo : Serializable {
    @JsonProperty("app_id")
    var appId: String = ""

    @JsonProperty("ver")
    var ver: String = ""

    @JsonProperty("download_link")
    var downloadLink: String = ""

    @JsonProperty("pkg_path")
    var pkgPath: String = ""

    @JsonProperty("init_page")
    var initPage: String? = null

    @JsonProperty("params")
    var params: Map<*, *>? = null

    /**
     * Without an id, a version and a package link there is nothing to open.
     */
    @JsonIgnore
    fun isInValid(): Boolean = appId.isEmpty() || ver.isEmpty() || downloadLink.isEmpty()

    /**
     * Whether [other] names the same package (id, version and link), so a stored package can be
     * used for it.
     */
    fun check(other: UniPkgInfo): Boolean =
        appId == other.appId && ver == other.ver && downloadLink == other.downloadLink

    override fun toString(): String =
        "UniPkgInfo(appId='$appId', ver='$ver', downloadLink='$downloadLink', pkgPath='$pkgPath', initPage=$initPage, params=$params)"

    companion object {
        private const val serialVersionUID = 1L

        /**
         * From a home menu entry: the link is the package, other_info holds app_id, ver,
         * init_page and params.
         */
        @JvmStatic
        fun fromMenu(info: HomeMenuInfo): UniPkgInfo = UniPkgInfo().apply {
            val other = info.otherInfo ?: emptyMap()
            appId = other["app_id"]?.toString() ?: ""
            ver = other["ver"]?.toString() ?: ""
            initPage = other["init_page"]?.toString()
            params = other["params"] as? Map<*, *>
            downloadLink = info.openLink ?: ""
        }

        /**
         * From a menu of the current kind; the data fetched before opening become the params.
         */
        @JvmStatic
        fun fromMenuV2(info: MenuUniAppDataImpl): UniPkgInfo = UniPkgInfo().apply {
            appId = info.appId
            ver = info.ver
            initPage = info.initPage
            params = info.beforeParams
            downloadLink = info.link ?: ""
        }
    }
}
