/*
 * Creates a Flutter engine from the app's shared engine group and wires the bridge handlers that
 * every Flutter screen needs onto its binary messenger. If the entrypoint name is null or empty,
 * the engine runs the default entrypoint; otherwise it runs the named Dart function from the app
 * bundle. The global handlers are installed first: route lookup against the cached API map, and
 * providers for the token, the Cookie header and the common query params. The caller's
 * installBridge then gets the same engine to add screen-specific channels. As a lifecycle
 * observer, the engine is destroyed when the owner reaches onDestroy.
 */
package com.lorlania.starmate_flutter.engine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.lorlania.api.APIManager
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.util.Account
import com.lorlania.starmate_flutter.bridge.FApi
import com.lorlania.starmate_flutter.bridge.FGlobalParams
import com.welbenor.WelbeNor
import com.welbenor.cookie.CookieUtils
import com.welbenor.ext.addCheckParams
import com.welbenor.token.TokenUtils

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * flutter 公共属性绑定， 子类需要再添加自己的
 */
internal class FEngineBindings(
    entrypoint: String?,
    installBridge: (((engine: FlutterEngine) -> Unit))? = null
) : DefaultLifecycleObserver {
    /**
     * Assigned once in init and owned by this object; it must not be used after onDestroy has run
     * destroy().
     */
    val engine: FlutterEngine

    /**
     * Registers the two global providers on the engine's messenger; init calls it before
     * installBridge, so screen bridges can rely on these already being present.
     */
    private fun installGlobal() {
        FApi.RouteApiProvider.setup(
            engine.dartExecutor.binaryMessenger,
            FEngineBindings.Companion::findRoute
        )

        // 业务相关
        FGlobalParams.GlobalParamsProvider.setup(
            engine.dartExecutor.binaryMessenger,
            object : FGlobalParams.GlobalParamsProvider {

                override fun token(
                    url: String?,
                    result: FGlobalParams.Result<String>?
                ) {
                    // An absent token is sent as an empty string, so Dart always receives a String
                    // rather than null.
                    result?.success(TokenUtils.lastToken() ?: "")
                }

                override fun headers(
                    url: String?,
                    result:  FGlobalParams.Result<MutableMap<Any?, Any?>>?
                ) {
                    // With no callback there is nothing to deliver, so the cookie is not assembled
                    // at all.
                    if (result == null) return
                    // Null parts are dropped before joining with "; ". For example, user id 42
                    // plus a stored cookie "a=1" gives "emp_id=42; a=1", and with neither present
                    // the header value is an empty string.
                    val cookie = listOf(
                        Account.getUserId()?.let { "emp_id=${it}" },
                        CookieUtils.loadCookie(url)
                    )
                        .filterNotNull()
                        .joinToString("; ")

                    result.success(
                        mutableMapOf<Any?, Any?>(
                            Pair(
                                "Cookie",
                                cookie
                            )
                        ))
                }

                override fun params(
                    url: String?,
                    result:  FGlobalParams.Result<MutableMap<Any?, Any?>>?
                ) {

                    val params : MutableMap<String?, String?> = mutableMapOf()
                    // The check params are written first, so any key that also appears in
                    // urlParamsMap is overwritten by the loop below.
                    addCheckParams(params)
                    WelbeNor.instance.commonParams.urlParamsMap
                        .forEach {
                            // Each entry holds a list, and only its first element is sent; an
                            // empty list becomes "".
                            params[it.key] = it.value.firstOrNull()?:""
                        }

                    result?.success(params.toMutableMap() as MutableMap<Any?, Any?>)
                }
            }
        )
    }

    init {
        // The null branch lets createAndRunEngine fall back to the default Dart entrypoint, while
        // a non-empty name is looked up in the app bundle path from the Flutter loader.
        engine = StarMateAppReally.flutterEngineGroup.createAndRunEngine(
            /* context = */ StarMateAppReally.context,
            /* dartEntrypoint = */ entrypoint.isNullOrEmpty().ifElse(
                {
                    null
                },
                {
                    DartExecutor.DartEntrypoint(
                        FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                        entrypoint
                    )
                })
        )

        installGlobal()
        installBridge?.invoke(engine)
    }

    /**
     * Releases the engine's native resources; afterwards the messenger and its handlers are gone.
     */
    private fun destroy() {
        engine.destroy()
    }

    /**
     * Currently has an empty body, so onCreate has no effect.
     */
    private fun attach() {

    }

    override fun onCreate(owner: LifecycleOwner) {
        attach()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    companion object {
        /**
         * Fails when the API map cache is null or empty, and again when the key is missing or maps
         * to an empty string. Only a non-empty value is returned, prefixed with the host through
         * APIManager.hostWith.
         */
        private fun findRoute(key: String, result: FApi.Result<String>) {
            val apiCache = APIManager.apiMapCache;
            when {
                apiCache.isNullOrEmpty() -> {
                    // No apiCache available
                    result.error(UninitializedPropertyAccessException("dynamic api not ready!"))
                }

                else -> {
                    val str = APIManager.apiMapCache[key]
                    when {
                        str.isNullOrEmpty() -> {
                            // Not found
                            result.error(IllegalArgumentException("not found route: $key"))
                        }

                        else -> {
                            result.success(APIManager.hostWith(str))
                        }
                    }
                }
            }

        }
    }
}

/**
 * Only the chosen lambda is evaluated, so the unused branch's value is never built.
 */
private fun <T> Boolean.ifElse(ifTrue: () -> T, ifFalse: () -> T): T = if (this) ifTrue() else ifFalse()
