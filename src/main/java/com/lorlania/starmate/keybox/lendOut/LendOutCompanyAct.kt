/*
 * Lets the user pick or type the name of the agency borrowing a key, and returns it to the caller.
 * onCreate requires a key id and then loads the agency list for that key. Tapping a list item or
 * confirming typed text both go through resultAndFinish. That method returns RESULT_OK with the
 * name, or RESULT_CANCELED when there is no name, and closes the screen.
 */
package com.lorlania.starmate.keybox.lendOut

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixbevan.bindToRecyclerView
import com.ixbevan.clear
import com.ixbevan.getCompoundDrawables
import com.ixbevan.getPaddingRight
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.getWidth
import com.ixbevan.setOnTouchListener
import com.ixbevan.setText
import com.ixbevan.workingRequest
import com.lorlania.broker.base.BaseActivity
import com.lorlania.data.Jackson
import com.lorlania.network.volley.DataCallback
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.cons.KeyField
import com.lorlania.starmate.keybox.lendOut.model.CompanyInfo
import com.lorlania.utils.DevLogUtils
import com.lorlania.utils.selector.adapter.SelectAdapter
import com.lorlania.utils.selector.model.ISelectInfo
import kotlin.Lazy

class LendOutCompanyAct : BaseActivity() {

    companion object {
        const val LOG_TAG = "LendOutCompanyAct"
        const val REQUEST_CODE = 291
        const val EXTRA_KEY_ID = "extract_key_id"
        /**
         * The result intent stores the chosen name under this key.
         */
        const val EXTRACT_COMPANY = "extract_company"
    }

    private var mKeyId = ""

    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)

    private val mCompanyEt: Lazy<EditText> = getView(R.id.et_company)

    private val mCompanyContent: Lazy<RecyclerView> = getView(R.id.company_content)

    /**
     * The backing list whose positions the item click listener reads names from.
     */
    private val mCompanyData by lazy { ArrayList<ISelectInfo>() }

    /**
     * Created lazily, and it is only used in initData's callback. So the adapter is built, and
     * bound to the RecyclerView, only after a non-empty list arrives.
     */
    private val mCompanyAdapter: SelectAdapter<ISelectInfo> by lazy {
        SelectAdapter(mCompanyData)
                .apply {
                    bindToRecyclerView(mCompanyContent).setOnItemClickListener { _, _, position ->
                        val name = mCompanyData[position]?.name
                        if (null != name) {
                            resultAndFinish(name)
                        }
                    }
                }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mKeyId = intent.getStringExtra(EXTRA_KEY_ID) ?: ""
        // A missing key id returns a cancelled result before the layout is set.
        if (TextUtils.isEmpty(mKeyId)) {
            DevLogUtils.e(LOG_TAG, "onCreate: keyId is null!!")
            resultAndFinish(null)
            return
        }
        setContentView(R.layout.act_lent_out_company)
        mTitleTxt.setText("选择外借中介名称")
        initListener()
        initData()
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            resultAndFinish(null)
        }

        mCompanyEt.setOnTouchListener(mClearDrawEvent)

        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            resultAndFinish(null)
        }

        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            // Confirm uses the typed text whether or not it matches a list entry.
            val company = mCompanyEt.getText().toString().trim()
            if (TextUtils.isEmpty(company)) {
                toast_Short("请输入中介名称")
                return@setOnClickListener
            }
            resultAndFinish(company)
        }
    }

    /**
     * A null or empty name always becomes RESULT_CANCELED with no data. Any other name returns
     * RESULT_OK with the name under EXTRACT_COMPANY.
     */
    private fun resultAndFinish(companyName: String?) {
        if (TextUtils.isEmpty(companyName)) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRACT_COMPANY, companyName))
        }
        finish()
    }

    // Clears the field when the right-hand compound drawable is tapped
    @SuppressLint("ClickableViewAccessibility")
    private val mClearDrawEvent = View.OnTouchListener { v, event ->
        val drawable: Drawable = mCompanyEt.getCompoundDrawables().getOrNull(2) ?: return@OnTouchListener false
        if (event.action != MotionEvent.ACTION_UP) return@OnTouchListener false
        // Uses the same right-edge hit test as the code screen's fields. A tap whose x is past the
        // width minus the right padding minus the icon width clears the text.
        if (event.x > mCompanyEt.getWidth() - mCompanyEt.getPaddingRight() - drawable.intrinsicWidth) {
            mCompanyEt.clear()
        }
        // Returning false leaves normal touch handling in place.
        false
    }
    /**
     * Loads the agencies for this key once, from onCreate.
     */
    private fun initData() {
        workingRequest(
                this,
                API().getKeyBoxLendOutCompany,
                hashMapOf(KeyField.HsKeyId.key to mKeyId),
                DataCallback { data ->
                    val companyInfo = Jackson.parse(data, CompanyInfo::class.java)
                    if (companyInfo != null) {
                        val list = companyInfo.data
                        // A null or empty list leaves mCompanyData unchanged, so nothing is shown,
                        // but the user can still type a name.
                        if (list != null && list.size > 0) {
                            mCompanyData.clear()
                            mCompanyData.addAll(list)
                            mCompanyAdapter.notifyDataSetChanged()
                        }
                    }
                }
        )
    }
}
