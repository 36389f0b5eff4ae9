/*
 * Keeps a thread-safe map from model class to the Realm configuration that stores it. The map is
 * filled from module annotations or explicit class lists and read by the ExtRealm helpers.
 */
package com.yh.krealmextensions

import io.realm.RealmConfiguration
import io.realm.RealmModel
import io.realm.annotations.RealmModule
import java.util.concurrent.ConcurrentHashMap

/**
 * Which Realm configuration holds each stored class. A configuration is registered with the
 * modules it was built from; a class no module names is kept in the default configuration.
 */
object RealmConfigManager {

    /**
     * Registering a class again replaces its earlier configuration.
     */
    private val configs = ConcurrentHashMap<Class<*>, RealmConfiguration>()

    /**
     * Only stored here; setDebugMode is its only writer.
     */
    @Volatile
    var isDebug = false
        private set

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        isDebug = debug
    }

    /**
     * Maps every class named by the [modules] (their @RealmModule classes) to [config].
     */
    @JvmStatic
    fun initModule(config: RealmConfiguration, vararg modules: Any) {
        // Objects whose class lacks @RealmModule are skipped, and a module that lists no classes
        // registers nothing, so its classes fall through to the default configuration.
        modules.forEach { module ->
            module.javaClass.getAnnotation(RealmModule::class.java)?.classes?.forEach { configs[it.java] = config }
        }
    }

    @JvmStatic
    fun addClass(config: RealmConfiguration, vararg classes: Class<out RealmModel>) {
        classes.forEach { configs[it] = config }
    }

    /**
     * The configuration of [clazz]; throws when no module registered it and there is no default.
     */
    @JvmStatic
    fun findConfig(clazz: Class<*>): RealmConfiguration =
        configs[clazz] ?: io.realm.Realm.getDefaultConfiguration()
        ?: throw IllegalStateException("no Realm configuration holds ${clazz.name}")
}
