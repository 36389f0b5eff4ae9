/*
 * Declares the typed surface of a data-binding layout for the customer basic-info view: one
 * ConstraintLayout and fourteen image and text views, held as final fields. The class is abstract
 * and sets none of the fields itself; a concrete subclass fills them from the views the data
 * binding library maps. Every inflate and bind overload ends up in ViewDataBinding, with the
 * layout id fixed to layout_cust_detail_basic_info, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlania.starmate.R;

/**
 * Extending ViewDataBinding, unlike the other bindings here, brings dirty tracking and rebinding
 * through executeBindings on top of plain view references.
 */
public abstract class LayoutCustDetailBasicInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseInfoLayout;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView btnShowNumber;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCustomerType;

  @NonNull
  public final TextView txtCustomerDelTip;

  @NonNull
  public final TextView txtCustomerId;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtGs;

  @NonNull
  public final TextView txtIntentionGrade;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPurpose;

  @NonNull
  public final TextView txtRequestInfo;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtState;

  /**
   * The first three arguments go to ViewDataBinding; _localFieldCount is the number of observable
   * fields the subclass tracks. The remaining views are stored exactly as passed, with no null
   * checks, so a subclass must pass views in this parameter order.
   */
  protected LayoutCustDetailBasicInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout baseInfoLayout, ImageView btnEdit,
      TextView btnShowNumber, ImageView ivAvatar, ImageView ivCustomerType,
      TextView txtCustomerDelTip, TextView txtCustomerId, TextView txtCustomerName, TextView txtGs,
      TextView txtIntentionGrade, TextView txtPhone, TextView txtPurpose, TextView txtRequestInfo,
      TextView txtSource, TextView txtState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseInfoLayout = baseInfoLayout;
    this.btnEdit = btnEdit;
    this.btnShowNumber = btnShowNumber;
    this.ivAvatar = ivAvatar;
    this.ivCustomerType = ivCustomerType;
    this.txtCustomerDelTip = txtCustomerDelTip;
    this.txtCustomerId = txtCustomerId;
    this.txtCustomerName = txtCustomerName;
    this.txtGs = txtGs;
    this.txtIntentionGrade = txtIntentionGrade;
    this.txtPhone = txtPhone;
    this.txtPurpose = txtPurpose;
    this.txtRequestInfo = txtRequestInfo;
    this.txtSource = txtSource;
    this.txtState = txtState;
  }

  /**
   * Delegates to the four-argument overload with the default component, so callers that set no
   * global binding component can avoid the deprecated overloads.
   */
  @NonNull
  public static LayoutCustDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout and binds it through the library, so the returned
    // object is whatever binding type the library has for layout_cust_detail_basic_info, cast to
    // this class.
    return ViewDataBinding.<LayoutCustDetailBasicInfoBinding>inflateInternal(inflater, R.layout.layout_cust_detail_basic_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view comes back unattached and inflated without parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCustDetailBasicInfoBinding>inflateInternal(inflater, R.layout.layout_cust_detail_basic_info, null, false, component);
  }

  @NonNull
  public static LayoutCustDetailBasicInfoBinding bind(@NonNull View view) {
    // Lets an already inflated view be bound, with the default component passed through to the
    // two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustDetailBasicInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for this layout id and the given view;
    // the cast assumes that binding is this class or one of its subclasses.
    return (LayoutCustDetailBasicInfoBinding) bind(component, view, R.layout.layout_cust_detail_basic_info);
  }
}
