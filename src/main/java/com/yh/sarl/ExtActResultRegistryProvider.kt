/*
 * Builds IActResultRegistryProvider objects for a fragment or an activity. Each comes both as a
 * plain function and as an extension function, and the extensions get distinct JVM names so the
 * two overloads do not clash for Java callers.
 */
@file:JvmName("ExtActResultRegistryProvider")

package com.yh.sarl

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/**
 * The registry of the fragment's activity, looked up when asked, so this may be made before the
 * fragment is attached.
 */
fun actResultRegistryProvider(fragment: Fragment): IActResultRegistryProvider =
    object : IActResultRegistryProvider {
        // requireActivity throws IllegalStateException if provider() runs while the fragment is
        // not attached.
        override fun provider() = fragment.requireActivity().activityResultRegistry
    }

fun actResultRegistryProvider(activity: ComponentActivity): IActResultRegistryProvider =
    object : IActResultRegistryProvider {
        override fun provider() = activity.activityResultRegistry
    }

/**
 * Both extensions only forward to the plain functions above.
 */
@JvmName("fragmentActResultRegistryProvider")
fun Fragment.actResultRegistryProvider(): IActResultRegistryProvider = actResultRegistryProvider(this)

@JvmName("activityActResultRegistryProvider")
fun ComponentActivity.actResultRegistryProvider(): IActResultRegistryProvider = actResultRegistryProvider(this)
