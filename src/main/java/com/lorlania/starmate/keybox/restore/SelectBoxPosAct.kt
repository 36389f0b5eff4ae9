/*
 * Lets the user pick a key box and then a key position from a box list passed in the intent, using
 * two stacked screens of this same activity. Started without a box id, it lists every box. Tapping
 * a box relaunches the activity with the same list plus that box id, and the child lists that
 * box's positions. Tapping a position returns the box id and position id, and the box-level screen
 * forwards that result to its own caller in onActivityResult. mData holds the full incoming list,
 * while mCurrentData is what the adapter shows, filled once in initData.
 */
package com.lorlania.starmate.keybox.restore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.restore.model.RestoreBoxInfo
import com.lorlania.utils.selector.adapter.SelectAdapter
import com.lorlania.utils.selector.model.ISelectInfo

class SelectBoxPosAct : BaseActivity() {

    /**
     * EXTRA_SELECT_DATA carries the whole box list, EXTRA_BOX_DATA a box id, and EXTRA_POS_DATA a
     * position id.
     */
    companion object {
        const val EXTRA_BOX_DATA = "extra_box_data"
        const val EXTRA_SELECT_DATA = "extra_select_data"
        const val EXTRA_POS_DATA = "extra_pos_data"
        const val REQUEST_BOX = 0x121
        const val REQUEST_POS = 0x122
    }

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)

    private val mCurrentData by lazy { ArrayList<ISelectInfo>() }
    private val mData by lazy { ArrayList<RestoreBoxInfo.Data.BoxData>() }

    //钥匙箱ID
    private var mSelectBoxId: String? = null

    private val mContentView = getView<RecyclerView>(R.id.select_content)

    private val mSelectAdapter by lazy {
        Adapter().apply {
            bindToRecyclerView(mContentView)
            // With a box id set, position indexes that box's posList, which is the list on screen;
            // otherwise it indexes mData, which is shown in full.
            setOnItemClickListener { _, _, position ->
                if (mSelectBoxId != null) {
                    //钥匙位id
                    val selectData = mData.firstOrNull { TextUtils.equals(it?.hsKeyBoxId, mSelectBoxId) }
                        ?.posList?.get(position)
                    selectData?.hsKeyPosId?.let {
                        setResult(Activity.RESULT_OK
                                , Intent().putExtra(EXTRA_BOX_DATA, mSelectBoxId).putExtra(EXTRA_POS_DATA, it))
                        finish()
                    }
                } else mData[position]?.let {
                    //选择钥匙位
                    it.hsKeyBoxId?.let { hsKeyBoxId ->
                        startActivityForResult(Intent(mCtx, SelectBoxPosAct::class.java).putExtra(EXTRA_SELECT_DATA, mData).putExtra(EXTRA_BOX_DATA, hsKeyBoxId), REQUEST_POS)
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //数据
        intent?.getSerializableExtra(EXTRA_SELECT_DATA)?.let {
            if (it is ArrayList<*>) {
                val select = it as ArrayList<RestoreBoxInfo.Data.BoxData>
                if (select.size > 0) mData.addAll(select)
            }
        }
        // With no boxes there is nothing to choose, so the activity closes before any layout is
        // set.
        if (mData.size <= 0) {
            finish()
            return
        }
        //box
        intent?.getStringExtra(EXTRA_BOX_DATA)?.let { mSelectBoxId = it }

        setContentView(R.layout.act_select_box_pos)
        // An empty or missing box id means box mode, so the title asks for a box; otherwise it
        // asks for a position.
        mTitleTxt.setText(if (TextUtils.isEmpty(mSelectBoxId)) "选择钥匙箱" else "选择钥匙位")
        initListener()
        initData()
    }

    private fun initData() {
        if (!TextUtils.isEmpty(mSelectBoxId)) {
            //钥匙位
            val data = mData.firstOrNull { TextUtils.equals(it?.hsKeyBoxId, mSelectBoxId) }
            data?.posList?.let {
                mCurrentData.addAll(it)
            }
        } else mCurrentData.addAll(mData)

        // This first access creates the lazy adapter and binds it to the list view, after the
        // layout from onCreate is in place.
        mSelectAdapter.notifyDataSetChanged()
    }


    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the position screen is passed upward; if the child is cancelled,
        // this box list stays open.
        if (RESULT_OK == resultCode && requestCode == REQUEST_POS && data != null) {
            val box = data.getStringExtra(EXTRA_BOX_DATA)
            val pos = data.getStringExtra(EXTRA_POS_DATA)
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_BOX_DATA, box).putExtra(EXTRA_POS_DATA, pos))
            finish()
        }
    }

    inner class Adapter : SelectAdapter<ISelectInfo>(mCurrentData) {

        override fun convert(helper: BaseViewHolder?, item: ISelectInfo?) {
            helper?.run {
                item?.let {
                    when (adapterPosition) {
                        //推荐
                        0 -> {
                            // The first row gets a -推荐 suffix before the first parenthesis, e.g.
                            // 'Box A(3)' becomes 'Box A-推荐(3)' and 'Box A' becomes 'Box A-推荐'; an
                            // empty name shows blank.
                            setText(R.id.txt_name, it.name?.run {
                                if (!TextUtils.isEmpty(it.name)) {
                                    val index = this.indexOf("(")
                                    if (-1 == index)
                                        "$this-推荐"
                                    else {
                                        "${this.substring(0, index)}-推荐${this.substring(index, this.length)}"
                                    }
                                } else ""
                            })
                        }
                        else -> setText(R.id.txt_name, it.name)
                    }
                }
            }
        }
    }
}
