/*
 * Invoking this object returns StaticApi.updatePayOrder, read anew on every call rather than
 * cached.
 */
package com.lorlania.starmate

internal object UpdatePayOrderName : () -> String by { StaticApi.updatePayOrder }
