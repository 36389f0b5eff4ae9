/*
 * Shows the signed-in user's IM friends in a pull-to-refresh list, grouped under friend group
 * headers, with a top-right menu to add a friend through a search screen or to manage groups.
 * loadFriend first fetches the friend groups and rebuilds mFriendList with a default "我的好友" header
 * followed by each distinct group name. It then fetches contacts and attaches each one under the
 * header of its first group, creating that header if it is missing. onCreate, pull-to-refresh and
 * the contact event listener all call loadFriend, and onDestroy unregisters that listener. A
 * search result returns through onActivityResult and opens the detail screen for the chosen IM id.
 */
package com.lorlania.starmate.im.friend.contact

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ixbevan.bindEmptyView
import com.ixbevan.getView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setupAppColor
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.im.entity.IMFriendGroupInfo
import com.lorlania.starmate.im.entity.IMFriendInfo
import com.lorlania.starmate.im.friend.contact.adapter.IMFriendAdapter
import com.lorlania.starmate.im.friend.group.IMFriendGroupListAct
import com.lorlania.utils.menu.PopupMenu
import com.lorlania.utils.menu.PopupMenuItem
import com.lorlania.utils.search.emp.SearchBrokerAct
import com.lorlania.utils.search.emp.model.SearchBrokerInfo
import com.kotlin.isInitialized
import com.tencent.imsdk.v2.V2TIMFriendGroup
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.tencent.qcloud.tuikit.tuicontact.interfaces.ContactEventListener
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider

/**
 * IM好友列表页面
 */
class IMFriendListAct : BaseActivity() {

    companion object {
        /**
         * Request code for the search screen; onActivityResult matches it to route the result to
         * openBrokerAct.
         */
        private const val REQUEST_BROKER = 0x121
    }

    /**
     * Every loadFriend path turns this spinner on at the start and off again on each success or
     * error branch.
     */
    internal val mSwipeRefreshLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mFriendContent = getView<RecyclerView>(R.id.friend_list)

    private val mContactProvider by lazy { ContactProvider() }
    /**
     * Each add, delete or change event reloads the whole list rather than patching the changed
     * entries. It is registered in onCreate and removed in onDestroy.
     */
    private val mContactEvent = object : ContactEventListener {
        override fun onFriendListAdded(users: MutableList<ContactItemBean>?) {
            loadFriend()
        }

        override fun onFriendListDeleted(userList: MutableList<String>?) {
            loadFriend()
        }

        override fun onFriendInfoChanged(infos: MutableList<ContactItemBean>?) {
            loadFriend()
        }
    }

    /**
     * Top-level entries here are IMFriendGroupInfo headers, and friends hang under them as sub
     * items. The adapter is built on this same list instance, so changes here appear once the
     * adapter is notified.
     */
    internal val mFriendList = ArrayList<MultiItemEntity>()
    internal val mFriendAdapter =
        IMFriendAdapter(mFriendList, object : IMFriendAdapter.ICallback {
            override fun onItemClick(imFriendInfo: IMFriendInfo) {
                // Passes the friend's id under "extra_id", the same key openBrokerAct uses for a
                // searched user.
                val intent = Intent(mCtx, IMFriendDetailAct::class.java)
                intent.putExtra("extra_id", imFriendInfo.id)
                startActivity(intent)
            }
        })

    /**
     * Kept as a Lazy object as well as a delegate, so onDestroy can check isInitialized and avoid
     * building the menu just to hide it.
     */
    private val mOptionMenuLazy = lazy {
        val menu = PopupMenu(mAct)
        // Each action hides the menu before starting the next screen.
        menu.setActions(
            listOf(
                PopupMenuItem("添加好友", onAction = {
                    hide()
                    // 添加好友到IM
                    val intent = Intent(mCtx, SearchBrokerAct::class.java)
                    intent.putExtra("extra_request_url_level", API().getImDeptAndEmp)
                    intent.putExtra("extra_request_url_pre_search", API().getImEmpsByWords)
                    intent.putExtra("extra_title", "好友")
                    startActivityForResult(intent, REQUEST_BROKER)
                }),
                PopupMenuItem("管理分组", onAction = {
                    hide()
                    // 管理分组
                    val intent = Intent(mCtx, IMFriendGroupListAct::class.java)
                    intent.putExtra("extra_option_type", "option_edit")
                    startActivity(intent)
                })
            )
        )
    }
    private val mOptionMenu by mOptionMenuLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_im_friend_list)

        findViewById<TextView>(R.id.tv_title).text = "我的好友"
        val ivRight = findViewById<ImageView>(R.id.iv_right)
        ivRight.setImageResource(R.mipmap.ic_point_more)
        ivRight.visibility = View.VISIBLE
        mSwipeRefreshLayout.setupAppColor()
        // A pull-to-refresh reruns the full group and contact load.
        mSwipeRefreshLayout.setOnRefreshListener { loadFriend() }

        // Supplies the "暂无好友" empty view that notifyDataSetChangedWithEmpty relies on.
        mFriendAdapter.bindEmptyView(mFriendContent, empMsg = "暂无好友")

        findViewById<View>(R.id.ll_title_right).onClick {
            // The clicked title-right container is used as the anchor for the popup.
            mOptionMenu.showTopRight(it)
        }

        findViewById<View>(R.id.ll_title_left).onClick {
            finish()
        }

        // 添加事件监听
        TUIContactService.getInstance().addContactEventListener(mContactEvent)
        // 加载好友
        loadFriend()
    }

    /**
     * Runs two nested async calls, groups first and then contacts. The list is cleared only after
     * groups arrive, so if the group request fails the previous content stays and only a toast
     * reports the error.
     */
    private fun loadFriend() {
        mSwipeRefreshLayout.setRefreshing(true)
        V2TIMManager.getFriendshipManager()
            .getFriendGroups(null, object : V2TIMValueCallback<List<V2TIMFriendGroup>> {
                override fun onSuccess(allGroupList: List<V2TIMFriendGroup>?) {
                    // Without a group list, friends are not requested; the adapter is only refreshed,
                    // and shows the empty view when the list holds nothing.
                    if (allGroupList == null) {
                        mSwipeRefreshLayout.setRefreshing(false)
                        mFriendAdapter.notifyDataSetChangedWithEmpty()
                    } else {
                        // Clearing removes the old headers together with the friends attached
                        // under them.
                        mFriendList.clear()

                        // The default header always comes first, so the loop below skips a server
                        // group with the same name. For example, groups ["我的好友","Team","Team"]
                        // give the headers 我的好友 and Team.
                        mFriendList.add(IMFriendGroupInfo("我的好友"))
                        allGroupList.forEach { fg ->
                            // 如果与之前分组相同，则跳过
                            mFriendList.filterIsInstance(IMFriendGroupInfo::class.java)
                                .any { it.title == fg.name }
                                .let { match ->
                                    if (!match) {
                                        mFriendList.add(IMFriendGroupInfo(fg.name))
                                    }
                                }
                        }

                        // At this point every group has a header, even groups that will get no
                        // friends.
                        mContactProvider.loadFriendListDataAsync(object :
                            IUIKitCallback<List<ContactItemBean>>() {
                            override fun onSuccess(data: List<ContactItemBean>?) {
                                // With no contacts, the headers built above stay in the list with
                                // nothing under them.
                                if (data == null || data.isEmpty()) {
                                    mSwipeRefreshLayout.setRefreshing(false)
                                    mFriendAdapter.notifyDataSetChangedWithEmpty()
                                } else {
                                    // 没有分组的好友ID，稍后加入"我的好友"分组
                                    val noFriendGroupIds = ArrayList<String>()

                                    // Contacts are filtered against TUILogin.getLoginUser, so the
                                    // user never appears in their own list.
                                    data
                                        // 去除当前用户
                                        .filter { it.id != TUILogin.getLoginUser() }
                                        .forEach { contactInfo ->
                                            val fgName = contactInfo.friendGroupList.firstOrNull()
                                            // Only the first group of each contact is used, so a
                                            // friend in groups A and B is listed only under A. A
                                            // null or empty first group sends the friend to "我的好友"
                                            // and records their id.
                                            val info =
                                                if (fgName.isNullOrEmpty()) {
                                                    noFriendGroupIds.add(contactInfo.id)
                                                    // 如果为空则使用默认分组
                                                    "我的好友"
                                                } else {
                                                    // 如果存在好友分组
                                                    fgName
                                                }.let { groupName ->
                                                    // 添加到指定分组类型中
                                                    mFriendList.filterIsInstance(IMFriendGroupInfo::class.java)
                                                        .firstOrNull { it.title == groupName }
                                                        // 如果不存在分组类型，则添加
                                                        ?: IMFriendGroupInfo(groupName).also { item ->
                                                            mFriendList.add(item)
                                                        }
                                                }
                                            // The friend becomes a sub item of the chosen header,
                                            // not a separate entry in mFriendList.
                                            info.addSubItem(IMFriendInfo(contactInfo))
                                        }

                                    // 如果分组为空，则加入"我的好友"分组
                                    if (noFriendGroupIds.isNotEmpty()) {
                                        // Moves ungrouped friends into "我的好友" on the server. The
                                        // callback is null, so the list is shown without waiting
                                        // for this result.
                                        V2TIMManager.getFriendshipManager()
                                            .addFriendsToFriendGroup(
                                                "我的好友",
                                                noFriendGroupIds,
                                                null
                                            )
                                    }

                                    mSwipeRefreshLayout.setRefreshing(false)
                                    // 通知数据更新
                                    mFriendAdapter.notifyDataSetChangedWithEmpty()
                                }
                            }

                            // A contact load failure leaves the new headers without friends and
                            // shows no message, unlike a group load failure, which shows a toast.
                            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                                mSwipeRefreshLayout.setRefreshing(false)
                                mFriendAdapter.notifyDataSetChangedWithEmpty()
                            }
                        })
                    }
                }

                override fun onError(errCode: Int, desc: String?) {
                    mSwipeRefreshLayout.setRefreshing(false)
                    // The error code and description from the IM SDK are shown to the user.
                    toast_Short("获取好友分组失败: $desc - $errCode")
                }
            })
    }

    /**
     * Only RESULT_OK results carrying REQUEST_BROKER are handled, and all other results are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_BROKER -> openBrokerAct(data)
            }
        }
    }

    /**
     * Expects a SearchBrokerInfo serialized under "extra_data" and ignores anything else. A result
     * without an imId shows a toast with the employee id. Otherwise it opens the detail screen for
     * that user instead of adding them directly.
     */
    private fun openBrokerAct(data: Intent?) {
        data?.getSerializableExtra("extra_data")?.let {
            if (it is SearchBrokerInfo) {
                if (it.imId.isNullOrEmpty()) {
                    toast_Short("IM：获取用户ID失败 - ${it.empId}")
                } else {
                    val intent = Intent(mCtx, IMFriendDetailAct::class.java)
                    intent.putExtra("extra_id", it.imId)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        // Hides the menu only if it was ever created, since reading mOptionMenu would otherwise
        // build it.
        if (mOptionMenuLazy.isInitialized()) {
            mOptionMenu.hide()
        }
        // Without this removal, the service singleton would keep the listener, and later events
        // would call loadFriend on the destroyed activity.
        TUIContactService.getInstance().removeContactEventListener(mContactEvent)
        super.onDestroy()
    }
}
