/*
 * Invoking this object returns StaticApi.updateCallFavorite, read anew on every call rather than
 * cached.
 */
package com.lorlania.starmate

internal object UpdateCallFavoriteName : () -> String by { StaticApi.updateCallFavorite }
