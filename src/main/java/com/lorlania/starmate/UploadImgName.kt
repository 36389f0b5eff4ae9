/*
 * Invoking this object returns StaticApi.uploadImg, read anew on every call rather than cached.
 */
package com.lorlania.starmate

internal object UploadImgName : () -> String by { StaticApi.uploadImg }
