/*
 * Wraps the act_restore_key_confirm layout. Its binding exposes only the root ConstraintLayout and
 * no child views, so bind does no lookups and only checks for null and casts.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActRestoreKeyConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActRestoreKeyConfirmBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRestoreKeyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRestoreKeyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when attachToParent is true. In that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.act_restore_key_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRestoreKeyConfirmBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this explicit check is the only guard against a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActRestoreKeyConfirmBinding((ConstraintLayout) rootView);
  }
}
