/*
 * Declares the data-binding holder for act_pub_cust_emp_list, exposing a call-records
 * LinearLayout, a PageRefreshLayout, a RecyclerView and the included title bar binding. The class
 * is abstract: the instance comes from the binding class that the data-binding runtime maps to
 * this layout ID. Every inflate overload ends in ViewDataBinding.inflateInternal, and every bind
 * overload ends in ViewDataBinding's static bind, each with R.layout.act_pub_cust_emp_list.
 * Overloads without a component argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lorlania.starmate.R;

public abstract class ActPubCustEmpListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnCallRecords;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TopTitleBarBinding titleBar;

  protected ActPubCustEmpListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCallRecords, PageRefreshLayout page, RecyclerView rv,
      TopTitleBarBinding titleBar) {
    // _localFieldCount is handed to ViewDataBinding, which uses it to track observed fields. The
    // view fields are assigned once after that and stay final.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallRecords = btnCallRecords;
    this.page = page;
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActPubCustEmpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPubCustEmpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class registered for the layout ID, so this cast holds
    // only while that mapping points at a subclass of this type.
    return ViewDataBinding.<ActPubCustEmpListBinding>inflateInternal(inflater, R.layout.act_pub_cust_emp_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActPubCustEmpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPubCustEmpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the root is inflated detached and its XML layout params are not
    // resolved against any container.
    return ViewDataBinding.<ActPubCustEmpListBinding>inflateInternal(inflater, R.layout.act_pub_cust_emp_list, null, false, component);
  }

  public static ActPubCustEmpListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPubCustEmpListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static three-argument bind, which returns a general
    // ViewDataBinding; the cast narrows it to this layout's type.
    return (ActPubCustEmpListBinding)bind(component, view, R.layout.act_pub_cust_emp_list);
  }
}
