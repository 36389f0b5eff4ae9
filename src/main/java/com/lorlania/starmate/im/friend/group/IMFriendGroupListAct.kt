/*
 * An Android screen that lists the user's IM friend groups in one of two modes, chosen by an
 * intent extra. In edit mode, tapping a row's child view asks for confirmation and then deletes
 * that group; its friends are moved into "我的好友". In move mode, tapping a row moves one friend,
 * given as "extra_im_id", from group mGroupID into the tapped group. The adapter reads mGroupList,
 * which loadGroupList rebuilds from the SDK on every onResume, and mGroupID decides which row is
 * flagged isCurrent.
 */
package com.lorlania.starmate.im.friend.group

import android.app.Dialog
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixbevan.bindToRecyclerView
import com.ixbevan.getView
import com.ixbevan.setOnClickListener
import com.ixbevan.text
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.starmate.im.entity.IMFriendGroupInfo
import com.lorlania.starmate.im.friend.edit.IMEditAct
import com.lorlania.starmate.im.friend.group.adapter.IMFriendGroupListAdapter
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendGroup
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 *描述： 好友分组列表
 */
class IMFriendGroupListAct : BaseActivity() {

    private val mTitleTxt = getView<TextView>(R.id.title_txt)
    private val mAddGroupBtn = getView<View>(R.id.layout_add_group)
    private val mGroupContent = getView<RecyclerView>(R.id.group_content)
    /**
     * The adapter is constructed with this list, so loadGroupList clears and refills it in place
     * and never reassigns it.
     */
    private val mGroupList: ArrayList<IMFriendGroupInfo> = arrayListOf()
    private val mGroupAdapter: IMFriendGroupListAdapter by lazy { IMFriendGroupListAdapter(mGroupList) }
    /**
     * The friend ID to move; it is only read in move mode and stays empty in edit mode.
     */
    var mMoveImID:String = ""
    /**
     * The name of the group the friend is currently in; it is compared with row titles and passed
     * to the SDK as the group to remove the friend from.
     */
    var mGroupID:String = ""
    companion object {
        const val EXTRA_OPTION_TYPE = "extra_option_type"  //编辑 |移动
        const val OPTION_TYPE_EDIT = "option_edit"
        const val OPTION_TYPE_MOVE = "option_move"
        const val EXTRA_GROUP_ID = "extra_group_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_group_list)
        mGroupAdapter.bindToRecyclerView(mGroupContent)
        // Only an exact OPTION_TYPE_EDIT value selects edit mode; a missing or different extra
        // falls through to move mode.
        mGroupAdapter.isEditable = intent.getStringExtra(EXTRA_OPTION_TYPE) == OPTION_TYPE_EDIT
        if(mGroupAdapter.isEditable){
            mTitleTxt.text = "分组管理"
            // getOrNull guards against a position that no longer matches the list; in that case
            // the list is reloaded instead of deleting anything.
            mGroupAdapter.setOnItemChildClickListener{ _, _, position ->
                val groupInfo = mGroupList.getOrNull(position)
                if (groupInfo == null){
                    toast_Short("无效分组")
                    loadGroupList()
                    return@setOnItemChildClickListener
                }
                // Only the positive button calls deleteGroup; the negative button just closes with
                // no action.
                Utils.createDialog(mAct,"确定要删除 ["+groupInfo.title+"] 分组吗？(该分组下的所有好友将被移动到 [我的好友] 分组)",object : Mycallback {
                    override fun exePositivemethod(dialog: Dialog) {
                        deleteGroup(groupInfo)
                    }

                    override fun exeNegativemethod(dialog: Dialog) {
                    }
                }).open()
            }
        }else{
            mTitleTxt.text = "移动分组"
            mMoveImID = intent.getStringExtra("extra_im_id").orEmpty()
            mGroupID = intent.getStringExtra(EXTRA_GROUP_ID).orEmpty()
            mGroupAdapter.setOnItemClickListener{ _, _, position ->
                val groupInfo = mGroupList.getOrNull(position)
                if (groupInfo == null){
                    toast_Short("分组数据获取失败")
                    return@setOnItemClickListener
                }
                // Tapping the group the friend is already in makes no SDK call.
                if (groupInfo!!.isCurrent) return@setOnItemClickListener

                showWaitingDialog()
                V2TIMManager.getFriendshipManager()
                        .addFriendsToFriendGroup(groupInfo.title, arrayListOf(mMoveImID), object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                            override fun onSuccess(p0: List<V2TIMFriendOperationResult>?) {
                                dismissWaitingDialog()
                                // Exactly one ID is sent, so "any code 0" here means that one
                                // friend was added.
                                if (p0 != null && p0.any { it.resultCode == 0 }) { //成功 0
                                    // No callback is passed, so the result of removing the friend
                                    // from the old group is never checked, and the UI updates
                                    // either way.
                                    V2TIMManager.getFriendshipManager().deleteFriendsFromFriendGroup(mGroupID, arrayListOf(mMoveImID),null)
                                    // The isEditable term is always false in this branch, so only
                                    // the tapped title gets isCurrent.
                                    mGroupAdapter.data.forEach { it.isCurrent = !mGroupAdapter.isEditable && groupInfo!!.title == it.title }
                                    // This keeps later moves, and the marking in loadGroupList,
                                    // pointed at the new group.
                                    mGroupID = groupInfo.title
                                    mGroupAdapter.notifyDataSetChanged()
                                }else{
                                    toast_Short("设置分组失败")
                                }
                            }
                            override fun onError(p0: Int, p1: String?) {
                                dismissWaitingDialog()
                                toast_Short("设置分组失败: $p0")
                            }
                        })

            }
        }

        findViewById<View>(R.id.title_btn_cancel).onClick {
            finish()
        }
        mAddGroupBtn.setOnClickListener {
            val intent = Intent(mCtx, IMEditAct::class.java)
            intent.putExtra("extra_type", "type_add_group")
            startActivity(intent)
        }

    }

    override fun onResume() {
        super.onResume()
        // onCreate never loads the list, so this call gives the first load and also picks up
        // groups added in IMEditAct when the user comes back.
        loadGroupList()
    }

    /**
     * The group is deleted first. Its friends are then re-added to "我的好友" from the IDs cached in
     * targetGroup, not from a fresh query.
     */
    private fun deleteGroup(targetGroup:IMFriendGroupInfo){
        V2TIMManager.getFriendshipManager().deleteFriendGroup(listOf(targetGroup.title),object:V2TIMCallback{
            override fun onSuccess() {
                if (!targetGroup.friends.isEmpty()){
                    moveFriend("我的好友",targetGroup.friends){
                        if (it){
                            toast_Short("删除分组成功")
                        }else{
                            toast_Short("删除分组失败")
                        }
                    }
                }else{
                    toast_Short("删除分组成功")
                }
                // This runs without waiting for moveFriend's callback, so the reload can happen
                // before the friends have been moved.
                loadGroupList()
            }

            override fun onError(p0: Int, p1: String?) {
                toast_Short("删除分组失败: $p0")
            }
        })
    }

    /**
     * Reports true if at least one result has code 0; for example, moving three friends where only
     * one succeeds still gives true.
     */
    private fun moveFriend(groupName:String,friends:List<String>,callback: (success: Boolean) -> Unit){
        V2TIMManager.getFriendshipManager()
                .addFriendsToFriendGroup(groupName, friends, object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                    override fun onSuccess(p0: List<V2TIMFriendOperationResult>?) {
                        if (p0 != null && p0.any { it.resultCode == 0 }) { //成功 0
                            callback.invoke(true)
                        }else{
                            callback.invoke(false)
                        }
                    }
                    override fun onError(p0: Int, p1: String?) {
                        callback.invoke(false)
                    }
                })
    }

    private fun loadGroupList(){
        showWaitingDialog()
        V2TIMManager.getFriendshipManager().getFriendGroups(null,object : V2TIMValueCallback<List<V2TIMFriendGroup>> {
            override fun onSuccess(p0: List<V2TIMFriendGroup>?) {
                dismissWaitingDialog()
                val tempFriends = mutableListOf<IMFriendGroupInfo>()
                // Seeding "我的好友" makes it row 0 and keeps it present even with no SDK groups; an
                // SDK group with the same name is merged into it by the find below.
                tempFriends.add(IMFriendGroupInfo("我的好友"))
                p0?.filterNotNull()?.forEach { group->
                    val friendGroupInfo = tempFriends.find { it.title == group.name } ?: IMFriendGroupInfo(group.name).also { tempFriends.add(it) }
                    // tempFriends is rebuilt on each call, so IDs never pile up across reloads;
                    // two groups with the same name in one response do have their IDs combined.
                    group.friendIDList?.toMutableList()?.let { friendGroupInfo.friends.addAll(it) }
                    // If names repeat, the last group's count overwrites the earlier one instead
                    // of adding to it.
                    friendGroupInfo.userCnt = group.friendCount
                }
                // In edit mode no row is marked current.
                tempFriends.forEach { it.isCurrent = !mGroupAdapter.isEditable && it.title == mGroupID }
                // The list is only replaced on success; on error the old rows stay on screen.
                mGroupList.clear()
                mGroupList.addAll(tempFriends)
                mGroupAdapter.notifyDataSetChanged()
            }
            override fun onError(p0: Int, p1: String?) {
                dismissWaitingDialog()
                toast_Short("获取好友分组失败: $p0")
            }
        })
    }
}
