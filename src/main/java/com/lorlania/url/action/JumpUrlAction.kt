/*
 * Matches a URI's from and to query values against the JumpAction table. For a matched entry, it
 * copies the entry's query parameters into Intent extras under mapped names. For UNKNOWN,
 * makeAction gives null and doAction returns false. The resulting intent is either started or, for
 * FXBD_IM, handed to FxbdIMAction, which reads those extras.
 */
package com.lorlania.url.action

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.lorlania.starmate.StarMateAppReally

/**
 * 处理跳转链接的action
 */
class JumpUrlAction(url: Uri) : IUrlAction(url) {

    /**
     * Each entry ties a from/to pair to a target class and to the query keys it needs, each mapped
     * to an extra name.
     */
    enum class JumpAction(
        val from: String,
        val to: String,
        val targetClass: Class<*>,
        /**
         * key In Url  to value In Intent
         */
        val inOutKeyMapping: Map<String, String>
    ) {
        //兜底
        UNKNOWN("", "", Any::class.java, emptyMap()),

        /**
         * The target is not an Activity, so setup builds a bare Intent and pendingTask passes it
         * to FxbdIMAction.
         */
        FXBD_IM("fxbd", "im", FxbdIMAction::class.java, hashMapOf("im_id" to "extra_data", "fxbd_qa_title" to "extra_fxbd_title"));

        val queryParameters: Set<String>
            get() = inOutKeyMapping.keys

        val extraKeys: Collection<String>
            get() = inOutKeyMapping.values

        /**
         * True only when the link carries every mapped key; a URI whose parameters cannot be
         * listed fails.
         */
        fun check(link: Uri): Boolean {
            val queryParams = try {
                link.queryParameterNames
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: return false
            return queryParams.containsAll(queryParameters)
        }

        companion object {
            /**
             * Example: from=fxbd&to=im&im_id=a&fxbd_qa_title=b gives FXBD_IM. Dropping
             * fxbd_qa_title fails check and gives UNKNOWN, as do a missing from or to and a read
             * error.
             */
            fun match(uri: Uri): JumpAction {
                val from = try {
                    uri.getQueryParameter(KEY_FROM) ?: return UNKNOWN
                } catch (e: Exception) {
                    e.printStackTrace()
                    return UNKNOWN
                }
                val to = try {
                    uri.getQueryParameter(KEY_TO) ?: return UNKNOWN
                } catch (e: Exception) {
                    e.printStackTrace()
                    return UNKNOWN
                }
                return values().firstOrNull {
                    it.from == from && it.to == to
                }?.run {
                    // UNKNOWN matches empty from and to values, so it is excluded explicitly.
                    if (UNKNOWN != this && check(uri)) {
                        this
                    } else UNKNOWN
                } ?: UNKNOWN
            }
        }
    }

    /**
     * Matched once, so makeAction and pendingTask see the same entry.
     */
    private val urlAction: JumpAction by lazy {
        JumpAction.match(mUri)
    }

    override fun getRequirementKey(): List<String> {
        return arrayListOf(KEY_FROM, KEY_TO)
    }

    override fun makeAction(): Intent? {
        return if (JumpAction.UNKNOWN == urlAction) {
            null
        } else setup(urlAction)
    }

    /**
     * 执行和处理Action
     */
    override fun doAction(act: Activity): Boolean {
        val intent: Intent = makeAction() ?: return false
        pendingTask(act, intent)
        return true
    }

    private fun pendingTask(act: Activity, intent: Intent) {
        when (urlAction) {
            JumpAction.FXBD_IM -> {
                FxbdIMAction(mUri, intent).doAction(act)
            }
            else -> act.startActivity(intent)
        }
    }

    /**
     * 映射
     */
    private fun setup(action: JumpAction): Intent? {
        val queryData = getQueryData(action)
        if (queryData.isEmpty()) return null
        // Only Activity targets get a component; otherwise the intent just carries extras.
        val intent = if (Activity::class.java.isAssignableFrom(action.targetClass)) Intent(StarMateAppReally.context, action.targetClass) else Intent()
        action.inOutKeyMapping.entries.forEach {
            val value = queryData[it.key]
            intent.putExtra(it.value, value)
        }
        return intent
    }


    /**
     * Absent or unreadable keys are left out, so an empty map means none were read.
     */
    private fun getQueryData(action: JumpAction): Map<String, String> {
        val queryData = HashMap<String, String>()
        action.queryParameters.forEach {
            try {
                mUri.getQueryParameter(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }?.let { value ->
                queryData[it] = value
            }
        }

        return queryData
    }

    companion object {
        const val AUTHORITY = "link_jump"
        const val KEY_FROM = "from"
        const val KEY_TO = "to"
    }
}
