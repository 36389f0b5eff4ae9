/*
 * Binds the item_local_callrecord layout, whose root is a ConstraintLayout rather than a
 * LinearLayout, to one ImageView and five TextViews held in typed final fields. The inflate
 * overloads create the view tree and delegate to bind. bind checks each child ID in order and
 * either builds the binding or throws at the first missing view. The same bind path works for a
 * tree inflated by other code, provided the IDs match.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemLocalCallrecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOtherInfo;

  @NonNull
  public final TextView txtPhoneNum;

  @NonNull
  public final TextView txtTime;

  private ItemLocalCallrecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrow, @NonNull TextView txtDuration, @NonNull TextView txtName,
      @NonNull TextView txtOtherInfo, @NonNull TextView txtPhoneNum, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.txtDuration = txtDuration;
    this.txtName = txtName;
    this.txtOtherInfo = txtOtherInfo;
    this.txtPhoneNum = txtPhoneNum;
    this.txtTime = txtTime;
  }

  /**
   * Returns the root typed as ConstraintLayout, matching the layout's top element.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalCallrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalCallrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item root instead of the parent. When attachToParent is true, addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_local_callrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalCallrecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is assigned before each findViewById so that, after a break, it still names the failing
    // view. With img_arrow and txt_time both missing, only img_arrow is reported, since it is
    // checked first.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_other_info;
      TextView txtOtherInfo = rootView.findViewById(id);
      if (txtOtherInfo == null) {
        break missingId;
      }

      id = R.id.txt_phone_num;
      TextView txtPhoneNum = rootView.findViewById(id);
      if (txtPhoneNum == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed. The cast needs a ConstraintLayout root, and any
      // other root type throws ClassCastException.
      return new ItemLocalCallrecordBinding((ConstraintLayout) rootView, imgArrow, txtDuration,
          txtName, txtOtherInfo, txtPhoneNum, txtTime);
    }
    // Looks up the resource entry name for the missing ID so the error names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
