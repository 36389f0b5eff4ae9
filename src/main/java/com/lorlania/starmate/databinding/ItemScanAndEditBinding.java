/*
 * Binds the scan-and-edit row: a LinearLayout root with a key label, a value field of type
 * AutoMoveLastEditText, a layout_right container and two image views. inflate creates
 * item_scan_and_edit and passes the root to bind. bind resolves all five views by ID and throws
 * with the name of the first one missing.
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
import com.lorlania.starmate.view.edit.AutoMoveLastEditText;

public final class ItemScanAndEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final AutoMoveLastEditText txtValue;

  private ItemScanAndEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRight,
      @NonNull ImageView imgScan, @NonNull LinearLayout layoutRight, @NonNull TextView txtKey,
      @NonNull AutoMoveLastEditText txtValue) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.imgScan = imgScan;
    this.layoutRight = layoutRight;
    this.txtKey = txtKey;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanAndEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanAndEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; the parent only supplies LayoutParams unless attachToParent
    // adds the view, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scan_and_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanAndEditBinding bind(@NonNull View rootView) {
    int id;
    // The failed lookup's ID stays in id when a check breaks, so the message names that view;
    // views found before it are discarded.
    missingId: {
      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = rootView.findViewById(id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.txt_key;
      TextView txtKey = rootView.findViewById(id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txt_value;
      // The field is typed as AutoMoveLastEditText, so if txt_value in this layout is a view of
      // another type, the assignment throws ClassCastException rather than breaking out.
      AutoMoveLastEditText txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // All five views were found; the cast throws if the root is not a LinearLayout.
      return new ItemScanAndEditBinding((LinearLayout) rootView, imgRight, imgScan, layoutRight,
          txtKey, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
