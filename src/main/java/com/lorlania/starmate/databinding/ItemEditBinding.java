/*
 * Binds the item_edit layout, a LinearLayout root holding an AutoMoveLastEditText value field and
 * two TextViews, txtKey and txtPrefix, all required. inflate builds the tree and bind looks up the
 * three children in order, stopping at the first one missing and throwing with its resource name.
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
import com.lorlania.starmate.view.edit.AutoMoveLastEditText;

public final class ItemEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoMoveLastEditText edValue;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtPrefix;

  private ItemEditBinding(@NonNull LinearLayout rootView, @NonNull AutoMoveLastEditText edValue,
      @NonNull TextView txtKey, @NonNull TextView txtPrefix) {
    this.rootView = rootView;
    this.edValue = edValue;
    this.txtKey = txtKey;
    this.txtPrefix = txtPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; the attach step is below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The lookup order ed_value, txt_key, txt_prefix decides which id is reported when several
      // are missing.
      AutoMoveLastEditText edValue = rootView.findViewById(R.id.ed_value);
      if (edValue == null) {
        id = R.id.ed_value;
        break missingId;
      }
      // Example: if both txt_key and txt_prefix are absent, this check breaks first, so only
      // txt_key appears in the message.
      TextView txtKey = rootView.findViewById(R.id.txt_key);
      if (txtKey == null) {
        id = R.id.txt_key;
        break missingId;
      }
      TextView txtPrefix = rootView.findViewById(R.id.txt_prefix);
      if (txtPrefix == null) {
        id = R.id.txt_prefix;
        break missingId;
      }
      // Every field is non-null once this line is reached.
      return new ItemEditBinding((LinearLayout) rootView, edValue, txtKey, txtPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
