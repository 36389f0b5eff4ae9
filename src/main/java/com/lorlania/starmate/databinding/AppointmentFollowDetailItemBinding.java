/*
 * Binds one item of the appointment follow detail layout: a LinearLayout container and a TextView
 * under a LinearLayout root. inflate creates the layout and passes it to bind, which finds
 * ll_detail_content and then tv_follow_time. If either is missing, bind throws a
 * NullPointerException naming the first one it cannot find.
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

public final class AppointmentFollowDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDetailContent;

  @NonNull
  public final TextView tvFollowTime;

  /**
   * Reached only from bind, once both children are found.
   */
  private AppointmentFollowDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDetailContent, @NonNull TextView tvFollowTime) {
    this.rootView = rootView;
    this.llDetailContent = llDetailContent;
    this.tvFollowTime = tvFollowTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentFollowDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentFollowDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the item take layout params from it, while false keeps the inflated root
    // as the return value; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.appointment_follow_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentFollowDetailItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.ll_detail_content;
      LinearLayout llDetailContent = rootView.findViewById(id);
      if (llDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_follow_time;
      TextView tvFollowTime = rootView.findViewById(id);
      if (tvFollowTime == null) {
        break missingId;
      }

      // The root is cast here, after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new AppointmentFollowDetailItemBinding((LinearLayout) rootView, llDetailContent,
          tvFollowTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
