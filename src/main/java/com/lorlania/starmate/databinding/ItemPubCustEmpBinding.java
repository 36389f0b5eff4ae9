/*
 * Declares the view fields and two bindable variables for the item_pub_cust_emp layout, leaving
 * the variable setters and the text updates to a subclass. Callers set vm, a
 * PubCustEmpListViewModel, and m, one PubCustEmpInfo item, through setVm and setM. getVm and getM
 * return whatever was last stored, or null before that. Every static inflate and bind overload
 * passes R.layout.item_pub_cust_emp to ViewDataBinding, and the overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.pubcust.bean.PubCustEmpInfo;
import com.lorlania.starmate.v2.pubcust.viewmodel.PubCustEmpListViewModel;

public abstract class ItemPubCustEmpBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout item;

  /**
   * The key views and guideline2 are exposed only as references; the text bindings in
   * ItemPubCustEmpBindingImpl write to the txt views alone.
   */
  @NonNull
  public final TextView keyConvertRate;

  @NonNull
  public final TextView keyGroupCount;

  @NonNull
  public final TextView keyName;

  @NonNull
  public final TextView keyPoolCount;

  @NonNull
  public final TextView keyTotalCount;

  @NonNull
  public final TextView txtConvertRate;

  @NonNull
  public final TextView txtGroupCount;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPoolCount;

  @NonNull
  public final TextView txtTotalCount;

  /**
   * Protected so the subclass setter can store the view model whose methods compute the displayed
   * strings.
   */
  @Bindable
  protected PubCustEmpListViewModel mVm;

  /**
   * The item whose values are shown; it is passed to the view model's methods rather than read by
   * the binding directly.
   */
  @Bindable
  protected PubCustEmpInfo mM;

  protected ItemPubCustEmpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline2, ConstraintLayout item, TextView keyConvertRate, TextView keyGroupCount,
      TextView keyName, TextView keyPoolCount, TextView keyTotalCount, TextView txtConvertRate,
      TextView txtGroupCount, TextView txtName, TextView txtPoolCount, TextView txtTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline2 = guideline2;
    this.item = item;
    this.keyConvertRate = keyConvertRate;
    this.keyGroupCount = keyGroupCount;
    this.keyName = keyName;
    this.keyPoolCount = keyPoolCount;
    this.keyTotalCount = keyTotalCount;
    this.txtConvertRate = txtConvertRate;
    this.txtGroupCount = txtGroupCount;
    this.txtName = txtName;
    this.txtPoolCount = txtPoolCount;
    this.txtTotalCount = txtTotalCount;
  }

  public abstract void setVm(@Nullable PubCustEmpListViewModel vm);

  @Nullable
  public PubCustEmpListViewModel getVm() {
    return mVm;
  }

  public abstract void setM(@Nullable PubCustEmpInfo m);

  @Nullable
  public PubCustEmpInfo getM() {
    return mM;
  }

  @NonNull
  public static ItemPubCustEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPubCustEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding, typed by the explicit type argument.
    return ViewDataBinding.<ItemPubCustEmpBinding>inflateInternal(inflater, R.layout.item_pub_cust_emp, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPubCustEmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPubCustEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ItemPubCustEmpBinding>inflateInternal(inflater, R.layout.item_pub_cust_emp, null, false, component);
  }

  @NonNull
  public static ItemPubCustEmpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPubCustEmpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one; the cast assumes the view came from
    // item_pub_cust_emp.
    return (ItemPubCustEmpBinding)bind(component, view, R.layout.item_pub_cust_emp);
  }
}
