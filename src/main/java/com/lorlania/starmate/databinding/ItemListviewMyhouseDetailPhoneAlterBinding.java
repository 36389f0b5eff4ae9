/*
 * Binds the item_listview_myhouse_detail_phone_alter layout, a LinearLayout root with seven
 * required children, so callers reach each child through a typed final field instead of repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up every
 * child by ID and builds the binding only when all of them exist, so a returned binding never
 * holds a null field. bind can also wrap a tree inflated elsewhere, as long as it has the same
 * IDs.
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

public final class ItemListviewMyhouseDetailPhoneAlterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final TextView itemRemark;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final LinearLayout layoutCallTips;

  @NonNull
  public final TextView tvItemListviewMyhouseDetailPhoneAlterName;

  @NonNull
  public final TextView tvItemListviewMyhouseDetailPhoneAlterPhone;

  @NonNull
  public final TextView txtApprove;

  private ItemListviewMyhouseDetailPhoneAlterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCall, @NonNull TextView itemRemark, @NonNull TextView itemTime,
      @NonNull LinearLayout layoutCallTips, @NonNull TextView tvItemListviewMyhouseDetailPhoneAlterName,
      @NonNull TextView tvItemListviewMyhouseDetailPhoneAlterPhone, @NonNull TextView txtApprove) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.itemRemark = itemRemark;
    this.itemTime = itemTime;
    this.layoutCallTips = layoutCallTips;
    this.tvItemListviewMyhouseDetailPhoneAlterName = tvItemListviewMyhouseDetailPhoneAlterName;
    this.tvItemListviewMyhouseDetailPhoneAlterPhone = tvItemListviewMyhouseDetailPhoneAlterPhone;
    this.txtApprove = txtApprove;
  }

  /**
   * Returns the same root view that bind received, typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root gets no container layout params and stays detached until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ItemListviewMyhouseDetailPhoneAlterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewMyhouseDetailPhoneAlterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps this call returning the inflated item itself; with true the inflater
    // would return the parent instead. The parent still supplies layout params for the root, and
    // attaching, when requested, happens through addView below.
    View root = inflater.inflate(R.layout.item_listview_myhouse_detail_phone_alter, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewMyhouseDetailPhoneAlterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each findViewById, so a break leaves it naming the view that was not found.
    // Lookups run in field order, so if item_remark and txt_approve were both absent, only
    // item_remark would be reported.
    missingId: {
      id = R.id.img_call;
      ImageView imgCall = rootView.findViewById(id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.item_remark;
      TextView itemRemark = rootView.findViewById(id);
      if (itemRemark == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.layout_call_tips;
      LinearLayout layoutCallTips = rootView.findViewById(id);
      if (layoutCallTips == null) {
        break missingId;
      }

      id = R.id.tv_item_listview_myhouse_detail_phone_alter_name;
      TextView tvItemListviewMyhouseDetailPhoneAlterName = rootView.findViewById(id);
      if (tvItemListviewMyhouseDetailPhoneAlterName == null) {
        break missingId;
      }

      id = R.id.tv_item_listview_myhouse_detail_phone_alter_phone;
      TextView tvItemListviewMyhouseDetailPhoneAlterPhone = rootView.findViewById(id);
      if (tvItemListviewMyhouseDetailPhoneAlterPhone == null) {
        break missingId;
      }

      id = R.id.txt_approve;
      TextView txtApprove = rootView.findViewById(id);
      if (txtApprove == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast needs the root to be a
      // LinearLayout, and any other root type throws ClassCastException here.
      return new ItemListviewMyhouseDetailPhoneAlterBinding((LinearLayout) rootView, imgCall,
          itemRemark, itemTime, layoutCallTips, tvItemListviewMyhouseDetailPhoneAlterName,
          tvItemListviewMyhouseDetailPhoneAlterPhone, txtApprove);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry, so the message
    // shows which layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
