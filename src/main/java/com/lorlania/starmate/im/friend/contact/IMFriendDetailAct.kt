/*
 * Shows the IM profile of the user whose id arrives in the launching intent, and reloads it every
 * time the screen resumes. onCreate registers one result callback on the shared presenter.
 * loadIMUserInfo's request is answered through that callback, which fills the views and dismisses
 * the waiting dialog that refresh opened. Clicks open remark editing or group moving, delete the
 * friend, or add them; a successful add adds the user to the "我的好友" group and refreshes again
 * after 500 ms.
 */
package com.lorlania.starmate.im.friend.contact

import android.app.Dialog
import android.app.open
import android.app.isInvalid
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.onClick
import android.widget.Button
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixbevan.getText
import com.ixbevan.getView
import com.ixbevan.setBackgroundResource
import com.ixbevan.setOnClickListener
import com.ixbevan.setText
import com.ixbevan.setVisibility
import com.ixbevan.textNotEmpty
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.im.friend.edit.IMEditAct
import com.lorlania.starmate.im.friend.group.IMFriendGroupListAct
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUIThemeManager
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.tencent.qcloud.tuikit.tuicontact.presenter.FriendProfilePresenter
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import com.tencent.qcloud.tuikit.tuiconversation.setting.TUIConversationConfig
import de.hdodenhof.circleimageview.CircleImageView

class IMFriendDetailAct : BaseActivity() {
    /**
     * The lookup yields a holder rather than the view itself: Glide below is given
     * mUserIcon.value.
     */
    private val mUserIcon = getView<CircleImageView>(R.id.user_circle)
    private val mUserNameTxt = getView<TextView>(R.id.txt_name)
    private val mOptionLayout = getView<View>(R.id.layout_option)
    private val mRemarkTxt = getView<TextView>(R.id.txt_remark)
    private val mGroupTxt = getView<TextView>(R.id.txt_group)
    private val mAddBtn = getView<Button>(R.id.btn_add)
    private val userStatusView = getView<View>(R.id.user_status)

    /**
     * Stays empty until onCreate copies the intent extra; every request and every launched screen
     * uses it.
     */
    private var mImID = ""

    /**
     * One lazy instance carries both the profile callback and addFriend; deletion uses a separate
     * presenter.
     */
    private val mFriendPresenter: FriendProfilePresenter by lazy {
        FriendProfilePresenter()
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_im_friend_detail)
        // A missing or empty id finishes the screen before any listener is bound. Finishing inside
        // onCreate also skips onResume, so no profile request goes out with an empty id.
        val imId = intent.getStringExtra(EXTRA_ID)
        if (imId.isNullOrEmpty()) {
            finish()
            return
        }
        mImID = imId

        // Must be registered before the first refresh, because it is the only place the waiting
        // dialog is dismissed.
        mFriendPresenter.setFriendProfileLayout { data ->
            if (mAct.isInvalid()) return@setFriendProfileLayout
            dismissWaitingDialog()
            // A null result only closes the dialog; the views keep what they showed before.
            data?.let { userInfo ->
                mUserNameTxt.textNotEmpty(userInfo.nickName) { userInfo.id ?: "" }

                Glide.with(mCtx).load(userInfo.avatarUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.avatar_male)
                    .into(mUserIcon.value)

                // The list ["A","B"] shows "A", and an empty list shows "我的好友". A null list passes
                // null through the safe call, so the default is not used.
                mGroupTxt.setText(userInfo.friendGroupList?.getOrElse(0) { "我的好友" })

                mRemarkTxt.textNotEmpty(userInfo.remark) { "请输入" }

                // Both controls are hidden first, so each reload ends with exactly one of them
                // visible.
                mAddBtn.setVisibility(View.GONE)
                mOptionLayout.setVisibility(View.GONE)
                if (userInfo.isFriend) {
                    mOptionLayout.setVisibility(View.VISIBLE)
                    // Rebound on every load, so it always uses the newest userInfo.
                    findViewById<View>(R.id.btn_send).onClick {
                        // 1: single chat
                        ContactUtils.startChatActivity(userInfo.id, 1, userInfo.target, null)
                    }
                } else {
                    mAddBtn.setVisibility(View.VISIBLE)
                }

                // The indicator appears only when the conversation config enables it. Only
                // statusType 1 gets the online style; any other value gets the offline style.
                if (TUIConversationConfig.getInstance().isShowUserStatus()) {
                    userStatusView.setVisibility(View.VISIBLE)
                    if (userInfo.statusType == 1) { //在线
                        userStatusView.setBackgroundResource(
                            TUIThemeManager.getAttrResId(
                                mCtx,
                                R.attr.user_status_online
                            )
                        )
                    } else {
                        userStatusView.setBackgroundResource(
                            TUIThemeManager.getAttrResId(
                                mCtx,
                                R.attr.user_status_offline
                            )
                        )
                    }
                } else {
                    userStatusView.setVisibility(View.GONE)
                }
            }
        }

        initListener()
    }

    /**
     * The bean starts as a non-friend with only the id set. The reply comes back through the
     * callback registered in onCreate, not through a return value.
     */
    private fun loadIMUserInfo() {
        val bean = ContactItemBean()
        bean.id = mImID
        bean.isFriend = false
        mFriendPresenter.getUsersInfo(mImID, bean)
    }

    private fun initListener() {
        findViewById<View>(R.id.title_btn_cancel).onClick { finish() }

        // When the editor closes, onResume reloads the profile, so the new remark appears.
        findViewById<View>(R.id.layout_remark).onClick {
            val intent = Intent(mCtx, IMEditAct::class.java)
            intent.putExtra("extra_type", "type_remark")
            intent.putExtra("extra_im_id", mImID)
            startActivity(intent)
        }

        findViewById<View>(R.id.layout_group).onClick {
            val intent = Intent(mCtx, IMFriendGroupListAct::class.java)
            intent.putExtra("extra_option_type", "option_move")
            intent.putExtra("extra_im_id", mImID)
            // The group shown on screen is passed as the current group.
            intent.putExtra("extra_group_id", mGroupTxt.getText())
            startActivity(intent)
        }

        findViewById<View>(R.id.btn_del).onClick {
            Utils.createDialog(mAct, "确定要删除该好友吗(同时会删除与ta的会话消息)？", object : Mycallback {
                override fun exeNegativemethod(dialog: Dialog) {
                }

                override fun exePositivemethod(dialog: Dialog) {
                    showWaitingDialog()
                    // On success the screen only shows a toast; it stays open and is not reloaded.
                    FriendProfilePresenter().deleteFriend(listOf(mImID), object : IUIKitCallback<Void>() {
                        override fun onSuccess(data: Void?) {
                            dismissWaitingDialog()
                            toast_Short("删除成功")
                        }

                        override fun onError(module: String?, errCode: Int, errMsg: String?) {
                            dismissWaitingDialog()
                            toast_Short("删除失败: $errCode")
                        }
                    })
                }
            }).open()
        }

        mAddBtn.setOnClickListener {
            showWaitingDialog()
            mFriendPresenter.addFriend(mImID, "", null, null, object : IUIKitCallback<Pair<Int, String>?>() {
                override fun onSuccess(data: Pair<Int, String>?) {
                    dismissWaitingDialog()
                    // A first value of 0 counts as success. Any other pair, or a null one, is
                    // shown in the failure toast.
                    if (data?.first == 0) {
                        toast_Short("添加好友成功")
                        // Called without a callback, so its outcome is never checked before the
                        // delayed refresh.
                        V2TIMManager.getFriendshipManager().addFriendsToFriendGroup("我的好友", listOf(mImID), null)
                        StarMateAppReally.runOnUiThread({
                            refresh()
                        }, 500)
                    } else {
                        toast_Short("添加好友失败: $data")
                    }
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    dismissWaitingDialog()
                    toast_Short("添加好友失败: $errCode")
                }
            })
        }
    }

    /**
     * Every call opens the waiting dialog, and only the presenter's callback closes it.
     */
    fun refresh() {
        showWaitingDialog()
        loadIMUserInfo()
    }

    /**
     * Covers the first display and every return from the edit and group screens.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    companion object {
        /**
         * Intent key for the IM user id; without it the screen closes at once.
         */
        const val EXTRA_ID = "extra_id"
    }
}
