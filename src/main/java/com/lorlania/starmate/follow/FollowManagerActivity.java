/*
 * Runs a three-tab follow-up screen (house, ziliao, customer), where each tab shows its own follow
 * fragment in the fl_tag container and its own FollowOptionModule filter panel in the right-hand
 * drawer. selectTab is the central switch: it records current_tab, restyles the tab headers,
 * creates the tab's fragment on first use, swaps it in through replaceFragment and shows only the
 * matching option panel. The title-right button toggles the drawer and tells the current tab's
 * module it was opened. Confirming in a module refreshes the current tab's fragment and closes the
 * drawer. current_tab goes into the saved state and is read back in onCreate, where fragments the
 * system restored are recovered by tag and hidden before the tab is selected again.
 */
package com.lorlania.starmate.follow;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.starmate.R;
import com.lorlania.starmate.follow.fragment.CustomerFollowFragment;
import com.lorlania.starmate.follow.fragment.HouseFollowFragment;
import com.lorlania.starmate.follow.fragment.ZiliaoFollowFragment;
import com.lorlania.starmate.follow.module.FollowOptionModule;

/**
 * 跟进管理界面
 */
public class FollowManagerActivity extends BaseActivity {
    /**
     * Bundle key for current_tab, written in onSaveInstanceState and read in onCreate.
     */
    private static final String SAVE_CURRENT_FRAGMENTID_KEY = "followmanager_current_fragmentid_key";

    //Tab标识
    private static final int TAB_HOUSE = 1;
    /**
     * Tab ids run from 1 to 3; the field default 0 in current_tab means no tab chosen yet, which
     * initView maps to TAB_HOUSE.
     */
    private static final int TAB_ZILIAO = 2;
    private static final int TAB_CUSTOMER = 3;

    //Fragment TAG标识
    private static final String FRAGMENT_TAG_HOUSE = "fragment_tag_house";
    /**
     * Tags given to add() in replaceFragment so onCreate can find the same fragments again with
     * findFragmentByTag after recreation.
     */
    private static final String FRAGMENT_TAG_ZILIAO = "fragment_tag_ziliao";
    private static final String FRAGMENT_TAG_CUSTOMER = "fragment_tag_customer";

    //右边筛选栏
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * Holds the views of all three option modules at once; selectTab's show/dismiss calls decide
     * which one is visible.
     */
    @BindView(R.id.fl_right_menu)
    FrameLayout fl_right_menu;

    //House Ziliao Custormer Tabs
    @BindView(R.id.ll_tab_house)
    LinearLayout ll_tab_house;
    @BindView(R.id.ll_tab_ziliao)
    LinearLayout ll_tab_ziliao;
    @BindView(R.id.ll_tab_custormer)
    LinearLayout ll_tab_custormer;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.tv_ziliao)
    TextView tv_ziliao;
    @BindView(R.id.tv_custormer)
    TextView tv_custormer;
    @BindView(R.id.v_house_line)
    View v_house_line;
    @BindView(R.id.v_ziliao_line)
    View v_ziliao_line;
    @BindView(R.id.v_custormer_line)
    View v_custormer_line;

    //Tab对应的Fragment
    private HouseFollowFragment houseFollowFragment;
    /**
     * Stay null until their tab is first selected or until onCreate recovers them by tag.
     */
    private ZiliaoFollowFragment ziliaoFollowFragment;
    private CustomerFollowFragment customerFollowFragment;

    /**
     * One of the TAB_ values, or 0 before the first selectTab call.
     */
    private int current_tab;
    /**
     * Fragment most recently passed to replaceFragment; it is null after recreation until the
     * first selectTab.
     */
    private Fragment currentFragment;
    /**
     * One filter module per tab, built in initView; selectTab calls show or dismiss on each, so
     * they must exist before it runs.
     */
    public FollowOptionModule houseOption;
    public FollowOptionModule ziliaoOption;
    public FollowOptionModule custormerOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        // On recreation the FragmentManager has already restored the fragments, so reusing them by
        // tag avoids adding a second copy; a missing key falls back to TAB_HOUSE.
        if (savedInstanceState != null) {
            current_tab = savedInstanceState.getInt(SAVE_CURRENT_FRAGMENTID_KEY, TAB_HOUSE);
            houseFollowFragment = (HouseFollowFragment) fm.findFragmentByTag(FRAGMENT_TAG_HOUSE);
            ziliaoFollowFragment = (ZiliaoFollowFragment) fm.findFragmentByTag(FRAGMENT_TAG_ZILIAO);
            customerFollowFragment = (CustomerFollowFragment) fm.findFragmentByTag(FRAGMENT_TAG_CUSTOMER);
        }
        //初始化Fragement,如果异常退出之前的Fragment没清除，先隐藏以前的fragment
        resetFragment();

        // ButterKnife.bind must come after setContentView because it looks the views up in this
        // layout, and initView needs those bound views.
        setContentView(R.layout.activity_followmanager);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Shared by all three modules; it closes the drawer only when it is actually open.
        BaseModule.OnCloseListener closeListener = new BaseModule.OnCloseListener() {
            @Override
            public void close() {
                if (drawerLayout.isDrawerOpen(fl_right_menu)) {
                    drawerLayout.closeDrawers();
                }
            }
        };
        // Refreshes the fragment of the tab current at confirm time rather than the module's own
        // tab; these agree because selectTab shows only the current tab's module.
        BaseModule.OnConfirmListener confirmListener = new BaseModule.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // 确认后刷新当前Tab列表
                if (current_tab == TAB_HOUSE) {
                    houseFollowFragment.onRefresh();
                } else if (current_tab == TAB_ZILIAO) {
                    ziliaoFollowFragment.onRefresh();
                } else if (current_tab == TAB_CUSTOMER) {
                    customerFollowFragment.onRefresh();
                }

                if (drawerLayout.isDrawerOpen(fl_right_menu)) {
                    drawerLayout.closeDrawers();
                }
            }
        };
        // Each module is given its tab id, and all three share the same two listeners.
        houseOption = new FollowOptionModule(this, TAB_HOUSE);
        houseOption.setOnCloseListener(closeListener);
        houseOption.setOnConfirmListener(confirmListener);
        ziliaoOption = new FollowOptionModule(this, TAB_ZILIAO);
        ziliaoOption.setOnCloseListener(closeListener);
        ziliaoOption.setOnConfirmListener(confirmListener);
        custormerOption = new FollowOptionModule(this, TAB_CUSTOMER);
        custormerOption.setOnCloseListener(closeListener);
        custormerOption.setOnConfirmListener(confirmListener);
        fl_right_menu.addView(houseOption.getModuleView());
        fl_right_menu.addView(ziliaoOption.getModuleView());
        fl_right_menu.addView(custormerOption.getModuleView());
        // After a restore this re-selects the saved tab, e.g. a saved 3 gives
        // selectTab(TAB_CUSTOMER); on a fresh start current_tab is 0, so the house tab opens.
        selectTab(current_tab != 0 ? current_tab : TAB_HOUSE);
    }

    @OnClick(R.id.ll_title_left)
    void close() {
        finish();
    }

    /**
     * Opening the drawer notifies only the current tab's module through onOpenDrawer; closing it
     * notifies none.
     */
    @OnClick(R.id.ll_title_right)
    void shaixuan() {
        if (drawerLayout.isDrawerOpen(fl_right_menu)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(fl_right_menu);
            if (current_tab == TAB_HOUSE) {
                houseOption.onOpenDrawer();
            } else if (current_tab == TAB_ZILIAO) {
                ziliaoOption.onOpenDrawer();
            } else if (current_tab == TAB_CUSTOMER) {
                custormerOption.onOpenDrawer();
            }
        }
    }

    @OnClick(R.id.ll_tab_house)
    void clickHouse() {
        selectTab(TAB_HOUSE);
    }

    @OnClick(R.id.ll_tab_ziliao)
    void clickZiliao() {
        selectTab(TAB_ZILIAO);
    }

    @OnClick(R.id.ll_tab_custormer)
    void clickCustormer() {
        selectTab(TAB_CUSTOMER);
    }

    /**
     * current_tab is set first so the listeners read the new tab. A value matching no TAB_ id,
     * such as 0, is stored but changes nothing else.
     */
    private void selectTab(int selecttab) {
        current_tab = selecttab;
        if (selecttab == TAB_HOUSE) {
            // The selected tab's text gets the first color and the other two the second; its
            // underline gets the select_line drawable while the other two become transparent.
            tv_house.setTextColor(0xFF2A2B2E);
            tv_ziliao.setTextColor(0xFF828282);
            tv_custormer.setTextColor(0xFF828282);
            v_house_line.setBackgroundResource(R.drawable.select_line);
            v_ziliao_line.setBackgroundColor(Color.TRANSPARENT);
            v_custormer_line.setBackgroundColor(Color.TRANSPARENT);
            // Created lazily, so a tab's fragment exists only after that tab has been opened once.
            if (houseFollowFragment == null) {
                houseFollowFragment = new HouseFollowFragment();
            }
            replaceFragment(houseFollowFragment, FRAGMENT_TAG_HOUSE);
            houseOption.show();
            ziliaoOption.dismiss();
            custormerOption.dismiss();
        } else if (selecttab == TAB_ZILIAO) {
            tv_ziliao.setTextColor(0xFF2A2B2E);
            tv_house.setTextColor(0xFF828282);
            tv_custormer.setTextColor(0xFF828282);
            v_ziliao_line.setBackgroundResource(R.drawable.select_line);
            v_house_line.setBackgroundColor(Color.TRANSPARENT);
            v_custormer_line.setBackgroundColor(Color.TRANSPARENT);
            if (ziliaoFollowFragment == null) {
                ziliaoFollowFragment = new ZiliaoFollowFragment();
            }
            replaceFragment(ziliaoFollowFragment, FRAGMENT_TAG_ZILIAO);
            houseOption.dismiss();
            ziliaoOption.show();
            custormerOption.dismiss();
        } else if (selecttab == TAB_CUSTOMER) {
            tv_custormer.setTextColor(0xFF2A2B2E);
            tv_house.setTextColor(0xFF828282);
            tv_ziliao.setTextColor(0xFF828282);
            v_custormer_line.setBackgroundResource(R.drawable.select_line);
            v_house_line.setBackgroundColor(Color.TRANSPARENT);
            v_ziliao_line.setBackgroundColor(Color.TRANSPARENT);
            if (customerFollowFragment == null) {
                customerFollowFragment = new CustomerFollowFragment();
            }
            replaceFragment(customerFollowFragment, FRAGMENT_TAG_CUSTOMER);
            houseOption.dismiss();
            ziliaoOption.dismiss();
            custormerOption.show();
        }
    }

    /**
     * Hides every fragment recovered in onCreate in a single transaction, so the tab that
     * selectTab shows later is the only visible one. On a fresh start all three are null and an
     * empty transaction is committed.
     */
    private void resetFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (houseFollowFragment != null && houseFollowFragment.isAdded()) {
            transaction.hide(houseFollowFragment);
        }
        if (ziliaoFollowFragment != null && ziliaoFollowFragment.isAdded()) {
            transaction.hide(ziliaoFollowFragment);
        }
        if (customerFollowFragment != null && customerFollowFragment.isAdded()) {
            transaction.hide(customerFollowFragment);
        }
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before calling super so the value is part of the bundle that gets saved.
        outState.putInt(SAVE_CURRENT_FRAGMENTID_KEY, current_tab);
        super.onSaveInstanceState(outState);
    }

    /**
     * Uses hide/show rather than replace, so a fragment switched away from keeps its view and
     * state. Example: going house to ziliao the first time hides house and adds ziliao under its
     * tag; going back hides ziliao and shows house because it is already added.
     */
    private void replaceFragment(Fragment sf, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Selecting the tab already shown commits an empty transaction.
        if (currentFragment != sf) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (sf.isAdded()) {
                transaction.show(sf);
            } else {
                transaction.add(R.id.fl_tag, sf, tag);
            }
        }
        transaction.commit();
        // Set even when nothing changed, so the next call hides the right fragment.
        currentFragment = sf;
    }
}
