/*
 * Switches between three tab fragments shown in R.id.fl_fragment. Each fragment is created at most
 * once and then hidden or shown, not replaced. current_tab holds the selected tab and is saved
 * with the instance state. After recreation, fragments still attached are found by tag and hidden
 * before the layout is built. initView and onNewIntent then select the tab named by the
 * EXTRA_START_TAB extra, defaulting to TAB_HUAPAN.
 */
package com.lorlania.broker.activities.houseresource;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorlania.broker.activities.houseresource.fragment.FengpanFragment;
import com.lorlania.broker.activities.houseresource.fragment.HuapanFragment;
import com.lorlania.broker.activities.houseresource.fragment.TepanFragment;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.starmate.R;

public class ApplyForHuapanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab ids accepted in EXTRA_START_TAB and stored in current_tab.
     */
    public static final int TAB_HUAPAN = 1;
    public static final int TAB_FENGPAN = 2;
    public static final int TAB_TEPAN = 3;

    /** start tab, 可选参数，打开界面后的初始tab */
    public static final String EXTRA_START_TAB = "extra_start_tab";

    private static final String CURRENT_FRAGMENTID_KEY = "applyforhuapan_current_fragmentid_key";

    /**
     * Each fragment is added under its tag so findFragmentByTag can recover it after recreation.
     */
    private static final String FRAGMENT_TAG_HUAPAN = "fragment_tag_huapan";
    private static final String FRAGMENT_TAG_FENGPAN = "fragment_tag_fengpan";
    private static final String FRAGMENT_TAG_TEPAN = "fragment_tag_tepan";

    private LinearLayout ll_huapan;
    /** 封盘 */
    private LinearLayout ll_fengpan;
    /** 特盘 */
    private LinearLayout ll_tepan;

    /**
     * The fragment last passed to replaceFragment; it is hidden when another tab is shown.
     */
    private Fragment currentFragment;

    private HuapanFragment huapanFragment;
    private FengpanFragment fengpanFragment;
    private TepanFragment tepanFragment;

    private TextView tv_huapan;
    private TextView tv_fengpan;
    private TextView tv_tepan;

    private View v_huapan;
    private View v_fengpan;
    private View v_tepan;

    private int current_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored fragments are fetched here because the fields start out null in a recreated
        // activity.
        FragmentManager fgManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            current_tab = savedInstanceState.getInt(CURRENT_FRAGMENTID_KEY, TAB_HUAPAN);
            huapanFragment = (HuapanFragment) fgManager.findFragmentByTag(FRAGMENT_TAG_HUAPAN);
            fengpanFragment = (FengpanFragment) fgManager.findFragmentByTag(FRAGMENT_TAG_FENGPAN);
            tepanFragment = (TepanFragment) fgManager.findFragmentByTag(FRAGMENT_TAG_TEPAN);
        }
        // After recreation currentFragment is still null, so replaceFragment would not hide a
        // restored fragment. Hiding every attached one here leaves only the tab chosen in initView
        // visible.
        resetFragment();
        setContentView(R.layout.activity_apply_for_huapan);
        initView();
    }

    private void initView() {
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_top_title_bar_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_top_title);
        tvTitle.setText("申请划盘");
        ll_huapan = (LinearLayout) findViewById(R.id.ll_huapan);
        ll_fengpan = (LinearLayout) findViewById(R.id.ll_fengpan);
        ll_tepan = (LinearLayout) findViewById(R.id.ll_tepan);
        llBack.setOnClickListener(this);
        ll_huapan.setOnClickListener(this);
        ll_fengpan.setOnClickListener(this);
        ll_tepan.setOnClickListener(this);

        tv_huapan = (TextView) findViewById(R.id.tv_huapan);
        tv_fengpan = (TextView) findViewById(R.id.tv_fengpan);
        tv_tepan = (TextView) findViewById(R.id.tv_tepan);

        v_huapan = findViewById(R.id.v_huapan);
        v_fengpan = findViewById(R.id.v_fengpan);
        v_tepan = findViewById(R.id.v_tepan);
        // The starting tab comes from the intent.
        int target = getIntent().getIntExtra(EXTRA_START_TAB, TAB_HUAPAN);
        showFragment(target);
    }

    /**
     * current_tab is written under CURRENT_FRAGMENTID_KEY, which onCreate reads back into
     * current_tab.
     */
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_FRAGMENTID_KEY, current_tab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for an existing instance switches straight to its requested tab.
        showFragment(intent.getIntExtra(EXTRA_START_TAB, TAB_HUAPAN));
    }

    /**
     * current_tab is set first because resetSelected reads it. A value other than the three tab
     * ids is stored but changes neither the highlight nor the fragment.
     */
    private void showFragment(int target) {
        current_tab = target;
        if (current_tab == TAB_HUAPAN) {
            resetSelected();
            if (huapanFragment == null) {
                huapanFragment = new HuapanFragment();
            }
            replaceFragment(huapanFragment, FRAGMENT_TAG_HUAPAN);
        } else if (current_tab == TAB_FENGPAN) {
            resetSelected();
            if (fengpanFragment == null) {
                fengpanFragment = new FengpanFragment();
            }
            replaceFragment(fengpanFragment, FRAGMENT_TAG_FENGPAN);
        } else if (current_tab == TAB_TEPAN) {
            resetSelected();
            if (tepanFragment == null) {
                tepanFragment = new TepanFragment();
            }
            replaceFragment(tepanFragment, FRAGMENT_TAG_TEPAN);
        }
    }

    /**
     * Puts all three tabs in the unselected text colour with a transparent indicator, then gives
     * only current_tab's tab the selected text colour and indicator colour.
     */
    private void resetSelected() {
        tv_huapan.setTextColor(0xff7b7b7b);
        tv_fengpan.setTextColor(0xff7b7b7b);
        tv_tepan.setTextColor(0xff7b7b7b);

        v_huapan.setBackgroundColor(Color.TRANSPARENT);
        v_fengpan.setBackgroundColor(Color.TRANSPARENT);
        v_tepan.setBackgroundColor(Color.TRANSPARENT);

        if (current_tab == TAB_HUAPAN) {
            tv_huapan.setTextColor(0xff303030);
            v_huapan.setBackgroundColor(0xff337eff);
        } else if (current_tab == TAB_FENGPAN) {
            tv_fengpan.setTextColor(0xff303030);
            v_fengpan.setBackgroundColor(0xff337eff);
        } else if (current_tab == TAB_TEPAN) {
            tv_tepan.setTextColor(0xff303030);
            v_tepan.setBackgroundColor(0xff337eff);
        }
    }

    /**
     * When f is already current, an empty transaction is committed and nothing changes. Otherwise
     * the current fragment is hidden, and f is shown if already added, or added under its tag.
     */
    private void replaceFragment(Fragment f, String tag) {
        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction transaction = fgManager.beginTransaction();
        if (currentFragment != f) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (f.isAdded()) {
                transaction.show(f);
            } else {
                transaction.add(R.id.fl_fragment, f, tag);
            }
        }
        transaction.commit();
        currentFragment = f;
    }

    /**
     * Hides only the fragments that are non-null and already added.
     */
    private void resetFragment() {
        FragmentManager fgManager = getSupportFragmentManager();
        FragmentTransaction transaction = fgManager.beginTransaction();
        if (huapanFragment != null && huapanFragment.isAdded()) {
            transaction.hide(huapanFragment);
        }
        if (fengpanFragment != null && fengpanFragment.isAdded()) {
            transaction.hide(fengpanFragment);
        }
        if (tepanFragment != null && tepanFragment.isAdded()) {
            transaction.hide(tepanFragment);
        }
        transaction.commit();
    }

    /**
     * Each tab row selects its tab; the left title-bar area closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_huapan:
                showFragment(TAB_HUAPAN);
                break;
            case R.id.ll_fengpan:
                showFragment(TAB_FENGPAN);
                break;
            case R.id.ll_tepan:
                showFragment(TAB_TEPAN);
                break;
            case R.id.ll_top_title_bar_left:
                finish();
                break;
        }
    }
}
