/*
 * Shows the add-house-resource screen; the only behaviour wired here sets the title text and
 * closes the activity when the top cancel icon is tapped.
 */
package com.lorlania.broker.activities.houseresource;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlania.broker.base.BaseActivity;
import com.lorlania.starmate.R;

public class AddHouseResourceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhouseresource);
        initview();
    }

    /**
     * Must run after setContentView, since it looks up views in the layout.
     */
    private void initview() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.tv_top_title);
        tv.setText("新增房源");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_top_cancle:
            finish();
            break;
        }
    }

}
