/*
 * Shows the user's customer groups in a list, reloads them from the server on every resume, and
 * lets the user rename a group. loadGroups shows a waiting dialog and sends the request with this
 * fragment as callback; onResponse refills the adapter's list in place and copies each id and name
 * into the map from Groups.getCustomerGroups(). Tapping a row opens GroupListActivity_V135 with
 * that group's name and id. The row menu stores the group's name and id, then opens a rename
 * dialog whose positive button sends the new name and reloads on success.
 */
package com.lorlania.starmate.v2.cust.my.fragment

import android.app.Dialog
import android.app.isInvalid
import android.app.open
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import com.android.volley.VolleyError
import com.ixbevan.ExtKotlin
import com.lorlania.broker.activities.customer.group.GroupListActivity_V135
import com.lorlania.broker.activities.customer.group.GroupsActivity
import com.lorlania.broker.tools.Groups
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.SwipeController
import com.lorlania.broker.tools.Utils
import com.lorlania.network.volley.Callback
import com.lorlania.network.volley.Network
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.FragmentMyCustGroupsBinding
import com.lorlania.starmate.util.Account
import com.lorlania.starmate.v2.base.BaseViewBindingFragment

import org.json.JSONArray
import org.json.JSONObject

class MyCustGroupsFragment : BaseViewBindingFragment<FragmentMyCustGroupsBinding>(R.layout.fragment_my_cust_groups),
    View.OnClickListener, Callback, Mycallback {

    /**
     * Owns the list that onResponse clears and refills; it is built with this fragment passed to
     * its constructor.
     */
    private var mAdapter: GroupsActivity.Adapter? = null
    /**
     * Set from the menu row in onClick before promptDialog runs; promptDialog prefills mGroupName,
     * and exePositivemethod compares against it and sends mGroupId.
     */
    private var mGroupId: String? = null
    private var mGroupName: String? = null

    override fun binderCreator(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentMyCustGroupsBinding.inflate(inflater)

    override fun FragmentMyCustGroupsBinding.initView(savedInstanceState: Bundle?) {
        topTitleBar.tvTopTitle.text = "分组"
        mAdapter = GroupsActivity.Adapter(context, this@MyCustGroupsFragment)
        lvGroups.adapter = mAdapter
        lvGroups.setOnItemClickListener { parent, _, position, _ ->
            val adapter = parent.adapter as? GroupsActivity.Adapter ?: return@setOnItemClickListener
            val group = adapter.getItem(position) as JSONObject
            val name = group.optString("c_group_name")
            val id = group.optString("c_group_id")
            val intent = Intent(context, GroupListActivity_V135::class.java)
            intent.putExtra("name", name)
            intent.putExtra("id", id)
            startActivity(intent)
        }
    }

    override fun FragmentMyCustGroupsBinding.initData() {

    }

    override fun FragmentMyCustGroupsBinding.initListener() {
        topTitleBar.llTopTitleBarLeft.setOnClickListener {
            if (mAct.isInvalid) {
                return@setOnClickListener
            }
            mAct?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list on first show and again whenever the user returns to
        // this screen.
        this.loadGroups()
    }

    private fun loadGroups() {
        // Dismissed in onResponse, or in the rename callback when the update fails.
        this.showWaitingDialog()
        val params = HashMap<String, String>()
        params["u_id"] = Account.getUserId()
        Network.request(API().getCustomerGroups, params, this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.menu -> {
                this.changeBinder {
                    // getOrNull skips an out-of-range position such as -1, and then mGroupName and
                    // mGroupId keep the previous row's values.
                    val position = lvGroups.getPositionForView(v)
                    (lvGroups.adapter as? GroupsActivity.Adapter)?.list?.getOrNull(position)?.let { value ->
                        mGroupName = value.optString("c_group_name")
                        mGroupId = value.optString("c_group_id")
                    }

                    val parent = v?.parent as? View
                    (parent?.tag as? SwipeController)?.animateMenu(false)
                    promptDialog()
                }
            }
        }
    }

    fun promptDialog() {
        val dialog = Utils.createDialog(requireActivity(), "修改分组名称", this)
        val editText = EditText(context)
        editText.setBackgroundResource(R.drawable.border_rectangle_gray)
        // This id lets exePositivemethod find the field again inside the dialog.
        editText.id = R.id.tv_name
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.setText(this.mGroupName)
        editText.filters = arrayOf(InputFilter.LengthFilter(10))
        // The name is capped at 10 characters, and selecting all lets typing replace the prefilled
        // name.
        editText.selectAll()
        val content = dialog.findViewById<View>(R.id.content) as? LinearLayout
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        content?.addView(editText, -1, -2)
        dialog.findViewById<View>(R.id.message).apply {
            setPadding(paddingLeft, paddingTop, paddingRight, Utils.dp2px(10))
        }
        dialog.open()
    }

    override fun onResponse(json: JSONObject?, headers: MutableMap<String, String>?, error: VolleyError?) {
        // When the activity is invalid this returns before dismissing the waiting dialog; on an
        // error the dialog closes and the old list stays.
        if (mAct.isInvalid) {
            return
        }
        this.dismissWaitingDialog()

        if (error != null) {
            return
        }

        val groups = json?.optJSONArray("data") ?: return
        // The list is cleared and refilled in place, so the adapter keeps the same list object.
        val list = this.mAdapter?.list ?: return
        list.clear()
        for (index in 0 until groups.length()) {
            val group = groups.optJSONObject(index)
            list.add(group)
        }
        this.mAdapter?.notifyDataSetChanged()
        this.syncWeakData(groups)
    }

    // Keeps the cached group id -> name map in line with the loaded groups
    private fun syncWeakData(groups: JSONArray) {
        // Only adds or overwrites entries: if the map holds "5" to "A" and the server returns id 5
        // named "B", the entry becomes "B", while ids missing from the response stay in the map.
        val weakData = Groups.getCustomerGroups() ?: return
        for (index in 0 until groups.length()) {
            val group = groups.optJSONObject(index)
            val id = group.optString("c_group_id")
            val name = group.optString("c_group_name")
            if (name != weakData[id]) {
                weakData[id] = name
            }
        }
    }

    override fun exePositivemethod(dialog: Dialog) {
        (dialog.findViewById<View>(R.id.tv_name) as? EditText)?.let {
            // "  " trims to empty and only shows the tip; an unchanged name sends nothing.
            val name = it.text.toString().trim()
            if (name.isEmpty()) {
                StarMateAppReally.showTipMsg("无效的名字")
                return
            }

            if (name != this.mGroupName) {
                val params: MutableMap<String, String> = LinkedHashMap()
                params["u_id"] = Account.getUserId()
                params["c_group_id"] = ExtKotlin.safeGet(this.mGroupId)
                params["c_group_name"] = name
                this.showWaitingDialog()
                // On success loadGroups shows the waiting dialog again and onResponse dismisses
                // it; on failure it is dismissed here.
                Network.request(API().updateCustomerGroupName, params) { _, _, error ->
                    if (error == null) {
                        this.loadGroups()
                    } else {
                        this.dismissWaitingDialog()
                    }
                }
            }
        }
    }

    override fun exeNegativemethod(dialog: Dialog) {

    }

}
