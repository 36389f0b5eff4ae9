/*
 * Lets the user pick a broker for a house and submit a request, with a handler chosen by the
 * server shown before submitting. onCreate takes house_id from the host activity's intent.
 * onCreateView builds the views, defaults the broker to the signed-in account, then calls
 * refreshTransactor, which asks the server for the handler matching the house, the broker and
 * getType. Picking another broker comes back through onActivityResult and reruns that lookup,
 * while onsubmit checks the handler and description and posts the request. Subclasses only
 * override getType, which picks the title texts and the action_type sent in both requests.
 */
package com.lorlania.broker.activities.houseresource.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ExtActivityKt;
import android.app.ExtDialogKt;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.houseresource.SelectBrokerActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseHuapanFragment extends Fragment implements View.OnClickListener {

    /**
     * Created lazily by ensureWaitingDialog and then reused; stays null if the activity was not
     * valid at first use.
     */
    private Dialog mWaitingDialog;
    private View rootView;
    private ImageView iv_select_broker;
    private TextView tv_owner_title;
    private TextView tv_select_broker;
    private TextView tv_transactor;
    private TextView tv_submit;
    private EditText et_description;
    private String house_id;


    /**
     * Request code for SelectBrokerActivity; onActivityResult only reads results carrying this
     * code.
     */
    private static final int FRAGMENT_SELECTBROKER = 1;

    /**
     * These values match the action_type strings "1", "2" and "3" sent to the server; getType
     * returns one of them.
     */
    public static final int TYPE_HUAPAN = 1;
    public static final int TYPE_FENGPAN = 2;
    public static final int TYPE_TEPAN = 3;


    /**
     * The chosen broker starts as the signed-in account in initView and is replaced by the
     * SelectBrokerActivity result. Only broker_id goes into requests; the names feed
     * tv_select_broker.
     */
    private String broker_id;
    private String dept_id;
    private String broker_name;
    private String dept_name;
    /**
     * The handler returned by the lookup. refreshTransactor empties these before each request, so
     * handle_broker_id is empty while a lookup is pending or after it fails, and onsubmit then
     * refuses to send.
     */
    private String handle_broker_id;
    private String handle_broker_name;
    private String handle_dept_name;
    private String handle_dept_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the host activity's intent carries "house_id"; otherwise house_id is null.
        house_id = getActivity().getIntent().getStringExtra("house_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_apply_for_huapan, null);
        // initView must run before initData, because refreshTransactor reads broker_id and writes
        // tv_transactor, both set up there.
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        refreshTransactor();
    }

    private void refreshTransactor() {
        showWaitingDialog();
        handle_broker_id = "";
        handle_broker_name = "";
        handle_dept_name = "";
        handle_dept_id = "";
        tv_transactor.setText("");
        Map<String, String> map = new HashMap<>();
        map.put("hs_id", house_id);
        map.put("broker_id", broker_id);
        // Any other getType value leaves action_type out of the request.
        if (getType() == TYPE_HUAPAN) {
            map.put("action_type", "1");
        } else if (getType() == TYPE_FENGPAN) {
            map.put("action_type", "2");
        } else if (getType() == TYPE_TEPAN) {
            map.put("action_type", "3");
        }
        Network.request(new API().getGet_handler_with_dept(), map, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                // Dismissed on every response, errors included, before any parsing.
                dismissWaitingDialog();
                if (json != null) {
                    try {
                        JSONArray jsonArray = json.getJSONArray("data");
                        // Only the first entry is used. An empty array, a missing "data" key
                        // (JSONException) or a null json leaves the handler empty.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            handle_broker_id = jsonObject.optString("handle_broker_id");
                            handle_broker_name = jsonObject.optString("handle_broker_name");
                            handle_dept_name = jsonObject.optString("dept_name");
                            handle_dept_id = jsonObject.optString("dept_id");
                            // The label reads name[dept], e.g. handler "A" in dept "B" gives
                            // "A[B]".
                            if (!TextUtils.isEmpty(handle_broker_id)) {
                                tv_transactor.setText(String.format("%s[%s]", handle_broker_name, handle_dept_name));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    protected void initView() {
        iv_select_broker = (ImageView) rootView.findViewById(R.id.iv_select_broker);
        tv_owner_title = (TextView) rootView.findViewById(R.id.tv_owner_title);
        tv_select_broker = (TextView) rootView.findViewById(R.id.tv_select_broker);
        tv_transactor = (TextView) rootView.findViewById(R.id.tv_transactor);
        tv_submit = (TextView) rootView.findViewById(R.id.tv_submit);
        et_description = (EditText) rootView.findViewById(R.id.et_description);

        tv_select_broker.setOnClickListener(this);
        iv_select_broker.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // Only TYPE_HUAPAN gets the first title; TYPE_FENGPAN and TYPE_TEPAN share the other.
        if (getType() == TYPE_HUAPAN) {
            tv_owner_title.setText("新归属人");
        } else {
            tv_owner_title.setText("成交人");
        }

        broker_id = Account.getUserId();
        dept_id = Account.preGetUserDeptId();
        broker_name = Account.getName();
        dept_name = Account.getDeptName();

        tv_select_broker.setText(String.format("%s[%s]", broker_name, dept_name));
    }

    protected int getType() {
        return TYPE_HUAPAN;
    }

    @Override
    public void onClick(View v) {
        // The image and the text both open the broker picker, whose title depends on getType.
        switch (v.getId()) {
            case R.id.iv_select_broker:
            case R.id.tv_select_broker:
                Intent intent = new Intent(getActivity(), SelectBrokerActivity.class);
                String title = "";
                if (getType() == TYPE_HUAPAN) {
                    title = "选择归属人";
                } else if (getType() == TYPE_FENGPAN || getType() == TYPE_TEPAN) {
                    title = "选择成交人";
                }
                intent.putExtra("title", title);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with FRAGMENT_SELECTBROKER.
                startActivityForResult(intent, FRAGMENT_SELECTBROKER);
                break;
            case R.id.tv_submit:
                onsubmit();
                break;
        }
    }


    private void onsubmit() {
        String description = et_description.getText().toString().trim();
        // The handler is checked before the description, so a missing handler is reported even
        // when the text is valid.
        if (TextUtils.isEmpty(handle_broker_id)) {
            toast_Short("没有找到合适的办理人，不能进行划盘");
            return;
        }

        if (TextUtils.isEmpty(description)) {
            toast_Short("说明不能少于10个字符！");
            return;
        }
        // Length is counted after trim, so "  abcdefghi  " (9 chars) is rejected. The empty case
        // above shows the same message.
        if (description.length() < 10) {
            toast_Short("说明不能少于10个字符！");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("hs_id", house_id);
        map.put("broker_id", broker_id);
        map.put("handle_broker_id", handle_broker_id);
        map.put("description", description);

        // action_type mirrors refreshTransactor, so the request matches the handler that was
        // looked up.
        if (getType() == TYPE_HUAPAN) {
            map.put("action_type", "1");
        } else if (getType() == TYPE_FENGPAN) {
            map.put("action_type", "2");
        } else if (getType() == TYPE_TEPAN) {
            map.put("action_type", "3");
        }

        showWaitingDialog();
        Network.request(new API().getHua_pan_apply(), map, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {

                Activity activity = getActivity();
                // If the activity is gone or not valid, the callback stops here and leaves the
                // dialog for onDestroy to close.
                if (activity == null || !ExtActivityKt.isValid(activity)) {
                    return;
                }
                dismissWaitingDialog();
                // On any non-null response the server's msg is shown and the host activity
                // finishes. A null response only closes the dialog and leaves the form open for
                // another try.
                if (json != null) {
                    toast_Short(json.optString("msg"));
                    activity.finish();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data changes the broker; cancelling keeps the current broker
        // and its handler.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FRAGMENT_SELECTBROKER) {
                if (data != null) {
                    broker_id = data.getStringExtra("broker_id");
                    broker_name = data.getStringExtra("broker_name");
                    dept_id = data.getStringExtra("dept_id");
                    dept_name = data.getStringExtra("dept_name");
                    tv_select_broker.setText(String.format("%s[%s]", broker_name, dept_name));
                    // The handler depends on broker_id, so the lookup reruns for the new broker.
                    refreshTransactor();
                }
            }
        }
    }

    /**
     * Returns the cached dialog, or builds one when the activity is valid; returns null without
     * caching when it is not.
     */
    public Dialog ensureWaitingDialog() {
        if (mWaitingDialog != null) return mWaitingDialog;
        FragmentActivity activity = getActivity();
        if (!ExtActivityKt.isValid(activity)) return null;
        if (mWaitingDialog == null) {
            mWaitingDialog = Utils.createWaitingDialog(activity);
            mWaitingDialog.setCanceledOnTouchOutside(false);
        }
        return mWaitingDialog;
    }

    public Dialog showWaitingDialog() {
        ensureWaitingDialog();
        ExtDialogKt.open(mWaitingDialog);
        return mWaitingDialog;
    }

    public void dismissWaitingDialog() {
        ExtDialogKt.close(mWaitingDialog);
    }

    public void toast_Short(String content) {
        // getContext is null once the fragment is detached, so late network callbacks skip the
        // toast.
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still open, e.g. after the submit callback returned early.
        dismissWaitingDialog();
        super.onDestroy();
    }
}
