/*
 * Invoking this object returns StaticApi.uploadCallParam, read anew on every call rather than
 * cached.
 */
package com.lorlania.starmate

internal object UploadCallParamName : () -> String by { StaticApi.uploadCallParam }
