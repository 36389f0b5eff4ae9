/*
 * Invoking this object returns StaticApi.uploadAttModifyAttch, read anew on every call rather than
 * cached.
 */
package com.lorlania.starmate

internal object UploadAttModifyAttchName : () -> String by { StaticApi.uploadAttModifyAttch }
