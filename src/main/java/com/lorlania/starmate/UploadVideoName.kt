/*
 * Invoking this object returns StaticApi.uploadVideo, read anew on every call rather than cached.
 */
package com.lorlania.starmate

internal object UploadVideoName : () -> String by { StaticApi.uploadVideo }
