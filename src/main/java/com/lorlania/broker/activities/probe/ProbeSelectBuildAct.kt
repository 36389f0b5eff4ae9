/*
 * Lets the user pick up to an account-defined maximum of builds from a list fetched through
 * DataProviderAPI.loadProbeBuilds, then returns the picks to the caller. onCreate loads the builds
 * and moves recently chosen ones to the front using ids stored in common preferences. Only if that
 * load yields builds does it add the confirm button, fill the list, wire the listeners and start
 * the search module. mBuilds holds every build, and mCurrentData holds the search-filtered subset
 * shown by the adapter. Both lists share the same objects, so a selection made under one keyword
 * survives a change of filter. Confirming stores the selected ids as history and returns them
 * under EXTRA_RESULT_DATA.
 */
package com.lorlania.broker.activities.probe

import android.app.Activity
import android.app.isValid
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixbevan.bindToRecyclerView
import com.ixbevan.getItemAnimator
import com.ixbevan.getView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setHasFixedSize
import com.ixbevan.setText
import com.lorlania.api.DataProviderAPI
import com.lorlania.broker.activities.probe.adapter.ProbeSelectBuildAdapter
import com.lorlania.broker.base.BaseActivity
import com.lorlania.model.ProbeBuildInfo
import com.lorlania.starmate.R
import com.lorlania.starmate.util.Account
import com.lorlania.utils.PreferencesUtils
import com.lorlania.utils.module.PreSearchModule

class ProbeSelectBuildAct : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the ArrayList of selected ProbeBuildInfo set on RESULT_OK.
         */
        const val EXTRA_RESULT_DATA = "extra_result_data"

        /**
         * Preference key for comma-joined pIds of past selections, newest first, written by
         * saveHistory and read by loadBuilds.
         */
        const val HISTORY_BUILDS = "history_builds"
    }

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)

    private var mConfirmBtn: TextView? = null

    private val mSearchEt = getView<EditText>(R.id.et_search)

    /**
     * Created on first use, which is the first reloadBuilds call after the content view is set.
     * Its callback reruns reloadBuilds so the list refilters whenever the keyword changes.
     */
    private val mPreSearchModule: PreSearchModule by lazy {
        PreSearchModule(mSearchEt, object : PreSearchModule.ICallback {
            override fun onPreSearch() {
                reloadBuilds()
            }
        }).setStressContent(mBuildContent)
    }

    private val mBuildContent = getView<RecyclerView>(R.id.build_list)

    private val mBuilds = arrayListOf<ProbeBuildInfo>()
    private val mCurrentData = arrayListOf<ProbeBuildInfo>()
    /**
     * The adapter holds the mCurrentData instance itself, so reloadBuilds must refill that list in
     * place rather than replace it. Change animations are turned off so toggling an item just
     * redraws it.
     */
    private val mAdapter: ProbeSelectBuildAdapter by lazy {
        ProbeSelectBuildAdapter(mCurrentData).also {
            it.bindToRecyclerView(mBuildContent)
            it.setEnableLoadMore(false)
            mBuildContent.getItemAnimator()?.let { anim ->
                if (anim is SimpleItemAnimator) {
                    anim.supportsChangeAnimations = false
                }
            }
            mBuildContent.setHasFixedSize(false)
        }
    }

    /**
     * Stays null unless loadBuilds finds a non-empty stored history string.
     */
    private var mHistoryBuilds: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_probe_select_build)
        mTitleTxt.setText("选择报备楼盘")
        // The callback runs after the async load, and an empty result closes the screen.
        loadBuilds {
            if (mBuilds.isEmpty()) {
                toast_Short("加载楼盘数据失败，请退出重试")
                finish()
            } else {
                initRightBtn()
                reloadBuilds()
                initListener()
                initModule(savedInstanceState)
            }
        }
    }

    private fun initRightBtn() {
        val layout = findViewById<LinearLayout>(R.id.ll_top_title_bar_right)
        mConfirmBtn = layoutInflater.inflate(R.layout.top_title_bar_button, layout, false) as TextView
        mConfirmBtn?.text = "确定"
        mConfirmBtn?.let {
            layout.addView(it)
        }
    }

    private fun initModule(savedInstanceState: Bundle?) {
        mPreSearchModule.onCreate(this, savedInstanceState)
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        mConfirmBtn?.setOnClickListener {
            // Reads mBuilds rather than mCurrentData so selections hidden by the current search
            // are still returned.
            val result = mBuilds.filter { it.isSelected }
            if (result.isEmpty()) {
                toast_Short("还未选择任何楼盘")
                return@setOnClickListener
            }

            saveHistory(result)

            val resultData = arrayListOf<ProbeBuildInfo>()
            resultData.addAll(result)
            val intent = Intent().apply {
                putExtra(EXTRA_RESULT_DATA, resultData)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // The maximum is checked only when selecting, so deselecting is always allowed. With a max
        // of 3 and 3 selected, tapping a fourth build is refused, but tapping a selected one
        // clears it.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mCurrentData.getOrNull(position) ?: return@setOnItemClickListener
            if (!item.isSelected) {
                val max = Account.getProbeBuildingMaxCount()
                val selectCount = mBuilds.filter { it.isSelected }.size
                if (selectCount >= max) {
                    toast_Short("不能选择超过${max}个楼盘")
                    return@setOnItemClickListener
                }
            }
            item.isSelected = !item.isSelected
            mAdapter.notifyDataSetChangedWithEmpty()

            // Counted over all builds; with two selected, the button reads its label plus "(2)"
            // and stays enabled.
            val selectCount = mBuilds.filter { it.isSelected }.size
            mConfirmBtn?.isEnabled = selectCount > 0
            if (selectCount > 0) {
                mConfirmBtn?.text = "确定(${selectCount})"
            } else {
                mConfirmBtn?.text = "确定"
            }
        }
    }

    /** Keeps the ids of the five most recently selected builds, newest first. */
    private fun saveHistory(result: List<ProbeBuildInfo>) {
        // For an old history of a,b,c,d,e and a new selection of c,f, the old ids not in the
        // selection are a,b,d,e. The merged list c,f,a,b,d,e is then cut to c,f,a,b,d.
        val ids = result.mapNotNull { it.pId }
        val olds = mHistoryBuilds?.filter { it !in ids } ?: emptyList()
        val all = arrayListOf<String>()
        all.addAll(ids)
        all.addAll(olds)
        val marks = if (all.size > 5) {
            all.subList(0, 5)
        } else {
            all
        }
        val history = marks.joinToString(",")
        val pref = PreferencesUtils.getCommonPref()
        val edit = pref.edit()
        edit.putString(HISTORY_BUILDS, history)
        // commit writes synchronously before the activity finishes.
        edit.commit()
    }

    private fun loadBuilds(callback: () -> Unit) {
        // Cleared first so a failed or empty response leaves mBuilds empty, which onCreate treats
        // as failure.
        mBuilds.clear()
        DataProviderAPI.loadProbeBuilds(mAct) {
            // If the activity is no longer valid, the callback is skipped entirely.
            if (!this.isValid) return@loadProbeBuilds
            it.data?.let {
                mBuilds.addAll(it)
                var historyString = ""
                val pref = PreferencesUtils.getCommonPref()
                if (pref.contains(HISTORY_BUILDS)) {
                    historyString = pref.getString(HISTORY_BUILDS, "") as String
                }
                if (historyString.isNotEmpty()) {
                    val split = historyString.split(",")
                    mHistoryBuilds = split
                    if (split.isNotEmpty()) {
                        // builds from the history come first, in history order
                        val sub = arrayListOf<ProbeBuildInfo>()
                        // History ids with no matching build in the fresh data are simply skipped.
                        split.forEach { id ->
                            val target = mBuilds.firstOrNull { it.pId == id }
                            if (target != null) {
                                sub.add(target)
                            }
                        }
                        // Builds not in the history follow in the order the server sent them.
                        sub.addAll(mBuilds.filter { it !in sub })
                        mBuilds.clear()
                        mBuilds.addAll(sub)
                    }
                }
            }
            callback()
        }
    }

    internal fun reloadBuilds() {
        val query = mPreSearchModule.getKeyWord()
        mCurrentData.clear()
        if (query.isEmpty()) {
            mCurrentData.addAll(mBuilds)
        } else {
            // Case-insensitive substring match on pName, and builds with a null pName are always
            // kept.
            mCurrentData.addAll(mBuilds.filter { it.pName?.contains(query, true) ?: true })
        }
        mAdapter.notifyDataSetChangedWithEmpty()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the search module keep its keyword across activity recreation.
        mPreSearchModule.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mPreSearchModule.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        // The search module is released before the base class tears the activity down.
        mPreSearchModule.onDestroy()
        super.onDestroy()
    }

}
