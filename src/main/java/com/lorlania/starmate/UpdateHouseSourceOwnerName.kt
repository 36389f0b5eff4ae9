/*
 * Invoking this object returns StaticApi.updateHouseSourceOwner, read anew on every call rather
 * than cached.
 */
package com.lorlania.starmate

internal object UpdateHouseSourceOwnerName : () -> String by { StaticApi.updateHouseSourceOwner }
