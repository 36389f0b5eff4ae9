/*
 * Invoking this object returns StaticApi.updateCustomerGroupName, read anew on every call rather
 * than cached.
 */
package com.lorlania.starmate

internal object UpdateCustomerGroupNameName : () -> String by { StaticApi.updateCustomerGroupName }
