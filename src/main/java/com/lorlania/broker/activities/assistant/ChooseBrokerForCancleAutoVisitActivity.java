/*
 * Lets the user pick one broker from a list fetched for the o_id in the launching intent, then
 * confirms and submits that choice. Two fields track the selection: tag_for_selected holds the
 * chosen position as a string, which is matched against each row's "other" value to show a check
 * image, and u_id holds that row's broker id. Every fetch resets both, so a reload drops any
 * selection. Submitting needs a non-empty u_id, then confirmation in a dialog, and then a request;
 * on a response the activity broadcasts the "finish" and "fresh" actions and closes.
 */
package com.lorlania.broker.activities.assistant;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.ChoosebrokerMdel;
import com.lorlania.broker.tools.Mycallback;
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

public class ChooseBrokerForCancleAutoVisitActivity extends BaseActivity implements View.OnClickListener {
    private List<ChoosebrokerMdel> list;
    private ListView lv_choosebroker;
    private CommonAdapter<ChoosebrokerMdel> adapter;
    /**
     * An empty string means no broker is chosen, and the submit handler checks for this.
     */
    private String u_id="";
    /**
     * Position of the selected row as a string. "-1" after a fetch matches no row.
     */
    private String tag_for_selected="";
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_choosebrokerforcancleautovisit);
        initview();
        // o_id from the intent is sent with every broker fetch. A null phone means the list is not
        // filtered.
        initdata(getIntent().getStringExtra("o_id"),null);
    }
    private void initdata(String id,String phone) {
        Map<String,String>map=new HashMap<>();
        map.put("o_id",id);
        if (phone!=null){
            map.put("k_phone",phone);
        }
        showWaitingDialog();
        Network.request(new API().getGetbrokerlist(), map, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> header, VolleyError error) {
                dismissWaitingDialog();
                if (json!=null){
                    // Clears the selection before parsing. "-1" can never equal any row's "other"
                    // value (0 to n-1), so no check mark shows until a tap.
                    tag_for_selected="-1";
                    u_id="";
                    try {
                        JSONArray jsonArray=json.getJSONArray("data");
                        list.removeAll(list);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ChoosebrokerMdel mdel=new ChoosebrokerMdel();
                            mdel.setDepet_id(jsonArray.getJSONObject(i).getString("dept_id"));
                            mdel.setDepet_name(jsonArray.getJSONObject(i).getString("dept_name"));
                            mdel.setU_id(jsonArray.getJSONObject(i).getString("u_id"));
                            mdel.setU_name(jsonArray.getJSONObject(i).getString("u_name"));
                            mdel.setU_tel(jsonArray.getJSONObject(i).getString("u_tel"));
                            // Stores the row position as a string so convert can compare it with
                            // tag_for_selected. For example, the third row gets "2".
                            mdel.setOther(""+i);
                            list.add(mdel);
                        }
                        // The adapter is notified before the empty check, so an empty result still
                        // clears the old rows from the screen.
                        adapter.notifyDataSetChanged();
                        // msg is toasted only when the result is empty.
                        if (jsonArray.length()==0){
                            toast_Short(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    private void initview() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_top_title)).setText("选择经纪人");
        final EditText et_layout_search = ((EditText)findViewById(R.id.et_layout_search));
        et_layout_search.setHint("请输入经纪人电话查询");
        // Restricts input to digits and a decimal point, with no sign.
        et_layout_search.setKeyListener(new DigitsKeyListener(false, true));
        et_layout_search.setTextSize(14);
        et_layout_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only clearing the box triggers a fetch, which restores the unfiltered list.
                // Typing digits does nothing until the editor action.
                if (et_layout_search.getText().toString().trim().length() == 0) {
                    initdata(getIntent().getStringExtra("o_id"),null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_layout_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (textView.getText().toString().trim().length()==0){
                    toast_Short("搜索内容不能为空");
                }else {
                    // A phone query needs exactly 11 characters after trimming. For example,
                    // "1380000" (7 characters) only shows a toast and sends no request.
                    if (textView.getText().toString().trim().length() != 11) {
                        toast_Short("电话号码格式错误");
                    } else {
                        initdata(getIntent().getStringExtra("o_id"),textView.getText().toString().trim());
                        InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return true;
            }
        });
        lv_choosebroker = (ListView) findViewById(R.id.lv_choosebroker_cancle_choose);
        list = new ArrayList<>();
        adapter = new CommonAdapter<ChoosebrokerMdel>(mCtx,list,R.layout.item_listview_choosebrokerforcancleautovisit) {
            @Override
            public void convert(ViewHolder helper, final ChoosebrokerMdel item) {
                helper.setText(io.dcloud.base.R.id.tv_name,item.getU_name());
                helper.setText(R.id.tv_phone,item.getU_tel());
                helper.setText(R.id.tv_adept,item.getDepet_name());
                ImageView view = (ImageView) helper.getView(R.id.iv_enable);
                // Exactly one row can match, because tag_for_selected is a single position. All
                // other rows keep the image INVISIBLE, which reserves its space so row layouts
                // stay aligned.
                if (item.getOther().equals(tag_for_selected)){
                    view.setVisibility(View.VISIBLE);
                }else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        };
        lv_choosebroker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Records the position and broker id, then redraws so only the tapped row shows
                // its check image.
                tag_for_selected=""+i;
                u_id=list.get(i).getU_id();
                adapter.notifyDataSetChanged();
            }
        });
        lv_choosebroker.setAdapter(adapter);
        findViewById(R.id.tv_choosebroker_submit).setOnClickListener(this);
        // Built once. The positive button sends the request; the negative callback adds nothing.
        dialog = Utils.createDialog(mAct, "一经认领自访状态将不能恢复，\n是否继续？", "确定", "取消", new Mycallback() {
            @Override
            public void exePositivemethod(Dialog dialog) {
                ask_choosebroker();
            }

            @Override
            public void exeNegativemethod(Dialog dialog) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_top_cancle) {
            finish();
        } else if (id == R.id.tv_choosebroker_submit) {
            // Blocks submission until a row has been tapped since the last fetch.
            if(u_id.length()==0){
                toast_Short("请选择一个经纪人");
            }else {
                dialog.show();
            }
        }
    }

    private void ask_choosebroker() {
        Map<String,String>map=new HashMap<>();
        showWaitingDialog();
        // o_id and c_id come from the launching intent, and e_id and u_a_id come from Account.
        map.put("o_id",getIntent().getStringExtra("o_id"));
        map.put("u_id",u_id);
        map.put("c_id",getIntent().getStringExtra("c_id"));
        map.put("e_id",Account.preGetF_id());
        map.put("u_a_id",Account.getUserId());
        Network.request(new API().getAssistantchosebroker(), map, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> header, VolleyError error) {
                dismissWaitingDialog();
                if (json!=null){
                    try {
                        toast_Short(json.getString("msg"));
                        Intent intent1=new Intent();
                        // Both actions are broadcast after any non-null response, whatever msg
                        // says. Receivers registered for the "finish" and "fresh" action strings
                        // receive them before this screen closes.
                        intent1.setAction("finish");
                        sendBroadcast(intent1);
                        Intent intent2=new Intent();
                        intent2.setAction("fresh");
                        sendBroadcast(intent2);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
