/*
 * Shows the outcome of one attendance check-in, passed in through the launching Intent as a
 * serialized AttResultInfo.Data. onCreate validates the extra and only then inflates the layout,
 * wires the back button and fills the views in initData. The record status selects the result
 * text, its color and the status icon. The remaining views show the check time, the code owner
 * memo, the employee identity and the check type.
 */
package com.lorlania.starmate.attendance.result

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixbevan.formatDate
import com.ixbevan.getView
import com.ixbevan.setImageResource
import com.ixbevan.setText
import com.ixbevan.setTextColor
import com.ixbevan.textNoNull
import com.ixbevan.textNotEmpty
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.model.AttResultInfo
import com.kotlin.ExtTime

import kotlin.Lazy

class AttResultAct : BaseActivity() {

    companion object {
        const val EXTRA_DATA = "extra_data"
    }

    /**
     * Views are looked up lazily, so they resolve only when first used, which happens after
     * setContentView in onCreate.
     */
    private val mTitleTxt: Lazy<TextView> = getView(this, R.id.tv_top_title)
    private val mAttStateImg: Lazy<ImageView> = getView(this@AttResultAct, R.id.img_att_status)
    private val mAttTimeTxt: Lazy<TextView> = getView(this@AttResultAct, R.id.txt_att_time)
    private val mAttQRCodeOwnerTxt: Lazy<TextView> = getView(this@AttResultAct, R.id.txt_att_qrcode_owner)
    private val mAttEmpTxt: Lazy<TextView> = getView(this@AttResultAct, R.id.txt_att_emp)
    private val mAttTypeTxt: Lazy<TextView> = getView(this@AttResultAct, R.id.txt_att_type)
    private val mAttResultTxt: Lazy<TextView> = getView(this@AttResultAct, R.id.txt_att_result)

    /**
     * Set only in onCreate; initData reads it and does nothing when it is null.
     */
    private var mAttResultData: AttResultInfo.Data? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra or one of another type finishes the screen before setContentView, so no
        // lazy view is ever touched.
        intent.getSerializableExtra(EXTRA_DATA)?.run {
            if (this is AttResultInfo.Data) {
                mAttResultData = this

                setContentView(R.layout.act_att_result)
                setText(mTitleTxt, "打卡结果")
                initListener()
                initData()
            } else {
                finish()
            }
        } ?: let {
            finish()
        }
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }

    private fun initData() {
        mAttResultData?.let { attResultData ->
            // status 1 means the check-in succeeded
            if (1 == (attResultData.attenRecordStatus ?: 0)) {
                // The record memo is passed in, with the lambda supplying the fixed success text.
                textNotEmpty(mAttResultTxt, attResultData.attenRecordMemo) { "打卡成功" }
                setTextColor(mAttResultTxt, Color.parseColor("#449156"))
                setImageResource(mAttStateImg, R.mipmap.ic_att_success)
            } else {
                textNotEmpty(mAttResultTxt, attResultData.attenRecordMemo) { "打卡失败" }
                setTextColor(mAttResultTxt, Color.parseColor("#FD3A47"))
                setImageResource(mAttStateImg, R.mipmap.ic_att_fail)
            }
            // The timestamp is converted to milliseconds once, then formatted without zero
            // padding, e.g. a time of 09:07:03 renders as 9:7:3.
            ExtTime.getTime2Millisecond(attResultData.attenRecordAt).let { time2Millisecond ->
                formatDate(time2Millisecond, "yyyy-M-d").let { date ->
                    formatDate(time2Millisecond, "H:m:s").let { time ->
                        ExtTime.getTime2Week(time2Millisecond).let { week ->
                            textNoNull(mAttTimeTxt, false, date, " 周$week ", time)
                        }
                    }
                }
            }

            textNotEmpty(mAttQRCodeOwnerTxt, attResultData.attenRecordSrcObjMemo)

            // Department name, employee name and employee number are joined with single spaces.
            textNoNull(mAttEmpTxt, false, attResultData.deptName, " ", attResultData.empName, " ", attResultData.empNo)

            textNotEmpty(mAttTypeTxt, attResultData.attenRecordType)
        }

    }
}
