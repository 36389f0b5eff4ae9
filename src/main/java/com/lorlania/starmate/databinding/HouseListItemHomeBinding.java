package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.home.viewmodel.HomeViewModel;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;

/**
 * Data-binding holder for house_list_item_home with six views and two bindable variables, vm and
 * m. HouseListItemHomeBindingImpl supplies the setters and the code that applies both variables to
 * the views.
 */
public abstract class HouseListItemHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final View redView;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvItemInfo;

  @NonNull
  public final TextView tvItemPrice;

  /**
   * Stays null until setVm is called; getVm returns the last value set, null included.
   */
  @Bindable
  protected HomeViewModel mVm;

  /**
   * Stays null until setM is called; getM returns the last value set, null included.
   */
  @Bindable
  protected HouseDataInfo mM;

  protected HouseListItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, ImageView ivPic, View redView, TextView tvHouseName, TextView tvItemInfo,
      TextView tvItemPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivPic = ivPic;
    this.redView = redView;
    this.tvHouseName = tvHouseName;
    this.tvItemInfo = tvItemInfo;
    this.tvItemPrice = tvItemPrice;
  }

  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  public abstract void setM(@Nullable HouseDataInfo m);

  @Nullable
  public HouseDataInfo getM() {
    return mM;
  }

  @NonNull
  public static HouseListItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is
   * intended to be used by Data Binding Library only.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   *                 DataBindingComponent)} instead.
   */
  @Deprecated
  @NonNull
  public static HouseListItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout inflated is always house_list_item_home; root and attachToRoot are passed on
    // unchanged.
    return ViewDataBinding.<HouseListItemHomeBinding>inflateInternal(inflater, R.layout.house_list_item_home, root, attachToRoot, component);
  }

  @NonNull
  public static HouseListItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, like the view-binding inflate(inflater)
    // overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is
   * intended to be used by Data Binding Library only.
   *
   * @deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean,
   *                 DataBindingComponent)} instead.
   */
  @Deprecated
  @NonNull
  public static HouseListItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HouseListItemHomeBinding>inflateInternal(inflater, R.layout.house_list_item_home, null, false, component);
  }

  public static HouseListItemHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is
   * intended to be used by Data Binding Library only.
   *
   * @deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)} instead.
   */
  @Deprecated
  public static HouseListItemHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a house_list_item_home layout for this cast to hold.
    return (HouseListItemHomeBinding)bind(component, view, R.layout.house_list_item_home);
  }
}
