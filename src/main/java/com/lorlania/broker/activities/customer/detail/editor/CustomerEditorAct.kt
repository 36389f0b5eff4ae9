/*
 * Hosts a two-page editor for one customer: a ViewPager holds an info editor at index 0 and a
 * request editor at index 1, with a tab strip kept in step with the pager. Both fragments get the
 * customer's string form and the editable flag as arguments, and each gets a callback into this
 * activity. Data one fragment syncs is forwarded to the other by fixed index. Submit asks each
 * changed fragment to save; the callbacks then show and dismiss a waiting dialog and hide the
 * submit button once every changed fragment has finished without error.
 */
package com.lorlania.broker.activities.customer.detail.editor

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.ToastUtil
import com.ixbevan.getView
import com.ixbevan.onPageScrollStateChanged
import com.ixbevan.onPageScrolled
import com.ixbevan.onPageSelected
import com.ixbevan.setAdapter
import com.ixbevan.setCurrentItem
import com.ixbevan.setNavigator
import com.ixbevan.setOnClickListener
import com.ixbevan.setOnPageChangeListener
import com.ixbevan.setVisibility
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct
import com.lorlania.broker.activities.customer.detail.adapter.EditorFragmentAdapter
import com.lorlania.broker.activities.customer.detail.editor.fragment.AbsCustomerEditorFragment
import com.lorlania.broker.activities.customer.detail.editor.fragment.CustomerInfoEditFragment
import com.lorlania.broker.activities.customer.detail.editor.fragment.CustomerRequestEditFragment
import com.lorlania.broker.activities.customer.detail_v135.property.Property
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.view.indicator.MagicIndicator
import com.lorlania.broker.view.indicator.buildins.UIUtil
import com.lorlania.broker.view.indicator.buildins.commonnavigator.CommonNavigator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lorlania.broker.view.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.lorlania.broker.view.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.lorlania.model.CustomerInfo
import com.lorlania.starmate.R

class CustomerEditorAct : BaseActivity() {

    /**
     * Tab strip whose scroll and selection events are fed from the pager listener set up in
     * initIndicator.
     */
    private val mEditorIndicator = getView<MagicIndicator>(R.id.editor_indicator)
    private val mEditorVP = getView<ViewPager>(R.id.editor_vp)

    /**
     * Tab titles; their order must match mEditorFragments, info editor first and request editor
     * second, because both the adapter and the navigator index into this list.
     */
    private val mEditorTitles = arrayListOf("客户信息", "客户需求")
    private lateinit var mEditorAdapter: EditorFragmentAdapter
    /**
     * Filled in initFragments in a fixed order; the callbacks and the avatar methods address
     * entries by index, so index 0 is the info editor and index 1 the request editor.
     */
    private val mEditorFragments = arrayListOf<AbsCustomerEditorFragment>()

    /**
     * Made visible by either fragment's onChange and hidden again only after a save round finishes
     * with no changed fragment in error.
     */
    private val mSubmitBtn = getView<View>(R.id.btn_submit)

    /**
     * Page shown in the pager; updated by page selection and by title clicks, and used to pick
     * which fragment receives avatar changes.
     */
    private var mCurrentRecordIndex = 0
    private var mCustomer: CustomerInfo? = null
    /**
     * Read from the intent and passed unchanged to both fragments; false when the extra is absent.
     */
    private var isEditable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a CustomerInfo, becomes null through the safe cast,
        // and the activity then closes before any layout or fragment is created.
        mCustomer = intent.getSerializableExtra(CustomerDetailAct.EXTRA_DATA) as? CustomerInfo
        if (null == mCustomer) {
            finish()
            return
        }
        isEditable = intent.getBooleanExtra(CustomerDetailAct.EXTRA_EDITABLE, false)
        setContentView(R.layout.act_customer_editor)
        initListener()
        initEditors()
    }

    private fun initListener() {
        // Cancel reports RESULT_CANCELED without saving, even if fragments still hold unsaved
        // changes.
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Only fragments that report changes are saved, so an untouched page never starts a save;
        // results arrive later through each fragment's callback.
        mSubmitBtn.setOnClickListener {
            mEditorFragments.forEach { fragment ->
                if (fragment.hasChanged())
                    fragment.save()
            }
        }
    }

    private fun initEditors() {
        initFragments()
        initIndicator()
        // Runs after initFragments has set the adapter, so the pager has pages to select; the
        // index is still 0 here.
        mEditorVP.setCurrentItem(mCurrentRecordIndex)
    }

    private fun initFragments() {
        // A fragment of this type already held by the fragment manager, as after recreation, is
        // reused instead of a new one, and the callback is attached again so it points at this
        // activity instance.
        mEditorFragments.add(
            (supportFragmentManager.fragments.filterIsInstance<CustomerInfoEditFragment>().firstOrNull()
                ?: CustomerInfoEditFragment()).apply {
                setCallback(object : AbsCustomerEditorFragment.IEditorCallback {

                    override fun onSyncData(key: String, data: String) {
                        // Forwards a key and value edited in the info editor to the request editor
                        // so both pages stay consistent.
                        mEditorFragments[1].syncByData(key, data)
                    }

                    override fun onSave() {
                        showWaitingDialog()
                    }

                    override fun onError(error: Exception) {
                        // The dialog closes only once every fragment is either unchanged or in
                        // error; a fragment still holding an error-free change keeps it open.
                        val isAllReady = mEditorFragments.all {
                            !it.hasChanged() || it.hasError()
                        }
                        if (isAllReady) {
                            dismissWaitingDialog()
                        }
                    }

                    override fun onDone() {
                        var hasSomeError = false
                        // The returns inside this inline lambda leave onDone itself: a fragment
                        // that is still saving, or that still reports a change without an error,
                        // ends the method with the dialog left open, so isAllReady is true
                        // whenever the check completes. Example: info editor now unchanged,
                        // request editor changed and in error gives hasSomeError true, so the
                        // dialog closes but submit stays visible and no toast is shown.
                        val isAllReady = mEditorFragments.all {
                            when {
                                it.isSaving() -> return
                                !it.hasChanged() || it.hasError() -> {
                                    if (it.hasChanged()
                                        && it.hasError()
                                        && !it.isSaving()
                                    ) {
                                        hasSomeError = true
                                    }
                                    true
                                }
                                else -> return
                            }
                        }
                        if (isAllReady) {
                            dismissWaitingDialog()
                            if (!hasSomeError) {
                                mSubmitBtn.setVisibility(View.GONE)
                                ToastUtil.toast_short("保存成功")
                            }
                        }
                    }

                    override fun onSync(property: Property) {
                        mEditorFragments[1].syncByProperty(property)
                    }

                    override fun onChange() {
                        mSubmitBtn.setVisibility(View.VISIBLE)
                    }
                })
            }.also {
                val bundle = Bundle()
                // The customer is passed in its toString form, not as the serialized object, so
                // the fragment must parse whatever that produces.
                bundle.putString(CustomerDetailAct.EXTRA_DATA, mCustomer.toString())
                bundle.putBoolean(CustomerDetailAct.EXTRA_EDITABLE, isEditable)
                it.arguments = bundle
            }
        )
        mEditorFragments.add(
            (supportFragmentManager.fragments.filterIsInstance<CustomerRequestEditFragment>().firstOrNull()
                ?: CustomerRequestEditFragment()).apply {
                setCallback(object : AbsCustomerEditorFragment.IEditorCallback {

                    override fun onSyncData(key: String, data: String) {
                        // Mirror of the info editor's callback: data synced from the request
                        // editor goes to index 0.
                        mEditorFragments[0].syncByData(key, data)
                    }

                    override fun onSave() {
                        showWaitingDialog()
                    }

                    override fun onError(error: Exception) {
                        val isAllReady = mEditorFragments.all {
                            !it.hasChanged() || it.hasError()
                        }
                        if (isAllReady) {
                            dismissWaitingDialog()
                        }
                    }

                    // Same completion rule as the info editor's onDone, so whichever fragment
                    // reports last is the one that closes the dialog and hides submit.
                    override fun onDone() {
                        var hasSomeError = false
                        val isAllReady = mEditorFragments.all {
                            when {
                                it.isSaving() -> return
                                !it.hasChanged() || it.hasError() -> {
                                    if (it.hasChanged()
                                        && it.hasError()
                                        && !it.isSaving()
                                    ) {
                                        hasSomeError = true
                                    }
                                    true
                                }
                                else -> return
                            }
                        }
                        if (isAllReady) {
                            dismissWaitingDialog()
                            if (!hasSomeError) {
                                mSubmitBtn.setVisibility(View.GONE)
                                ToastUtil.toast_short("保存成功")
                            }
                        }
                    }

                    override fun onSync(property: Property) {
                        mEditorFragments[0].syncByProperty(property)
                    }

                    override fun onChange() {
                        mSubmitBtn.setVisibility(View.VISIBLE)
                    }
                })
            }.also {
                val bundle = Bundle()
                bundle.putString(CustomerDetailAct.EXTRA_DATA, mCustomer.toString())
                bundle.putBoolean(CustomerDetailAct.EXTRA_EDITABLE, isEditable)
                it.arguments = bundle
            }
        )

        // The adapter receives the same list and titles, so page position, tab index and
        // mEditorFragments index all refer to the same editor.
        mEditorAdapter = EditorFragmentAdapter(supportFragmentManager).apply {
            setData(mEditorFragments, mEditorTitles)
        }
        mEditorVP.setAdapter(mEditorAdapter)
    }

    private fun initIndicator() {
        // Relays every pager event to the tab strip so its indicator tracks swipes, and records
        // the selected page for the avatar methods.
        mEditorVP.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                mEditorIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mEditorIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mCurrentRecordIndex = position
                mEditorIndicator.onPageSelected(mCurrentRecordIndex)
            }
        })
        CommonNavigator(this).apply {
            // With adjust mode off, tabs are not stretched to fill the strip.
            isAdjustMode = false
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = mEditorTitles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ColorTransitionPagerTitleView(context).apply {
                        text = mEditorTitles[index]
                        normalColor = Color.parseColor("#8A8A8A")
                        selectedColor = Color.parseColor("#393A3D")
                        // Tapping a title moves the pager, which in turn fires onPageSelected and
                        // updates the indicator.
                        setOnClickListener {
                            mCurrentRecordIndex = index
                            mEditorVP.setCurrentItem(mCurrentRecordIndex)
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // Fixed-width line of 20 dp, 2 dp high with 2 dp rounded corners; the
                        // offset of minus 10 dp goes through the same dip2px conversion.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = UIUtil.dip2px(context, 2.toDouble()).toFloat()
                        lineWidth = UIUtil.dip2px(context, 20.toDouble()).toFloat()
                        roundRadius = UIUtil.dip2px(context, 2.toDouble()).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        yOffset = (-UIUtil.dip2px(context, 10f.toDouble())).toFloat()
                        setColors(Color.parseColor("#3E82F7"))
                    }
                }

                override fun getTitleWeight(context: Context, index: Int): Float = 1f
            }
        }.also { commonNavigator ->
            mEditorIndicator.setNavigator(commonNavigator)
        }
    }

    private fun changeAvatar(id: String, url: String) {
        // Sends the avatar change to whichever editor is on screen; the index is 0 or 1 because it
        // is set only from page selection or a title click over two pages.
        mEditorFragments[mCurrentRecordIndex].changeAvatar(id, url)
    }

    private fun changeCustomAvatar(avatarPath: String) {
        // Same routing as changeAvatar, for an avatar given as a path.
        mEditorFragments[mCurrentRecordIndex].changeCustomAvatar(avatarPath)
    }

}
