/*
 * Builds and reads HTTPS action links. makeURL writes the scheme, host, path and a cate query
 * taken from actionFunction, then adds each parameter as a query pair. getRequireVal and
 * getParameters read those pairs back from a Uri. Subclasses may override host and path to point
 * elsewhere.
 */
package com.lorlania.starmate.v2.function.impl

import android.net.Uri
import com.lorlania.starmate.v2.function.SchemeType
import java.util.HashMap

abstract class AbsHttpsAction : IAction() {

    open val host: String
        get() = HOST
    /**
     * 基于[host]的定向位置
     */
    open val path: String
        get() = BASE_PATH

    open fun getRequireVal(uri: Uri?): String? {
        return uri?.getQueryParameter(requireKey)
    }

    open fun getParameters(uri: Uri?): HashMap<String, String> {
        if (uri == null) return hashMapOf()
        val substr = hashMapOf<String, String>()
        val queryParameterNames: Set<String> = uri.queryParameterNames
        for (key in queryParameterNames) {
            // If a name repeats in the query, only its first value is kept.
            substr[key] = uri.getQueryParameter(key)
        }
        return substr
    }

    override fun makeURL(parameters: HashMap<String, String?>): String {
        val builder = Uri.Builder()
        builder.scheme(SchemeType.HTTPS.schemeName)
        builder.authority(host)//自行设定
        builder.appendEncodedPath(path) //自行设定
        // cate is appended before the caller's parameters, so a parameter also named cate adds a
        // second cate pair rather than replacing it.
        builder.appendQueryParameter("cate", actionFunction.getCateName())
        parameters.forEach {
            builder.appendQueryParameter(it.key, it.value)
        }
        return builder.build().toString()
    }

    companion object {
        const val HOST = "a.lorlania.net"

        private const val BASE_PATH = "qrcode_jump.html"
    }
}
