/*
 * Binds FollowManagerActivity's annotated fields to views found under a source view and attaches
 * click listeners that forward to the activity's tab and title methods. Each clickable view is
 * also held in its own field so unbind can detach its listener later. unbind clears the activity's
 * view fields, removes every listener and refuses to run a second time.
 */
package com.lorlania.starmate.follow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class FollowManagerActivity_ViewBinding implements Unbinder {
  private FollowManagerActivity target;

  private View view2131363349;

  private View view2131363350;

  private View view2131363348;

  private View view2131363361;

  private View view2131363363;

  public FollowManagerActivity_ViewBinding(FollowManagerActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FollowManagerActivity_ViewBinding(final FollowManagerActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the field and method being bound, for use in the library's error
    // text.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.fl_right_menu = Utils.findRequiredViewAsType(source, R.id.fl_right_menu, "field 'fl_right_menu'", FrameLayout.class);
    // The house tab is bound twice over: stored in ll_tab_house and kept in view2131363349, which
    // unbind uses to remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_tab_house, "field 'll_tab_house' and method 'clickHouse'");
    target.ll_tab_house = Utils.castView(view, R.id.ll_tab_house, "field 'll_tab_house'", LinearLayout.class);
    view2131363349 = view;
    // DebouncingOnClickListener calls doClick rather than onClick and drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_ziliao, "field 'll_tab_ziliao' and method 'clickZiliao'");
    target.ll_tab_ziliao = Utils.castView(view, R.id.ll_tab_ziliao, "field 'll_tab_ziliao'", LinearLayout.class);
    view2131363350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZiliao();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_custormer, "field 'll_tab_custormer' and method 'clickCustormer'");
    target.ll_tab_custormer = Utils.castView(view, R.id.ll_tab_custormer, "field 'll_tab_custormer'", LinearLayout.class);
    view2131363348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCustormer();
      }
    });
    target.tv_house = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tv_house'", TextView.class);
    target.tv_ziliao = Utils.findRequiredViewAsType(source, R.id.tv_ziliao, "field 'tv_ziliao'", TextView.class);
    target.tv_custormer = Utils.findRequiredViewAsType(source, R.id.tv_custormer, "field 'tv_custormer'", TextView.class);
    target.v_house_line = Utils.findRequiredView(source, R.id.v_house_line, "field 'v_house_line'");
    target.v_ziliao_line = Utils.findRequiredView(source, R.id.v_ziliao_line, "field 'v_ziliao_line'");
    target.v_custormer_line = Utils.findRequiredView(source, R.id.v_custormer_line, "field 'v_custormer_line'");
    // The title views have no field on the activity; they are looked up only to attach click
    // handlers.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'close'");
    view2131363361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'shaixuan'");
    view2131363363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shaixuan();
      }
    });
  }

  @Override
  public void unbind() {
    FollowManagerActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.fl_right_menu = null;
    target.ll_tab_house = null;
    target.ll_tab_ziliao = null;
    target.ll_tab_custormer = null;
    target.tv_house = null;
    target.tv_ziliao = null;
    target.tv_custormer = null;
    target.v_house_line = null;
    target.v_ziliao_line = null;
    target.v_custormer_line = null;

    // Removing the listeners breaks the views' references to the activity held by the anonymous
    // listeners.
    view2131363349.setOnClickListener(null);
    view2131363349 = null;
    view2131363350.setOnClickListener(null);
    view2131363350 = null;
    view2131363348.setOnClickListener(null);
    view2131363348 = null;
    view2131363361.setOnClickListener(null);
    view2131363361 = null;
    view2131363363.setOnClickListener(null);
    view2131363363 = null;
  }
}
