/*
 * Gives typed access to the record option layout: a divider-like view and three text items named
 * by their ids as cancel, server call and system call. inflate builds the layout and hands its
 * root to bind. bind checks line, then the three text views, and throws naming the first missing
 * id; the root is a RelativeLayout and is also exposed as rlRoot.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityRecordOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Same object as rootView; bind assigns it from the root instead of from a lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtServerCall;

  @NonNull
  public final TextView txtSysCall;

  private ActivityRecordOptionBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RelativeLayout rlRoot, @NonNull TextView txtCancel, @NonNull TextView txtServerCall,
      @NonNull TextView txtSysCall) {
    this.rootView = rootView;
    this.line = line;
    this.rlRoot = rlRoot;
    this.txtCancel = txtCancel;
    this.txtServerCall = txtServerCall;
    this.txtSysCall = txtSysCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // No findViewById and no null check: the root itself is taken, so this step can only fail by
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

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

      return new ActivityRecordOptionBinding((RelativeLayout) rootView, line, rlRoot, txtCancel,
          txtServerCall, txtSysCall);
    }
    // Here id is one of line, txt_cancel, txt_server_call or txt_sys_call, whichever was first
    // found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
