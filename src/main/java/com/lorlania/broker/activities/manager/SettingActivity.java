/*
 * Manager settings screen with four attribute switches (sw1, sw2, sw3, sw5), mapped to codes 6, 8,
 * 7, 9, plus a separate sw6 switch. At most two attributes can be switched off at once; their
 * codes are kept in two preference slots, attr1 and attr2. Switching off a third re-checks one of
 * the two held attributes, and the slot replaced alternates between attr1 and attr2. sw6 stores
 * the "manager_setting_show_broker" flag in inverted form.
 */
package com.lorlania.broker.activities.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.view.CheckSwitchButton;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.SpTools;

public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Slots holding the codes of switched-off attributes, mirrored in preferences; 0 means the
     * slot is empty.
     */
    private int mAttr1;
    private int mAttr2;
    /**
     * Which slot the next eviction replaces: 0 for mAttr1, 1 for mAttr2. It is not persisted, so
     * every opening of the screen starts with mAttr1.
     */
    private int mNextEvict = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_for_manager);

        initview();
    }

    private void initview() {
        TextView tv = (TextView) findViewById(R.id.tv_top_title);
        tv.setText("设置");
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);

        initCheckAttrs();
    }

    private void initCheckAttrs() {
        int[] ids = {R.id.sw1, R.id.sw2, R.id.sw3, R.id.sw5};

        for (int i = 0; i < ids.length; i++) {
            CheckSwitchButton csb = (CheckSwitchButton) findViewById(ids[i]);
            // All four switches start checked; only the codes stored in the two slots are then
            // unchecked.
            csb.setChecked(true);
        }

        mAttr1 = SpTools.getInt("manager_setting_attr1", 0);
        mAttr2 = SpTools.getInt("manager_setting_attr2", 0);

        // getButton returns null for 0 or an unknown code, so an empty slot unchecks nothing.
        CheckSwitchButton btn = getButton(mAttr1);
        if (btn != null) {
            btn.setChecked(false);
        }

        btn = getButton(mAttr2);
        if (btn != null) {
            btn.setChecked(false);
        }

        boolean showBroker = SpTools.getBoolean("manager_setting_show_broker", false);
        btn = (CheckSwitchButton) findViewById(R.id.sw6);
        btn.setChecked(!showBroker);
        // Listeners are attached only after the initial states are set, so these setChecked calls
        // do not reach onCheckedChanged and rewrite preferences.
        btn.setOnCheckedChangeListener(this);

        for (int i = 0; i < ids.length; i++) {
            CheckSwitchButton csb = (CheckSwitchButton) findViewById(ids[i]);
            csb.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Inverse of getAttr: 6→sw1, 7→sw3, 8→sw2, 9→sw5.
     */
    private CheckSwitchButton getButton(int attr) {
        CheckSwitchButton csb = null;
        switch (attr) {
            case 6:
                csb = (CheckSwitchButton) findViewById(R.id.sw1);
                break;
            case 7:
                csb = (CheckSwitchButton) findViewById(R.id.sw3);
                break;
            case 8:
                csb = (CheckSwitchButton) findViewById(R.id.sw2);
                break;
            case 9:
                csb = (CheckSwitchButton) findViewById(R.id.sw5);
                break;
        }

        return csb;
    }

    private int getAttr(int id) {
        int attr = 0;
        switch (id) {
            case R.id.sw1:
                attr = 6;
                break;
            case R.id.sw2:
                attr = 8;
                break;
            case R.id.sw3:
                attr = 7;
                break;
            case R.id.sw5:
                attr = 9;
                break;
        }

        return attr;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.sw6) {
            // Stored inverted: a checked sw6 means show_broker is false.
            SpTools.setBoolean("manager_setting_show_broker", !isChecked);
            return;
        }

        int attr = getAttr(compoundButton.getId());
        if (!isChecked) {
            // A free slot takes the new code with no eviction; mAttr1 is filled before mAttr2.
            if (mAttr1 == 0 || mAttr2 == 0) {
                if (mAttr1 == 0) {
                    mAttr1 = attr;
                    SpTools.setInt("manager_setting_attr1", attr);
                } else {
                    mAttr2 = attr;
                    SpTools.setInt("manager_setting_attr2", attr);
                }

                return;
            }

            // Example: slots hold 6 and 8, and mNextEvict is 0; switching off sw3 (code 7)
            // re-checks sw1. That re-check fires this listener with isChecked true while mAttr1 is
            // still 6, which clears the slot to 0 first. The next lines then store 7 in it and
            // flip mNextEvict to 1.
            if (mNextEvict == 0) {
                CheckSwitchButton tmp = getButton(mAttr1);
                if (tmp != null) {
                    tmp.setChecked(true);
                }

                mAttr1 = attr;
                SpTools.setInt("manager_setting_attr1", attr);
                mNextEvict = 1;
            } else {
                CheckSwitchButton tmp = getButton(mAttr2);
                if (tmp != null) {
                    tmp.setChecked(true);
                }

                mAttr2 = attr;
                SpTools.setInt("manager_setting_attr2", attr);
                mNextEvict = 0;
            }
        } else {
            // Re-checking a switch clears whichever slot holds its code; a code in neither slot
            // changes nothing.
            if (mAttr1 == attr) {
                mAttr1 = 0;
                SpTools.setInt("manager_setting_attr1", 0);
            } else if (mAttr2 == attr){
                mAttr2 = 0;
                SpTools.setInt("manager_setting_attr2", 0);
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        if (arg0.getId() == R.id.iv_top_cancle) {
            finish();
        }
    }
}
