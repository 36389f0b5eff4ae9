/*
 * Manager version of the customer list: the list is loaded from the manager endpoint, the adapter
 * is put into manager mode, and the title shows a total and a distinct customer count. Two silent
 * requests fill those counts independently, and each reply redraws the title from both fields. A
 * row's swipe menu opens ContactsActivity in choose mode to pick a broker. The row is held in
 * mCustomer across that round trip and across instance-state saves. When the picker returns a
 * different broker, a distribute request is sent with the old and new broker ids.
 */
package com.lorlania.broker.activities.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.ContactsActivity;
import com.lorlania.broker.activities.customer.criteria.Criteria;
import com.lorlania.broker.activities.customer.criteria.detail.DetailCriteriaForMgr;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.tools.SwipeController;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.util.Account;
import com.yh.cxqr.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本上复用CustomerListActivity，只是让CustomerListAdapter按管理者模式格式化数据
 */
public class CustomerListActivity_V135 extends com.lorlania.broker.activities.customer.CustomerListActivity_V135 {

    /**
     * Total count for the title: -1 while its request is pending, -2 after it fails, otherwise the
     * server's value; setupCountTip shows any negative value as "-".
     */
    private int mCountAll;
    /**
     * Distinct count, using the same -1 pending / -2 failed convention as mCountAll.
     */
    private int mCountDistinct;

    /**
     * The row chosen for redistribution. getBrokerForCustomer sets it before the picker opens, and
     * onActivityResult reads it when the picker returns, so it must survive activity recreation.
     */
    private JSONObject  mCustomer;

    @Override
    protected void updateCount() {
        // Plain title until the first count reply arrives and setupCountTip replaces it.
        mTitleView.setText("客户");
        // Reset both counts to pending so a figure from an earlier call is not shown beside a new
        // one; if the total arrives first as 12, the title reads "客户(12/-)".
        mCountAll  = -1;
        mCountDistinct = -1;
        // Both requests run independently and may answer in either order, so each callback redraws
        // the title with whatever the two fields hold at that moment.
        Network.requestSilently(new API().getGetCustomerCountForManager(), mParams, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError err) {
                if (err != null) {
                    mCountAll = -2;
                } else {
                    JSONObject data = response.optJSONObject("data");
                    // optInt yields 0 when the key is missing, which is then shown as a real
                    // count.
                    mCountAll = data.optInt("customer_count");
                }

                setupCountTip();
            }
        });

        Network.requestSilently(new API().getGetCustomerCountDistinctlyForManager(), mParams, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError err) {
                if (err != null) {
                    mCountDistinct = -2;
                } else {
                    JSONObject data = response.optJSONObject("data");
                    mCountDistinct = data.optInt("customer_distinct_count");
                }

                setupCountTip();
            }
        });
    }

    private void setupCountTip() {
        String allCounStr;
        String distinctCountStr;
        if (mCountAll >= 0) {
            allCounStr = String.valueOf(mCountAll);
        } else {
            allCounStr = "-";
        }

        if (mCountDistinct >= 0) {
            distinctCountStr = String.valueOf(mCountDistinct);
        } else {
            distinctCountStr = "-";
        }

        String content = String.format("客户(%s/%s)", allCounStr, distinctCountStr);
        SpannableString span = new SpannableString(content);
        // One span instance is shared by all instances through the static field; its colour is
        // read from resources only on the first call.
        if (sSpan == null) {
            int color = getResources().getColor(gallery.picker.R.color.version_main_color_one_blue);
            sSpan = new ForegroundColorSpan(color);
        }

        // The span runs from index 2 (the opening parenthesis) to just past the total. For
        // "客户(12/-)" that is [2, 5), colouring "(12" but leaving the distinct count plain.
        span.setSpan(sSpan, 2, allCounStr.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTitleView.setText(span);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The add view in the title bar is hidden on this manager screen.
        findViewById(R.id.add).setVisibility(View.GONE);
    }

    @Override
    protected String getNonContentTip() {
        return "暂无客户";
    }

    @Override
    protected String getRequestURL() {
        // List pages are fetched from the manager list endpoint instead of the one the base class
        // uses.
        return new API().getGetCustomerListForManager();
    }

    public void showHintActivity() {

    }

    @Override
    protected void initCustomerList() {
        super.initCustomerList();
        // Runs after super so mAdapter already exists; it switches the adapter to manager
        // formatting.
        mAdapter.setForManager(true);
    }

    @Override
    protected Criteria createDetailCriteria(LinearLayout holder, TextView triggerTV, JSONObject criteria) {
        return new DetailCriteriaForMgr(holder, triggerTV, this, criteria);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The menu view sits inside a swipe row; the row (its parent) carries its SwipeController
        // as the view tag.
        if (viewId == com.taobao.weex.R.id.menu) {
            View sv = (View) v.getParent();
            SwipeController controller = (SwipeController) sv.getTag();
            controller.animateMenu(false);

            // getPositionForView returns -1 when the row is no longer attached to the list, and in
            // that case no picker is opened.
            int pos = mListView.getPositionForView(sv);
            if(pos != -1){
                JSONObject customer = (JSONObject) mListView.getItemAtPosition(pos);
                getBrokerForCustomer(customer);
            }
        } else if (viewId == com.lorlania.starmate.R.id.search) { //搜索
            Intent in = new Intent(this, SearchForManagerActivity_V135.class);
            startActivity(in);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View item, int position, long id) {
        JSONObject customer = (JSONObject) adapterView.getAdapter().getItem(position);
        if (customer != null) {
            Intent in = new Intent(this, CustomerDetailAct.class);
            in.putExtra("contact_id", customer.optString("contact_id"));
            // The distribute flag is always passed as true when the detail screen is opened from
            // this list.
            in.putExtra(CustomerDetailAct.getKEY_DISTRIBUTE(), true);
            startActivity(in);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in getBrokerForCustomer; other
        // results are left to the base class.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The picker returns the chosen broker's id under "id".
            String broker = data.getStringExtra("id");
            // Picking the customer's current broker only shows a toast; no request is sent.
            if (mCustomer.optString("c_broker_id").equals(broker)) {
                Utils.ToastShowShort(this, "同一个经纪人，无效的划拨");
                return;
            }
            showWaitingDialog();
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("u_id", Account.getUserId());
            params.put("c_id", mCustomer.optString("customer_id"));
            params.put("before_broker_id", mCustomer.optString("c_broker_id"));
            params.put("after_broker_id", broker);
            // The dialog is dismissed whether or not the request succeeds. Only on success is
            // checkUpdate called and the server's "msg" shown.
            Network.request(new API().getDistributeCustomer(), params, new Callback() {
                @Override
                public void onResponse(JSONObject response, Map<String, String> headers, VolleyError err) {
                    dismissWaitingDialog();
                    if (err == null) {
                        checkUpdate();
                        Toast.makeText(CustomerListActivity_V135.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Stores the row first, because onActivityResult needs it. It then opens the contact picker
     * with the current broker's id, name and department, using request code 1.
     */
    private void getBrokerForCustomer(JSONObject customer) {
        mCustomer = customer;
        Intent in = new Intent(this, ContactsActivity.class);
        in.putExtra("choose_mode",true);
        in.putExtra("id",customer.optString("c_broker_id"));
        in.putExtra("name",customer.optString("c_broker_name"));
        in.putExtra("dept",customer.optString("c_broker_deptname"));
        startActivityForResult(in,1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCustomer != null) {
            // The row is saved as JSON text because a Bundle has no slot for JSONObject.
            outState.putString("customer", mCustomer.toString());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the key is absent, mCustomer keeps its current value; if the saved text fails to
        // parse, it is cleared to null.
        String customer = savedInstanceState.getString("customer");
        if (customer != null) {
            try {
                mCustomer = new JSONObject(customer);
            } catch (JSONException e) {
                mCustomer = null;
            }
        }
    }
    /**
     * Lazily created in setupCountTip and reused for every later title update.
     */
    private static ForegroundColorSpan sSpan;

}
