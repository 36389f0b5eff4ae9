/*
 * Exposes the five text views of the item_house_owner_change_record layout under a
 * ConstraintLayout root. The one-argument inflate forwards a null parent and no attachment to the
 * three-argument form. That form inflates the layout and calls bind, which resolves each child in
 * declaration order. bind either returns a fully populated instance or throws a
 * NullPointerException naming the first id it did not find. The fields are final, so one binding
 * stays tied to one view tree.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemHouseOwnerChangeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtChangerTime;

  @NonNull
  public final TextView txtOwnerName;

  @NonNull
  public final TextView txtOwnerType;

  @NonNull
  public final TextView txtRecordStatus;

  @NonNull
  public final TextView txtRemark;

  private ItemHouseOwnerChangeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtChangerTime, @NonNull TextView txtOwnerName,
      @NonNull TextView txtOwnerType, @NonNull TextView txtRecordStatus,
      @NonNull TextView txtRemark) {
    this.rootView = rootView;
    this.txtChangerTime = txtChangerTime;
    this.txtOwnerName = txtOwnerName;
    this.txtOwnerType = txtOwnerType;
    this.txtRecordStatus = txtRecordStatus;
    this.txtRemark = txtRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseOwnerChangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseOwnerChangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent; that root is what bind casts and what getRoot later returns.
    View root = inflater.inflate(R.layout.item_house_owner_change_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseOwnerChangeRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break the message names exactly the
    // missing view; if txt_owner_type were absent, txt_remark would never be searched.
    missingId: {
      id = R.id.txt_changer_time;
      TextView txtChangerTime = (TextView) rootView.findViewById(id);
      if (txtChangerTime == null) {
        break missingId;
      }

      id = R.id.txt_owner_name;
      TextView txtOwnerName = (TextView) rootView.findViewById(id);
      if (txtOwnerName == null) {
        break missingId;
      }

      id = R.id.txt_owner_type;
      TextView txtOwnerType = (TextView) rootView.findViewById(id);
      if (txtOwnerType == null) {
        break missingId;
      }

      id = R.id.txt_record_status;
      TextView txtRecordStatus = (TextView) rootView.findViewById(id);
      if (txtRecordStatus == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      TextView txtRemark = (TextView) rootView.findViewById(id);
      if (txtRemark == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; each child cast above
      // likewise fails with ClassCastException if the view with that id is not a TextView.
      return new ItemHouseOwnerChangeRecordBinding((ConstraintLayout) rootView, txtChangerTime,
          txtOwnerName, txtOwnerType, txtRecordStatus, txtRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
