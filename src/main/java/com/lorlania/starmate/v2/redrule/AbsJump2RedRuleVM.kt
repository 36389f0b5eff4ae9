/*
 * Decides whether customer and house records are marked red by matching each record to a rule and
 * comparing its follow dates with an evaluation time, and offers a one-time guide popup anchored
 * to the first red item. The view model caches the rule list after the first successful
 * requestRule. Both public calculate overloads go through loadRule, change the records in place
 * through the top-level extension calculators, and call back even when loading fails, in which
 * case the records come back unchanged. showGuide reads isRed, so it only finds something after
 * calculate has run. A preference flag, written when the popup is dismissed, keeps the popup from
 * appearing again.
 */
package com.lorlania.starmate.v2.redrule

import android.app.Activity
import android.app.isInvalid
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.lorlania.model.CustomerInfo
import com.lorlania.starmate.v2.house.bean.HouseDataInfo
import com.lorlania.starmate.v2.redrule.bean.AbsRedable
import com.lorlania.starmate.v2.redrule.bean.IRedRuleInfo
import com.lorlania.starmate.v2.redrule.bean.RedJumpInfo
import com.lorlania.starmate.v2.view.guide.GuidePopupWindow
import com.lorlania.utils.PreferencesUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.v2.redrule.bean.CustRedRuleInfo
import com.lorlania.starmate.v2.redrule.bean.HouseRedRuleInfo
import com.kotlin.ExtTime

/**
 * 跳红/跳公规则的计算与引导提示
 */
abstract class AbsJump2RedRuleVM<Redable : AbsRedable, RedRule : IRedRuleInfo<RedJump>, RedJump : RedJumpInfo> :
    ViewModel() {

    private var redRules: List<RedRule>? = null
    private val loading = AtomicBoolean(false)
    /**
     * Set once a guide is about to be shown, so later showGuide calls on this view model do
     * nothing.
     */
    private var show = false

    /**
     * Supplies the rules; the rulesTime passed to onLoaded is combined with the caller's time
     * through max, so the later of the two becomes the evaluation time.
     */
    protected abstract fun requestRule(
        activity: Activity?,
        onLoaded: (rulesTime: Long, rules: List<RedRule>) -> Unit,
        onFail: (msg: String) -> Unit
    )

    private fun loadRule(
        activity: Activity?,
        onLoaded: (rulesTime: Long, rules: List<RedRule>) -> Unit,
        onFail: (msg: String) -> Unit,
    ) {
        // Cached rules are reported with a time of -1, so max in the callers falls back to the
        // caller's own time.
        val rules = this.redRules
        if (null != rules) {
            onLoaded.invoke(-1L, rules)
        } else {
            // On success the rules are cached before onLoaded runs; a failure caches nothing, so
            // the next call requests them again.
            requestRule(
                activity,
                { rulesTime, rules ->
                    this.redRules = rules
                    onLoaded.invoke(rulesTime, rules)
                },
                { onFail.invoke(it) }
            )
        }
    }

    fun calculate(
        activity: Activity?,
        data: Redable?,
        onRedRuleCalculateDone: (data: Redable?) -> Unit,
    ) {
        // A null record skips rule loading entirely and reports null.
        if (null == data) {
            onRedRuleCalculateDone.invoke(null)
        } else {
            // Evaluation time is the later of rulesTime and the current clock; for example, a
            // cached -1 yields the current clock.
            loadRule(
                activity,
                onLoaded = { rulesTime, rules ->
                    val startTime = max(rulesTime, System.currentTimeMillis())
                    calculate(data, rules, startTime)
                    onRedRuleCalculateDone.invoke(data)
                },
                onFail = {
                    onRedRuleCalculateDone.invoke(data)
                }
            )
        }
    }

    fun calculate(
        activity: Activity?,
        timestamp: Long,
        data: List<Redable?>?,
        onRedRuleCalculateDone: (data: List<Redable>) -> Unit,
    ) {
        // Null entries are dropped and the callback receives this filtered list; if nothing is
        // left, loading is skipped and an empty list is reported.
        val realData = data?.filterNotNull()
        if (realData.isNullOrEmpty()) {
            onRedRuleCalculateDone.invoke(emptyList())
        } else {
            loadRule(
                activity,
                onLoaded = { rulesTime, rules ->
                    val startTime = max(rulesTime, timestamp)
                    realData.forEach {
                        // Every record is evaluated against the same startTime, so one batch
                        // shares a single reference time.
                        calculate(it, rules, startTime)
                    }
                    onRedRuleCalculateDone.invoke(realData)
                },
                onFail = {
                    onRedRuleCalculateDone.invoke(realData)
                }
            )
        }
    }

    /**
     * Records of any other type fall through the when and keep their previous isRed.
     */
    private fun calculate(data: Redable, rules: List<RedRule>, timestamp: Long) {
        // Qualified calls reach the top-level calculators instead of this member
        when (data) {
            is CustomerInfo -> {
                data.calculate(rules, timestamp)
            }
            is HouseDataInfo -> {
                data.calculate(rules, timestamp)
            }
        }
    }

    fun showGuide(
        activity: Activity?,
        lifecycle: Lifecycle,
        models: List<Redable>?,
        onPreShow: (index: Int, model: Redable, attachView: (View?) -> Unit) -> Unit,
    ) {
        if (!"4.28.1".startsWith("4.25.0")) {
            return
        }

        // This flag turns true once the popup has been dismissed, after which the guide is never
        // offered again.
        val guide = PreferencesUtils.getCommonPref().getBoolean("tip_red_rule", false)
        if (guide) {
            return
        }
        if (activity.isInvalid()) {
            return
        }

        if (models.isNullOrEmpty()) {
            return
        }
        // Outside RESUMED the method returns without setting show, so a later call can still try.
        if (Lifecycle.State.RESUMED == lifecycle.currentState) {
            if (!show && models.isNotEmpty()) {
                // Picks the first red model; -1 when none is red, which getOrNull turns into null.
                val index = models.indexOfFirst {
                    it?.isRed == true
                }
                val showModel = models.getOrNull(index)
                if (index > -1 && null != showModel) {
                    // show is set before the second preference check and before any view is
                    // attached, so this instance will not try again even if the popup is never
                    // built.
                    show = true
                    val showGuide = PreferencesUtils.getCommonPref().getBoolean("tip_red_rule", false)
                    if (showGuide) {
                        return
                    }
                    // The caller gets this callback along with the index and model, and passes the
                    // view for that item; a null view shows nothing.
                    val attachView: (View?) -> Unit = {
                        if (null != it) {
                            GuidePopupWindow.Builder(content = "现在支持跳红/跳公显示了!")
                                .build(it.context).also {
                                    it.setOnDismissListener {
                                        // commit writes the flag synchronously when the popup
                                        // closes, marking the tip as seen.
                                        PreferencesUtils.getCommonPref().edit()
                                            .putBoolean("tip_red_rule", true)
                                            .commit()
                                    }
                                }
                                .show(activity, it)
                        }
                    }
                    onPreShow.invoke(index, showModel, attachView)
                }
            }
        }
    }

}

/**
 * 计算当前客源信息的红标规则
 * 所有跳转时间规则都超时（或没有规则）时标红
 */
fun <RedRule : IRedRuleInfo<RedJump>, RedJump : RedJumpInfo> CustomerInfo.calculate(
    redRules: List<RedRule>,
    timestamp: Long
) {
    // Without a matching rule the function returns early and leaves isRed unchanged.
    val rule = findRule(redRules) ?: return
    // isRed becomes true only when every non-null entry is overdue; a null list or an empty list
    // also gives true. An unknown jumpTimeType yields no date and so uses the creation-time
    // fallback.
    isRed = rule.jumpTimeTypeRel?.filterNotNull()?.all { ite ->
        val dateString = when (ite.jumpTimeType) {
            "gotone_follow_date" -> gotoneFollowDate
            "last_gotone_follow_or_distribute_at" -> lastGotoneFollowOrDistributeAt
            "followed_date" -> followedDate
            "mobile_follow_date" -> mobileFollowDate
            else -> null
        }
        // 时间戳
        var dateTime = dateString?.toLongOrNull() ?: 0L
        // createdAt is tried first as a number and then as "yyyy-MM-dd HH:mm:ss" text; if neither
        // parses, dateTime stays 0, the hour difference becomes very large, and the entry counts
        // as overdue.
        if (dateTime <= 0L) {
            // 没有跟进时间时，用创建时间
            val created = createdAt?.toLongOrNull()
                ?: ExtTime.timeParseDate(createdAt, "yyyy-MM-dd HH:mm:ss")?.timeInMillis
            dateTime = if (created != null) ExtTime.getTime2Second(created) else 0L
        }
        // 回退时间（小时）
        val fallbackHours = (ite.toPubDays ?: 0) * 24
        // 两者差值（小时）
        val hourDiff = (ExtTime.getTime2Second(timestamp) - dateTime).toFloat() / 3600
        // Whole hours are compared strictly: with toPubDays 3 the limit is 72, so 72.5 hours
        // truncates to 72 and is not overdue, while 73 hours is.
        hourDiff.toInt() > fallbackHours
    } ?: true
}

/**
 * 找规则，根据当前客源信息，找到适用的红标规则
 */
fun <RedRule : IRedRuleInfo<RedJump>, RedJump : RedJumpInfo> CustomerInfo.findRule(
    redRules: List<RedRule>
): RedRule? = redRules.firstOrNull { ite ->
    if (ite !is CustRedRuleInfo) return@firstOrNull false
    // Rules with contactCate 1 or 2 need the same contact category and the user's department under
    // execDeptId; a rule with any other category matches every customer. The first match in list
    // order wins.
    if (ite.contactCate == 1 || ite.contactCate == 2) {
        // 客源类型相同，且登陆用户在使用部门下
        ite.contactCate == contactCate && StarMateAppReally.deptNodeVM.isChild(userDeptId, ite.execDeptId.orEmpty(), true)
    } else true
}

/**
 * 计算当前房源信息的红标规则
 * 所有跳转时间规则都超时（或没有规则）时标红
 */
fun <RedRule : IRedRuleInfo<RedJump>, RedJump : RedJumpInfo> HouseDataInfo.calculate(
    redRules: List<RedRule>,
    timestamp: Long
) {
    val rule = findRule(redRules) ?: return
    // Unlike the customer path, a missing or non-numeric date counts as overdue at once, with no
    // createdAt fallback. Days are truncated: with toPubDays 2, 2.9 days gives 2, which is not
    // overdue, while 3 days is.
    isRed = rule.jumpTimeTypeRel?.filterNotNull()?.all { ite ->
        val dateString = when (ite.jumpTimeType) {
            "last_mobile_follow_at" -> lastMobileFollowAt
            "house_auth_date" -> houseAuthDate
            "last_gotone_follow_at" -> lastGotoneFollowAt
            "last_follow_date" -> lastFollowDate
            "created_at" -> createdAt
            else -> null
        }
        // 时间戳
        val dateTime = dateString?.toLongOrNull() ?: 0L
        // 两者差值（天）
        dateTime <= 0L ||
                ((ExtTime.getTime2Second(timestamp) - dateTime).toFloat() / 86400).toInt() > (ite.toPubDays ?: 0)
    } ?: true
}

/**
 * 找规则，根据当前房源信息，找到适用的红标规则
 */
fun <RedRule : IRedRuleInfo<RedJump>, RedJump : RedJumpInfo> HouseDataInfo.findRule(
    redRules: List<RedRule>
): RedRule? {
    // Houses without a dish type or charging department never get a rule, so isRed stays
    // unchanged.
    if (hsDishType.isNullOrEmpty()) return null
    if (chargeDeptId.isNullOrEmpty()) return null
    return redRules.firstOrNull { ite ->
        if (ite !is HouseRedRuleInfo) return@firstOrNull false
        // publicPrivateStatus "1" matches any dish type. The criteria are checked in order:
        // status, authorization, usage, house status. The first empty rule criterion after the
        // matched ones accepts the rule at once, skipping the later criteria and the department
        // check.
        val statusMatched = ite.publicPrivateStatus == "1" || ite.publicPrivateStatus == hsDishType
        if (statusMatched && ite.authorizationType.isNullOrEmpty()) return@firstOrNull true
        // A null house value is looked up as an empty string.
        val authMatched = statusMatched && ite.authorizationType?.contains(authorizationType ?: "") == true
        if (authMatched && ite.houseUsage.isNullOrEmpty()) return@firstOrNull true
        val usageMatched = authMatched && ite.houseUsage?.contains(houseUsage?.typeId ?: "") == true
        if (usageMatched && ite.houseStatus.isNullOrEmpty()) return@firstOrNull true
        val houseStatusMatched = usageMatched && ite.houseStatus?.contains(houseStatus ?: "") == true
        // 负责部门在规则的外部门下
        houseStatusMatched && StarMateAppReally.deptNodeVM.isChild(chargeDeptId, ite.outDeptId.orEmpty(), true)
    }
}
