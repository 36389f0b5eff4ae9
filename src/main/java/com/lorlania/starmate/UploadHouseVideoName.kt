/*
 * Invoking this object returns StaticApi.uploadHouseVideo, read anew on every call rather than
 * cached.
 */
package com.lorlania.starmate

internal object UploadHouseVideoName : () -> String by { StaticApi.uploadHouseVideo }
