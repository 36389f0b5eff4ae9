/*
 * Binds the item_non_edit layout, a LinearLayout root with two TextViews, to typed fields. The
 * inflate methods build the view tree and pass it to bind. bind resolves txt_key and then
 * txt_value, and fails fast with a NullPointerException naming the first id it cannot find.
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

public final class ItemNonEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtValue;

  private ItemNonEditBinding(@NonNull LinearLayout rootView, @NonNull TextView txtKey,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtKey = txtKey;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain matching LayoutParams. Attaching happens in the next
    // step, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_non_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNonEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.txt_key;
      // txt_key is checked first, so a layout lacking both ids reports txt_key.
      TextView txtKey = (TextView) rootView.findViewById(id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = (TextView) rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemNonEditBinding((LinearLayout) rootView, txtKey, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
