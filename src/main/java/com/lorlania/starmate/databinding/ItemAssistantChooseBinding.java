/*
 * Declares the typed view fields and bindable variables for the item_assistant_choose layout, and
 * leaves setM and setVm abstract for a subclass that turns them into view updates. The static
 * inflate and bind methods delegate to ViewDataBinding, which produces the binding for the layout
 * id. The overloads without a component pass DataBindingUtil.getDefaultComponent(), so both kinds
 * of overload end in the same internal call.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.assistant.bean.AssistantChooseInfo;
import com.lorlania.starmate.v2.assistant.viewmodel.AssistantChooseViewModel;

public abstract class ItemAssistantChooseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOther;

  /**
   * Backing field for the m variable, read by getM and written by the subclass setter, which also
   * marks the binding for a rebind.
   */
  @Bindable
  protected AssistantChooseInfo mM;

  /**
   * Backing field for vm, handled the same way as mM.
   */
  @Bindable
  protected AssistantChooseViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding.
   */
  protected ItemAssistantChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout item, TextView txtHistory, TextView txtName, TextView txtOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.txtHistory = txtHistory;
    this.txtName = txtName;
    this.txtOther = txtOther;
  }

  @Nullable
  public AssistantChooseInfo getM() {
    return mM;
  }

  public abstract void setM(@Nullable AssistantChooseInfo m);

  @Nullable
  public AssistantChooseViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable AssistantChooseViewModel vm);

  @NonNull
  public static ItemAssistantChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssistantChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and bind, and attachToRoot is
    // passed through unchanged.
    return ViewDataBinding.<ItemAssistantChooseBinding>inflateInternal(inflater, R.layout.item_assistant_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAssistantChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssistantChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, with no root and no attaching.
    return ViewDataBinding.<ItemAssistantChooseBinding>inflateInternal(inflater, R.layout.item_assistant_choose, null, false, component);
  }

  public static ItemAssistantChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAssistantChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_assistant_choose, since bind resolves the binding
    // from that layout id.
    return (ItemAssistantChooseBinding)bind(component, view, R.layout.item_assistant_choose);
  }
}
