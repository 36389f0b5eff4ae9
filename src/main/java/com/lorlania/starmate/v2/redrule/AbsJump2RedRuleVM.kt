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

/**
 * 跳红/跳公规则的计算与引导提示
 */
abstract class AbsJump2RedRuleVM<Redable : AbsRedable, RedRule : IRedRuleInfo<RedJump>, RedJump : RedJumpInfo> :
    ViewModel() {

    /**
     * Stays null until a request succeeds, so a failed load is retried on the next calculate()
     * call.
     */
    private var redRules: List<RedRule>? = null
    private val loading = AtomicBoolean(false)
    private var show = false

    protected abstract fun requestRule(
        activity: Activity?,
        onLoaded: ((rulesTime: Long, rules: List<RedRule>) -> Unit)?,
        onFail: ((msg: String) -> Unit)?
    )

    private fun loadRule(
        activity: Activity?,
        onLoaded: (rulesTime: Long, rules: List<RedRule>) -> Unit,
        onFail: (msg: String) -> Unit,
    ) {
        val rules = this.redRules
        if (null != rules) {
            // -1 marks cached rules, so the caller's own time always wins the max() taken in
            // calculate().
            onLoaded.invoke(-1L, rules)
        } else {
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
        if (null == data) {
            onRedRuleCalculateDone.invoke(null)
        } else {
            // If loading fails, the data is still passed back, just without a calculation.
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
        val realData = data?.filterNotNull()
        // A null or all-null list completes at once with an empty list and loads no rules.
        if (realData.isNullOrEmpty()) {
            onRedRuleCalculateDone.invoke(emptyList())
        } else {
            loadRule(
                activity,
                onLoaded = { rulesTime, rules ->
                    val startTime = max(rulesTime, timestamp)
                    realData.forEach {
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
     * Types other than CustomerInfo and HouseDataInfo are left unchanged.
     */
    private fun calculate(data: Redable, rules: List<RedRule>, timestamp: Long) {
        // Qualified calls reach the top-level calculators instead of this member
        when (data) {
            is CustomerInfo -> {
                com.lorlania.starmate.v2.redrule.calculate(data, rules, timestamp)
            }
            is HouseDataInfo -> {
                com.lorlania.starmate.v2.redrule.calculate(data, rules, timestamp)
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
        // Outside RESUMED nothing happens and show stays false, so a later call can still offer
        // the guide.
        if (Lifecycle.State.RESUMED == lifecycle.currentState) {
            if (!show && models.isNotEmpty()) {
                val index = models.indexOfFirst {
                    it?.isRed == true
                }
                val showModel = models.getOrNull(index)
                if (index > -1 && null != showModel) {
                    // Set before the preference check, so this ViewModel offers the guide at most
                    // once.
                    show = true
                    val showGuide = PreferencesUtils.getCommonPref().getBoolean("tip_red_rule", false)
                    if (showGuide) {
                        return
                    }
                    val attachView: (View?) -> Unit = {
                        if (null != it) {
                            GuidePopupWindow.Builder(content = "现在支持跳红/跳公显示了!")
                                .build(it.context).also {
                                    it.setOnDismissListener {
                                        // The flag is written only on dismissal, so a guide that
                                        // never showed stays eligible in a new ViewModel.
                                        PreferencesUtils.getCommonPref().edit()
                                            .putBoolean("tip_red_rule", true)
                                            .commit()
                                    }
                                }
                                .show(activity, it)
                        }
                    }
                    // The caller picks the anchor; passing null to attachView shows nothing.
                    onPreShow.invoke(index, showModel, attachView)
                }
            }
        }
    }

}
