/*
 * Shows one group's avatar, name and member grid for the group ID passed in EXTRA_ID, and opens a
 * member's detail screen on tap. GroupInfoPresenter drives the data: loadGroupDetail asks it for
 * the group every time the activity resumes. It answers through the IGroupMemberLayout callbacks
 * onGroupInfoChanged and onGroupInfoModified. The member list is shared by reference with
 * IMGroupMemberAdapter, so it is refilled in place and the adapter is then notified.
 */
package com.lorlania.starmate.im.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.loadGridLM
import com.ixbevan.setText
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R
import com.lorlania.starmate.im.friend.contact.IMFriendDetailAct
import com.lorlania.starmate.im.group.adapter.IMGroupMemberAdapter
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.component.TitleBarLayout
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter
import com.tencent.qcloud.tuikit.tuigroup.ui.interfaces.IGroupMemberLayout
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 群成员列表
 */
class IMGroupDetailAct : BaseActivity(), IGroupMemberLayout {

    companion object {
        const val EXTRA_ID = "extra_id"
    }

    private var mGroupID = ""

    private val mGroupIcon = getView<CircleImageView>(R.id.group_icon_view)
    private val mGroupName = getView<TextView>(R.id.txt_group_name)
    private val mGroupMemberContent = getView<RecyclerView>(R.id.group_member_layout)

    private val mGroupMemberList = arrayListOf<GroupMemberInfo>()
    private val mGroupMemberAdapter by lazy {
        IMGroupMemberAdapter(mGroupMemberList)
    }

    private val mGroupInfoPresenter by lazy {
        GroupInfoPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extraId = intent.getStringExtra(EXTRA_ID)
        // Without a group ID there is nothing to load. Calling finish inside onCreate skips
        // onResume, so loadGroupDetail never runs with an empty ID.
        if (extraId.isNullOrEmpty()) {
            finish()
            return
        }
        mGroupID = extraId
        setContentView(R.layout.act_im_group_detail)
        findViewById<View>(R.id.title_btn_cancel).onClick {
            finish()
        }
        mGroupMemberContent.loadGridLM(5)
        mGroupMemberAdapter.bindToRecyclerView(mGroupMemberContent)
        // The position indexes mGroupMemberList directly because it is the adapter's backing list,
        // and getOrNull turns an out-of-range position into a no-op.
        mGroupMemberAdapter.setOnItemClickListener { _, _, position ->
            val itemMember = mGroupMemberList.getOrNull(position)
            // 成员为空或点击的是自己
            if (itemMember == null
                || itemMember.account.isNullOrEmpty()
                || itemMember.account == TUILogin.getLoginUser()
            ) {
                return@setOnItemClickListener
            }
            val intent = Intent(mCtx, IMFriendDetailAct::class.java)
            // The member's account is sent under this class's own EXTRA_ID key.
            intent.putExtra(EXTRA_ID, itemMember.account)
            startActivity(intent)
        }
    }

    /**
     * Loading here rather than only in onCreate refreshes the name and members whenever the user
     * comes back, for example from a member's detail screen.
     */
    override fun onResume() {
        super.onResume()
        loadGroupDetail()
    }

    private fun loadGroupDetail() {
        // The waiting dialog is dismissed in onGroupInfoChanged, so it stays up until the
        // presenter answers.
        showWaitingDialog()
        mGroupInfoPresenter.loadGroupInfo(mGroupID)
    }

    override fun setParentLayout(parent: Any?) {

    }

    override fun getTitleBar(): TitleBarLayout? {
        return null
    }

    override fun onGroupInfoChanged(groupInfo: GroupInfo?) {
        dismissWaitingDialog()
        // A null result counts as a failed load: the user sees a short toast and the screen
        // closes.
        if (groupInfo == null) {
            toast_Short("获取群组信息失败")
            finish()
            return
        }
        // Glide needs the view itself, hence mGroupIcon.value. avatar_male is shown as the
        // placeholder until the image loads.
        Glide.with(mCtx)
            .load(groupInfo.faceUrl)
            .centerCrop()
            .placeholder(R.mipmap.avatar_male)
            .into(mGroupIcon.value)
        mGroupName.setText(groupInfo.groupName)
        // Clearing and refilling the same list instance keeps the adapter bound to it. Assigning a
        // new list would leave the adapter showing stale rows.
        mGroupMemberList.clear()
        mGroupMemberList.addAll(groupInfo.memberDetails)
        mGroupMemberAdapter.notifyDataSetChanged()
    }

    override fun onGroupInfoModified(value: Any?, type: Int) {
        // Only modification type 1 is handled, and the value's string form is written into the
        // group name view. Every other type is ignored.
        if (type == 1) {
            mGroupName.setText(value.toString())
        }
    }

}
