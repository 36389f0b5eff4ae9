/*
 * Shows a customer list for picking one customer and returns that customer to the calling screen
 * as a result. The first search is issued as soon as the screen is created. The title bar built in
 * initTitle and the search bar take turns on screen: the search icon reveals the search input, and
 * the cancel button clears it, brings the title bar back and reloads. Tapping a row finishes the
 * screen with that row's JSON.
 */
package com.lorlania.broker.activities.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.broker.adapter.CustomerAdapter_V135;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;

import org.json.JSONObject;

public class CustomerPickActivity extends CustomerSearchActivity_V135 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches page one straight away, so the list fills without any user input.
        search();
    }

    private View mTitleBar;
    private View mSearchBar;

    @Override
    protected void initTitle() {
        super.initTitle();
        mSearchBar = findViewById(R.id.ll_search);
        // The search bar starts hidden and only appears after the search icon in the title bar is
        // tapped.
        mSearchBar.setVisibility(View.GONE);
        FrameLayout top_title_bar = findViewById(R.id.fl_title_bar);
        {
            mTitleBar = getLayoutInflater().inflate(R.layout.top_title_bar, top_title_bar, false);
            top_title_bar.addView(mTitleBar);
            mTitleBar.findViewById(R.id.iv_top_cancle).setOnClickListener(this);
            ((TextView) mTitleBar.findViewById(R.id.tv_top_title)).setText("客户");
            LinearLayout ll_top_title_bar_right = mTitleBar.findViewById(R.id.ll_top_title_bar_right);
            ImageView button = (ImageView) getLayoutInflater().inflate(R.layout.top_title_bar_image_button, ll_top_title_bar_right, false);
            ll_top_title_bar_right.addView(button);
            button.setImageResource(R.drawable.search);
            // Giving the inflated button the id R.id.search is what lets onClick recognise it.
            button.setId(R.id.search);
            button.setOnClickListener(this);
        }

    }

    @Override
    protected void initTipView() {
    }

    @Override
    protected CustomerAdapter_V135 createAdapter() {
        return new CustomerAdapter_V135(mAct, null);
    }

    @Override
    protected void setCount(int count) {
        super.setCount(count);
        // The count line is suppressed while the plain title bar is showing, so counts are visible
        // only in search mode.
        if (mTitleBar.getVisibility() == View.VISIBLE) mCountView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_cancle:
                finish();
                break;
            case R.id.search:
                mSearchBar.setVisibility(View.VISIBLE);
                mTitleBar.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // Clears the query, switches back to the title bar and reloads with the emptied
                // input.
                mInput.setText(null);
                mSearchBar.setVisibility(View.GONE);
                mTitleBar.setVisibility(View.VISIBLE);
                search();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void search() {
        String searchKey = getSearchKey();
        // A null key removes search_key from the shared params, so a filter left over from an
        // earlier search is not sent again.
        if (searchKey == null) mParams.remove("search_key");
        else mParams.put("search_key", searchKey);

        // 重置分页索引
        mRequestingPage = 1;
        mParams.put("page", "1");
        Network.request(new API().getGetServerCustomerList(), mParams, this);
        showWaitingDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject object = (JSONObject) parent.getItemAtPosition(position);
        if (object != null) {
            Intent data = new Intent();
            // The whole customer object travels as a JSON string under "customer" together with
            // RESULT_OK. A null row is ignored and the screen stays open.
            data.putExtra("customer", object.toString());
            setResult(Activity.RESULT_OK, data);
            finish();
        }

    }
}
