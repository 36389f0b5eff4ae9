/*
 * Shows two switchable lists, one of appointments and one of looks, behind two header tabs, with a
 * back button and a popup menu for creating either kind of record. Each fragment is added once to
 * the fl_tag container under a fixed tag and is afterwards only hidden or shown, so it keeps its
 * state while the other tab is up. After recreation, onCreate finds the restored fragments by tag
 * and hides them, and initView then selects the look tab so that exactly one is visible.
 */
package com.lorlania.broker.activities.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorlania.broker.activities.appointment.fragment.MyAppointmentFragment;
import com.lorlania.broker.activities.appointment.fragment.MyLookFragment;
import com.lorlania.broker.activities.customer.detail_v135.AddAppointmentActivity;
import com.lorlania.broker.activities.customer.detail_v135.AddLookActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.utils.menu.PopupMenu;
import com.lorlania.utils.menu.PopupMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 预带看列表
 */
public class AppointmentListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab ids stored in current_tab; selectTab compares against these two values only, so any
     * other value selects nothing.
     */
    private static final int TAB_APPOINTMENT = 0x01;
    private static final int TAB_LOOK = 0x02;
    private static final String SAVE_CURRENT_FRAGMENTID_KEY = "appointmentlook_current_fragmentid_key";

    /**
     * Tags given to the fragments when they are added, so onCreate can find the instances the
     * FragmentManager restored instead of creating duplicates.
     */
    private static final String FRAGMENT_TAG_APPOINTMENT = "fragment_tag_appointment";
    private static final String FRAGMENT_TAG_LOOK = "fragment_tag_look";

    public static final String EXTRA_START_TAB = "extra_start_tab";
    private View v_appointment_line, v_look_line;
    private LinearLayout ll_title_left, ll_title_right, ll_appointment, ll_look;
    private TextView tv_appointment, tv_look;
    private int current_tab; // 菜单选项

    /**
     * Null until selectTab creates it or onCreate recovers it by tag.
     */
    private MyAppointmentFragment appointmentFragment;
    private MyLookFragment lookFragment;
    /**
     * The fragment replaceFragment must hide on the next switch; it starts null, also after
     * recreation.
     */
    private Fragment currentFragment;
    private PopupMenu mOptionMenu; // 右边更多按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // Only on recreation; on a fresh start no fragments exist yet.
        if (null != savedInstanceState) {
            current_tab = savedInstanceState.getInt(SAVE_CURRENT_FRAGMENTID_KEY, TAB_APPOINTMENT);
            appointmentFragment = (MyAppointmentFragment) fm.findFragmentByTag(FRAGMENT_TAG_APPOINTMENT);
            lookFragment = (MyLookFragment) fm.findFragmentByTag(FRAGMENT_TAG_LOOK);
        }
        // Needed because currentFragment is null after recreation, so replaceFragment would not
        // hide a restored fragment that was visible, and it would stay on screen beside the newly
        // selected one.
        resetFragment();
        setContentView(R.layout.activity_appointment);
        initView();
    }

    /**
     * Null or unattached fragments are skipped; the transaction is committed even when it is
     * empty.
     */
    private void resetFragment() { // 作用，隐藏所有fragment，包括缓存
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (null != appointmentFragment && appointmentFragment.isAdded()) {
            ft.hide(appointmentFragment);
        }
        if (null != lookFragment && lookFragment.isAdded()) {
            ft.hide(lookFragment);
        }
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the tab id is saved; the fragment objects themselves come back through the
        // FragmentManager.
        outState.putInt(SAVE_CURRENT_FRAGMENTID_KEY, current_tab);
        super.onSaveInstanceState(outState);
    }

    /**
     * Example: with look shown, tapping appointment the first time hides look and adds
     * appointment; a later tap hides look and shows the existing appointment. Passing the fragment
     * already current changes nothing but still commits an empty transaction.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (currentFragment != fragment) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            // isAdded decides between showing an attached fragment again and attaching a new one;
            // adding an attached fragment a second time would throw.
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(R.id.fl_tag, fragment, tag);
            }
        }
        fragmentTransaction.commit();
        // Recorded even when nothing changed, so the next switch hides the right fragment.
        currentFragment = fragment;
    }

    private void initView() {
        ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
        ll_title_right = (LinearLayout) findViewById(R.id.ll_title_right);
        ll_appointment = (LinearLayout) findViewById(R.id.ll_appointment);
        ll_look = (LinearLayout) findViewById(R.id.ll_look);

        tv_appointment = (TextView) findViewById(R.id.tv_appointment);
        tv_look = (TextView) findViewById(R.id.tv_look);

        v_appointment_line = findViewById(R.id.v_appointment_line);
        v_look_line = findViewById(R.id.v_look_line);

        ll_appointment.setOnClickListener(this);
        ll_look.setOnClickListener(this);
        ll_title_left.setOnClickListener(this);
        ll_title_right.setOnClickListener(this);

        // Runs last because selectTab styles the views bound above; this always opens the look
        // tab, overwriting a restored current_tab.
        selectTab(TAB_LOOK);
    }

    /**
     * 选择Fragment tab
     *
     * @param selecttab
     */
    private void selectTab(int selecttab) {
        current_tab = selecttab;
        if (selecttab == TAB_LOOK) {
            // Selected text is dark 0xff2a2b2e and unselected grey 0xff828282; the unselected
            // underline gets alpha 0, so it is invisible, while the selected one uses select_line.
            tv_appointment.setTextColor(0xff828282);
            tv_look.setTextColor(0xff2a2b2e);

            v_appointment_line.setBackgroundColor(0x00000000);
            v_look_line.setBackgroundResource(R.drawable.select_line);

            // Created on first selection only; later selections reuse the instance.
            if (null == lookFragment) {
                lookFragment = new MyLookFragment();
            }
            replaceFragment(lookFragment, FRAGMENT_TAG_LOOK);
        } else if (selecttab == TAB_APPOINTMENT) {
            tv_appointment.setTextColor(0xff2a2b2e);
            tv_look.setTextColor(0xff828282);

            v_appointment_line.setBackgroundResource(R.drawable.select_line);
            v_look_line.setBackgroundColor(0x00000000);

            if (null == appointmentFragment) {
                appointmentFragment = new MyAppointmentFragment();
            }
            replaceFragment(appointmentFragment, FRAGMENT_TAG_APPOINTMENT);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_appointment:
                selectTab(TAB_APPOINTMENT);
                break;

            case R.id.ll_look:
                selectTab(TAB_LOOK);
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                showPw();
                break;
        }
    }

    /**
     * The menu is built once, with two entries that each open their create screen and then hide
     * the menu. Every call toggles it: an open menu is hidden, a closed one is shown at
     * ll_title_right with top and end gravity and x offset getWidth() - 12.
     */
    private void showPw() {
        if (null == mOptionMenu) {
            mOptionMenu = new PopupMenu(mAct);
            List<PopupMenuItem> actions = new ArrayList<PopupMenuItem>();
            actions.add(new PopupMenuItem("新增预约", R.drawable.li_call_drop_add, menu -> {
                startActivity(new Intent(AppointmentListActivity.this, AddAppointmentActivity.class));
                menu.hide();
            }));
            actions.add(new PopupMenuItem("新增带看", R.drawable.li_call_drop_add, menu -> {
                startActivity(new Intent(AppointmentListActivity.this, AddLookActivity.class));
                menu.hide();
            }));
            mOptionMenu.setActions(actions);
        }
        if (mOptionMenu.isShowing()) {
            mOptionMenu.hide();
        } else {
            mOptionMenu.showAtLocation(ll_title_right, Gravity.TOP | Gravity.END, getWidth() - 12, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // An open menu is hidden before teardown so it does not stay up over the finished
        // activity.
        if (mOptionMenu != null && mOptionMenu.isShowing()) {
            mOptionMenu.hide();
        }
        super.onDestroy();
    }
}
