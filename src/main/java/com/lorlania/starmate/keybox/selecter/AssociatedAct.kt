/*
 * Lets the user edit a list of people associated with an owner, then returns that list to the
 * calling screen. onCreate reads the owner's name and phone plus any starting list from the
 * intent, then shows them. The add button checks the form fields and the relation chosen in a
 * selector dialog, then appends to mAssociatedData; tapping a row's child view removes that entry.
 * updateAssociatedContent must run after every change to the list so the views stay in step.
 * Confirm and the back key both end through saveAndGoBack, which puts the list in the result under
 * RESULT_DATA.
 */
package com.lorlania.starmate.keybox.selecter

import android.app.Activity
import android.app.close
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevan.bindToRecyclerView
import com.ixbevan.editable
import com.ixbevan.getView
import com.ixbevan.layoutManager
import com.ixbevan.text
import com.ixbevan.visibility
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.selecter.adapter.AssociatedAdapter
import com.lorlania.starmate.keybox.selecter.model.AssociatedInfo
import com.lorlania.starmate.keybox.selecter.model.RelationInfo
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.selector.ISelectorEvent
import com.lorlania.utils.selector.dialog.SelectorDialog
import com.lorlania.utils.selector.model.SelectorKey
import com.kotlin.isInitialized
import org.json.JSONObject
import java.io.Serializable

/**
 * <pre>
 *     desc  : 关联人信息页面
 * </pre>
 */
class AssociatedAct : BaseActivity(), View.OnClickListener {
    
    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mOwnerTxt = getView<TextView>(R.id.txt_owner)
    private val mOwnerPhoneTxt = getView<TextView>(R.id.txt_owner_phone)
    private val mAssociatedLabel = getView<TextView>(R.id.associated_label)
    private val mAssociatedContent = getView<RecyclerView>(R.id.associated_content)
    private val mNameEd = getView<EditText>(R.id.edit_name)
    private val mPhoneEd = getView<EditText>(R.id.edit_phone)

    /**
     * The one list behind the adapter; every add or remove happens here, followed by
     * updateAssociatedContent.
     */
    private val mAssociatedData by lazy { ArrayList<AssociatedInfo>() }
    /**
     * Built on first use, which attaches the adapter and layout manager to the RecyclerView;
     * updateAssociatedContent is the usual first caller.
     */
    private val mAssociatedAdapter by lazy {
        AssociatedAdapter(mAssociatedData).apply {
            bindToRecyclerView(mAssociatedContent)
            mAssociatedContent.layoutManager = LinearLayoutManager(mCtx)
            // A click on a row's child view removes that row, so position must index into
            // mAssociatedData.
            setOnItemChildClickListener { _, _, position ->
                mAssociatedData.removeAt(position)
                updateAssociatedContent()
            }
        }
    }
    
    /**
     * Set in initView; the dialog callback and onClick both read it, so it must not be used before
     * initView runs.
     */
    private lateinit var mRelationTxt: TextView
    private val mDialog by lazy {
        SelectorDialog<RelationInfo>(mAct).apply {
            setSelectEvent(object: ISelectorEvent<RelationInfo> {
                // The chosen RelationInfo is kept as the view's tag, and the add branch of onClick
                // reads it back from there.
                override fun onItemClick(selectorKey: SelectorKey?, selection: RelationInfo)
                {
                    mRelationTxt.text = selection.name
                    mRelationTxt.tag = selection
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_associated)

        // If either owner extra is missing, the page logs an error, finishes and returns before
        // initView, so no listeners are set.
        intent.getStringExtra(EXTRA_OWNER_NAME)?.let { mOwnerTxt.text = it } ?: run {
            DevLogUtils.e(LOG_TAG, "onCreate: owner name is null!!")
            finish()
            return
        }
        intent.getStringExtra(EXTRA_OWNER_PHONE)?.let { mOwnerPhoneTxt.text = it } ?: run {
            DevLogUtils.e(LOG_TAG, "onCreate: owner phone is null!!")
            finish()
            return
        }

        // Loads the starting list only when the extra is an ArrayList; its elements are cast to
        // AssociatedInfo without a check.
        intent.getSerializableExtra(EXTRA_ASSOCIATED).also { data ->
            if (data is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                mAssociatedData.addAll(data as Collection<AssociatedInfo>)
                updateAssociatedContent()
            }
        }

        mTitleTxt.text = "关联人"

        initView()
        initListener()
        initData()
    }

    private fun initData() {
    }

    private fun initView() {
        mRelationTxt = findViewById<LinearLayout>(R.id.relation_layout).findViewById(R.id.txt_relation)
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_cancel).setOnClickListener(this)
        findViewById<View>(R.id.btn_confirm).setOnClickListener(this)
        findViewById<View>(R.id.relation_layout).setOnClickListener(this)
        findViewById<View>(R.id.btn_clear).setOnClickListener(this)
        findViewById<View>(R.id.btn_add).setOnClickListener(this)
    }

    /**
     * The back key goes through saveAndGoBack, so it returns the list just as confirm does.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            saveAndGoBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(view: View?) {
        if (view == null) return

        when (view.id) {
            R.id.btn_cancel -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            R.id.btn_confirm -> saveAndGoBack()
            R.id.relation_layout -> requestRelation()
            R.id.btn_clear -> {
                mNameEd.editable?.clear()
                mPhoneEd.editable?.clear()
                // Clearing the tag means the add branch will require a new relation before the
                // next add.
                mRelationTxt.tag = null
                mRelationTxt.text = "请选择"
            }
            R.id.btn_add -> {
                if (TextUtils.isEmpty(mNameEd.editable)) {
                    toast_Short("请输入关联人姓名")
                    return
                }

                if (TextUtils.isEmpty(mPhoneEd.editable)) {
                    toast_Short("请输入关联人电话")
                    return
                }

                // With no tag, a toast is shown and the method returns, leaving the form as it is.
                mRelationTxt.tag ?: let {
                    toast_Short("请选择关联人与业主关系")
                    return
                }
                (mRelationTxt.tag as? RelationInfo)?.let {
                    val associatedName = "${mNameEd.editable}"
                    val associatedPhone = "${mPhoneEd.editable}"

                    // Needs exactly 11 characters starting with "1": "13800000000" passes,
                    // "2380000000" fails. A failure returns here, so the typed values stay in
                    // place.
                    if (associatedPhone.length != 11 || !associatedPhone.startsWith("1")) {
                        toast_Short("关联人电话不符合规则")
                        return
                    }

                    // Duplicates are matched on name and phone only: the same person with a
                    // different relation is rejected, and the form is still cleared.
                    if (mAssociatedData.any { TextUtils.equals(it.name, associatedName) && TextUtils.equals(it.phone, associatedPhone) }) {
                        toast_Short("不能重复添加关联人")
                    } else {
                        // Stores the relation's paramNameCn and paramId along with the typed name
                        // and phone.
                        mAssociatedData.add(
                                AssociatedInfo(it.paramNameCn, it.paramId,
                                        "${mNameEd.editable}", "${mPhoneEd.editable}"))

                        updateAssociatedContent()
                    }
                }
                mRelationTxt.tag = null
                mNameEd.editable?.clear()
                mPhoneEd.editable?.clear()
                mRelationTxt.text = "请选择"
            }
        }
    }

    private fun saveAndGoBack() {
        // An empty list is reported as cancelled, with no RESULT_DATA extra, unless the page was
        // opened with a list.
        if (mAssociatedData.isNotEmpty() || intent.getSerializableExtra(EXTRA_ASSOCIATED) is ArrayList<*>) {
            // Puts the activity's own mAssociatedData list in the result as a Serializable.
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_DATA, mAssociatedData as Serializable))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * Hides the label and the list when there are no entries, then refreshes the adapter; building
     * the adapter here binds it on first call.
     */
    private fun updateAssociatedContent() {
        if (mAssociatedData.isEmpty()) {
            mAssociatedLabel.visibility = View.GONE
            mAssociatedContent.visibility = View.GONE
        } else {
            mAssociatedLabel.visibility = View.VISIBLE
            mAssociatedContent.visibility = View.VISIBLE
        }
        mAssociatedAdapter.notifyDataSetChanged()
    }

    private fun requestRelation() {
        // Sends the relation query with no parameters. The dialog opens only when the response's
        // "data" array parses into at least one RelationInfo; otherwise nothing happens.
        workingRequest(API().getKeyBoxRelationQuery, null, DataCallback { data ->
            if (data != null) {
                Jackson.parseArray(data.optJSONArray("data"), RelationInfo::class.java).takeIf { it.isNotEmpty() }?.let {
                    mDialog.setNewData(ArrayList(it)).open()
                }
            }
        })
    }

    override fun onDestroy() {
        // Closes the dialog only when isInitialized reports true for it.
        if (::mDialog.isInitialized) mDialog.close()
        super.onDestroy()
    }

    companion object {
        const val LOG_TAG = "AssociatedAct"

        const val EXTRA_OWNER_NAME = "extra_owner_name"
        const val EXTRA_OWNER_PHONE = "extra_owner_phone"
        const val EXTRA_ASSOCIATED = "extra_associated"

        const val REQUEST_CODE = 0x121
        const val RESULT_DATA = "result_data"
    }
}
