/*
 * Binds the record detail layout's six views to typed fields: an empty-data block, a swipe-menu
 * list, an avatar, name and phone text, and one plain view. inflate creates the layout and passes
 * its root to bind, or a caller binds a root inflated elsewhere. Lookups run in field order; the
 * first absent id stops the search and is reported by resource name, so a returned binding never
 * holds a null view. The list and avatar types come from the app's broker view package.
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

import com.lorlania.broker.view.AvatarView;
import com.lorlania.broker.view.SwipeMenuListView;
import com.lorlania.starmate.R;

public final class ActivityRecorddetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final SwipeMenuListView slRecorddetail;

  /**
   * Typed as AvatarView, so the element with this id must be an AvatarView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AvatarView tvRecorddetailAvator;

  @NonNull
  public final TextView tvRecorddetailName;

  @NonNull
  public final TextView tvRecorddetailPhone;

  /**
   * Held as plain View, so only its presence is checked, not its class.
   */
  @NonNull
  public final View vwRecordDetail;

  private ActivityRecorddetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoData, @NonNull SwipeMenuListView slRecorddetail,
      @NonNull AvatarView tvRecorddetailAvator, @NonNull TextView tvRecorddetailName,
      @NonNull TextView tvRecorddetailPhone, @NonNull View vwRecordDetail) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.slRecorddetail = slRecorddetail;
    this.tvRecorddetailAvator = tvRecorddetailAvator;
    this.tvRecorddetailName = tvRecorddetailName;
    this.tvRecorddetailPhone = tvRecorddetailPhone;
    this.vwRecordDetail = vwRecordDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorddetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorddetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recorddetail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorddetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      id = R.id.tv_recorddetail_avator;
      AvatarView tvRecorddetailAvator = rootView.findViewById(id);
      if (tvRecorddetailAvator == null) {
        break missingId;
      }

      id = R.id.tv_recorddetail_name;
      TextView tvRecorddetailName = rootView.findViewById(id);
      if (tvRecorddetailName == null) {
        break missingId;
      }

      id = R.id.tv_recorddetail_phone;
      TextView tvRecorddetailPhone = rootView.findViewById(id);
      if (tvRecorddetailPhone == null) {
        break missingId;
      }

      id = R.id.vw_record_detail;
      View vwRecordDetail = rootView.findViewById(id);
      if (vwRecordDetail == null) {
        break missingId;
      }

      // All six lookups passed; the root is cast to LinearLayout, which throws if the layout's top
      // element is another type.
      return new ActivityRecorddetailBinding((LinearLayout) rootView, llNoData, slRecorddetail,
          tvRecorddetailAvator, tvRecorddetailName, tvRecorddetailPhone, vwRecordDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
