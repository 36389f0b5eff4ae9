/*
 * Binds the criteria group layout, which exposes no child views, so the binding carries only its
 * LinearLayout root. inflate builds the tree and passes it to bind, which checks the root for null
 * and casts it.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PanelCriteriaGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PanelCriteriaGroupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCriteriaGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelCriteriaGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays with the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.panel_criteria_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCriteriaGroupBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation and raises a
    // NullPointerException with message rootView; a root that is not a LinearLayout then fails the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PanelCriteriaGroupBinding((LinearLayout) rootView);
  }
}
