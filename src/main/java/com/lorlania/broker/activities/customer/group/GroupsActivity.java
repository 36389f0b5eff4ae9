/*
 * Shows the signed-in user's customer groups in a list that is reloaded from the network on every
 * resume, with rows coloured by position. Rows whose is_sys is 0 can be swiped to reveal a menu;
 * tapping it opens a rename dialog whose positive button posts the new name and reloads the list.
 * Other rows show a lock icon and cannot be swiped. Tapping any row opens GroupListActivity_V135
 * for that group. Each list response replaces the adapter's rows in place and also updates the
 * shared map returned by Groups.getCustomerGroups().
 */
package com.lorlania.broker.activities.customer.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.adapter.JsonAdapter;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Groups;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.SwipeController;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupsActivity extends BaseActivity implements View.OnClickListener, Mycallback, AdapterView.OnItemClickListener, Callback {

    /**
     * Renders the JSON group objects held in JsonAdapter's mList. The one CurrentMenu made here is
     * handed to every row's SwipeController, so all rows share it.
     */
    public static class Adapter extends JsonAdapter {

        private LayoutInflater mInflater;
        private View.OnClickListener mListener;
        private SwipeController.CurrentMenu mCurrentMenu;
        private Drawable mIcon;
        private Drawable mIconLock;
        /**
         * Seven row-icon background colours, picked in turn by row position.
         */
        private int[] mColors;

        public Adapter(Context context, View.OnClickListener listener) {
            Resources res = context.getResources();

            mIcon = res.getDrawable(R.drawable.customer_group);
            mIconLock = res.getDrawable(R.drawable.customer_group_lock);
            mColors = new int[7];
            mColors[0] = res.getColor(R.color.version_main_color_5);
            mColors[1] = res.getColor(R.color.version_main_color_4);
            mColors[2] = 0xffba6de7;
            mColors[3] = res.getColor(R.color.version_main_color_two_red);
            mColors[4] = res.getColor(R.color.version_main_color_one_blue);
            mColors[5] = 0xff86afc9;
            mColors[6] = res.getColor(R.color.version_main_color_three_green);

            mInflater = LayoutInflater.from(context);
            mListener = listener;
            mCurrentMenu = new SwipeController.CurrentMenu();
        }

        /**
         * Inflates a row once and keeps its SwipeController as the view tag, so a recycled row
         * reuses the same controller instead of building another.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeController sc;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_customer_group, parent, false);

                View content = convertView.findViewById(R.id.content);
                View menu = convertView.findViewById(R.id.menu);
                // Menu taps go to the activity's listener, which works out the row from the
                // clicked view itself.
                menu.setOnClickListener(mListener);

                sc = new SwipeController(content, menu, mCurrentMenu);
                // The tag is read back both here on recycling and in GroupsActivity.onClick
                // through the menu's parent, so the menu must stay a direct child of the row root.
                convertView.setTag(sc);
            } else {
                // 如果存在老的缓存视图，则移除菜单项。
                sc = (SwipeController) convertView.getTag();
                // A recycled row may still have its menu open from the group it showed before, so
                // the menu is hidden before new data is bound.
                sc.setMenuVisible(false);
            }

            JSONObject json = mList.get(position);

            View view = convertView.findViewById(R.id.iv_icon);
            // Assumes the icon view's background is a GradientDrawable.
            GradientDrawable g = (GradientDrawable) view.getBackground();
            // Colours cycle with the position: position 9 gives 9 % 7 = 2, the third colour.
            g.setColor(mColors[position % mColors.length]);

            TextView tv = (TextView) convertView.findViewById(R.id.tv_name);
            tv.setText(json.optString("c_group_name"));

            tv = (TextView) convertView.findViewById(R.id.tv_count);
            // optInt gives 0 when c_group_total is missing, so the count then reads as zero.
            tv.setText(String.format("(%d人)", json.optInt("c_group_total")));

            // Only is_sys 0 gets the normal icon and the swipe touch listener; any other value
            // gets the lock icon. The listener is cleared explicitly because a recycled view may
            // still carry one from a swipeable row.
            if (json.optInt("is_sys") == 0) {
                ((ImageView) view).setImageDrawable(mIcon);
                convertView.setOnTouchListener(sc);
            } else {
                ((ImageView) view).setImageDrawable(mIconLock);
                convertView.setOnTouchListener(null);
            }
            return convertView;
        }
    }

    /**
     * The group picked from the swipe menu, set in onClick and read by promptDialog and
     * exePositivemethod. The dialog does not carry it, so these must stay set until the positive
     * button is handled.
     */
    private String mGroupId;
    private String mGroupName;

    private ListView mListView;
    private Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_groups);

        TextView tv = (TextView) findViewById(R.id.tv_top_title);
        tv.setText("分组");

        findViewById(R.id.iv_top_cancle).setOnClickListener(this);

        ListView lv = (ListView) findViewById(R.id.lv_groups);
        // The activity handles both the row-menu taps and the whole-row taps.
        lv.setAdapter((mAdapter = new Adapter(this, this)));
        lv.setOnItemClickListener(this);
        mListView = lv;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here refreshes the list every time the screen comes back into view, including
        // on first start.
        loadGroups();
    }

    private void loadGroups() {
        // The waiting dialog stays up until this activity's onResponse dismisses it.
        showWaitingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", Account.getUserId());
        Network.request(new API().getGetCustomerGroups(), params, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.menu:
            // modify group name
            int position = mListView.getPositionForView(v);// 获取点击的item在adapter中的位置
            Adapter a = (Adapter) mListView.getAdapter();
            JSONObject json = a.getList().get(position);
            mGroupName = json.optString("c_group_name");
            mGroupId = json.optString("c_group_id");

            SwipeController sc = (SwipeController) ((View) v.getParent()).getTag();
            // Closes the swipe menu before the rename dialog opens.
            sc.animateMenu(false);
            promptDialog();
            break;

        case R.id.iv_top_cancle:
            finish();
            break;
        }
    }

    private void promptDialog() {
        // Passing this as the callback routes the dialog's buttons to exePositivemethod and
        // exeNegativemethod.
        Dialog dialog = Utils.createDialog(this, "修改分组名称", this);
        EditText et = new EditText(this);
        et.setBackgroundResource(R.drawable.border_rectangle_gray);
        // The id lets exePositivemethod find the field from the dialog.
        et.setId(R.id.tv_name);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setText(mGroupName);
        // Names are capped at 10 characters, and the current name is prefilled and selected.
        et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        et.selectAll();
        ViewGroup root = (ViewGroup) dialog.findViewById(R.id.content);
        root.addView(et, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View message = dialog.findViewById(R.id.message);
        // Only the bottom padding of the message view is changed, to 10dp; the other sides keep
        // their values.
        message.setPadding(message.getPaddingLeft(), message.getPaddingTop(), message.getPaddingRight(), Utils.dp2px(10));
        dialog.show();
    }

    @Override
    public void exeNegativemethod(Dialog dialog) {
    }

    /**
     * Rejects a name that is empty after trimming with a toast, and silently skips a name equal to
     * the current one, so no request is made in either case.
     */
    @Override
    public void exePositivemethod(Dialog dialog) {
        EditText et = (EditText) dialog.findViewById(R.id.tv_name);
        String name = et.getText().toString().trim();
        if (name.length() == 0) {
            Utils.ToastShowShort(this, "无效的名字");
            return;
        }

        if (name.equals(mGroupName)) {
            return;
        }

        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("u_id", Account.getUserId());
        params.put("c_group_id", mGroupId);
        params.put("c_group_name", name);
        showWaitingDialog();

        // A separate callback keeps the rename reply out of the activity's onResponse, which would
        // treat it as a group list. On success the list is reloaded; on error only the waiting
        // dialog is dismissed.
        Network.request(new API().getUpdateCustomerGroupName(), params, new Callback() {

            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                if (error == null) {
                    loadGroups();
                } else {
                    dismissWaitingDialog();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter a = (Adapter) parent.getAdapter();
        JSONObject json = (JSONObject) a.getItem(position);
        String name = json.optString("c_group_name");
        String gid = json.optString("c_group_id");
        // The group's name and id are passed as the "name" and "id" extras.
        Intent intent = new Intent(this, GroupListActivity_V135.class);
        intent.putExtra("name", name);
        intent.putExtra("id", gid);
        startActivity(intent);
    }

    @Override
    public void onContentChanged() {
    }

    /**
     * Handles the group-list reply from loadGroups. The waiting dialog is dismissed first, so it
     * also closes when the request fails or the reply has no data array.
     */
    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        dismissWaitingDialog();
        if (error != null) {
            return;
        }

        JSONArray data = response.optJSONArray("data");
        if (data == null) {
            return;
        }

        // Fills the adapter's own list in place, clearing it first so groups missing from the
        // reply disappear.
        ArrayList<JSONObject> list = mAdapter.getList();
        list.clear();
        for (int i = 0; i < data.length(); i++) {
            list.add(data.optJSONObject(i));
        }

        mAdapter.notifyDataSetChanged();
        syncWeakData(data);
    }

    /**
     * Brings the cached id-to-name map in line with the reply. When the cache is null nothing is
     * updated. For example, a cache of {5: "A"} and a reply with group 5 named "B" and group 7
     * named "C" ends as {5: "B", 7: "C"}. Ids absent from the reply stay in the cache.
     */
    private void syncWeakData(JSONArray data) {
        Map<String, String> cache = Groups.getCustomerGroups();
        if (cache == null) {
            return;
        }

        for (int i = 0; i < data.length(); i++) {
            JSONObject json = data.optJSONObject(i);
            String id = json.optString("c_group_id");
            String name = json.optString("c_group_name");
            if (name.equals(cache.get(id))) {
                continue;
            }
            cache.put(id, name);
        }
    }
}
