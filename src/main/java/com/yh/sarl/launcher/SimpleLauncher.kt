/*
 * Ties a ContractType to BaseLauncher. The factories build the registry provider from an activity
 * or a fragment and add the launcher as an observer of the given owner, so its registration is
 * dropped on destroy. The owner and the host that provides the registry are passed separately.
 */
package com.yh.sarl.launcher

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.yh.sarl.IActResultRegistryProvider
import com.yh.sarl.actResultRegistryProvider

/**
 * A launcher for one of the stock [ContractType]s.
 */
class SimpleLauncher<I, O>(
    private val type: ContractType<I, O>,
    provider: IActResultRegistryProvider
) : BaseLauncher<I, O>(provider) {

    /**
     * Called once, through the base class's lazy contract property.
     */
    override fun createContract(): ActivityResultContract<I, O> = type.create()

    companion object {
        @JvmStatic
        fun <I, O> simpleLauncher(owner: LifecycleOwner, type: ContractType<I, O>, activity: ComponentActivity): SimpleLauncher<I, O> =
            bind(owner, SimpleLauncher(type, actResultRegistryProvider(activity)))

        @JvmStatic
        fun <I, O> simpleLauncher(owner: LifecycleOwner, type: ContractType<I, O>, fragment: Fragment): SimpleLauncher<I, O> =
            bind(owner, SimpleLauncher(type, actResultRegistryProvider(fragment)))

        // Unlike BaseLauncher.bindLauncher, this adds the observer directly, without reflection.
        private fun <I, O> bind(owner: LifecycleOwner, launcher: SimpleLauncher<I, O>): SimpleLauncher<I, O> {
            owner.lifecycle.addObserver(launcher)
            return launcher
        }
    }
}
