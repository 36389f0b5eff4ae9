/*
 * Wraps the item_choose layout, a LinearLayout root holding an ImageView and three TextViews found
 * by id. The inflate overloads end in bind, which looks up the four ids in order. It returns a
 * holder only when all four exist, and otherwise throws with the name of the first missing id.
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

public final class ItemChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtPrefix;

  @NonNull
  public final TextView txtValue;

  private ItemChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRight,
      @NonNull TextView txtKey, @NonNull TextView txtPrefix, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.txtKey = txtKey;
    this.txtPrefix = txtPrefix;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so inflate returns this row's root. A given parent only supplies
    // LayoutParams until the optional addView, which requires it to be non-null.
    View root = inflater.inflate(R.layout.item_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.txt_key;
      TextView txtKey = rootView.findViewById(id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txt_prefix;
      TextView txtPrefix = rootView.findViewById(id);
      if (txtPrefix == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // All four views were found; the cast needs the layout's root to be a LinearLayout.
      return new ItemChooseBinding((LinearLayout) rootView, imgRight, txtKey, txtPrefix, txtValue);
    }
    // With txt_key missing, for instance, id stays R.id.txt_key, and txt_prefix and txt_value are
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
