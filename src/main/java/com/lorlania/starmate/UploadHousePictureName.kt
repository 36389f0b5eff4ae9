/*
 * Invoking this object returns StaticApi.uploadHousePicture, read anew on every call rather than
 * cached.
 */
package com.lorlania.starmate

internal object UploadHousePictureName : () -> String by { StaticApi.uploadHousePicture }
