/*
 * Holds typed references to the recorddetail_top_view layout: a LinearLayout root with an avatar
 * view and two TextViews for name and phone. bind looks up the three ids in order, either wrapping
 * them into the object or throwing with the resource name of the first id it could not find.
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
import com.lorlania.starmate.R;

public final class RecorddetailTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the tv prefix this field is an AvatarView, not a TextView, so code that reads it must
   * use the AvatarView type.
   */
  @NonNull
  public final AvatarView tvRecorddetailAvator;

  @NonNull
  public final TextView tvRecorddetailName;

  @NonNull
  public final TextView tvRecorddetailPhone;

  private RecorddetailTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView tvRecorddetailAvator, @NonNull TextView tvRecorddetailName,
      @NonNull TextView tvRecorddetailPhone) {
    this.rootView = rootView;
    this.tvRecorddetailAvator = tvRecorddetailAvator;
    this.tvRecorddetailName = tvRecorddetailName;
    this.tvRecorddetailPhone = tvRecorddetailPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecorddetailTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecorddetailTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so the returned view is the layout root; attachToParent
    // true adds it by hand and so requires a non-null parent.
    View root = inflater.inflate(R.layout.recorddetail_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecorddetailTopViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // A missing avatar stops the lookups at once, so name and phone are not even checked and the
      // message names only tv_recorddetail_avator.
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

      return new RecorddetailTopViewBinding((LinearLayout) rootView, tvRecorddetailAvator,
          tvRecorddetailName, tvRecorddetailPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
