/*
 * Binds the activity_myhouseresource_callremind2 layout: a LinearLayout root with a confirm
 * TextView, five LinearLayout containers, two RelativeLayouts and a TextView. The inflate
 * overloads inflate the layout and delegate to bind, which finds each ID once in declaration
 * order. bind returns an immutable object only if every view is present. Otherwise it throws a
 * NullPointerException whose message names the first missing ID.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityMyhouseresourceCallremind2Binding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, typed as LinearLayout to match the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btConfirmCall;

  @NonNull
  public final LinearLayout llConfirmCall;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llListenall;

  @NonNull
  public final LinearLayout llMyhouseCallremind;

  @NonNull
  public final LinearLayout llWarning1;

  /**
   * rl_deduct_fsmoney and rl_not_use_fsmoney are typed RelativeLayout, unlike the other
   * containers, so bind casts those two IDs to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlDeductFsmoney;

  @NonNull
  public final RelativeLayout rlNotUseFsmoney;

  @NonNull
  public final TextView tvDeductFsmoney;

  private ActivityMyhouseresourceCallremind2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btConfirmCall, @NonNull LinearLayout llConfirmCall,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llListenall,
      @NonNull LinearLayout llMyhouseCallremind, @NonNull LinearLayout llWarning1,
      @NonNull RelativeLayout rlDeductFsmoney, @NonNull RelativeLayout rlNotUseFsmoney,
      @NonNull TextView tvDeductFsmoney) {
    this.rootView = rootView;
    this.btConfirmCall = btConfirmCall;
    this.llConfirmCall = llConfirmCall;
    this.llEmpty = llEmpty;
    this.llListenall = llListenall;
    this.llMyhouseCallremind = llMyhouseCallremind;
    this.llWarning1 = llWarning1;
    this.rlDeductFsmoney = rlDeductFsmoney;
    this.rlNotUseFsmoney = rlNotUseFsmoney;
    this.tvDeductFsmoney = tvDeductFsmoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyhouseresourceCallremind2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyhouseresourceCallremind2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the root that bind needs. Attaching is
    // done by the explicit addView below, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_myhouseresource_callremind2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyhouseresourceCallremind2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the view that returned null.
    // Later views are not looked up once one is missing.
    missingId: {
      id = R.id.bt_confirm_call;
      TextView btConfirmCall = (TextView) rootView.findViewById(id);
      if (btConfirmCall == null) {
        break missingId;
      }

      id = R.id.ll_confirm_call;
      LinearLayout llConfirmCall = (LinearLayout) rootView.findViewById(id);
      if (llConfirmCall == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_listenall;
      LinearLayout llListenall = (LinearLayout) rootView.findViewById(id);
      if (llListenall == null) {
        break missingId;
      }

      id = R.id.ll_myhouse_callremind;
      LinearLayout llMyhouseCallremind = (LinearLayout) rootView.findViewById(id);
      if (llMyhouseCallremind == null) {
        break missingId;
      }

      id = R.id.ll_warning1;
      LinearLayout llWarning1 = (LinearLayout) rootView.findViewById(id);
      if (llWarning1 == null) {
        break missingId;
      }

      id = R.id.rl_deduct_fsmoney;
      RelativeLayout rlDeductFsmoney = (RelativeLayout) rootView.findViewById(id);
      if (rlDeductFsmoney == null) {
        break missingId;
      }

      id = R.id.rl_not_use_fsmoney;
      RelativeLayout rlNotUseFsmoney = (RelativeLayout) rootView.findViewById(id);
      if (rlNotUseFsmoney == null) {
        break missingId;
      }

      id = R.id.tv_deduct_fsmoney;
      TextView tvDeductFsmoney = (TextView) rootView.findViewById(id);
      if (tvDeductFsmoney == null) {
        break missingId;
      }

      return new ActivityMyhouseresourceCallremind2Binding((LinearLayout) rootView, btConfirmCall,
          llConfirmCall, llEmpty, llListenall, llMyhouseCallremind, llWarning1, rlDeductFsmoney,
          rlNotUseFsmoney, tvDeductFsmoney);
    }
    // Example: if ll_listenall is missing, the block exits right after the ll_empty check passes,
    // and the message ends with id/ll_listenall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
