/*
 * Abstract data binding for fragment_cust. It exposes five views as public final fields that are
 * set once by the subclass constructor. Every inflate and bind overload routes through
 * ViewDataBinding with this layout id, using the default component unless one is passed.
 * FragmentCustBindingImpl supplies the views from its bindings array, and page is the layout's
 * root itself.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlania.starmate.R;

/**
 * Data-binding base class for fragment_cust: the paging container, the menu grid with its state layout, and the customer list.
 */
public abstract class FragmentCustBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RecyclerView custContent;

  @NonNull
  public final RecyclerView custFunContent;

  @NonNull
  public final StateLayout custFunStateLayout;

  /**
   * Also the root of fragment_cust: FragmentCustBindingImpl passes slot 0 here.
   */
  @NonNull
  public final PageRefreshLayout page;

  /**
   * The argument order must match the casts in FragmentCustBindingImpl, which passes slots 1 to 4
   * and then the root for page. custContent and custFunContent share a type, so swapping them
   * would compile and still bind the wrong list.
   */
  protected FragmentCustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, RecyclerView custContent, RecyclerView custFunContent, StateLayout custFunStateLayout, PageRefreshLayout page) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.custContent = custContent;
    this.custFunContent = custFunContent;
    this.custFunStateLayout = custFunStateLayout;
    this.page = page;
  }

  @NonNull
  public static FragmentCustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater take layout params from it even when attachToRoot is false.
    return ViewDataBinding.<FragmentCustBinding>inflateInternal(inflater, R.layout.fragment_cust, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCustBinding>inflateInternal(inflater, R.layout.fragment_cust, null, false, component);
  }

  public static FragmentCustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast means the view must have been inflated from fragment_cust.
    return (FragmentCustBinding)bind(component, view, R.layout.fragment_cust);
  }
}
