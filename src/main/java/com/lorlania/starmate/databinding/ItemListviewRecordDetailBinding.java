/*
 * Binds the item_listview_record_detail layout, a LinearLayout root with one ImageView and four
 * TextViews, into typed final fields. inflate builds the tree from that layout and calls bind.
 * bind finds each child by ID in a fixed order and either builds the binding or throws at the
 * first absent ID. The private constructor only stores references, so a binding cannot be created
 * except through bind.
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

public final class ItemListviewRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemRecordDetailPhonedata;

  @NonNull
  public final TextView tvItemRecordDetailDurtime;

  @NonNull
  public final TextView tvItemRecordDetailProbe;

  @NonNull
  public final TextView tvItemRecordDetailTime;

  @NonNull
  public final TextView txtInfo;

  private ItemListviewRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemRecordDetailPhonedata,
      @NonNull TextView tvItemRecordDetailDurtime, @NonNull TextView tvItemRecordDetailProbe,
      @NonNull TextView tvItemRecordDetailTime, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.ivItemRecordDetailPhonedata = ivItemRecordDetailPhonedata;
    this.tvItemRecordDetailDurtime = tvItemRecordDetailDurtime;
    this.tvItemRecordDetailProbe = tvItemRecordDetailProbe;
    this.tvItemRecordDetailTime = tvItemRecordDetailTime;
    this.txtInfo = txtInfo;
  }

  /**
   * Gives back the root LinearLayout the binding was built from.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets default layout params and is left unattached.
   */
  @NonNull
  public static ItemListviewRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated item, not the parent. When attaching is
    // requested it is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_listview_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewRecordDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Assigning id just before each lookup is what lets the code after the block report the right
    // view. With both txt_info and tv_item_record_detail_probe missing, only the probe ID is
    // named, because it is checked first.
    missingId: {
      id = R.id.iv_item_record_detail_phonedata;
      ImageView ivItemRecordDetailPhonedata = rootView.findViewById(id);
      if (ivItemRecordDetailPhonedata == null) {
        break missingId;
      }

      id = R.id.tv_item_record_detail_durtime;
      TextView tvItemRecordDetailDurtime = rootView.findViewById(id);
      if (tvItemRecordDetailDurtime == null) {
        break missingId;
      }

      id = R.id.tv_item_record_detail_probe;
      TextView tvItemRecordDetailProbe = rootView.findViewById(id);
      if (tvItemRecordDetailProbe == null) {
        break missingId;
      }

      id = R.id.tv_item_record_detail_time;
      TextView tvItemRecordDetailTime = rootView.findViewById(id);
      if (tvItemRecordDetailTime == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      // Only runs once all five children are found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemListviewRecordDetailBinding((LinearLayout) rootView,
          ivItemRecordDetailPhonedata, tvItemRecordDetailDurtime, tvItemRecordDetailProbe,
          tvItemRecordDetailTime, txtInfo);
    }
    // getResourceName maps the integer ID back to its package:id/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
