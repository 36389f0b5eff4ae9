/*
 * Wraps the activity_recorddetailfromserver layout in a holder of typed view references, so
 * callers read fields instead of repeating findViewById. Both inflate overloads end in bind. bind
 * looks up the no-data panel, the swipe-menu list and vw_record_detail in that order and throws on
 * the first one that is absent, so a returned instance has every field set.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.SwipeAndXlist.SwipeMenuListView;
import com.lorlania.starmate.R;

public final class ActivityRecorddetailfromserverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final SwipeMenuListView slRecorddetail;

  @NonNull
  public final View vwRecordDetail;

  private ActivityRecorddetailfromserverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoData, @NonNull SwipeMenuListView slRecorddetail,
      @NonNull View vwRecordDetail) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.slRecorddetail = slRecorddetail;
    this.vwRecordDetail = vwRecordDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorddetailfromserverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorddetailfromserverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off gives the root that parent's layout params without
    // adding it to the parent. Attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recorddetailfromserver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorddetailfromserverBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing view. If
    // ll_no_data is found but sl_recorddetail is not, the message names sl_recorddetail.
    missingId: {
      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.sl_recorddetail;
      SwipeMenuListView slRecorddetail = rootView.findViewById(id);
      if (slRecorddetail == null) {
        break missingId;
      }

      id = R.id.vw_record_detail;
      View vwRecordDetail = rootView.findViewById(id);
      if (vwRecordDetail == null) {
        break missingId;
      }

      return new ActivityRecorddetailfromserverBinding((LinearLayout) rootView, llNoData,
          slRecorddetail, vwRecordDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
