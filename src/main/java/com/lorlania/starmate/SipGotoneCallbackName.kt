/*
 * Invoking this object returns StaticApi.sipGotoneCallback, read anew on every call rather than
 * cached.
 */
package com.lorlania.starmate

internal object SipGotoneCallbackName : () -> String by { StaticApi.sipGotoneCallback }
