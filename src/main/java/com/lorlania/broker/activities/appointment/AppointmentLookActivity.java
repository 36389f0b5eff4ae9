/*
 * Shows an appointment tab and a look tab, each backed by a fragment that is added once to fl_tag
 * under a fixed tag and then only hidden or shown, plus a back button and a popup menu for
 * creating either record. The opening tab comes from the saved state on recreation, or else from
 * the EXTRA_START_TAB extra. onNewIntent switches tabs when the activity receives a new intent.
 * onCreate recovers restored fragments by tag and hides them, so the selection made in initView
 * leaves exactly one shown.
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

import com.lorlania.broker.activities.appointment.fragment.AppointmentFragment;
import com.lorlania.broker.activities.appointment.fragment.LookFragment;
import com.lorlania.broker.activities.customer.detail_v135.AddAppointmentActivity;
import com.lorlania.broker.activities.customer.detail_v135.AddLookActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.utils.menu.PopupMenu;
import com.lorlania.utils.menu.PopupMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 预带看接待
 *
 */
public class AppointmentLookActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Tab ids; only TAB_APPOINTMENT is tested by value, so any other saved or passed id opens the
     * look tab.
     */
    private static final int TAB_APPOINTMENT= 0x01;
    private static final int TAB_LOOK= 0x02;
    private static final String SAVE_CURRENT_FRAGMENTID_KEY = "appointmentlook_current_fragmentid_key";

    private static final String FRAGMENT_TAG_APPOINTMENT = "fragment_tag_appointment";
    private static final String FRAGMENT_TAG_LOOK = "fragment_tag_look";

    /**
     * Extra read by callers' intents, both on a fresh start and in onNewIntent.
     */
    public static final String EXTRA_START_TAB = "extra_start_tab";
    private View v_appointment_line,v_look_line;
    private LinearLayout ll_title_left, ll_title_right, ll_appointment, ll_look;
    private TextView tv_appointment,tv_look;
    private int current_tab; // 菜单选项

    private AppointmentFragment appointmentFragment;
    private LookFragment lookFragment;
    /**
     * Fragment to hide on the next switch; null at start and after recreation.
     */
    private Fragment currentFragment;

    /**
     * Built on first use by showPw and reused afterwards.
     */
    private PopupMenu mOptionMenu; // 右边更多按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        if (null != savedInstanceState) {
            // The saved tab takes precedence over the intent extra; if the key is missing, the
            // appointment tab is used.
            current_tab = savedInstanceState.getInt(SAVE_CURRENT_FRAGMENTID_KEY, TAB_APPOINTMENT);
            appointmentFragment = (AppointmentFragment) fm.findFragmentByTag(FRAGMENT_TAG_APPOINTMENT);
            lookFragment = (LookFragment) fm.findFragmentByTag(FRAGMENT_TAG_LOOK);
        } else {
            // On a fresh start the extra picks the tab, and the look tab is the default.
            current_tab = getIntent().getIntExtra(EXTRA_START_TAB, TAB_LOOK);
        }
        // currentFragment is null here, so restored fragments must be hidden explicitly or a
        // previously visible one would stay on screen beside the selected one.
        resetFragment();
        setContentView(R.layout.activity_appointmentlook);
        initView();
    }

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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra here means the appointment tab, unlike onCreate, where the default is
        // look; any value except TAB_APPOINTMENT selects look.
        int startTab = intent.getIntExtra(EXTRA_START_TAB, TAB_APPOINTMENT);
        if(TAB_APPOINTMENT == startTab){
            selectAppointment();
        }else{
            selectLook();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the tab id is saved; the fragment objects are restored by the FragmentManager and
        // found again by tag.
        outState.putInt(SAVE_CURRENT_FRAGMENTID_KEY, current_tab);
        super.onSaveInstanceState(outState);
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

        // The screen opens on the restored or requested tab, else the look tab. This must come
        // after the views above are bound, because the select methods style them.
        if (TAB_APPOINTMENT == current_tab) {
            selectAppointment();
        } else {
            selectLook();
        }
    }


    @Override
    public void onClick(View v) {
        // Back finishes the activity, and the right title button toggles the create menu.
        switch (v.getId()) {
            case R.id.ll_appointment: {
                selectAppointment();
                break;
            }
            case R.id.ll_look: {
                selectLook();
                break;
            }
            case R.id.ll_title_left: {
                finish();
                break;
            }
            case R.id.ll_title_right: {
                showPw();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the two-entry menu on the first call; each entry opens its create screen and then
     * hides the menu. Each call toggles it, hiding an open menu or showing a closed one at
     * ll_title_right with top and end gravity and x offset getWidth() - 12.
     */
    private void showPw() {
        if(null==mOptionMenu){
            mOptionMenu = new PopupMenu(mAct);
            List<PopupMenuItem> actions = new ArrayList<PopupMenuItem>();
            actions.add(new PopupMenuItem("新增预约", R.drawable.li_call_drop_add, menu -> {
                startActivity(new Intent(AppointmentLookActivity.this, AddAppointmentActivity.class));
                menu.hide();
            }));
            actions.add(new PopupMenuItem("新增带看", R.drawable.li_call_drop_add, menu -> {
                startActivity(new Intent(AppointmentLookActivity.this, AddLookActivity.class));
                menu.hide();
            }));
            mOptionMenu.setActions(actions);
        }
        if (mOptionMenu.isShowing()) {
            mOptionMenu.hide();
        }else {
            mOptionMenu.showAtLocation(ll_title_right, Gravity.TOP|Gravity.END, getWidth()-12, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // An open menu is hidden before teardown so it does not stay up over the finished
        // activity.
        if(mOptionMenu!=null && mOptionMenu.isShowing()){
            mOptionMenu.hide();
        }
        super.onDestroy();
    }
    /**
     * Marks the look tab selected (dark 0xff2a2b2e text, select_line underline) and the
     * appointment tab unselected (grey 0xff828282 text, alpha-0 underline). It then records the
     * tab, creates the fragment on first use only, and shows it.
     */
    private void selectLook() {
        tv_appointment.setTextColor(0xff828282);
        tv_look.setTextColor(0xff2a2b2e);

        v_appointment_line.setBackgroundColor(0x00000000);
        v_look_line.setBackgroundResource(R.drawable.select_line);
        current_tab = TAB_LOOK;
        if (null == lookFragment) {
            lookFragment = new LookFragment();
        }
        replaceFragment(lookFragment, FRAGMENT_TAG_LOOK);
    }

    /**
     * Mirror of selectLook for the appointment tab; current_tab is set before the switch so a
     * later save reports it.
     */
    private void selectAppointment() {
        tv_appointment.setTextColor(0xff2a2b2e);
        tv_look.setTextColor(0xff828282);

        v_appointment_line.setBackgroundResource(R.drawable.select_line);
        v_look_line.setBackgroundColor(0x00000000);

        current_tab = TAB_APPOINTMENT;
        if (null == appointmentFragment) {
            appointmentFragment = new AppointmentFragment();
        }
        replaceFragment(appointmentFragment, FRAGMENT_TAG_APPOINTMENT);
    }
    /**
     * Example: with look shown, the first appointment selection hides look and adds appointment
     * under its tag, and later selections hide look and show it again. Selecting the fragment that
     * is already current changes nothing but commits an empty transaction.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if(currentFragment != fragment) {
            if(currentFragment!=null){
                fragmentTransaction.hide(currentFragment);
            }
            // isAdded separates re-showing an attached fragment from attaching a new one; adding
            // an attached fragment twice would throw.
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            }else{
                fragmentTransaction.add(R.id.fl_tag, fragment, tag);
            }
        }
        fragmentTransaction.commit();
        // Set even when nothing changed, so the next switch hides the correct fragment.
        currentFragment = fragment;
    }
}
