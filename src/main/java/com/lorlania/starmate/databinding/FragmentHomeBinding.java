/*
 * Abstract data binding for fragment_home. It exposes fifteen views and two nested bindings as
 * public final fields, fixed once in the constructor. Every inflate and bind overload routes to
 * ViewDataBinding with this layout id, passing the default component unless a caller supplies one.
 * Each result is cast to this type, so only views inflated from fragment_home can be bound.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorlania.starmate.R;

/**
 * Data-binding base class for fragment_home: the paging root, the banner, the function grid, the hot-house list, and the Baidu and hot-line cards.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * This is the binding of an included layout, not a view; the card's own views are reached
   * through its fields.
   */
  @NonNull
  public final LayoutBaiduBinding baiduCard;

  @NonNull
  public final ViewPager2 bannerContent;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view that the Group
   * references.
   */
  @NonNull
  public final Group groupBanner;

  @NonNull
  public final RecyclerView homeContent;

  @NonNull
  public final StateLayout homeContentState;

  @NonNull
  public final RecyclerView homeFunContent;

  @NonNull
  public final StateLayout homeFunContentState;

  @NonNull
  public final PageRefreshLayout page;

  /**
   * Like baiduCard, this is a nested binding for an included layout, not a single view.
   */
  @NonNull
  public final LayoutHomeHotLineBinding serviceCard;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final ConstraintLayout topConstraint;

  @NonNull
  public final CollapsingToolbarLayout topLayoutParent;

  @NonNull
  public final TextView txtHotHouseTitle;

  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtTitle;

  /**
   * The subclass passes views from its bindings array in exactly this order. Swapping two
   * arguments of the same type, such as homeContent and homeFunContent or the two StateLayouts,
   * would compile and still bind the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, LayoutBaiduBinding baiduCard, ViewPager2 bannerContent, CoordinatorLayout coordinatorLayout, Group groupBanner, RecyclerView homeContent, StateLayout homeContentState, RecyclerView homeFunContent, StateLayout homeFunContentState, PageRefreshLayout page, LayoutHomeHotLineBinding serviceCard, Toolbar toolbarLayout, ConstraintLayout topConstraint, CollapsingToolbarLayout topLayoutParent, TextView txtHotHouseTitle, TextView txtIndex, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.baiduCard = baiduCard;
    this.bannerContent = bannerContent;
    this.coordinatorLayout = coordinatorLayout;
    this.groupBanner = groupBanner;
    this.homeContent = homeContent;
    this.homeContentState = homeContentState;
    this.homeFunContent = homeFunContent;
    this.homeFunContentState = homeFunContentState;
    this.page = page;
    this.serviceCard = serviceCard;
    this.toolbarLayout = toolbarLayout;
    this.topConstraint = topConstraint;
    this.topLayoutParent = topLayoutParent;
    this.txtHotHouseTitle = txtHotHouseTitle;
    this.txtIndex = txtIndex;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; this is the overload for inflating with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater take layout params from it even when attachToRoot is false.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_home, or the cast fails.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
