/*
 * Binds the item_sys_call_record layout, a ConstraintLayout with six text views, to final typed
 * fields. The inflate overloads create the view tree and hand its root to bind. bind resolves each
 * child by ID and passes all of them, in a fixed order, to the private constructor. Callers fill
 * the row through the fields and use getRoot as the item view.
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

public final class ItemSysCallRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this field is typed as a TextView, so only TextView and View methods are
   * available on it.
   */
  @NonNull
  public final TextView btnOpt;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtOtherInfo;

  @NonNull
  public final TextView txtPhoneNum;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtType;

  private ItemSysCallRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOpt,
      @NonNull TextView txtDuration, @NonNull TextView txtOtherInfo, @NonNull TextView txtPhoneNum,
      @NonNull TextView txtTime, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnOpt = btnOpt;
    this.txtDuration = txtDuration;
    this.txtOtherInfo = txtOtherInfo;
    this.txtPhoneNum = txtPhoneNum;
    this.txtTime = txtTime;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSysCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSysCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater never attaches; attaching happens only through
    // the explicit addView below.
    View root = inflater.inflate(R.layout.item_sys_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSysCallRecordBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first null. The exception then names
    // that ID, because id was set just before the failing lookup.
    missingId: {
      id = R.id.btn_opt;
      TextView btnOpt = rootView.findViewById(id);
      if (btnOpt == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = rootView.findViewById(id);
      if (txtDuration == null) {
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

      id = R.id.txt_type;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ItemSysCallRecordBinding((ConstraintLayout) rootView, btnOpt, txtDuration,
          txtOtherInfo, txtPhoneNum, txtTime, txtType);
    }
    // The name comes from the view's resources, so it resolves only IDs known to that package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
