/*
 * Invoking this object returns StaticApi.setSecondhandhousefavorite, read anew on every call
 * rather than cached.
 */
package com.lorlania.starmate

internal object SetSecondhandhousefavoriteName : () -> String by { StaticApi.setSecondhandhousefavorite }
