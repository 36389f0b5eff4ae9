/*
 * Binds the item_list_house_recording_list layout, with a LinearLayout root, to eleven child
 * views: a BubbleSeekBar from the com.lorlania.broker.view.seekBar package, an ImageView, two
 * nested LinearLayouts and seven TextViews. inflate creates the tree and calls bind, which
 * resolves every ID in declaration order. bind either returns an instance with all fields set or
 * throws for the first missing view. Each field is final and set once in the private constructor,
 * so the references stay tied to the tree that was bound, and a newly inflated tree needs a new
 * binding.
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

import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.starmate.R;

public final class ItemListHouseRecordingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BubbleSeekBar, so the view under item_seekbar must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BubbleSeekBar itemSeekbar;

  @NonNull
  public final TextView itemTotalTime;

  @NonNull
  public final ImageView ivPlay;

  /**
   * layoutSeekBar and itemSeekbar are looked up independently; bind does not check that one
   * contains the other.
   */
  @NonNull
  public final LinearLayout layoutSeekBar;

  @NonNull
  public final LinearLayout llGoDetail;

  @NonNull
  public final TextView tvCallNo;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvFavoritaTime;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvNotConnect;

  private ItemListHouseRecordingListBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleSeekBar itemSeekbar, @NonNull TextView itemTotalTime,
      @NonNull ImageView ivPlay, @NonNull LinearLayout layoutSeekBar,
      @NonNull LinearLayout llGoDetail, @NonNull TextView tvCallNo,
      @NonNull TextView tvCustomerName, @NonNull TextView tvCustomerPhone,
      @NonNull TextView tvFavoritaTime, @NonNull TextView tvHouseName,
      @NonNull TextView tvNotConnect) {
    this.rootView = rootView;
    this.itemSeekbar = itemSeekbar;
    this.itemTotalTime = itemTotalTime;
    this.ivPlay = ivPlay;
    this.layoutSeekBar = layoutSeekBar;
    this.llGoDetail = llGoDetail;
    this.tvCallNo = tvCallNo;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvFavoritaTime = tvFavoritaTime;
    this.tvHouseName = tvHouseName;
    this.tvNotConnect = tvNotConnect;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHouseRecordingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHouseRecordingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the new root, which bind needs. Passing true
    // would return the parent instead, and bind's lookups and cast would run against the wrong
    // view.
    View root = inflater.inflate(R.layout.item_list_house_recording_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHouseRecordingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_seekbar;
      // This is the first lookup; if it fails, the exception names item_seekbar no matter what
      // else is missing.
      BubbleSeekBar itemSeekbar = rootView.findViewById(id);
      if (itemSeekbar == null) {
        break missingId;
      }

      id = R.id.item_total_time;
      TextView itemTotalTime = rootView.findViewById(id);
      if (itemTotalTime == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_seek_bar;
      LinearLayout layoutSeekBar = rootView.findViewById(id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.ll_go_detail;
      LinearLayout llGoDetail = rootView.findViewById(id);
      if (llGoDetail == null) {
        break missingId;
      }

      id = R.id.tv_call_no;
      TextView tvCallNo = rootView.findViewById(id);
      if (tvCallNo == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_customer_phone;
      TextView tvCustomerPhone = rootView.findViewById(id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tv_favorita_time;
      TextView tvFavoritaTime = rootView.findViewById(id);
      if (tvFavoritaTime == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = rootView.findViewById(id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_not_connect;
      TextView tvNotConnect = rootView.findViewById(id);
      if (tvNotConnect == null) {
        break missingId;
      }

      return new ItemListHouseRecordingListBinding((LinearLayout) rootView, itemSeekbar,
          itemTotalTime, ivPlay, layoutSeekBar, llGoDetail, tvCallNo, tvCustomerName,
          tvCustomerPhone, tvFavoritaTime, tvHouseName, tvNotConnect);
    }
    // Builds the message from the resource name of the last ID tried. For example, it uses
    // R.id.tv_call_no when the sixth lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
