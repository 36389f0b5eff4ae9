/*
 * Wraps the activity_addcustormer layout: inflate builds it, and bind looks up nine required
 * children by id, in declaration order, then passes them to the private constructor together with
 * the LinearLayout root. The fields mix input EditTexts, read-only TextViews, two ImageViews and
 * two LinearLayout rows, so a caller works with each through its declared type. Once built, a
 * binding never changes which views it refers to.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityAddcustormerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView despite the et prefix, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView etAddcustormerBuildname;

  /**
   * Also a TextView, like etAddcustormerBuildname.
   */
  @NonNull
  public final TextView etAddcustormerCustormerFrom;

  @NonNull
  public final EditText etAddcustormerName;

  @NonNull
  public final EditText etAddcustormerPhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivProbeName;

  /**
   * A LinearLayout row, stored as the container itself rather than one of its children.
   */
  @NonNull
  public final LinearLayout llAddcustormerChosebuild;

  @NonNull
  public final LinearLayout llAddcustormerCustormerFrom;

  @NonNull
  public final TextView tvAddcustormerAdd;

  /**
   * Called only from bind, once each of the nine lookups has returned a view.
   */
  private ActivityAddcustormerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etAddcustormerBuildname, @NonNull TextView etAddcustormerCustormerFrom,
      @NonNull EditText etAddcustormerName, @NonNull EditText etAddcustormerPhone,
      @NonNull ImageView ivClear, @NonNull ImageView ivProbeName,
      @NonNull LinearLayout llAddcustormerChosebuild,
      @NonNull LinearLayout llAddcustormerCustormerFrom, @NonNull TextView tvAddcustormerAdd) {
    this.rootView = rootView;
    this.etAddcustormerBuildname = etAddcustormerBuildname;
    this.etAddcustormerCustormerFrom = etAddcustormerCustormerFrom;
    this.etAddcustormerName = etAddcustormerName;
    this.etAddcustormerPhone = etAddcustormerPhone;
    this.ivClear = ivClear;
    this.ivProbeName = ivProbeName;
    this.llAddcustormerChosebuild = llAddcustormerChosebuild;
    this.llAddcustormerCustormerFrom = llAddcustormerCustormerFrom;
    this.tvAddcustormerAdd = tvAddcustormerAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddcustormerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is created without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddcustormerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below instead of here, so a true flag adds the root via addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_addcustormer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddcustormerBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; id tracks the one reported if missing.
    int id;
    // The nine lookups run in field order; the first null breaks out with id pointing at it, e.g.
    // if iv_clear and tv_addcustormer_add are both absent, iv_clear is reported.
    missingId: {
      id = R.id.et_addcustormer_buildname;
      // The generic result of findViewById is assigned to TextView, so a view of an unrelated type
      // under this id would throw ClassCastException here.
      TextView etAddcustormerBuildname = rootView.findViewById(id);
      if (etAddcustormerBuildname == null) {
        break missingId;
      }

      id = R.id.et_addcustormer_custormer_from;
      TextView etAddcustormerCustormerFrom = rootView.findViewById(id);
      if (etAddcustormerCustormerFrom == null) {
        break missingId;
      }

      id = R.id.et_addcustormer_name;
      EditText etAddcustormerName = rootView.findViewById(id);
      if (etAddcustormerName == null) {
        break missingId;
      }

      id = R.id.et_addcustormer_phone;
      EditText etAddcustormerPhone = rootView.findViewById(id);
      if (etAddcustormerPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_probe_name;
      ImageView ivProbeName = rootView.findViewById(id);
      if (ivProbeName == null) {
        break missingId;
      }

      id = R.id.ll_addcustormer_chosebuild;
      LinearLayout llAddcustormerChosebuild = rootView.findViewById(id);
      if (llAddcustormerChosebuild == null) {
        break missingId;
      }

      id = R.id.ll_addcustormer_custormer_from;
      LinearLayout llAddcustormerCustormerFrom = rootView.findViewById(id);
      if (llAddcustormerCustormerFrom == null) {
        break missingId;
      }

      id = R.id.tv_addcustormer_add;
      TextView tvAddcustormerAdd = rootView.findViewById(id);
      if (tvAddcustormerAdd == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new ActivityAddcustormerBinding((LinearLayout) rootView, etAddcustormerBuildname,
          etAddcustormerCustormerFrom, etAddcustormerName, etAddcustormerPhone, ivClear,
          ivProbeName, llAddcustormerChosebuild, llAddcustormerCustormerFrom, tvAddcustormerAdd);
    }
    // Reached only by a break, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
