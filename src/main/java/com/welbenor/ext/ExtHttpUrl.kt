package com.welbenor.ext

import okhttp3.HttpUrl

/**
 * The url without its query and fragment, e.g. https://a.example/x/y?k=v gives https://a.example/x/y.
 */
fun HttpUrl.cleanParams(): HttpUrl = newBuilder().query(null).fragment(null).build()

/**
 * Scheme, host and port only, e.g. https://a.example:8443/x/y?k=v gives https://a.example:8443/.
 */
fun HttpUrl.cleanUrl(): HttpUrl = HttpUrl.Builder().scheme(scheme).host(host).port(port).build()
