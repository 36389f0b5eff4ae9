package com.lorlania.starmate_flutter.engine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.annotation.CallSuper
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import com.lorlania.starmate_flutter.bridge.FPlatform
import com.kotlin.ExtAny
import com.yh.sarl.IActResultRegistryProvider
import com.yh.sarl.launcher.BaseLauncher
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicInteger
import java.io.Serializable

/**
 *
 * # 消息架构基类
 *
 *
 * 该类提供了基础的 flutter engine 管理.
 *
 * ## 使用:
 *
 * 1. override 该类, 并给出 `entrypoint` 声明, 例如: `counter`.
 * 2. `FEngineBindings` 根据 `entrypoint` 提供 engine, 并通过 `installBridge` 安装 bridge.
 *
 */

abstract class FEngineBindAct: FlutterActivity() {
    companion object {
        /**
         * Result code used by both finishing helpers for success and failure. It differs from
         * RESULT_OK (-1) and RESULT_CANCELED (0), so the outcome is read from the FActResultInfo
         * extra.
         */
        const val F_RESULT_OK = 2305
        const val EXTRA_FROM_FLUTTER = "extra_from_flutter"

        const val EXTRA_RESULT_INFO = "extra_result_info"

        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * The reified type supplies the launcher class, so callers name only the type arguments.
         */
        inline fun <I, O, reified Launcher: BaseLauncher<I, O>> LifecycleOwner.bindLauncher(activity: FEngineBindAct): Launcher {
            return bindLauncher<I, O, Launcher>(activity.actResultRegistryProvider(), Launcher::class.java)
        }

        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * The launcher class needs a public constructor taking IActResultRegistryProvider, or
         * NoSuchMethodException is thrown. The launcher observes the receiver's lifecycle, which
         * need not be the activity's.
         */
        fun <I, O, Launcher: BaseLauncher<I, O>> LifecycleOwner.bindLauncher(
            provider: IActResultRegistryProvider,
            launcherClazz: Class<Launcher>
        ): Launcher {
            // 创建 BaseLauncher 并绑定LifeCycle
            return launcherClazz.getConstructor(
                IActResultRegistryProvider::class.java
            ).newInstance(provider).apply {
                this@bindLauncher.lifecycle.addObserver(this)
            }
        }
    }

    abstract val entrypoint: String

    /**
     * 安装与 flutter 交互的桥梁时调用,
     * 给 子类预留的 空间
     */
    open fun dispatchInstallBridge(binaryMessenger: BinaryMessenger) {}


    /**
     * The platform bridge callback finishes this activity and replies true. The subclass hook runs
     * only after that bridge is set up.
     */
    internal fun installBridge(engine: FlutterEngine) {
        // 安装 bridge
        FPlatform.PlatformProvider.setup(engine.dartExecutor.binaryMessenger) {
            finish()
            it.success(true)
        }
        // 转发给子类
        dispatchInstallBridge(engine.dartExecutor.binaryMessenger)
    }

    /**
     * Lazy because entrypoint is abstract. Reading it during base construction would see a
     * subclass property that is not yet initialised.
     */
    internal val engineBindings by lazy {
        FEngineBindings(entrypoint, this::installBridge)
    }

    protected val mAct: FEngineBindAct by lazy { this }
    val mCtx: Context by lazy { baseContext }
    protected val mActID: String by lazy { ExtAny.getMemoryId(mAct) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the request codes saved in onSaveInstanceState, so a result arriving after
        // recreation reaches the launcher registered again under the same key.
        mActivityResultRegistry.onRestoreInstanceState(savedInstanceState)
        lifecycle.addObserver(engineBindings)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mActivityResultRegistry.onSaveInstanceState(outState)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        // Supplies the engine held by FEngineBindings instead of letting FlutterActivity create
        // one.
        return engineBindings.engine
    }

    /**
     * Keys depend on registration order, so launchers must be registered in the same order after
     * recreation for restored results to match.
     */
    private val mNextLocalRequestCode = AtomicInteger()
    private val mActivityResultRegistry = object : ActivityResultRegistry() {
        @CallSuper
        override fun <I : Any?, O : Any?> onLaunch(
            requestCode: Int,
            contract: ActivityResultContract<I, O>,
            input: I,
            options: ActivityOptionsCompat?
        ) {
            // Activity provided ActivityResultContract to be called without interacting with other Activities
            val synchronousResult = contract.getSynchronousResult(getActivity(), input)
            if (synchronousResult != null) {
                // Posted so a contract answered without another activity still delivers its
                // callback after launch returns, like a real result.
                Handler(Looper.getMainLooper()).post { dispatchResult(requestCode, synchronousResult.value) }
                return
            }
            val intent = contract.createIntent(getActivity(), input)
            var optionsBundle: Bundle? = null
            // If there are any extras, we should defensively set the classLoader
            if (intent.extras != null && intent.extras!!.classLoader == null) {
                // Without a class loader, custom Parcelable extras could not be unmarshalled.
                intent.setExtrasClassLoader(getActivity().classLoader)
            }
            // An options bundle carried in the Intent wins over the options argument. It is
            // removed so the started activity does not receive it.
            if (intent.hasExtra(StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE)) {
                optionsBundle = intent.getBundleExtra(StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE)
                intent.removeExtra(StartActivityForResult.EXTRA_ACTIVITY_OPTIONS_BUNDLE)
            } else if (options != null) {
                optionsBundle = options.toBundle()
            }
            if (ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS == intent.action) {
                // requestPermissions path
                var permissions = intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS)
                // A missing permission list becomes an empty request instead of a null argument.
                if (permissions == null) {
                    permissions = emptyArray()
                }
                ActivityCompat.requestPermissions(getActivity(), permissions, requestCode)
            } else if (ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST == intent.action) {
                try {
                    // startIntentSenderForResult path
                    val request = intent
                        .getParcelableExtra<IntentSenderRequest>(StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST)!!
                    ActivityCompat.startIntentSenderForResult(
                        getActivity(), request.intentSender, requestCode,
                        request.fillInIntent, request.flagsMask,
                        request.flagsValues, 0, optionsBundle
                    )
                } catch (e: Exception) {
                    // Posted so the cancelled result arrives after onLaunch returns, as on the
                    // synchronous path.
                    Handler(Looper.getMainLooper()).post {
                        // The receiving end is responsible for parsing the Intent off of RESULT_CANCELED
                        // and dispatching the exception
                        dispatchResult(
                            requestCode, Activity.RESULT_CANCELED,
                            Intent().setAction(StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                                .putExtra(StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION, e)
                        )
                    }
                }
            } else {
                // startActivityForResult path
                ActivityCompat.startActivityForResult(getActivity(), intent, requestCode, optionsBundle)
            }
        }
    }

    fun getActivityResultRegistry(): ActivityResultRegistry {
        return mActivityResultRegistry
    }

    @Deprecated("")
    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The registry sees the result first. Only request codes it did not register fall through
        // to FlutterActivity.
        if (!mActivityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("")
    @CallSuper
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Permission results are repackaged as an Intent with RESULT_OK, the shape
        // RequestMultiplePermissions parses. The framework is called only for unhandled codes on
        // API 23 and above.
        if (!mActivityResultRegistry.dispatchResult(
                requestCode, Activity.RESULT_OK,
                Intent()
                    .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                    .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
            )
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Register a request to start an activity for result, designating a callback method to be
     * called back with the eventual result. The returned
     * [ActivityResultLauncher] can be used to launch the activity.
     *
     * @param contract the contract that specifies the input required to launch and the parsed
     * result type that is returned after it is completed.
     * @param registry the registry to be used to register this launcher
     * @param callback the callback to receive the returned value
     * @return the [ActivityResultLauncher] instance that should be used to launch
     * the contract and from which the result can be retrieved.
     */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        // Each call takes a fresh key from the counter. AndroidX throws if this LifecycleOwner is
        // already STARTED, so register before onStart.
        return registry.register(
            "activity_rq#" + mNextLocalRequestCode.getAndIncrement(),
            this, contract, callback
        )
    }


    /**
     * Register a request to start an activity for result, designating a callback method to be
     * called back with the eventual result. The returned
     * [ActivityResultLauncher] can be used to launch the activity.
     *
     *
     * @param contract the contract that specifies the input required to launch and the parsed
     * result type that is returned after it is completed.
     * @param callback the callback to receive the returned value
     * @return the [ActivityResultLauncher] instance that should be used to launch
     * the contract and from which the result can be retrieved.
     */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        return registerForActivityResult(contract, mActivityResultRegistry, callback)
    }
}

/**
 * Builds a new provider on each call, and every one returns this activity's own registry.
 */
fun FEngineBindAct.actResultRegistryProvider(): IActResultRegistryProvider = object : IActResultRegistryProvider {
    override fun provider(): ActivityResultRegistry {
        return getActivityResultRegistry()
    }
}

/**
 * Failure also uses F_RESULT_OK, and FActResultInfo.result carries the outcome. With needFinish
 * false the Intent is only built, not set as the result.
 */
@JvmOverloads
fun Activity.flutterFailResultIntent(msg: String, data: Serializable? = null, needFinish: Boolean = true): Intent {
    return Intent().apply {
        putExtra(
            FEngineBindAct.EXTRA_RESULT_INFO,
            FActResultInfo.fail(msg, data)
        )
        if (needFinish) {
            setResult(FEngineBindAct.F_RESULT_OK, this)
            finish()
        }
    }
}


/**
 * 以成功的方式 结束, 给Flutter 路由节点
 */
@JvmOverloads
fun Activity.flutterSuccessResultIntent(msg: String, data: Serializable? = null, needFinish: Boolean = true): Intent {
    return Intent().apply {
        putExtra(
            FEngineBindAct.EXTRA_RESULT_INFO,
            FActResultInfo.success(
                msg,
                data
            )
        )
        if (needFinish) {
            setResult(FEngineBindAct.F_RESULT_OK, this)
            finish()
        }
    }
}
