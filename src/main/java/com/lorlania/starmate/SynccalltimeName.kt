/*
 * Invoking this object returns StaticApi.synccalltime, read anew on every call rather than cached.
 */
package com.lorlania.starmate

internal object SynccalltimeName : () -> String by { StaticApi.synccalltime }
