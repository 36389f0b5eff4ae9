/*
 * Searches the user's customers on the server by a typed key and shows the results in a paged
 * pull-to-refresh list. Typing only toggles the clear button, and the list empties when the box is
 * empty. The keyboard action or a pull-to-refresh calls search(), which restarts at page 1, while
 * onLoadMore() asks for the next page of 20 with the same shared mParams. Every list request
 * reports to onResponse(), which places the rows by the requested page's offset, toggles the
 * load-more footer and the empty message, and updates the count. Row taps open the detail screen,
 * the avatar opens a picture dialog, and the swipe menu deletes the customer after confirmation
 * and then searches again.
 */
package com.lorlania.broker.activities.customer;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.clipimage.ShowImageDialog;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.adapter.CustomerAdapter_V135;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.SwipeController;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerSearchActivity_V135 extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, TextWatcher, Callback, XListView.IXListViewListener {

    /**
     * Preference key for whether the first-use tip overlay still appears; it reads as true when
     * unset and is written false once the tip is acknowledged.
     */
    protected static final String SP_SHOW_TIP = "customer_search_tip";

    /**
     * Highlight span for the key in the empty-result message, shared by all instances and created
     * lazily on the first empty result.
     */
    protected static ForegroundColorSpan sSpan;

    protected CustomerAdapter_V135 mAdapter;
    protected View mClear;
    /**
     * Page of the list request in flight; onResponse() derives the row offset from it, so it must
     * be set before each list request.
     */
    protected int mRequestingPage;
    protected View mCountView;
    protected View mEmptyView;
    protected XListView mListView;
    protected EditText mInput;
    protected boolean showTip;
    /**
     * Parameters shared by every list request: user id and page size are set once in onCreate(),
     * while page and search_key are overwritten per request.
     */
    protected Map<String, String> mParams = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search_v135);
        initTitle();
        initView();

        // The page size of 20 must match the literal 20 used in onResponse() and onLoadMore() to
        // place rows and compute pages.
        mParams.put("u_id", Account.getUserId());
        mParams.put("pagesize", String.valueOf(20));
    }

    protected void initTitle() {
        View view = findViewById(R.id.tv_cancel);
        view.setOnClickListener(this);

        mInput = (EditText) findViewById(R.id.et_search_box);
        mInput.setHint("\u6309\u5ba2\u6237\u59d3\u540d\u3001\u62fc\u97f3\u3001\u7535\u8bdd\u641c\u7d22");
        mInput.setOnEditorActionListener(this);
        mInput.addTextChangedListener(this);

        // The rounded gray background goes on the search box's container, not on the EditText
        // itself.
        ViewGroup parent = (ViewGroup) mInput.getParent();
        parent.setBackgroundResource(R.drawable.round_corner_gray);

        mClear = findViewById(R.id.iv_clear);
        mClear.setVisibility(View.GONE);
        mClear.setOnClickListener(this);
    }

    protected void initView() {
        mAdapter = createAdapter();
        // Uses the cached system config when there is one; otherwise it is fetched asynchronously
        // and the adapter is redrawn when it arrives, so rows may first render without it.
        JSONObject config = SystemConfig.getLocalSystemConfig();
        if (config != null) {
            mAdapter.setSystemConfig(config);
        } else {
            SystemConfig.getSystemConfig(new SystemConfig.SystemConfigCallback() {
                @Override
                public void onCallback(JSONObject systemConfig, boolean get, boolean getFromLocal) {
                    mAdapter.setSystemConfig(systemConfig);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        XListView listView = (XListView) findViewById(R.id.lv_content);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
        // Load-more stays off until a response returns a full page of 20 rows.
        listView.setPullLoadEnable(false);
        listView.hideFootView();
        mListView = listView;

        mEmptyView = findViewById(R.id.ll_empty);
        mEmptyView.setVisibility(View.GONE);

        mCountView = findViewById(R.id.ll_count);
        // INVISIBLE rather than GONE keeps the count row's space in the layout before the first
        // result.
        mCountView.setVisibility(View.INVISIBLE);

        initTipView();
    }

    /**
     * Subclasses can override this to supply another adapter; the activity is passed in as the
     * adapter's click listener, which is how avatar and menu clicks reach onClick().
     */
    protected CustomerAdapter_V135 createAdapter() {
        return new CustomerAdapter_V135(mAct, this);
    }

    protected void initTipView() {
        SharedPreferences sp = StarMateAppReally.getCommonPref();
        // The tip is inflated into the list's FrameLayout parent, so it overlays the list.
        if (sp.getBoolean(SP_SHOW_TIP, true)) {
            showTip = true;
            FrameLayout root = (FrameLayout) mListView.getParent();
            getLayoutInflater().inflate(R.layout.customer_search_tip, root);
            root.findViewById(R.id.tv_ack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tip is looked up at click time; clearing the flag and the stored
                    // preference keeps it from showing in this screen and in later ones.
                    View tip = findViewById(R.id.ll_tip);
                    FrameLayout parent = (FrameLayout) tip.getParent();
                    parent.removeView(tip);

                    showTip = false;
                    StarMateAppReally.getCommonPref().edit().putBoolean(SP_SHOW_TIP, false).commit();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Avatar and menu clicks come from inside list rows: the row is the clicked view's
            // parent, and getPositionForView() maps it back to a position in the same list that
            // getItemAtPosition() reads.
            case R.id.iv_avatar: {
                View view = (View) v.getParent();
                int position = mListView.getPositionForView(view);
                if (position != AdapterView.INVALID_POSITION) {
                    JSONObject customer = (JSONObject) mListView.getItemAtPosition(position);
                    new ShowImageDialog(CustomerSearchActivity_V135.this, customer.optString("avatar")).show();
                }
                break;
            }
            case R.id.menu: {
                View contentView = (View) v.getParent();
                SwipeController controller = (SwipeController) contentView.getTag();
                // The swipe menu closes before the delete confirmation, even if the row position
                // cannot be resolved.
                controller.animateMenu(false);
                int position = mListView.getPositionForView(contentView);
                if (position != AdapterView.INVALID_POSITION) {
                    JSONObject customer = (JSONObject) mListView.getItemAtPosition(position);
                    removeCustomer(customer);
                }
                break;
            }

            case R.id.tv_cancel: {
                finish();
                break;
            }

            case R.id.iv_clear: {
                // Setting empty text also fires afterTextChanged(), which hides the clear button
                // and empties the list.
                mInput.setText(null);
                mAdapter.getList().clear();
                mAdapter.notifyDataSetChanged();
                mCountView.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text clears the results and count without sending a request; non-empty text only
        // shows the clear button, since searching waits for the editor action.
        if (editable.length() == 0) {
            mClear.setVisibility(View.GONE);
            mAdapter.getList().clear();
            mAdapter.notifyDataSetChanged();
            mCountView.setVisibility(View.INVISIBLE);
        } else {
            if (mClear.getVisibility() != View.VISIBLE) {
                mClear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any editor action triggers a search, whatever its action id or key event, and returning
        // true consumes it.
        search();
        return true;
    }

    protected void search() {
        // Searching removes the tip overlay without writing the preference, so it returns the next
        // time the screen opens; the null check covers a tip that was already removed.
        if (showTip) {
            View tip = findViewById(R.id.ll_tip);
            if (tip != null) {
                ViewGroup parent = (ViewGroup) tip.getParent();
                parent.removeView(tip);
            }
        }
        String key = getSearchKey();
        // A blank key clears the results locally and stops a pull-to-refresh spinner without
        // sending a request.
        if (key == null) {
            mAdapter.getList().clear();
            mAdapter.notifyDataSetChanged();
            mListView.stopRefresh();

            if (mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            // A new search always restarts at page 1, so onResponse() computes offset 0 and
            // replaces the whole list.
            mRequestingPage = 1;
            mParams.put("page", "1");
            mParams.put("search_key", key);
            Network.request(new API().getGetServerCustomerList(), mParams, this);
            showWaitingDialog();
        }
    }

    protected String getSearchKey() {
        // Trimmed, so input made only of spaces counts as empty and yields null.
        String key = mInput.getText().toString().trim();
        if (key.length() == 0) {
            return null;
        }
        return key;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        JSONObject customer = (JSONObject) adapterView.getItemAtPosition(position);
        // Rows that yield no customer object are ignored.
        if (customer != null) {
            Intent intent = new Intent(this, CustomerDetailAct.class);
            // The detail screen receives only the contact_id string, which optString() turns into
            // an empty string when the field is missing.
            intent.putExtra("contact_id", customer.optString("contact_id"));
            startActivity(intent);
        }
    }

    private void removeCustomer(final JSONObject customer) {
        String name = customer.optString("customer_alias");
        Utils.createDialog(this, String.format("\u786e\u5b9a\u5220\u9664\"%s\"?", name), new Mycallback() {
            @Override
            public void exePositivemethod(Dialog dialog) {
                // Deletion sends customer_id, while opening the detail screen uses contact_id.
                Map<String, String> params = new LinkedHashMap<>(2);
                params.put("u_id", Account.getUserId());
                params.put("c_id", customer.optString("customer_id"));
                showWaitingDialog();
                Network.request(new API().getDeleteCustomer(), params, new Callback() {
                    @Override
                    public void onResponse(JSONObject result, Map<String, String> headers, VolleyError err) {
                        dismissWaitingDialog();
                        // After a successful delete, the current key is searched again from page 1
                        // to reload the list; on an error only the wait dialog is dismissed.
                        if (err == null) {
                            search();
                        }
                    }
                });
            }

            @Override
            public void exeNegativemethod(Dialog dialog) {

            }
        }).show();
    }

    @Override
    public void onResponse(JSONObject result, Map<String, String> headers, VolleyError err) {
        dismissWaitingDialog();
        // Both spinners stop whichever action started the request, and on an error the list is
        // left as it was.
        mListView.stopLoadMore();
        mListView.stopRefresh();
        if (err != null) {
            return;
        }
        // Offset of the requested page's first row: page 1 gives 0 and replaces everything, while
        // page 3 gives 40, so rows from 40 onward are dropped and replaced and the earlier pages
        // stay.
        int index = (mRequestingPage - 1) * 20;
        ArrayList<JSONObject> list = mAdapter.getList();
        if (index == 0) {
            list.clear();
        } else {
            if (list.size() > index) {
                for (int i = list.size() - 1; i >= index; i--) {
                    list.remove(i);
                }
            }
        }
        int count = 0;
        JSONArray data = result.optJSONArray("data");
        // A response without a data array counts as zero rows.
        if (data != null) {
            count = data.length();
            for (int i = 0; i < count; i++) {
                list.add(data.optJSONObject(i));
            }
        }
        mAdapter.notifyDataSetChanged();
        // A page shorter than 20 means there are no more pages, so load-more turns off; exactly 20
        // rows turns it on, even if the next page turns out empty.
        if (count < 20) {
            mListView.setPullLoadEnable(false);
            mListView.hideFootView();
        } else {
            mListView.setPullLoadEnable(true);
            mListView.showFootView();
        }

        if (list.size() > 0) {
            mAdapter.notifyDataSetChanged();
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            // The empty message quotes the current trimmed input, which may differ from the key
            // that was sent if the text changed meanwhile.
            String key = getSearchKey();
            if (key == null) {
                key = "";
            }
            String text = String.format("\u5f88\u62b1\u6b49\uff0c\u6ca1\u6709\u627e\u5230\u4e0e\"%s\"\u76f8\u5173\u7684\u7ed3\u679c", key);
            SpannableString span = new SpannableString(text);
            if (sSpan == null) {
                sSpan = new ForegroundColorSpan(getResources().getColor(R.color.version_main_color_one_blue));
            }
            // highlight the search key between the quotes
            int start = text.indexOf('"') + 1;
            // The span starts one past the first double quote of the formatted text and covers
            // key.length() characters, so it relies on the key's opening quote being the first
            // quote in the text; for a 2-character key after a quote at index 5, characters 6 and
            // 7 are colored.
            span.setSpan(sSpan, start, start + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            TextView tipText = (TextView) mEmptyView.findViewById(R.id.tv_empty_prompt);
            tipText.setText(span);
            mAdapter.notifyDataSetChanged();
        }
        // The count shown is the number of rows loaded so far, not a total reported by the server.
        setCount(list.size());
    }

    @Override
    public void onRefresh() {
        search();
    }

    @Override
    public void onLoadMore() {
        // The next page is derived from the rows already loaded: 40 rows gives page 3, and 45 rows
        // also gives 45/20+1 = 3, so page 3 is requested again and onResponse() first trims from
        // row 40.
        mRequestingPage = mAdapter.getCount() / 20 + 1;
        mParams.put("page", String.valueOf(mRequestingPage));

        Network.request(new API().getGetServerCustomerList(), mParams, this);
        showWaitingDialog();
    }

    /**
     * The count row shows the number of rows loaded and is hidden entirely when that number is
     * zero.
     */
    protected void setCount(int count) {
        if (mCountView.getVisibility() != View.VISIBLE) {
            mCountView.setVisibility(View.VISIBLE);
        }
        TextView textView = (TextView) mCountView.findViewById(R.id.tv_count);
        textView.setText(String.valueOf(count));
        if (count == 0) {
            mCountView.setVisibility(View.GONE);
        } else {
            mCountView.setVisibility(View.VISIBLE);
        }
    }
}
