/*
 * Declares the view fields and two bindable variables for the item_pub_cust_group layout: vm, a
 * PubCustGroupListViewModel, and m, one PubCustGroupInfo entry. The setters are abstract and
 * implemented by a subclass, which stores the values that getVm and getM return. Both getters give
 * null until a setter has run. The static inflate and bind overloads pass
 * R.layout.item_pub_cust_group to ViewDataBinding, and those without a component argument fill it
 * with DataBindingUtil.getDefaultComponent().
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.pubcust.bean.PubCustGroupInfo;
import com.lorlania.starmate.v2.pubcust.viewmodel.PubCustGroupListViewModel;

public abstract class ItemPubCustGroupBinding extends ViewDataBinding {
  /**
   * The only Button among the fields; every other exposed view is a TextView, paired as a key view
   * and a txt view for each of seven values.
   */
  @NonNull
  public final Button btnScanCust;

  @NonNull
  public final TextView keyConvertRate;

  @NonNull
  public final TextView keyEndTime;

  @NonNull
  public final TextView keyGroupName;

  @NonNull
  public final TextView keyPoolCount;

  @NonNull
  public final TextView keyReadyCount;

  @NonNull
  public final TextView keyStartTime;

  @NonNull
  public final TextView keyTotalCount;

  @NonNull
  public final TextView txtConvertRate;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView txtPoolCount;

  @NonNull
  public final TextView txtReadyCount;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtTotalCount;

  /**
   * Protected so the subclass setter can assign it directly; it is read back through getVm.
   */
  @Bindable
  protected PubCustGroupListViewModel mVm;

  /**
   * Same arrangement as mVm, for the item data read back through getM.
   */
  @Bindable
  protected PubCustGroupInfo mM;

  protected ItemPubCustGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnScanCust, TextView keyConvertRate, TextView keyEndTime, TextView keyGroupName,
      TextView keyPoolCount, TextView keyReadyCount, TextView keyStartTime, TextView keyTotalCount,
      TextView txtConvertRate, TextView txtEndTime, TextView txtGroupName, TextView txtPoolCount,
      TextView txtReadyCount, TextView txtStartTime, TextView txtTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScanCust = btnScanCust;
    this.keyConvertRate = keyConvertRate;
    this.keyEndTime = keyEndTime;
    this.keyGroupName = keyGroupName;
    this.keyPoolCount = keyPoolCount;
    this.keyReadyCount = keyReadyCount;
    this.keyStartTime = keyStartTime;
    this.keyTotalCount = keyTotalCount;
    this.txtConvertRate = txtConvertRate;
    this.txtEndTime = txtEndTime;
    this.txtGroupName = txtGroupName;
    this.txtPoolCount = txtPoolCount;
    this.txtReadyCount = txtReadyCount;
    this.txtStartTime = txtStartTime;
    this.txtTotalCount = txtTotalCount;
  }

  public abstract void setVm(@Nullable PubCustGroupListViewModel vm);

  @Nullable
  public PubCustGroupListViewModel getVm() {
    return mVm;
  }

  public abstract void setM(@Nullable PubCustGroupInfo m);

  @Nullable
  public PubCustGroupInfo getM() {
    return mM;
  }

  @NonNull
  public static ItemPubCustGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so ordinary callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPubCustGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; root and attachToRoot are passed through, so a
    // true attachToRoot adds the inflated view to the given parent.
    return ViewDataBinding.<ItemPubCustGroupBinding>inflateInternal(inflater, R.layout.item_pub_cust_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPubCustGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPubCustGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is unattached and has no layout params from
    // a container.
    return ViewDataBinding.<ItemPubCustGroupBinding>inflateInternal(inflater, R.layout.item_pub_cust_group, null, false, component);
  }

  @NonNull
  public static ItemPubCustGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPubCustGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes it came from item_pub_cust_group.
    return (ItemPubCustGroupBinding)bind(component, view, R.layout.item_pub_cust_group);
  }
}
