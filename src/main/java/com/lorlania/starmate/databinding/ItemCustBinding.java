/*
 * Declares the data-binding contract for the item_cust customer row: sixteen view fields plus two
 * bindable variables, a CustomerInfo item (m) and an AbsCustListVM view model (vm). The static
 * inflate and bind overloads all funnel into ViewDataBinding with the item_cust layout id, and the
 * concrete instance they return implements the abstract setters, which store a variable and
 * schedule the views to be rebound.
 */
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

import com.lorlania.model.CustomerInfo;
import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.cust.viewmodel.AbsCustListVM;
import com.yh.easyswipemenu.EasySwipeMenuLayout;

public abstract class ItemCustBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivCustomerType;

  @NonNull
  public final LinearLayout llBrokerInfo;

  @NonNull
  public final TextView menu;

  @NonNull
  public final EasySwipeMenuLayout swipeMenu;

  @NonNull
  public final TextView tvBrokerGroup;

  @NonNull
  public final TextView tvBrokerName;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView txtChannle;

  @NonNull
  public final TextView txtGs;

  /**
   * The row's customer record; only the subclass's setM writes it, and getM may return null when
   * nothing has been set.
   */
  @Bindable
  protected CustomerInfo mM;

  /**
   * The list view model consulted for colours, labels and visibilities; getVm returns it as
   * stored, null until setVm is called.
   */
  @Bindable
  protected AbsCustListVM mVm;

  /**
   * Receives views the subclass already resolved from the inflated layout; the first three
   * arguments are passed unchanged to ViewDataBinding.
   */
  protected ItemCustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, ImageView ivCustomerType, LinearLayout llBrokerInfo, TextView menu,
      EasySwipeMenuLayout swipeMenu, TextView tvBrokerGroup, TextView tvBrokerName,
      TextView tvGrade, TextView tvName, TextView tvPhone, TextView tvPurpose, TextView tvRemark,
      TextView tvSource, TextView tvState, TextView txtChannle, TextView txtGs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivCustomerType = ivCustomerType;
    this.llBrokerInfo = llBrokerInfo;
    this.menu = menu;
    this.swipeMenu = swipeMenu;
    this.tvBrokerGroup = tvBrokerGroup;
    this.tvBrokerName = tvBrokerName;
    this.tvGrade = tvGrade;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPurpose = tvPurpose;
    this.tvRemark = tvRemark;
    this.tvSource = tvSource;
    this.tvState = tvState;
    this.txtChannle = txtChannle;
    this.txtGs = txtGs;
  }

  /**
   * Implemented by the concrete binding, which stores the value and requests a rebind rather than
   * updating views immediately.
   */
  public abstract void setM(@Nullable CustomerInfo m);

  @Nullable
  public CustomerInfo getM() {
    return mM;
  }

  public abstract void setVm(@Nullable AbsCustListVM vm);

  public AbsCustListVM getVm() {
    return mVm;
  }

  @NonNull
  public static ItemCustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil so callers need not pass one; the result
    // is the same as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_cust with the given root and attach flag and returns
    // the binding created for that layout.
    return ViewDataBinding.<ItemCustBinding>inflateInternal(inflater, R.layout.item_cust, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent and no attaching, so the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<ItemCustBinding>inflateInternal(inflater, R.layout.item_cust, null, false, component);
  }

  public static ItemCustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_cust; the layout id is passed so the generic bind builds the
    // matching binding, which is then cast to this type.
    return (ItemCustBinding)bind(component, view, R.layout.item_cust);
  }
}
