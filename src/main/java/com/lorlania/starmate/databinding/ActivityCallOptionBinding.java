/*
 * Wraps the activity_call_option layout, a LinearLayout root with three TextViews under
 * txt_cancel, txt_server_call and txt_sys_call. inflate loads the layout and hands it to bind.
 * bind resolves the three ids in that order and returns a binding only when all three are present;
 * otherwise it throws an exception naming the first missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityCallOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtServerCall;

  @NonNull
  public final TextView txtSysCall;

  private ActivityCallOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCancel,
      @NonNull TextView txtServerCall, @NonNull TextView txtSysCall) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtServerCall = txtServerCall;
    this.txtSysCall = txtSysCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view, so when attachToParent is true, parent must be non-null
   * for the addView call below.
   */
  @NonNull
  public static ActivityCallOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallOptionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // If only txt_sys_call is missing, the first two lookups succeed, id is left at
    // R.id.txt_sys_call, and the exception names that id.
    missingId: {
      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_server_call;
      TextView txtServerCall = rootView.findViewById(id);
      if (txtServerCall == null) {
        break missingId;
      }

      id = R.id.txt_sys_call;
      TextView txtSysCall = rootView.findViewById(id);
      if (txtSysCall == null) {
        break missingId;
      }

      // The root is cast after all three lookups, so a non-LinearLayout root throws
      // ClassCastException here.
      return new ActivityCallOptionBinding((LinearLayout) rootView, txtCancel, txtServerCall,
          txtSysCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
