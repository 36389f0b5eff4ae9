/*
 * Shows a paged list of the user's customers, with three filter panels built from a server config,
 * search and add buttons in the title bar, a floating refresh panel that hides itself, and delete
 * and open actions on each row. Data flows from the observed systemConfig into initCriteriaPanels,
 * which then installs the page refresh handler. Each refresh runs requestRefresh: buildParams
 * merges the panel selections into mParams, then vm.requestList and vm.calculateRedRule feed
 * page.addData. On the first page, sync and updateCount also run, and updateCount sends the same
 * mParams, so the count follows the current filters. The panels report back through
 * onVisibilityChange, and the delayed mHidePanel runnable is shared by the scroll, touch and
 * button handlers.
 */
package com.lorlania.starmate.v2.cust.my.fragment

import android.app.isValid
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.ixbevan.textNoNull
import com.lorlania.broker.activities.customer.AddCustomerActivity
import com.lorlania.broker.activities.customer.CustomerSearchActivity_V135
import com.lorlania.broker.activities.customer.criteria.Criteria
import com.lorlania.broker.activities.customer.criteria.PropertyCriteria
import com.lorlania.broker.activities.customer.criteria.detail.DetailCriteria
import com.lorlania.broker.event.GuideFinishEvent
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.model.CustomerInfo
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.FragmentMyCustListBinding
import com.lorlania.starmate.databinding.PanelCriteriaSlideBinding
import com.lorlania.starmate.databinding.TopTitleBarImageButtonBinding
import com.lorlania.starmate.event.FinishAllEvent
import com.lorlania.starmate.util.EventBusUtils
import com.lorlania.starmate.v2.base.BaseViewBindingFragment
import com.lorlania.starmate.v2.cust.my.viewmodel.CustListViewModel
import org.json.JSONObject
import android.app.Dialog

/**
 * Implements Criteria.PanelListener so that each filter panel built here reports its open and
 * close changes to onVisibilityChange.
 */
class MyCustListFragment : BaseViewBindingFragment<FragmentMyCustListBinding>(R.layout.fragment_my_cust_list),
    Criteria.PanelListener {
    /**
     * The same view model is also bound into every row in onCreate below, so the item layout can
     * read values such as enableMenu.
     */
    val vm: CustListViewModel by viewModels()
    override fun binderCreator(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMyCustListBinding {
        return FragmentMyCustListBinding.inflate(inflater)
    }

    /**
     * Loaded on first use, when mHidePanel first plays the fade-out.
     */
    val mFadeout: Animation by lazy {
        AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    }
    /**
     * When true, the next successful sync swaps the refresh icon back and clears this flag.
     */
    var notifyChange = false
    /**
     * Holds last_updated_at from the latest successful sync, and stays null if the response has no
     * data object.
     */
    private var mLastUpdateTime: String? = null
    /**
     * Each of the three panels stays null until the config contains its key, and a null panel adds
     * no request parameters.
     */
    private var criteriaStatus: Criteria? = null
    private var criteriaFollow: Criteria? = null
    private var criteriaDetail: Criteria? = null
    /**
     * Number of non-null parameters the three panels supplied at the last buildParams.
     */
    private var mCriteriaCount: Int = 0
    /**
     * The panel that is open now; opening another one hides it first.
     */
    private var mCurrentCriteria: Criteria? = null

    /**
     * Sets up the title bar, the list adapter, the scroll and touch handling for the refresh
     * panel, the empty and error texts, and then waits for config before allowing any refresh.
     */
    override fun FragmentMyCustListBinding.initView(savedInstanceState: Bundle?) {
        initTitleBar(this)
        vm.enableMenu = true
        rv.linear().setup {
            addType<CustomerInfo>(R.layout.item_cust)
            // Deleting asks for confirmation first, and the row is removed from the adapter only
            // when the view model's callback reports true.
            onClick(R.id.menu) {
                val customer = getModelOrNull<CustomerInfo>() ?: return@onClick
                Utils.createDialog(requireActivity(), "确定删除\"${customer.customerAlias}\"", object : Mycallback {
                    override fun exePositivemethod(dialog: Dialog) {
                        dialog.dismiss()
                        vm.removeCustomer(mAct, customer) { removed ->
                            if (removed) changeBinder {
                                rv.adapter?.notifyItemRemoved(layoutPosition)
                                rv.mutable.removeAt(layoutPosition)
                            }
                        }
                    }

                    override fun exeNegativemethod(dialog: Dialog) {
                    }
                }).show()
            }
            onClick(R.id.content) {
                val customerInfo = getModelOrNull<CustomerInfo>()
                if (customerInfo != null) {
                    vm.openDetail(mAct, customerInfo, true)
                }
            }
            onCreate {
                // Binds the view model into each newly created item binding.
                getBindingOrNull<ViewDataBinding>()?.setVariable(2, vm)
            }
        }
        // On idle, the 3-second hide timer restarts only if the panel is showing; on drag, any
        // pending hide and running fade are cancelled and the panel is shown.
        rv.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (llRefreshPanel.visibility == View.VISIBLE) {
                            StarMateAppReally.removeRunnable(mHidePanel)
                            StarMateAppReally.runOnUiThread(mHidePanel, 3000L)
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        StarMateAppReally.removeRunnable(mHidePanel)
                        val animation = llRefreshPanel.animation
                        if (animation != null && !animation.hasEnded()) {
                            animation.cancel()
                        }
                        if (llRefreshPanel.visibility != View.VISIBLE) {
                            llRefreshPanel.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        // Returns false so the RecyclerView still receives the event and scrolls normally.
        rv.setOnTouchListener { _, event ->
            if (MotionEvent.ACTION_UP == event.action) {
                if (llRefreshPanel.visibility != View.VISIBLE) {
                    //抬起手指时显示刷新面板,并重新开始自动隐藏计时
                    llRefreshPanel.visibility = View.VISIBLE
                    StarMateAppReally.removeRunnable(mHidePanel)
                    StarMateAppReally.runOnUiThread(mHidePanel, 3000L)
                }
            }
            false
        }
        // The error message replaces the main empty text and hides the subtitle.
        page.onError { error ->
            findViewById<TextView>(R.id.tv_empty)?.textNoNull(error)
            findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE
        }
        page.onEmpty {
            findViewById<TextView>(R.id.tv_empty)?.text = "你还没有客户,请先添加客户!"
            findViewById<TextView>(R.id.tv_empty_sub)?.visibility = View.GONE
        }
        // The refresh handler is installed only after config arrives, so the panels exist before
        // the first request is built; each new config emission rebuilds the panels and installs
        // the handler again.
        vm.systemConfig.observe(viewLifecycleOwner) {
            initCriteriaPanels(it)

            page.onRefresh {
                this@initView.requestRefresh(index)
                // Index 1 is the first page. updateCount must follow requestRefresh, because
                // buildParams has just filled mParams.
                if (index == 1) {
                    sync()
                    updateCount()
                }
            }
        }
    }

    /**
     * Each config key is optional; a missing key leaves that panel null and leaves its earlier
     * value in place.
     */
    private fun initCriteriaPanels(config: JSONObject) {
        var jsonItem = config.optJSONObject("customer_info")
        if (jsonItem != null) {
            // Only the status panel also receives the contact_cate object.
            val contactCate = config.optJSONObject("contact_cate")
            changeBinder {
                criteriaStatus = PropertyCriteria(
                    jsonItem,
                    "contact_cate",
                    contactCate,
                    1,
                    panelCriteriaStatus.root,
                    tvStatus
                )
                // If the status panel has a view with this tag, it becomes the panel's default
                // item.
                val view = panelCriteriaStatus.root.findViewWithTag<View>("639")
                if (view != null) {
                    (criteriaStatus as? PropertyCriteria)?.setDefaultItem(view)
                }
                criteriaStatus?.setListener(this@MyCustListFragment)
            }
        }
        jsonItem = config.optJSONObject("customer_follow")
        if (jsonItem != null) {
            changeBinder {
                criteriaFollow = PropertyCriteria(
                    jsonItem,
                    panelCriteriaFollow.root,
                    tvFollow
                )
                criteriaFollow?.setListener(this@MyCustListFragment)
            }
        }
        jsonItem = config.optJSONObject("customer_house")
        if (jsonItem != null) {
            changeBinder {
                // The detail panel is inflated separately instead of coming from the fragment
                // layout, and it uses tvFilter as its label.
                criteriaDetail =
                    createDetailCriteria(PanelCriteriaSlideBinding.inflate(layoutInflater).root, tvFilter, jsonItem)
                criteriaDetail!!.setListener(this@MyCustListFragment)
            }
        }
    }

    private fun createDetailCriteria(panel: LinearLayout, label: TextView, json: JSONObject): Criteria =
        DetailCriteria(panel, label, mAct, json)

    /**
     * Shared by the list request and the count request. An entry is removed only when a panel
     * reports that key with a null value, so keys a panel stops reporting keep their old values.
     */
    private val mParams: LinkedHashMap<String, String> = LinkedHashMap()

    /**
     * Adds search, then add, as image buttons on the right side, and sets the plain title.
     */
    private fun initTitleBar(vb: FragmentMyCustListBinding) {
        val searchViewBinding = TopTitleBarImageButtonBinding.inflate(layoutInflater).root
        searchViewBinding.setImageResource(R.drawable.search)
        searchViewBinding.setOnClickListener {
            startActivity(Intent(context, CustomerSearchActivity_V135::class.java))
        }
        vb.topTitleBar.llTopTitleBarRight.addView(searchViewBinding)

        val addViewBinding = TopTitleBarImageButtonBinding.inflate(layoutInflater).root
        addViewBinding.setImageResource(R.drawable.customer_add)
        addViewBinding.setOnClickListener {
            startActivity(Intent(context, AddCustomerActivity::class.java))
        }
        vb.topTitleBar.llTopTitleBarRight.addView(addViewBinding)
        vb.topTitleBar.tvTopTitle.text = "客户"
    }


    override fun FragmentMyCustListBinding.initListener() {
        topTitleBar.llTopTitleBarLeft.setOnClickListener {
            // Finishes the host activity only when isValid passes, then posts GuideFinishEvent.
            if (mAct.isValid()) {
                mAct?.finish()
                EventBusUtils.post(GuideFinishEvent())
            }
        }
        // Jumping to the top keeps the refresh panel visible and restarts its 3-second hide timer.
        ivScrollHead.setOnClickListener {
            rv.scrollToPosition(0)
            StarMateAppReally.removeRunnable(mHidePanel)
            StarMateAppReally.runOnUiThread(mHidePanel, 3000L)
            if (llRefreshPanel.visibility != View.VISIBLE) {
                llRefreshPanel.visibility = View.VISIBLE
            }
        }
        // Clears all three panels before page.refresh, so the reload runs through onRefresh with
        // no filters applied.
        ivRefresh.setOnClickListener {
            criteriaStatus?.reset()
            criteriaDetail?.reset()
            criteriaFollow?.reset()
            rv.scrollToPosition(0)
            StarMateAppReally.removeRunnable(mHidePanel)
            StarMateAppReally.runOnUiThread(mHidePanel, 3000L)
            if (llRefreshPanel.visibility != View.VISIBLE) {
                llRefreshPanel.visibility = View.VISIBLE
            }
            page.refresh()
        }
    }

    override fun FragmentMyCustListBinding.initData() {
    }

    /**
     * Defaults to the first page.
     */
    internal fun FragmentMyCustListBinding.requestRefresh(pagePos: Int = 1) {
        buildParams()
        // For example, on page 2 with 100 rows loaded, 2*50 <= 100 means more rows exist; with 80
        // rows the check fails and paging stops.
        vm.requestList(mAct, mParams, pagePos, { l, response ->
            vm.calculateRedRule(
                mAct,
                l,
                response.data
            ) {
                // 每页 50 条,已加载数量达到当前页满额时认为还有更多
                changeBinder { page.addData(it) { page.index * 50 <= modelCount } }
            }
        }) { error ->
            page.showError(error)
        }
    }

    /**
     * Must run before any request that reads mParams.
     */
    private fun buildParams() {
        mCriteriaCount =
            buildParamsForCriteria(criteriaStatus) + buildParamsForCriteria(criteriaFollow) + buildParamsForCriteria(
                criteriaDetail
            )
    }

    //获取客户数据最后更新时间
    internal fun sync() {
        // Failures are dropped silently, and the stored time and refresh icon stay as they were.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["request_type"] = "1"
        Network.requestSilently(
            API().getCustomerTime,
            params
        ) { json, _, error ->
            if (error != null) return@requestSilently
            mLastUpdateTime = json.optJSONObject("data")?.optString("last_updated_at")
            if (notifyChange) {
                changeBinder {
                    ivRefresh.setImageResource(R.drawable.refresh)
                    notifyChange = false
                }
            }
        }
    }

    //更新客户数量
    internal fun updateCount() {
        // Resets the title first, so an old count is not shown while the request runs; on failure
        // the title stays plain.
        changeBinder {
            topTitleBar.tvTopTitle.text = "客户"
            Network.requestSilently(
                API().getCustomerCount,
                mParams
            ) { json, _, error ->
                if (error != null) return@requestSilently
                val count = json.optJSONObject("data")?.optInt("customer_count")
                topTitleBar.tvTopTitle.text = "客户($count)"
            }
        }
    }

    /**
     * Posts both events before the fragment's own teardown.
     */
    override fun onDestroy() {
        EventBusUtils.post(GuideFinishEvent())
        EventBusUtils.post(FinishAllEvent())
        super.onDestroy()
    }

    /**
     * Sets the panel to GONE and then plays the fade. Every place that schedules it removes the
     * pending copy first, so only the latest 3-second delay counts.
     */
    private val mHidePanel = Runnable {
        changeBinder {
            llRefreshPanel.visibility = View.GONE
            llRefreshPanel.startAnimation(mFadeout)
        }
    }

    /**
     * Status 0 clears the current panel and undims all three. Status 2 hides the previously open
     * panel, records the new one and dims all three. Status 1 clears the current panel, reloads
     * the list and undims all three. Any other value does nothing.
     */
    override fun onVisibilityChange(criteria: Criteria?, status: Int) {
        when (status) {
            0 -> {
                mCurrentCriteria = null
                criteriaStatus?.setDim(false)
                criteriaFollow?.setDim(false)
                criteriaDetail?.setDim(false)
            }
            2 -> {
                mCurrentCriteria?.setVisible(false)
                mCurrentCriteria = criteria

                criteriaStatus?.setDim(true)
                criteriaFollow?.setDim(true)
                criteriaDetail?.setDim(true)
            }
            1 -> {
                mCurrentCriteria = null
                changeBinder { page.refresh() }

                criteriaStatus?.setDim(false)
                criteriaFollow?.setDim(false)
                criteriaDetail?.setDim(false)
            }
        }
    }


    /**
     * For example, a result of {a="1", b=null} sets a to "1", removes b from mParams and returns
     * 1; a null criteria returns 0.
     */
    private fun buildParamsForCriteria(criteria: Criteria?): Int {
        var count = 0
        criteria?.getCriteria()?.forEach {
            val key = it.key
            val value = it.value
            if (value != null) {
                mParams[key] = value
                count++
            } else {
                mParams.remove(key)
            }
        }
        return count
    }
}
