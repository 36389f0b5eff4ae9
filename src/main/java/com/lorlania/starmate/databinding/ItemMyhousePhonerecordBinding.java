/*
 * Holds typed references to the views of the item_myhouse_phonerecord layout: a LinearLayout root
 * with a play icon, two nested LinearLayouts, five TextViews and a plain divider View. Callers
 * either inflate the layout through one of the two inflate methods or hand an already inflated
 * root to bind. Both paths end in bind, which looks up each child by id and builds the instance
 * only when every lookup succeeds. All fields are final and set once in the private constructor,
 * so a binding keeps pointing at the view tree it was built from.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemMyhousePhonerecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final TextView tvBrokerName;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvNotConnect;

  /**
   * Declared as a plain View, so any view type carrying the v_line id satisfies bind without a
   * cast.
   */
  @NonNull
  public final View vLine;

  private ItemMyhousePhonerecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llItemRoot, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llMiddle, @NonNull TextView tvBrokerName,
      @NonNull TextView tvCallTime, @NonNull TextView tvCustomerName,
      @NonNull TextView tvCustomerPhone, @NonNull TextView tvNotConnect, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.llItemRoot = llItemRoot;
    this.llLeft = llLeft;
    this.llMiddle = llMiddle;
    this.tvBrokerName = tvBrokerName;
    this.tvCallTime = tvCallTime;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvNotConnect = tvNotConnect;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyhousePhonerecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from for the root, and
    // the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyhousePhonerecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams matching its type;
    // attachment is always false here and is done by hand below.
    View root = inflater.inflate(R.layout.item_myhouse_phonerecord, parent, false);
    // If attachToParent is true while parent is null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyhousePhonerecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_play;
      // findViewById searches rootView and all of its descendants. The order of these lookups
      // decides which id is reported when several views are missing.
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root needs no lookup, so llItemRoot can never be the missing view. A root that is not
      // a LinearLayout fails with ClassCastException at the cast in the return below, not with the
      // NullPointerException.
      LinearLayout llItemRoot = (LinearLayout) rootView;

      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = (LinearLayout) rootView.findViewById(id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.tv_broker_name;
      TextView tvBrokerName = (TextView) rootView.findViewById(id);
      if (tvBrokerName == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = (TextView) rootView.findViewById(id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = (TextView) rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_customer_phone;
      TextView tvCustomerPhone = (TextView) rootView.findViewById(id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tv_not_connect;
      TextView tvNotConnect = (TextView) rootView.findViewById(id);
      if (tvNotConnect == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemMyhousePhonerecordBinding((LinearLayout) rootView, ivPlay, llItemRoot, llLeft,
          llMiddle, tvBrokerName, tvCallTime, tvCustomerName, tvCustomerPhone, tvNotConnect, vLine);
    }
    // Turns the numeric id into its full resource name, for example
    // com.lorlania.starmate:id/ll_left when the second lookup fails, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
