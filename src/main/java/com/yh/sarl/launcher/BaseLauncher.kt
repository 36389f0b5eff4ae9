/*
 * Base for result launchers. Subclasses supply the contract; callers set input and an optional
 * checker, then launch. The first launchSelf registers the contract under a unique key with the
 * provider's registry and reuses that launcher afterwards. Activity results pass through the
 * checker and settle the LauncherResult held in current. A chained launch runs the head of the
 * chain first. onDestroy of the observed owner unregisters the launcher and forgets the pending
 * result.
 */
package com.yh.sarl.launcher

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yh.sarl.IActResultRegistryProvider
import com.yh.sarl.IResultChecker
import com.yh.sarl.LauncherResult
import com.yh.sarl.throwable.ResultCheckFailException
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Launches one [ActivityResultContract] and hands the checked result to the [LauncherResult] of
 * that launch. The contract is registered with the provider's registry on the first launch and
 * unregistered when the observed lifecycle is destroyed. [next] chains launchers: the next one
 * starts only when this one succeeds.
 */
abstract class BaseLauncher<I, O>(private val provider: IActResultRegistryProvider) : DefaultLifecycleObserver {

    /**
     * Lazy, so createContract runs on first use, after subclass constructors have set the fields
     * it reads, such as SimpleLauncher's type.
     */
    protected val contract: ActivityResultContract<I, O> by lazy { createContract() }

    /**
     * May stay null, in which case launchSelf launches with null through an unchecked cast.
     */
    protected var inputData: I? = null
        private set

    protected var resultChecker: IResultChecker<O>? = null
        private set

    /**
     * Set by next on the following launcher and cleared by launch, so a link runs only in the
     * first launch after next.
     */
    private var previous: BaseLauncher<*, *>? = null
    private var launcher: ActivityResultLauncher<I>? = null
    /**
     * LauncherResult of the most recent launch; results arriving later settle this one.
     */
    private var current: LauncherResult<O>? = null

    abstract fun createContract(): ActivityResultContract<I, O>

    @Suppress("UNCHECKED_CAST")
    fun input(input: Any?): BaseLauncher<I, O> {
        // The cast is unchecked, so a wrong input type passes here and fails only where the
        // contract uses it.
        inputData = input as I?
        return this
    }

    open fun checker(checker: IResultChecker<O>): BaseLauncher<I, O> {
        resultChecker = checker
        return this
    }

    /**
     * Chains [launcher] after this one and returns it, to be set up and launched.
     */
    fun <L : BaseLauncher<*, *>> next(launcher: L): L {
        // A launcher has a single previous, so calling next twice with the same target keeps only
        // the last one.
        launcher.previous = this
        return launcher
    }

    /**
     * Launches the chain that ends here; the result is this launcher's.
     */
    fun launch(): LauncherResult<O> {
        val result = LauncherResult<O>()
        // previous is taken and cleared, so launching again without another next runs only this
        // launcher.
        val head = previous
        previous = null
        if (head == null) {
            launchSelf(result)
        } else {
            // Recursive: A.next(B).next(C).launch() makes C launch B, which launches A. B starts
            // in A's success action and C in B's. A failure anywhere up the chain fails this
            // result without launching this one.
            head.launch()
                .setSuccessAction { launchSelf(result) }
                .setFailureAction { result.dispatchFail(it as Throwable) }
        }
        return result
    }

    fun launch(block: LauncherResult<O>.() -> Unit): LauncherResult<O> = launch().apply(block)

    private fun launchSelf(result: LauncherResult<O>) {
        // Set before launching, so both the activity callback and the catch below settle this
        // result.
        current = result
        try {
            // Registered lazily on the first launch. The counter makes each key unique:
            // sarl_launcher#0# followed by the class name, then #1# for the next one.
            val theLauncher = launcher ?: provider.provider()
                .register(KEY_PREFIX + NEXT_KEY.getAndIncrement() + "#" + javaClass.name, contract) {
                    onActivityResult(it)
                }.also { launcher = it }
            @Suppress("UNCHECKED_CAST")
            theLauncher.launch(inputData as I)
        } catch (e: Exception) {
            dispatchFail(e)
        }
    }

    /**
     * Passes a result the checker accepts (or any, without a checker) as success.
     */
    protected open fun onActivityResult(result: O?) {
        val checker = resultChecker
        // Without a checker, any result counts as success, even null.
        if (checker == null || checker.onCheck(result)) {
            dispatchSuccess(result)
        } else {
            dispatchFail(ResultCheckFailException(contract, inputData, result))
        }
    }

    protected fun dispatchSuccess(data: O?) {
        // A result that arrives after onDestroy finds current null and is dropped.
        current?.dispatchSuccess(data)
    }

    protected fun dispatchFail(throwable: Throwable) {
        current?.dispatchFail(throwable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Registrations made by key without a lifecycle owner have to be unregistered by hand, so
        // this does it when the owner is destroyed.
        launcher?.unregister()
        launcher = null
        current = null
        // Removed so the destroyed owner's lifecycle no longer references this launcher.
        owner.lifecycle.removeObserver(this)
    }

    companion object {
        private const val KEY_PREFIX = "sarl_launcher#"
        /**
         * Shared by every launcher in the process, so no two registrations get the same key.
         */
        private val NEXT_KEY = AtomicInteger()

        /**
         * Makes a launcher through its public (IActResultRegistryProvider) constructor and binds
         * it to [owner]'s lifecycle.
         */
        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun <L : BaseLauncher<*, *>> bindLauncher(
            owner: LifecycleOwner,
            provider: IActResultRegistryProvider,
            launcherClazz: Class<L>
        ): L {
            // Needs a public constructor taking exactly one IActResultRegistryProvider.
            // getConstructor throws NoSuchMethodException for SimpleLauncher, whose constructor
            // also takes a ContractType.
            val launcher = launcherClazz.getConstructor(IActResultRegistryProvider::class.java).newInstance(provider)
            owner.lifecycle.addObserver(launcher)
            return launcher
        }
    }
}
