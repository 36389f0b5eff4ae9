/*
 * Binds the criteria panel layout: a LinearLayout root holding the panel body, confirm and reset
 * rows, and a padding view. Inflation passes the fresh tree to bind, which looks up the four
 * children by id in a fixed order and builds the binding only when every one is found. The first
 * absent id is reported in the thrown exception.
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

public final class PanelCriteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final LinearLayout llPanel;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final View vPadding;

  private PanelCriteriaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOk,
      @NonNull LinearLayout llPanel, @NonNull LinearLayout llReset, @NonNull View vPadding) {
    this.rootView = rootView;
    this.llOk = llOk;
    this.llPanel = llPanel;
    this.llReset = llReset;
    this.vPadding = vPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; the parent only informs the layout params, and the flag
    // below decides whether the root is added.
    View root = inflater.inflate(R.layout.panel_criteria, parent, false);
    // With attachToParent true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCriteriaBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported when that view is missing.
    int id;
    // Leaving this labelled block early skips the constructor and falls through to the error path,
    // with id still holding the id whose lookup just failed.
    missingId: {
      id = R.id.ll_ok;
      LinearLayout llOk = rootView.findViewById(id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      LinearLayout llPanel = rootView.findViewById(id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayout llReset = rootView.findViewById(id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.v_padding;
      // Looked up as a plain View, so a widget of any type carrying the v_padding id satisfies
      // this check.
      View vPadding = rootView.findViewById(id);
      if (vPadding == null) {
        break missingId;
      }

      return new PanelCriteriaBinding((LinearLayout) rootView, llOk, llPanel, llReset, vPadding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
