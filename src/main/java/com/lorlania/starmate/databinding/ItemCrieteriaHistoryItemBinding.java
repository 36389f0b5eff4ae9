/*
 * Binds the item_crieteria_history_item layout, a LinearLayout root with a single TextView child
 * in tvName. The inflate overloads inflate the layout and delegate to bind. bind returns a holder
 * only when tv_name is found; otherwise it throws a NullPointerException naming that id.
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

public final class ItemCrieteriaHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  private ItemCrieteriaHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrieteriaHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrieteriaHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means a non-null parent shapes the layout params only;
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.item_crieteria_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrieteriaHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches the root and its descendants and stops at the first view whose id
      // matches.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when tv_name exists; the cast also requires the layout's root to be a
      // LinearLayout.
      return new ItemCrieteriaHistoryItemBinding((LinearLayout) rootView, tvName);
    }
    // The single lookup is the only way out of the labeled block, so the message always names
    // tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
