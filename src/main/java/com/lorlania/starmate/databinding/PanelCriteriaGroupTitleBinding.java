/*
 * Binds the criteria group title layout, whose root is itself a TextView and which exposes no
 * further children. inflate builds the tree and passes it to bind, which rejects a null root and
 * casts it.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PanelCriteriaGroupTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PanelCriteriaGroupTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCriteriaGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelCriteriaGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only by the flag check below, which requires a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.panel_criteria_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCriteriaGroupTitleBinding bind(@NonNull View rootView) {
    // bind can be called directly on any view, so this is the only guard before the cast; a root
    // that is not a TextView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PanelCriteriaGroupTitleBinding((TextView) rootView);
  }
}
