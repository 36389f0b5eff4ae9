/*
 * Loads the attendance configuration from the network and keeps the current user's copy in common
 * preferences for five minutes. One lazily created AttConfig exposes getConfig, which chooses
 * between the cached JSON and a silent request. It reports progress through an optional waiting
 * callback and delivers a parsed Config or an error through IAttConfigCallback. When the cached
 * string cannot be parsed, it is cleared and the call retries until retryCount exceeds
 * maxRetryCount. Config maps the server's data object with Jackson, and its list entries expose
 * their numeric value as a selector id.
 */
package com.lorlania.starmate.attendance.ext

import androidx.core.content.edit
import com.ixbevan.ExtKotlin
import com.lorlania.data.Jackson
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.PreferencesUtils
import com.lorlania.utils.selector.model.ISelectInfo
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

class AttConfig private constructor() {
    companion object {
        private const val TAG = "AttConfig"

        private const val ATT_CONFIG_PREF_KEY = "att_config"
        private const val ATT_CONFIG_TIME_PREF_KEY = "att_config_time"
        /**
         * 5 * 60 * 1000 = 300000 ms, so a cached config older than five minutes is fetched again.
         */
        private const val CONFIG_INVALID_TIME = 5 * 60 * 1000

        /**
         * Synchronized lazy creation means concurrent callers of get still share a single
         * instance.
         */
        private val mInstances: AttConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AttConfig() }

        fun get(): AttConfig {
            return mInstances
        }

        enum class WaitingType {
            START,
            END
        }
    }

    /**
     * Only logs the outcome, so callers use it just to warm the cache.
     */
    fun loadConfig() {
        getConfig(object : IAttConfigCallback {
            override fun onSuccess(config: Config) {
                DevLogUtils.d(TAG, "onSuccess: $config")
            }

            override fun onFail(error: Exception) {
                DevLogUtils.d(TAG, "onFail: $error")
            }
        })
    }

    fun getConfig(
        callback: IAttConfigCallback,
        waiting: ((WaitingType) -> Unit)? = null,
        maxRetryCount: Int = 2,
        retryCount: Int = 0,
        leaveEmpId: String? = null,
        isMustRefresh: Boolean = false,
    ) {
        // With the default maxRetryCount of 2, attempts with retryCount 0, 1 and 2 proceed, and
        // retryCount 3 fails here.
        if (retryCount > maxRetryCount) {
            callback.onFail(Exception("Multiple attempts failed"))
            return
        }

        // Only the config of the current user is cached
        val isCacheConfig = leaveEmpId.isNullOrEmpty()
        var configStr: String = ""
        var configTime = 0L
        if (isCacheConfig) {
            configStr =
                PreferencesUtils.getCommonPref().getString(ATT_CONFIG_PREF_KEY, "") ?: ""
            configTime =
                PreferencesUtils.getCommonPref().getLong(ATT_CONFIG_TIME_PREF_KEY, 0L)
        }
        // The cache is used only when the call is not forced, the string is non-empty and it is at
        // most five minutes old. For example, a copy saved 4 minutes ago is parsed locally, while
        // one saved 6 minutes ago is refetched. A config for another employee is always fetched.
        var isRefreshConfig = isMustRefresh
        var isDirectRefreshConfig: Boolean = !isCacheConfig
        if (!isDirectRefreshConfig) {
            if (configStr.isEmpty()) {
                isDirectRefreshConfig = true
            } else if (System.currentTimeMillis() - configTime > CONFIG_INVALID_TIME) {
                isDirectRefreshConfig = true
            }
        }

        if (isDirectRefreshConfig || isRefreshConfig) {
            if (isCacheConfig) {
                // Drop the cached config before it is reloaded
                PreferencesUtils.getCommonPref().edit(commit = true) {
                    putString(ATT_CONFIG_PREF_KEY, "")
                }
            }

            // Only the network path signals START; the cache path signals just END.
            waiting?.invoke(WaitingType.START)

            // The leave_emp_id parameter is sent only for another employee; the current user's
            // request carries no parameters.
            val requestMap: HashMap<String, String>? =
                if (!leaveEmpId.isNullOrEmpty()) hashMapOf("leave_emp_id" to leaveEmpId) else null

            Network.requestSilently(
                API().getAttConfig,
                requestMap,
            ) { json, _, error ->
                json?.let {
                    // Success needs result == 1, a data object and a successful Jackson parse; any
                    // other case falls through to the failure path below.
                    if (1 == it.optInt("result")) {
                        val data = json.optJSONObject("data")
                        data?.let {
                            // The raw data is cached before parsing, so a copy that later fails to
                            // parse is caught by the cache branch and cleared.
                            if (isCacheConfig) {
                                PreferencesUtils.getCommonPref().edit(commit = true) {
                                    putString(ATT_CONFIG_PREF_KEY, it.toString())
                                }
                                PreferencesUtils.getCommonPref().edit(commit = true) {
                                    putLong(ATT_CONFIG_TIME_PREF_KEY, System.currentTimeMillis())
                                }
                            }

                            Jackson.parse(it, Config::class.java)?.let { attConfig ->
                                waiting?.invoke(WaitingType.END)

                                callback.onSuccess(attConfig)
                                // Returning here keeps the END and onFail calls below from also
                                // running.
                                return@requestSilently
                            }
                        }
                    }
                }

                waiting?.invoke(WaitingType.END)
                callback.onFail(error)
            }
        } else {
            // This branch is reached only for the current user without a forced refresh.
            val localAttConfig = Jackson.parse(configStr, Config::class.java)
            localAttConfig?.let {
                waiting?.invoke(WaitingType.END)
                callback.onSuccess(localAttConfig)
            } ?: run {
                PreferencesUtils.getCommonPref().edit(commit = true) {
                    putString(ATT_CONFIG_PREF_KEY, "")
                }

                // After the clear, the retry finds an empty cache and goes to the network.
                getConfig(callback, waiting, retryCount = retryCount + 1)
            }
        }
    }

    class Config {
        @JsonProperty("atten_record_type")
        var attenRecordType: List<Base> = emptyList()

        @JsonProperty("atten_record_status")
        var attenRecordStatus: List<Base> = emptyList()

        @JsonProperty("atten_leave_type")
        var attenLeaveType: List<AttLeaveType> = emptyList()

        @JsonProperty("atten_daily_query_day_limit")
        var atten_daily_query_day_limit: Int? = 0

        @JsonProperty("atten_record_query_day_limit")
        var atten_record_query_day_limit: Int? = 0

        @JsonProperty("atten_shop_auth_msg")
        var atten_shop_auth_msg: String = ""

        open class Base(
            @JsonProperty("name")
            override val name: String? = "",
            @JsonProperty("value")
            val value: Int? = 0
        ) : ISelectInfo {
            /**
             * Exposes value as a string id for the selector, and JsonIgnore keeps it out of the
             * JSON mapping.
             */
            @get:JsonIgnore
            override val id: String get() = ExtKotlin.safeGet(value?.toString())

        }

        /**
         * Reuses Base's name and value and adds the desc field for leave types.
         */
        class AttLeaveType(
            @JsonProperty("name")
            name: String? = "",
            @JsonProperty("value")
            value: Int? = 0,
            @JsonProperty("desc")
            val desc: String? = ""
        ) : Base(name, value)
    }

    /**
     * Both methods have empty default bodies, so implementers override only what they need.
     */
    interface IAttConfigCallback {
        fun onSuccess(config: Config) {}
        fun onFail(error: Exception) {}
    }
}
