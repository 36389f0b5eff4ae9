/*
 * Binds the scan row: a LinearLayout root with key and value TextViews and two ImageViews. It uses
 * the same view IDs as ItemScanAndEditBinding but types txt_value as a TextView and has no
 * layout_right lookup. inflate creates item_scan and delegates to bind.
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

public final class ItemScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtValue;

  private ItemScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRight,
      @NonNull ImageView imgScan, @NonNull TextView txtKey, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.imgScan = imgScan;
    this.txtKey = txtKey;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachToParent true requires a non-null parent
    // for addView below.
    View root = inflater.inflate(R.layout.item_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run img_right, img_scan, txt_key, then txt_value, and id holds whichever failed when
    // a check breaks here.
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

      id = R.id.txt_key;
      TextView txtKey = rootView.findViewById(id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // Reached only with all four views found; the cast requires a LinearLayout root.
      return new ItemScanBinding((LinearLayout) rootView, imgRight, imgScan, txtKey, txtValue);
    }
    // Example: with img_scan missing, img_right passes, id is R.id.img_scan, and the message names
    // com.lorlania.starmate:id/img_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
