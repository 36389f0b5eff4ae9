/*
 * Runs one screen that either sets a remark for a friend or creates a new friend group, depending
 * on the type string in the intent. onCreate picks the mode, then sets the title, hint and length
 * cap to match. The option button sends the text through the IM SDK. On success the screen shows a
 * toast and closes. On failure it shows the error code and stays open, so the user can edit the
 * text and submit again.
 */
package com.lorlania.starmate.im.friend.edit

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.onClick
import android.widget.EditText
import android.widget.TextView
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.setFilters
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter

class IMEditAct : BaseActivity() {
    companion object {
        const val EXTRA_TYPE = "extra_type"
        const val TYPE_REMARK = "type_remark"
        const val TYPE_ADD_GROUP = "type_add_group"
    }

    /**
     * These view fields are only used after setContentView in onCreate.
     */
    private val mTitleTxt = getView<TextView>(R.id.title_txt)
    private val mContentEdit = getView<EditText>(R.id.edit_content)

    private var mEditType = TYPE_REMARK
    /**
     * This is filled only in remark mode, from the "extra_im_id" extra, and stays empty if that
     * extra is absent.
     */
    private var mImID = ""

    /**
     * The presenter is created on the first remark submission, so group mode never creates it.
     */
    private val mPresenter: FriendProfilePresenter by lazy { FriendProfilePresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val type = intent.getStringExtra(EXTRA_TYPE)
        // A missing or empty type closes the screen before any layout is set.
        if (type.isNullOrEmpty()) {
            finish()
            return
        }

        mEditType = type
        setContentView(R.layout.act_im_friend_edit)

        // Any other non-empty type keeps the layout's default title and puts no length cap on the
        // input, and the option button then does nothing.
        if (mEditType == TYPE_REMARK) {
            mTitleTxt.setText("设置备注")
            mImID = intent.getStringExtra("extra_im_id") ?: ""
            mContentEdit.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(32)))
            mContentEdit.value.hint = "请输入备注信息"
        } else if (mEditType == TYPE_ADD_GROUP) {
            mTitleTxt.setText("添加分组")
            mContentEdit.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(10)))
            mContentEdit.value.hint = "请输入新的分组名称"
        }
        intentListener()
    }

    private fun intentListener() {
        findViewById<View>(R.id.title_btn_cancel).onClick {
            finish()
        }
        findViewById<View>(R.id.title_option_btn).onClick {
            val content = mContentEdit.getText().toString()
            // Remark text is not checked for emptiness, so an empty remark is sent as is.
            if (mEditType == TYPE_REMARK) {
                modifyRemark(content)
            } else if (mEditType == TYPE_ADD_GROUP) {
                if (TextUtils.isEmpty(content)) {
                    toast_Short("请输入内容")
                    return@onClick
                }
                addGroup(content)
            }
        }
    }

    private fun addGroup(groupName: String) {
        // The null member list creates the group with no friends in it.
        V2TIMManager.getFriendshipManager().createFriendGroup(groupName, null, object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
            override fun onSuccess(results: List<V2TIMFriendOperationResult>?) {
                toast_Short("分组创建成功")
                finish()
            }

            override fun onError(code: Int, desc: String?) {
                toast_Short("分组创建失败: $code")
            }
        })
    }

    private fun modifyRemark(remark: String) {
        mPresenter.modifyRemark(mImID, remark, object : IUIKitCallback<String>() {
            override fun onSuccess(data: String?) {
                toast_Short("备注修改成功")
                finish()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                toast_Short("备注修改失败: $errCode")
            }
        })
    }
}
