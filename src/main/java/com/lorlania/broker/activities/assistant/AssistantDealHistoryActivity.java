/*
 * Shows one customer's deal history. The id extra from the launching intent is posted to the
 * deal-list endpoint, and the response fills the header views with name, phone, customer number
 * and avatar. Each deal is appended to a list that backs a CommonAdapter. initview must run before
 * initdata because the network callback writes into the views, list and adapter created there.
 * Only rows whose id matches Account.preGetF_id() show a marker icon and react to clicks; a click
 * opens that order's detail screen, and a specific result from it closes this screen too.
 */
package com.lorlania.broker.activities.assistant;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixbevan.ExtTextViewKt;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.NormalBeanFourElements;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistantDealHistoryActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_deal_history_list;
    private CommonAdapter<NormalBeanFourElements> adapter;
    /**
     * Same list instance handed to the adapter in initview; rows are appended to it in place and
     * the adapter is then notified, so assigning a new list here would leave the ListView showing
     * the old one.
     */
    private List<NormalBeanFourElements> list;
    private TextView tv_assistant_client_deal_history_name, tv_assistant_client_deal_history_phone;
    private ImageView iv_assistant_client_detail_photo;
    private TextView mCustomerIdTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistantdealhistory);
        initview();
        // Runs after initview because its response callback uses the views, list and adapter that
        // initview creates.
        initdata();
    }


    private void initdata() {
        // An id that is blank after trimming (for example an extra of only spaces) shows a toast
        // and closes the screen before any request is sent.
        if (getIntent().getStringExtra("c_id").trim().length() == 0) {
            toast_Short("客户信息初始化错误，请联系客服");
            finish();
            return;
        }
        showWaitingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("c_id", getIntent().getStringExtra("c_id"));
        Network.request(new API().getGetdeallist(), params, new Callback() {

            @Override
            public void onResponse(JSONObject response, Map<String, String> headers,
                                   VolleyError error) {
                // Dismissed before the null check so the dialog closes on failure as well; a null
                // response leaves the header and list empty.
                dismissWaitingDialog();
                if (response != null) {

                    try {
                        tv_assistant_client_deal_history_name.setText(response.getJSONObject(
                            "data").getString("c_name"));
                        tv_assistant_client_deal_history_phone.setText(response.getJSONObject(
                            "data").getString("c_phone"));
                        // Uses optJSONObject/optString rather than the getString calls around it,
                        // so a missing contact_id does not throw; the label and value are both
                        // passed to ExtTextViewKt.textNoNull.
                        ExtTextViewKt.textNoNull(mCustomerIdTxt, "客户编号", response.optJSONObject("data")
                            .optString("contact_id"));
                        String c_avatar = response.getJSONObject("data").getString("c_avatar");
                        // Only a value longer than five characters is loaded as an image URL; a
                        // shorter or empty value keeps whatever image the layout already shows.
                        if (!TextUtils.isEmpty(c_avatar) && c_avatar.length() > 5) {
                            Glide.with(iv_assistant_client_detail_photo).load(c_avatar)
                                .centerCrop().placeholder(R.drawable.avatar_default)
                                .into(iv_assistant_client_detail_photo);
                        }
                        JSONArray customerarray = response.getJSONObject("data").getJSONArray(
                            "c_deal_list");
                        // Each c_deal_list element becomes one row: f_id as id, f_name as name,
                        // c_deal_time in other_one and c_order_id in other_two. A missing key
                        // throws into the catch below, which skips the remaining rows and the
                        // adapter refresh.
                        for (int index = 0; index < customerarray.length(); index++) {
                            NormalBeanFourElements bean = new NormalBeanFourElements();
                            bean.setId(customerarray.getJSONObject(index).getString("f_id"));
                            bean.setName(customerarray.getJSONObject(index).getString("f_name"));
                            bean.setOther_one(customerarray.getJSONObject(index)
                                .getString("c_deal_time"));
                            bean.setOther_two(customerarray.getJSONObject(index)
                                .getString("c_order_id"));
                            list.add(bean);
                        }
                        // Needed because rows were added to the shared list directly rather than
                        // through the adapter.
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initview() {
        iv_assistant_client_detail_photo = (ImageView) findViewById(R.id.iv_assistant_client_deal_history_photo);
        // 头部标题
        LinearLayout ll_top_title_bar = (LinearLayout) findViewById(R.id.ll_top_title_bar);
        ll_top_title_bar
            .setBackgroundColor(getResources().getColor(R.color.version_main_color_one_blue));
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("成交历史");
        Resources resources = getResources();
        TextView tv_top_title = ((TextView) findViewById(R.id.tv_top_title));
        tv_top_title.setText("成交历史");
        tv_top_title.setTextColor(resources.getColor(R.color.version_color_six_white));
        ((View) tv_top_title.getParent()).setBackgroundColor(resources
            .getColor(R.color.version_main_color_one_blue));
        ImageView mBackImg = (ImageView) findViewById(R.id.iv_top_cancle);
        mBackImg.setOnClickListener(this);
        mBackImg.setImageResource(R.drawable.arrow_left);
        findViewById(R.id.divider).setVisibility(View.GONE);

        lv_deal_history_list = (ListView) findViewById(R.id.lv_deal_history_list);
        tv_assistant_client_deal_history_name = (TextView) findViewById(R.id.tv_assistant_client_deal_history_name);
        tv_assistant_client_deal_history_phone = (TextView) findViewById(R.id.tv_assistant_client_deal_history_phone);
        mCustomerIdTxt = ((TextView) findViewById(R.id.txt_assistant_client_detail_history_id));
        list = new ArrayList<NormalBeanFourElements>();
        // convert fills each recycled row from its bean: building name, deal time formatted by
        // Utils.inittime, and the marker icon.
        adapter = new CommonAdapter<NormalBeanFourElements>(mCtx, list,
            R.layout.item_listview_deal_histoyr_list) {

            @Override
            public void convert(ViewHolder helper, NormalBeanFourElements item) {
                helper.setText(R.id.tv_deal_history_list_build, item.getName());
                helper.setText(R.id.tv_deal_history_list_time, Utils.inittime(item.getOther_one()));
                ImageView mImg = (ImageView) helper.getView(R.id.iv_deal_history_list);
                // INVISIBLE rather than GONE keeps the row's space the same whether or not the
                // marker shows; the matching rows are exactly those the click listener below lets
                // through.
                if (item.getId().equals(Account.preGetF_id())) {
                    mImg.setVisibility(View.VISIBLE);
                } else {
                    mImg.setVisibility(View.INVISIBLE);
                }
            }
        };
        lv_deal_history_list.setAdapter(adapter);
        lv_deal_history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on rows whose id differs from Account.preGetF_id() are ignored; a
                // matching row passes its order id (other_two) to AssistantDealDetailActivity
                // under request code 276.
                if (list.get(position).getId().equals(Account.preGetF_id())) {
                    Intent intent = new Intent();
                    intent.putExtra("c_order_id", list.get(position).getOther_two());
                    intent.setClass(mCtx, AssistantDealDetailActivity.class);
                    startActivityForResult(intent, 276);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 532 returned for request 276 closes this screen as well; any other result,
        // including a plain back from the detail screen, leaves it open.
        if (276 == requestCode && 532 == resultCode) {
            finish();
        }
    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_top_cancle) {
			finish();
		}
	}
}
