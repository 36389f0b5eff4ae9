/*
 * Invoking this object returns StaticApi.uploadLogFile, read anew on every call rather than
 * cached.
 */
package com.lorlania.starmate

internal object UploadLogFileName : () -> String by { StaticApi.uploadLogFile }
