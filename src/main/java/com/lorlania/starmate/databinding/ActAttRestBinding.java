/*
 * Binds the act_att_rest layout, whose ConstraintLayout root is the only view it exposes; inflate
 * builds the tree and bind wraps its root with no child lookups.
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

public final class ActAttRestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActAttRestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_att_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child views to check, there are two failures. A null root is reported with the message
   * rootView, and a root that is not a ConstraintLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ActAttRestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActAttRestBinding((ConstraintLayout) rootView);
  }
}
