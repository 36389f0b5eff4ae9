/*
 * Looks up saved upload progress records for the signed-in user by building a SQL selection of
 * LIKE tests on the extra_json_data column, with one bound argument per test. The user clause is
 * always present, and a target id, the extra types and the source types each add a clause joined
 * with AND. Results come back from UploadManager ordered by date, oldest first.
 */
package com.telrevan.upload

import com.lorlania.starmate.util.Account
import com.welbenor.model.StringCommonResponse
import com.telrevan.model.ExtraSrcType
import com.telrevan.model.ExtraType
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.telrevan.db.UploadManager

/**
 * Wraps each single type in a one-element array; since UNKNOWN entries are dropped later, the
 * defaults add no type filter.
 */
fun findProgressWithUser(
    targetId: String? = null,
    extraType: ExtraType = ExtraType.UNKNOWN,
    extraSrcType: ExtraSrcType = ExtraSrcType.UNKNOWN
): List<Progress<StringCommonResponse, PostRequest<StringCommonResponse>>> =
    findProgressWithUser(targetId, arrayOf(extraType), arrayOf(extraSrcType))

fun findProgressWithUser(
    targetId: String? = null,
    extraTypes: Array<ExtraType> = emptyArray(),
    extraSrcTypes: Array<ExtraSrcType> = emptyArray()
): List<Progress<StringCommonResponse, PostRequest<StringCommonResponse>>> {
    val sb = StringBuilder()
    val stringList = mutableListOf<String>()

    val userId = Account.getUserId()
    // With no user id nothing is queried and the result is empty.
    if (userId.isNullOrEmpty()) {
        return emptyList()
    }
    sb.append("extra_json_data").append(" LIKE ").append("?")
    stringList.add("%\"user\":\"$userId\"%")

    if (!targetId.isNullOrEmpty()) {
        sb.append(" AND ").append("extra_json_data").append(" LIKE ")
            .append("?")
        stringList.add("%\"target_id\":\"$targetId\"%")
    }

    if (extraTypes.isNotEmpty()) {
        val list =
            extraTypes.filter { it != ExtraType.UNKNOWN }
                .mapIndexed { index, extraType ->
                    val sb1 = StringBuilder()
                    // The index counts only entries left after dropping UNKNOWN, so the first kept
                    // type gets no leading OR.
                    if (index > 0) {
                        sb1.append(" OR ")
                    }
                    sb1.append("extra_json_data").append(" LIKE ").append("?")
                    // The type is matched unquoted, as a JSON number: type 2 gives the pattern
                    // %"extra_type":2%.
                    Pair(sb1, "%\"extra_type\":${extraType.type}%")
                }
        // If every entry was UNKNOWN no AND clause is added. For example target "t1" with one type
        // 2 gives extra_json_data LIKE ? AND extra_json_data LIKE ? AND (extra_json_data LIKE ?)
        // with three arguments.
        if (list.isNotEmpty()) {
            sb.append(" AND ").append("(")
            list.forEach {
                sb.append(it.first)
                stringList.add(it.second)
            }
            sb.append(")")
        }
    }

    if (extraSrcTypes.isNotEmpty()) {
        val list =
            extraSrcTypes.filter { it != ExtraSrcType.UNKNOWN }
                .mapIndexed { index, extraSrcType ->
                    val sb1 = StringBuilder()
                    if (index > 0) {
                        sb1.append(" OR ")
                    }
                    sb1.append("extra_json_data").append(" LIKE ").append("?")
                    Pair(sb1, "%\"extra_src\":${extraSrcType.type}%")
                }
        if (list.isNotEmpty()) {
            sb.append(" AND ").append("(")
            list.forEach {
                sb.append(it.first)
                stringList.add(it.second)
            }
            sb.append(")")
        }
    }

    // A null query result becomes an empty list, and only elements that are Progress instances are
    // kept.
    return UploadManager.getInstance()
        .query(
            null,
            sb.toString(),
            stringList.toTypedArray(),
            null,
            null,
            "date ASC",
            null
        )?.filterIsInstance<Progress<StringCommonResponse, PostRequest<StringCommonResponse>>>()
        ?: emptyList()
}

/**
 * The lookups above as statics of ExtUploadManager, as their callers name them.
 */
object ExtUploadManager {
    @JvmStatic
    @JvmOverloads
    fun findProgressWithUser(
        targetId: String? = null,
        extraType: ExtraType = ExtraType.UNKNOWN,
        extraSrcType: ExtraSrcType = ExtraSrcType.UNKNOWN
    ) = com.telrevan.upload.findProgressWithUser(targetId, extraType, extraSrcType)

    @JvmStatic
    fun findProgressWithUser(
        targetId: String? = null,
        types: Array<ExtraType> = emptyArray(),
        srcTypes: Array<ExtraSrcType> = emptyArray()
    ) = com.telrevan.upload.findProgressWithUser(targetId, types, srcTypes)
}
