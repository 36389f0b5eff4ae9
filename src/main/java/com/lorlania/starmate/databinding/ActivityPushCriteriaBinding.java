/*
 * Wraps the views of the push-criteria layout so callers reach them through typed fields instead
 * of repeated lookups. Callers either inflate the layout, which then hands the new root to bind,
 * or pass an already inflated root straight to bind. Bind resolves seven ids in a fixed order,
 * stops at the first one that is absent, and throws with that id's resource name; a returned
 * binding means every looked-up view was found. The two rent rows are included layouts, so each
 * gets its own CriteriaItemBinding built from the view that was found.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Instances come only from bind, through the private constructor, so a binding that is held always
 * has its root and all seven lookups resolved.
 */
public final class ActivityPushCriteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOk;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llRentType;

  @NonNull
  public final SwitchButton swAll;

  @NonNull
  public final Button tvOk;

  @NonNull
  public final CriteriaItemBinding tvRentEntire;

  @NonNull
  public final CriteriaItemBinding tvRentPartial;

  private ActivityPushCriteriaBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flOk,
      @NonNull LinearLayout llAll, @NonNull LinearLayout llRentType, @NonNull SwitchButton swAll,
      @NonNull Button tvOk, @NonNull CriteriaItemBinding tvRentEntire,
      @NonNull CriteriaItemBinding tvRentPartial) {
    this.rootView = rootView;
    this.flOk = flOk;
    this.llAll = llAll;
    this.llRentType = llRentType;
    this.swAll = swAll;
    this.tvOk = tvOk;
    this.tvRentEntire = tvRentEntire;
    this.tvRentPartial = tvRentPartial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params of the layout's root are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the inflated layout itself; with
    // true, inflate would return the parent instead. If attachToParent is true, parent must not be
    // null or the addView call fails.
    View root = inflater.inflate(R.layout.activity_push_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushCriteriaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_ok;
      FrameLayout flOk = rootView.findViewById(id);
      if (flOk == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = rootView.findViewById(id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_rent_type;
      LinearLayout llRentType = rootView.findViewById(id);
      if (llRentType == null) {
        break missingId;
      }

      id = R.id.sw_all;
      SwitchButton swAll = rootView.findViewById(id);
      if (swAll == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_rent_entire;
      View tvRentEntire = rootView.findViewById(id);
      if (tvRentEntire == null) {
        break missingId;
      }
      // The found view is the root of the included row, and it is handed to
      // CriteriaItemBinding.bind to reach that row's children.
      CriteriaItemBinding binding_tvRentEntire = CriteriaItemBinding.bind(tvRentEntire);

      id = R.id.tv_rent_partial;
      View tvRentPartial = rootView.findViewById(id);
      if (tvRentPartial == null) {
        break missingId;
      }
      CriteriaItemBinding binding_tvRentPartial = CriteriaItemBinding.bind(tvRentPartial);

      // The root itself is cast to LinearLayout; a root of any other type fails here with
      // ClassCastException.
      return new ActivityPushCriteriaBinding((LinearLayout) rootView, flOk, llAll, llRentType,
          swAll, tvOk, binding_tvRentEntire, binding_tvRentPartial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
