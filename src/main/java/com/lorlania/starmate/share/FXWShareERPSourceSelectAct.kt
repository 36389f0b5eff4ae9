/*
 * Shows a list of FXWShareImageModel items, passed in through EXTRA_DATA, as a selectable
 * four-column grid and returns the items the user chose. onCreate checks the extras, wraps each
 * model in a SourceContentModule that keeps the model as sourceOriginInfo, and only then inflates
 * the layout and wires the views. Selection state lives on the modules in mContentModules, and
 * selectCountCheck caps it at mMaxCount. The save button returns the chosen models under
 * EXTRA_DATA, while tapping an item previews all images in ViewPhotoAct.
 */
package com.lorlania.starmate.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixbevan.bindEmptyView
import com.ixbevan.itemAnimator
import com.ixbevan.getView
import com.ixbevan.loadGridLM
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setHasFixedSize
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R
import com.lorlania.starmate.share.model.FXWShareImageModel
import com.lorlania.utils.photo.ViewPhotoAct
import com.lorlania.utils.source.adapter.SourceContentAdapter
import com.lorlania.utils.source.module.SourceContentModule
import com.telrevan.model.StringResponseUploadTaskVideoInfo
import java.io.Serializable

class FXWShareERPSourceSelectAct : BaseActivity() {

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mContent = getView<RecyclerView>(R.id.content)

    private val mContentModules = ArrayList<SourceContentModule>()
    /**
     * The adapter is built lazily, so the grid setup in apply runs on first access in initView,
     * after setContentView has run.
     */
    private val mContentAdapter: SourceContentAdapter<StringResponseUploadTaskVideoInfo, FXWShareImageModel> by lazy {
        SourceContentAdapter<StringResponseUploadTaskVideoInfo, FXWShareImageModel>(mContentModules, StringResponseUploadTaskVideoInfo::class.java, FXWShareImageModel::class.java, isEdit = false, showPlayBtn = false, selectEnable = true).apply {
            mContent.loadGridLM(4)
            bindEmptyView(mContent)
            mContent.setHasFixedSize(true)
            (mContent.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                    false
            setEnableLoadMore(false)
        }
    }
    /**
     * Stays 0 when onCreate finishes early, because it is only assigned after validation.
     */
    private var mMaxCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Elements that are not FXWShareImageModel are dropped, and a missing or non-ArrayList
        // extra yields null.
        val coverList = (intent.getSerializableExtra(EXTRA_DATA) as? ArrayList<*>)
                ?.filterIsInstance<FXWShareImageModel>()
        val maxCount = intent.getIntExtra(EXTRA_MAX, -1)
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        if (coverList.isNullOrEmpty() || maxCount <= 0) {
            finish()
            return
        }
        mMaxCount = maxCount
        coverList.forEach {
            // The original model is kept in sourceOriginInfo so that save and preview can map
            // modules back to models.
            SourceContentModule.image("1").apply {
                setSourceUrl(it.sourceUrl())
                setSourceId(it.imgId())
                setSourceName(it.sourceCateName())
                setSourceOriginInfo(it)
                mContentModules += this
            }
        }
        setContentView(R.layout.act_fxw_share_erp_source_select)
        mTitleTxt.setText("选择图片")
        initView()
        initListener()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.ll_top_title_bar_right).apply {
            addView((layoutInflater.inflate(R.layout.top_title_bar_button, this, false) as TextView).apply {
                text = "保存"
                id = R.id.tv_ok
                setOnClickListener {
                    // Saving with nothing selected is reported as a cancel rather than an empty
                    // list.
                    if (mContentModules.count { it.isSelected } <= 0) {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                        return@setOnClickListener
                    }
                    val intent = Intent().apply {
                        // The cast to Serializable picks the Serializable putExtra overload for
                        // the ArrayList.
                        putExtra(EXTRA_DATA, mContentModules.filter { it.isSelected }.mapNotNull {
                            (it.sourceOriginInfo as? FXWShareImageModel)
                        }.toCollection(ArrayList()) as Serializable)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        }
        // This first access creates and configures the adapter, then shows the initial data or the
        // empty view.
        mContentAdapter.notifyDataSetChangedWithEmpty()
    }

    private fun initListener() {
        findViewById<View>(R.id.ll_top_title_bar_left).onClick {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        mContentAdapter.setOnItemChildClickListener { _, view, pos ->
            when (view.id) {
                R.id.btn_select -> {
                    // getOrNull ignores stale positions. Deselecting is always allowed, but
                    // selecting needs room under the limit. For example, with max 3 and 3
                    // selected, the check fails and the item stays unselected.
                    mContentModules.getOrNull(pos)?.let { d ->
                        if (d.isSelected) {
                            d.isSelected = false
                            mContentAdapter.notifyItemChanged(pos)
                        } else if (selectCountCheck()) {
                            d.isSelected = true
                            mContentAdapter.notifyItemChanged(pos)
                        }
                    }
                }
            }
        }
        mContentAdapter.setOnItemClickListener { _, _, pos ->
            val data = mContentModules.getOrNull(pos) ?: return@setOnItemClickListener
            // The preview gets every image module, not only the selected ones.
            val imgItems = mContentModules.filter {
                it.isImage()
            }.mapNotNull {
                it.sourceOriginInfo as? FXWShareImageModel
            }.toCollection(ArrayList())
            Intent(mCtx, ViewPhotoAct::class.java).apply {
                putExtra("extra_photo_data", imgItems)
                // Matches the clicked module's sourceId against imgId to find the start page,
                // giving -1 if nothing matches.
                putExtra("extra_select", imgItems.indexOfFirst { it.imgId() == data.sourceId })
                putExtra("extra_show_photo_name", false)
                startActivity(this)
            }

        }
    }

    private fun selectCountCheck(): Boolean {
        // The check passes while fewer than mMaxCount are selected. For example, with max 2 and 1
        // selected, 1 < 2 is true, so one more selection is allowed.
        return (mContentModules.count { it.isSelected } < mMaxCount).apply {
            if (this.not()) {
                toast_Short("最多选择${mMaxCount}张")
            }
        }
    }

    companion object {
        const val EXTRA_DATA = "extra_data"
        const val EXTRA_MAX = "extra_max"
    }
}
