/*
 * Shows a list of customers fetched from the server for the account's e_id and keeps it in two
 * lists. list is what the adapter displays, and list_search is a full copy of the last unfiltered
 * fetch that local filtering reads from. onResume and the refresh receiver reload everything, and
 * each edit of the search box filters locally, while a blank box reloads from the server. Pressing
 * the editor action with exactly 11 characters queries the server by c_phone instead. Tapping a
 * row opens the detail screen for that row's id, and the top-right button opens the add screen.
 */
package com.lorlania.broker.activities.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.Glide;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.AutoVisitModel;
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

public class AutoVisitListActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {
    private EditText et_layout_search;
    private ListView lv_autovisitlist;
    private CommonAdapter<AutoVisitModel> adapter;
    /**
     * Rows the adapter shows. It is cleared and refilled in place, because the adapter was built
     * around this same instance and only sees changes made to it.
     */
    private List<AutoVisitModel> list;
    /**
     * Source for local filtering. Only non-search fetches refill it, so after a phone query it
     * still holds the last full list.
     */
    private List<AutoVisitModel> list_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autovisitlist);
        initview();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the full list each time the screen becomes visible, so returning from the add or
        // detail screen shows current rows.
        initdata(false,null);
    }
    /**
     * With Issearch true, c_phone is added to the query and list_search is left untouched. With
     * false, both lists are rebuilt. e_id is sent in both cases.
     */
    private void initdata(final boolean Issearch, String phone) {
        Map<String,String>map=new HashMap<>();
        if (Issearch){
            map.put("c_phone",phone);
        }
        map.put("e_id", Account.preGetF_id());
        showWaitingDialog();
        Network.request(new API().getGetautovisitlist(), map, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> header, VolleyError error) {
                dismissWaitingDialog();
                if (json!=null){
                    // Calling removeAll with the list itself empties it while keeping the
                    // reference the adapter holds.
                    list.removeAll(list);
                    try {
                        if (!Issearch){
                            list_search.removeAll(list_search);
                        }
                        JSONArray jsonArray=json.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AutoVisitModel model=new AutoVisitModel();
                            model.setAvator(jsonArray.getJSONObject(i).getString("c_avatar"));
                            model.setId(jsonArray.getJSONObject(i).getString("c_id"));
                            model.setName(jsonArray.getJSONObject(i).getString("c_name"));
                            model.setPhone(jsonArray.getJSONObject(i).getString("c_phone"));
                            model.setCreator(jsonArray.getJSONObject(i).getString("emp_name"));
                            list.add(model);
                            if (!Issearch){
                                list_search.add(model);
                            }
                        }
                        // msg is toasted only when it is not blank after trimming. getString
                        // throws if a key is missing, which ends in the catch after the rows were
                        // already added.
                        if (json.getString("msg").trim().length()>0){
                            toast_Short(json.getString("msg"));
                        }
                        // Re-applies a typed non-phone filter to the fresh data. For example, with
                        // "Li" (2 characters) in the box, list is narrowed to matching rows. An
                        // 11-character entry is left as the server returned it.
                        if (et_layout_search.getText().toString().trim().length()>0&&
                                et_layout_search.getText().toString().trim().length()!=11){
                            search_loacal(et_layout_search.getText().toString().trim());
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initview() {
        TextView tv_title=(TextView)findViewById(R.id.tv_top_title);
        tv_title.setText("自访客户");
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        ImageView iv_add = (ImageView) findViewById(R.id.iv_top_right);
        //添加客户权限
        if (Account.preGetVisitAddPermission()){
            iv_add.setImageResource(R.drawable.customer_add);
            iv_add.setOnClickListener(this);
        }else {
            iv_add.setVisibility(View.GONE);
        }
        et_layout_search = ((EditText)findViewById(R.id.et_layout_search));
        et_layout_search.setHint("请输入电话号码或客户姓名查询");
        et_layout_search.setTextSize(14);
        et_layout_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A blank box triggers a full server reload, which also refills list_search. Any
                // other text filters the cached rows without a request.
                if (et_layout_search.getText().toString().trim().length()==0){
                    initdata(false,null);
                }else {
                    search_loacal(et_layout_search.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_layout_search.setOnEditorActionListener(this);
        lv_autovisitlist = (ListView) findViewById(R.id.lv_autovisitlist);
        list = new ArrayList<>();
        list_search = new ArrayList<>();
        // Binds each row's avatar, name, phone and creator. The avatar uses a default drawable as
        // its placeholder and default image.
        adapter = new CommonAdapter<AutoVisitModel>(mCtx,list,R.layout.item_listview_autovisitlist) {
            @Override
            public void convert(ViewHolder helper, AutoVisitModel item) {
                ImageView view = (ImageView) helper.getView(R.id.iv_item_autovisit_photo);
                Glide.with(view)
                        .load(item.getAvator())
                        .centerCrop().placeholder(R.drawable.avatar_default).into(view);
                helper.setText(R.id.iv_item_autovisit_name,item.getName());
                helper.setText(R.id.iv_item_autovisit_phone,item.getPhone());
                helper.setText(R.id.iv_item_autovisit_creator,item.getCreator());
                NetworkImageView niv = (NetworkImageView) helper.getView(R.id.iv_item_autovisit_photo);
                niv.setDefaultImageResId(R.drawable.avatar_default);
            }
        };
        lv_autovisitlist.setAdapter(adapter);
        lv_autovisitlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mCtx, AutoVisitClientdetailActivity.class);
                intent.putExtra("from","1");
                // Position i indexes list, the currently shown (possibly filtered) rows, so the id
                // belongs to the row that was tapped.
                intent.putExtra("id",list.get(i).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent();
        int id = view.getId();
        if (id == R.id.iv_top_cancle) {
            finish();
        } else if (id == R.id.iv_top_right) {
            intent.setClass(mCtx, AddAutoVisitClientActivity.class);
            // Passes the account's F_name to the add screen under the key "build".
            intent.putExtra("build",Account.preGetF_name());
            startActivity(intent);
        }
    }
    /**
     * Unregisters itself on its first delivery, so it handles one refresh per registration, and
     * then reloads the full unfiltered list.
     */
    public BroadcastReceiver broadcastReceiver_fresh=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            initdata(false,null);
        }
    };

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (textView.getText().toString().trim().length()==0){
            toast_Short("搜索内容不能为空");
            // Returning true consumes the action in every branch, including the empty-input toast.
            return true;
        }
        // 11 characters are treated as a phone number and queried on the server, anything else is filtered locally
        if (textView.getText().toString().trim().length()!=11){
            search_loacal(textView.getText().toString().trim());
        }else{
            initdata(true,textView.getText().toString().trim());
            InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden only on the server-query path, which relies on a focused view
            // being present.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return true;
    }
    /**
     * Rebuilds list from list_search, keeping rows whose name or phone contains key as a
     * case-sensitive substring. For example, key "138" keeps every phone containing 138. If
     * list_search is empty, the display ends up empty.
     */
    private void search_loacal(String key){
        list.removeAll(list);
        for (int i = 0; i < list_search.size(); i++) {
            if (list_search.get(i).getName().contains(key)||list_search.get(i).getPhone().contains(key)){
                list.add(list_search.get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
