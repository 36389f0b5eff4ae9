/*
 * Gives typed access to the list and the FSRotateTextView watermark of the
 * activity_customer_hadoop_minxi layout, plus its LinearLayout root. The inflate overloads build
 * the tree and hand it to bind, which resolves both children by id before constructing the holder.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.FSRotateTextView;
import com.lorlania.starmate.R;

public final class ActivityCustomerHadoopMinxiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvList;

  @NonNull
  public final FSRotateTextView tvWatermark;

  private ActivityCustomerHadoopMinxiBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvList, @NonNull FSRotateTextView tvWatermark) {
    this.rootView = rootView;
    this.lvList = lvList;
    this.tvWatermark = tvWatermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerHadoopMinxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerHadoopMinxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so the returned
    // binding's root is the inflated layout itself.
    View root = inflater.inflate(R.layout.activity_customer_hadoop_minxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerHadoopMinxiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // lv_list is checked before tv_watermark, so when both are absent the exception names lv_list.
    missingId: {
      ListView lvList = rootView.findViewById(R.id.lv_list);
      if (lvList == null) {
        id = R.id.lv_list;
        break missingId;
      }
      FSRotateTextView tvWatermark = rootView.findViewById(R.id.tv_watermark);
      if (tvWatermark == null) {
        id = R.id.tv_watermark;
        break missingId;
      }
      // The root cast comes after both lookups; a root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-view message.
      return new ActivityCustomerHadoopMinxiBinding((LinearLayout) rootView, lvList, tvWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
