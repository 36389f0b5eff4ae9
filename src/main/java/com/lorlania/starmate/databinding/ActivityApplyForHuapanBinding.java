/*
 * Holds typed references to the views of activity_apply_for_huapan: one FrameLayout plus a
 * LinearLayout, a TextView and a View for each of fengpan, huapan and tepan, all under a
 * LinearLayout root. inflate builds the tree and hands its root to bind, which finds each child by
 * ID and then either returns a fully filled holder or throws. Only bind calls the private
 * constructor, and only after every lookup has succeeded, so no field of a constructed holder is
 * null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityApplyForHuapanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final LinearLayout llFengpan;

  @NonNull
  public final LinearLayout llHuapan;

  @NonNull
  public final LinearLayout llTepan;

  @NonNull
  public final TextView tvFengpan;

  @NonNull
  public final TextView tvHuapan;

  @NonNull
  public final TextView tvTepan;

  @NonNull
  public final View vFengpan;

  @NonNull
  public final View vHuapan;

  @NonNull
  public final View vTepan;

  private ActivityApplyForHuapanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull LinearLayout llFengpan,
      @NonNull LinearLayout llHuapan, @NonNull LinearLayout llTepan, @NonNull TextView tvFengpan,
      @NonNull TextView tvHuapan, @NonNull TextView tvTepan, @NonNull View vFengpan,
      @NonNull View vHuapan, @NonNull View vTepan) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.llFengpan = llFengpan;
    this.llHuapan = llHuapan;
    this.llTepan = llTepan;
    this.tvFengpan = tvFengpan;
    this.tvHuapan = tvHuapan;
    this.tvTepan = tvTepan;
    this.vFengpan = vFengpan;
    this.vHuapan = vHuapan;
    this.vTepan = vTepan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyForHuapanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against and are
    // ignored, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyForHuapanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apply_for_huapan, parent, false);
    // Attaching only after inflation keeps root pointing at the layout root, which bind needs.
    // Passing attachToParent as true requires a non-null parent, because this call is made on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyForHuapanBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break skips the return and falls to the error path with id still holding the ID being
    // looked up. If several views are absent, only the first one checked is reported.
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.ll_fengpan;
      LinearLayout llFengpan = rootView.findViewById(id);
      if (llFengpan == null) {
        break missingId;
      }

      id = R.id.ll_huapan;
      LinearLayout llHuapan = rootView.findViewById(id);
      if (llHuapan == null) {
        break missingId;
      }

      id = R.id.ll_tepan;
      LinearLayout llTepan = rootView.findViewById(id);
      if (llTepan == null) {
        break missingId;
      }

      id = R.id.tv_fengpan;
      TextView tvFengpan = rootView.findViewById(id);
      if (tvFengpan == null) {
        break missingId;
      }

      id = R.id.tv_huapan;
      TextView tvHuapan = rootView.findViewById(id);
      if (tvHuapan == null) {
        break missingId;
      }

      id = R.id.tv_tepan;
      TextView tvTepan = rootView.findViewById(id);
      if (tvTepan == null) {
        break missingId;
      }

      id = R.id.v_fengpan;
      View vFengpan = rootView.findViewById(id);
      if (vFengpan == null) {
        break missingId;
      }

      id = R.id.v_huapan;
      View vHuapan = rootView.findViewById(id);
      if (vHuapan == null) {
        break missingId;
      }

      id = R.id.v_tepan;
      View vTepan = rootView.findViewById(id);
      if (vTepan == null) {
        break missingId;
      }

      // Arguments follow the field declaration order. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityApplyForHuapanBinding((LinearLayout) rootView, flFragment, llFengpan,
          llHuapan, llTepan, tvFengpan, tvHuapan, tvTepan, vFengpan, vHuapan, vTepan);
    }
    // getResourceName returns the full package:type/entry name. For example, if only ll_tepan is
    // absent, the first three checks pass and the message ends in ":id/ll_tepan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
