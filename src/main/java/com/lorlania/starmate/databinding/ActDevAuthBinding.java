/*
 * Wraps the act_dev_auth layout, a LinearLayout holding one button and two text views, in a holder
 * with typed final fields. Both inflate overloads end in bind, which looks up the three ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActDevAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final TextView txtAuthResult;

  @NonNull
  public final TextView txtAuthType;

  /**
   * Reachable only from bind, so the three views passed in have already been checked for null.
   */
  private ActDevAuthBinding(@NonNull LinearLayout rootView, @NonNull Button btnAuth,
      @NonNull TextView txtAuthResult, @NonNull TextView txtAuthType) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.txtAuthResult = txtAuthResult;
    this.txtAuthType = txtAuthType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDevAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDevAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; attaching is done
    // separately and requires parent to be non-null.
    View root = inflater.inflate(R.layout.act_dev_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDevAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception,
    // with id set to the view that was not found.
    missingId: {
      id = R.id.btn_auth;
      Button btnAuth = rootView.findViewById(id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.txt_auth_result;
      TextView txtAuthResult = rootView.findViewById(id);
      if (txtAuthResult == null) {
        break missingId;
      }

      id = R.id.txt_auth_type;
      TextView txtAuthType = rootView.findViewById(id);
      if (txtAuthType == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException before any
      // instance is created.
      return new ActDevAuthBinding((LinearLayout) rootView, btnAuth, txtAuthResult, txtAuthType);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
