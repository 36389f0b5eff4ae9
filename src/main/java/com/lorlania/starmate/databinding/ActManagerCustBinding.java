/*
 * Abstract data binding for act_manager_cust. Every inflate and bind overload ends in
 * ViewDataBinding with this layout id, and each returns whatever subclass the data-binding runtime
 * creates for the layout. The overloads without a component use DataBindingUtil's default
 * component; the others pass the given one through.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorlania.starmate.R;

/**
 * Data-binding base class for act_manager_cust, a layout with no id'd views.
 */
public abstract class ActManagerCustBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * ActManagerCustBindingImpl passes zero.
   */
  protected ActManagerCustBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActManagerCustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActManagerCustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater take layout params from it even when attachToRoot is false.
    return ViewDataBinding.<ActManagerCustBinding>inflateInternal(inflater, R.layout.act_manager_cust, root, attachToRoot, component);
  }

  @NonNull
  public static ActManagerCustBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActManagerCustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActManagerCustBinding>inflateInternal(inflater, R.layout.act_manager_cust, null, false, component);
  }

  public static ActManagerCustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActManagerCustBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from act_manager_cust.
    return (ActManagerCustBinding)bind(component, view, R.layout.act_manager_cust);
  }
}
