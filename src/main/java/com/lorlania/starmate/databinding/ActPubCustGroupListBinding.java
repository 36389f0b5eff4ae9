/*
 * Declares the abstract data-binding holder for act_pub_cust_group_list: a PageRefreshLayout, a
 * RecyclerView and the included title bar binding. A concrete subclass does the construction. The
 * static inflate overloads call ViewDataBinding.inflateInternal with this layout ID, and the bind
 * overloads call ViewDataBinding's static bind with it. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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
import com.lorlania.starmate.R;

public abstract class ActPubCustGroupListBinding extends ViewDataBinding {
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TopTitleBarBinding titleBar;

  protected ActPubCustGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageRefreshLayout page, RecyclerView rv, TopTitleBarBinding titleBar) {
    // The superclass records the root view and the count of observable fields before the
    // subclass's view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.page = page;
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActPubCustGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPubCustGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result's concrete type is the binding class the runtime maps to act_pub_cust_group_list;
    // ActPubCustGroupListBindingImpl is one such subclass.
    return ViewDataBinding.<ActPubCustGroupListBinding>inflateInternal(inflater, R.layout.act_pub_cust_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActPubCustGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPubCustGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attachment, for callers that add the root themselves.
    return ViewDataBinding.<ActPubCustGroupListBinding>inflateInternal(inflater, R.layout.act_pub_cust_group_list, null, false, component);
  }

  public static ActPubCustGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPubCustGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind inherited from ViewDataBinding does the lookup and returns the general type,
    // which is cast down here.
    return (ActPubCustGroupListBinding)bind(component, view, R.layout.act_pub_cust_group_list);
  }
}
