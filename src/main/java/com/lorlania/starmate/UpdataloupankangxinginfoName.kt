/*
 * Invoking this object returns StaticApi.updataloupankangxinginfo, read anew on every call rather
 * than cached.
 */
package com.lorlania.starmate

internal object UpdataloupankangxinginfoName : () -> String by { StaticApi.updataloupankangxinginfo }
