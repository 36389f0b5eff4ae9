/*
 * Resolves the API endpoints the app uses: it reads the server host, collects ApiMetadata and
 * CookieInfo annotations on the properties of API, and refreshes their endpoint strings from a
 * dynamic API configuration. In the main process that configuration comes from DataProviderAPI, is
 * written as JSON to the files-dir file "apis" and is announced by a broadcast; other processes
 * read the file at start and again on each broadcast. Each load fills apiMapCache and iApi, then
 * runs setupAnnotations, which copies property values of a fresh API instance into the collected
 * annotation records and sets StarMateAppReally.CAN_USE to true. Access to annotationApiFields is
 * synchronized on that map, and loadingDynamicAPI lets only one load start at a time.
 */
package com.lorlania.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ExtContext
import android.content.Intent
import android.content.IntentFilter
import com.lorlania.api.annotation.ApiMetadata
import com.lorlania.starmate.API
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.utils.PreferencesUtils
import com.welbenor.cookie.CookieInfo
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.appbasic.util.FileUtils
import com.yh.jsonholder.Jackson
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

object APIManager {

    private const val ACTION_UPDATE_API = "action_update_api"

    /**
     * Pairs one supported annotation class with a filter that picks which records to refresh and a
     * block that writes a freshly read property value into a record; the casts below are unchecked
     * and rely on callers passing only records stored under annotationClazz.
     */
    internal data class SupportAnnotationInfo<T : Annotation>(
            val annotationClazz: KClass<T>,
            private val filterBlock: (ApiAnnotationInfo<T>) -> Boolean = { true },
            private val foreachBlock: (ApiAnnotationInfo<T>, String) -> Unit
    ) {
        fun filter(annotationInfo: ApiAnnotationInfo<*>) =
                filterBlock.invoke(annotationInfo as ApiAnnotationInfo<T>)

        // Runs the update block on the record in place and returns that same record.
        fun foreach(annotationInfo: ApiAnnotationInfo<*>, propertyValue: String): ApiAnnotationInfo<T> {
            foreachBlock.invoke(
                    annotationInfo as ApiAnnotationInfo<T>,
                    propertyValue
            )
            return annotationInfo
        }
    }

    /**
     * Keyed by annotation class, each list holds one record per API property carrying that
     * annotation; it is cleared and refilled by loadAllAnnotations.
     */
    internal val annotationApiFields =
            hashMapOf<KClass<out Annotation>, MutableList<ApiAnnotationInfo<*>>>()

    /**
     * 需要支持的注解
     */
    private val kSupportAnnotations: List<SupportAnnotationInfo<*>> = listOf(
            SupportAnnotationInfo(
                    ApiMetadata::class,
                    filterBlock = { it.annotation.isDynamic },
                    foreachBlock = { annotationInfo, propertyValue ->
                        annotationInfo.api = propertyValue
                    }
            ),
            SupportAnnotationInfo(
                    CookieInfo::class,
                    foreachBlock = { annotationInfo, propertyValue ->
                        annotationInfo.api = propertyValue
                    }
            )
    )

    /**
     * preApi defaults to the value read when the record is created, and setupAnnotations only
     * rewrites api, so preApi keeps that first value.
     */
    data class ApiAnnotationInfo<A : Annotation>(
            val property: KProperty1<API, *>,/*annotation can only apply to val or var*/
            var api: String,
            val annotation: A,
            var preApi: String = api
    )

    /**
     * Stays null until a network load or a file read supplies the parsed configuration.
     */
    private var iApi: IApi? = null

    @JvmStatic
    fun getIApi(): IApi? = iApi

    @JvmStatic
    val KEY_API_HOST = "key_api_host"

    @JvmStatic
    var SERVER_HOST = ""
        set(value) {
            field = if (value.endsWith("/"))
                value
            else "$value/"
        }

    private fun initServerHost() {
        // Only fills the host when nothing was set earlier; a null or empty stored preference
        // falls back to the default host.
        if (SERVER_HOST.isEmpty()) {
            // The key_api_host setting (common preferences) points the app at another server.
            this.SERVER_HOST = PreferencesUtils.getCommonPref().getString(KEY_API_HOST, null)
                    .takeUnless { it.isNullOrEmpty() } ?: "https://server.example"
        }
    }

    private fun loadAllAnnotations() {
        thread {
            synchronized(annotationApiFields) {
                annotationApiFields.clear()
                val api = API()
                API::class.memberProperties.forEach { property ->
                    val propValue = lazy { "${property.get(api)}" }
                    kSupportAnnotations.forEach {
                        val annotation = property.findAnnotation(it.annotationClazz)
                        if (annotation != null) {
                            annotationApiFields.getOrPut(it.annotationClazz) {
                                mutableListOf()
                            }.run {
                                runCatching {
                                    // A property whose getter throws is logged and left out of the
                                    // list instead of aborting the whole scan.
                                    add(ApiAnnotationInfo(property, propValue.value, annotation))
                                }.onFailure {
                                    Logs.logE("invoke block failed!", it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun setupAnnotations() {
        thread {
            synchronized(annotationApiFields) {
                val api = API()
                // Caches each property's value so a property carrying both supported annotations
                // is read from API only once.
                val propValue = hashMapOf<KProperty1<API, *>, String>()
                kSupportAnnotations.forEach { kAnnotationInfo ->
                    apiAnnotation(kAnnotationInfo.annotationClazz).filter {
                        kAnnotationInfo.filter(it)
                    }.forEach {
                        kAnnotationInfo.foreach(
                                it,
                                propValue.getOrPut(it.property) { "${it.property.get(api)}" }
                        )
                    }
                }
                Logs.logI("setupAnnotations: API can be used!")
                // Set only after every record is refreshed, so code that checks CAN_USE sees
                // updated endpoints.
                StarMateAppReally.CAN_USE.set(true)
            }
        }
    }

    internal fun <A : Annotation> KProperty1<API, *>.findAnnotation(
            annotationClass: KClass<A>
    ): A? {
        // Returns the first annotation on the property that is an instance of the class, or null
        // if there is none.
        return annotations.firstOrNull { annotationClass.isInstance(it) } as A?
    }

    private val loadingDynamicAPI = AtomicBoolean(false)

    fun isLoadingDynamicAPI() = loadingDynamicAPI.get()

    @JvmStatic
    fun loadDynamicAPI() {
        Logs.logW("loadDynamicAPI: ${loadingDynamicAPI.get()}")
        // compareAndSet returns false while a load is running, so repeated calls do nothing until
        // the flag is reset.
        if (loadingDynamicAPI.compareAndSet(false, true)) {
            if (ExtContext.isMainProcess(AppBasicShare.getContext())) {
                File(AppBasicShare.getContext().filesDir, "apis").run {
                    // Removes the stale file before fetching, so other processes cannot read an
                    // old configuration during the request.
                    FileUtils.deleteAll(this)
                }
                DataProviderAPI.loadDynamicAPI({
                    it.data?.run {
                        val apiJsonString = Jackson.asString(this)
                        saveToFile(apiJsonString)
                        iApi = this
                        // The same JSON is parsed again as a map; only String-to-String entries
                        // enter apiMapCache, and an empty or unparsable map leaves the old cache
                        // untouched.
                        Jackson.parse(apiJsonString, MutableMap::class.java)?.takeIf { r ->
                            !r.isNullOrEmpty()
                        }?.run {
                            apiMapCache.clear()
                            forEach { (t, u) ->
                                if (t is String && u is String) {
                                    apiMapCache[t] = u
                                }
                            }
                        }
                    }
                    // Runs even when the response carries no data, so records are refreshed from
                    // API and CAN_USE is still set to true.
                    setupAnnotations()
                }, {
                    // This second callback is the only place in the main process that clears the
                    // loading flag.
                    loadingDynamicAPI.set(false)
                })
            } else {
                loadByFile()
            }
        }
    }

    internal fun saveToFile(apiJsonString: String?) {
        Logs.logD("saveToFile: ${!apiJsonString.isNullOrEmpty()}")
        // Null or empty JSON deletes the file synchronously; non-empty JSON is written on a
        // background thread and only then broadcast, so receivers find the finished file.
        if (apiJsonString.isNullOrEmpty()) {
            File(AppBasicShare.getContext().filesDir, "apis").run {
                FileUtils.deleteAll(this)
            }
        } else {
            thread {
                File(AppBasicShare.getContext().filesDir, "apis").run {
                    bufferedWriter().use { it.write(apiJsonString) }
                }
                AppBasicShare.getContext().sendBroadcast(Intent(ACTION_UPDATE_API))
            }
        }
    }

    private fun loadByFile() {
        val apisFile = File(AppBasicShare.getContext().filesDir, "apis")
        // A missing file means nothing happens: no configuration, no setupAnnotations and no reset
        // of the loading flag.
        val fileExists = apisFile.isFile && apisFile.exists()
        Logs.logD("loadByFile: ${loadingDynamicAPI.get()} $fileExists")
        if (fileExists) {
            thread {
                val apiJsonString = apisFile.bufferedReader().use { it.readText() }
                iApi = Jackson.parse(apiJsonString, ApiInfo::class.java)
                Jackson.parse(apiJsonString, MutableMap::class.java)?.takeIf { r ->
                    !r.isNullOrEmpty()
                }?.run {
                    apiMapCache.clear()
                    forEach { (t, u) ->
                        if (t is String && u is String) {
                            apiMapCache[t] = u
                        }
                    }
                }
                setupAnnotations()
                loadingDynamicAPI.set(false)
            }

        }
    }

    @JvmStatic
    val apiMapCache = hashMapOf<String, String>()

    // Runs after all properties above are initialized
    init {
        Logs.logW("init")
        // Cleared first so the API counts as unusable until setupAnnotations completes.
        StarMateAppReally.CAN_USE.set(false)
        loadAllAnnotations()
        initServerHost()
        loadDynamicAPI()
        // Non-main processes reload from the file each time the main process broadcasts a newly
        // saved configuration.
        if (!ExtContext.isMainProcess(AppBasicShare.getContext())) {
            AppBasicShare.getContext().registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    loadByFile()
                }
            }, IntentFilter(ACTION_UPDATE_API))
        }
    }

    @JvmStatic
    fun hostWith(api: String): String {
        return "$SERVER_HOST${api.removePrefix("/")}"
    }

    /**
     * Returns a copy made under the lock, so callers can iterate while a reload changes the map;
     * an unknown annotation class gives an empty list.
     */
    @JvmStatic
    fun <A : Annotation> apiAnnotation(annotation: KClass<A>): List<ApiAnnotationInfo<A>> =
            synchronized(annotationApiFields) {
                (annotationApiFields[annotation]?.toList() as? List<ApiAnnotationInfo<A>>) ?: emptyList()
            }

}
