/*
 * Binds the item_my_call_record layout: a LinearLayout root holding four TextViews for a number,
 * phone, time and type. inflate creates the view tree and passes its root to bind. bind resolves
 * the children by id in a fixed order and returns a binding holding them all. Otherwise it throws
 * a NullPointerException naming the first id it could not find.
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

public final class ItemMyCallRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemMyCallRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNo,
      @NonNull TextView tvPhone, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that attaching happens only through addView. This
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCallRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so after a break id names the missing view.
    missingId: {
      id = R.id.tv_no;
      // Lookups run in the order tv_no, tv_phone, tv_time, tv_type. If tv_phone and tv_type are
      // both missing, only tv_phone is reported.
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast rather than found by id; any other root type throws a ClassCastException.
      return new ItemMyCallRecordBinding((LinearLayout) rootView, tvNo, tvPhone, tvTime, tvType);
    }
    // Converts the numeric id into its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
