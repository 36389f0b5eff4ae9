/*
 * Shows the groups delivered by ContactPresenter, with pull-to-refresh and an empty-state message,
 * and opens a chat when a group is tapped. The presenter is registered as this activity's
 * IContactListView in onCreate. It is asked to load with loadDataSource(3) on every resume and
 * every pull, and it replies through onDataSourceChanged. That callback refills mGroupList, the
 * same list instance the adapter was built with, then notifies the adapter and stops the refresh
 * spinner.
 */
package com.lorlania.starmate.im.group

import android.os.Bundle
import android.view.View
import android.view.onClick
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixbevan.bindEmptyView
import com.ixbevan.getView
import com.ixbevan.notifyDataSetChangedWithEmpty
import com.ixbevan.setOnRefreshListener
import com.ixbevan.setRefreshing
import com.ixbevan.setupAppColor
import com.lorlania.broker.base.BaseActivity
import com.lorlania.starmate.R
import com.lorlania.starmate.im.group.adapter.IMGroupListAdapter
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter
import com.tencent.qcloud.tuikit.tuicontact.ui.interfaces.IContactListView
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils

class IMGroupListAct : BaseActivity(), IContactListView {

    private val mSwipeRefreshLayout = getView<SwipeRefreshLayout>(R.id.swipeLayout)
    private val mGroupContent = getView<RecyclerView>(R.id.group_list)

    private val mGroupList = arrayListOf<ContactItemBean>()
    /**
     * Property initializers run top to bottom, so mGroupList must stay declared above this line.
     * Otherwise the adapter would be built before its list exists.
     */
    private val mGroupAdapter = IMGroupListAdapter(mGroupList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_im_group_list)
        findViewById<TextView>(R.id.tv_title).setText("我的群组")
        mSwipeRefreshLayout.setupAppColor()
        // A pull reloads with the same argument as onResume. The spinner is stopped in
        // onDataSourceChanged, not here.
        mSwipeRefreshLayout.setOnRefreshListener {
            mContactPresenter.loadDataSource(3)
        }
        mGroupAdapter.bindEmptyView(mGroupContent, empMsg = "暂无群组")
        findViewById<View>(R.id.ll_title_left).onClick {
            finish()
        }
        // The position indexes mGroupList directly because it backs the adapter, and a missing
        // entry makes the tap a no-op.
        mGroupAdapter.setOnItemClickListener { _, _, position ->
            val itemGroup = mGroupList.getOrNull(position)
            if (itemGroup == null) {
                return@setOnItemClickListener
            }
            ContactUtils.startChatActivity(
                itemGroup.id,
                2,
                itemGroup.remark,
                itemGroup.groupType
            )
        }
        // Both registrations happen before onResume triggers the first load, so the first result
        // reaches onDataSourceChanged.
        mContactPresenter.setFriendListListener()
        mContactPresenter.setContactListView(this)
    }

    /**
     * Because this is lazy, it is created on first use inside onCreate, so declaring it below
     * onCreate causes no ordering problem.
     */
    private val mContactPresenter by lazy {
        ContactPresenter()
    }

    override fun onResume() {
        super.onResume()
        mContactPresenter.loadDataSource(3)
    }

    override fun onDataSourceChanged(groupList: MutableList<ContactItemBean>?) {
        // The list is cleared first so stale groups disappear even when the new result is null or
        // empty. That branch still notifies the adapter, which then shows the empty view, and it
        // stops the spinner.
        mGroupList.clear()
        if (groupList.isNullOrEmpty()) {
            mGroupAdapter.notifyDataSetChangedWithEmpty()
            mSwipeRefreshLayout.setRefreshing(false)
            return
        }
        for (itemBean in groupList) {
            // Null entries are skipped, so the adapter only receives non-null items.
            itemBean ?: continue
            mGroupList.add(itemBean)
        }
        mGroupAdapter.notifyDataSetChangedWithEmpty()
        mSwipeRefreshLayout.setRefreshing(false)
    }

    override fun onFriendApplicationChanged() {

    }
}
