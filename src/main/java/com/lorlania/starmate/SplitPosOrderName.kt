/*
 * Invoking this object returns StaticApi.splitPosOrder, read anew on every call rather than
 * cached.
 */
package com.lorlania.starmate

internal object SplitPosOrderName : () -> String by { StaticApi.splitPosOrder }
