/*
 * Wraps the activity_addcallhelper layout: inflate creates the tree, and bind locates one EditText
 * and four TextViews by id before the private constructor stores them with the LinearLayout root.
 * The order of the lookups in bind decides which id the exception reports when more than one view
 * is absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityAddcallhelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddcallhelperRemarks;

  /**
   * Bound from the view whose id is textView; the field name mirrors that id.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvHasmore;

  @NonNull
  public final TextView tvHelper;

  private ActivityAddcallhelperBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddcallhelperRemarks, @NonNull TextView textView,
      @NonNull TextView tvCustomer, @NonNull TextView tvHasmore, @NonNull TextView tvHelper) {
    this.rootView = rootView;
    this.etAddcallhelperRemarks = etAddcallhelperRemarks;
    this.textView = textView;
    this.tvCustomer = tvCustomer;
    this.tvHasmore = tvHasmore;
    this.tvHelper = tvHelper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddcallhelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddcallhelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only provides layout parameters; attaching below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_addcallhelper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddcallhelperBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; id tracks the one reported if missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block id names the view
    // that was not found; e.g. with both tv_customer and tv_helper missing, tv_customer is
    // reported.
    missingId: {
      id = R.id.et_addcallhelper_remarks;
      EditText etAddcallhelperRemarks = rootView.findViewById(id);
      if (etAddcallhelperRemarks == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_hasmore;
      TextView tvHasmore = rootView.findViewById(id);
      if (tvHasmore == null) {
        break missingId;
      }

      id = R.id.tv_helper;
      TextView tvHelper = rootView.findViewById(id);
      if (tvHelper == null) {
        break missingId;
      }

      // All five views were found, and the cast requires rootView to be this layout's LinearLayout
      // root.
      return new ActivityAddcallhelperBinding((LinearLayout) rootView, etAddcallhelperRemarks,
          textView, tvCustomer, tvHasmore, tvHelper);
    }
    // The exception is thrown rather than returning null, so callers get a binding only when every
    // view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
