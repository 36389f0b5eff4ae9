/*
 * Binds the views of the visit remark view layout, a LinearLayout root with two required text
 * views, to typed fields. inflate creates the layout and passes its root to bind, which checks
 * tv_remark and then tv_update before building the binding. If either is absent, bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityVisitRemarkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the private root, since bind casts the root itself into this
   * field.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUpdate;

  private ActivityVisitRemarkViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvRemark, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvRemark = tvRemark;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitRemarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitRemarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching, if asked for, is done by hand on
    // the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_visit_remark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitRemarkViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a LinearLayout fails with
      // ClassCastException before any lookup.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new ActivityVisitRemarkViewBinding((LinearLayout) rootView, llRoot, tvRemark,
          tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
