/*
 * A single method returns the ActivityResultRegistry, fetched on each call rather than stored.
 */
package com.yh.sarl

import androidx.activity.result.ActivityResultRegistry

/**
 * Hands a launcher the registry its contract is registered with, when it first launches.
 */
interface IActResultRegistryProvider {
    fun provider(): ActivityResultRegistry
}
