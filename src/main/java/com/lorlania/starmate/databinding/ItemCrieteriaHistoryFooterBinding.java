/*
 * Binds the item_crieteria_history_footer layout, a LinearLayout root containing one TextView in
 * tvName. Either inflate overload inflates the layout and passes the result to bind. bind either
 * returns the holder or throws a NullPointerException naming tv_name.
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

public final class ItemCrieteriaHistoryFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  private ItemCrieteriaHistoryFooterBinding(@NonNull LinearLayout rootView,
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
  public static ItemCrieteriaHistoryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrieteriaHistoryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is a separate addView
    // so bind always receives the bare root.
    View root = inflater.inflate(R.layout.item_crieteria_history_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrieteriaHistoryFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers the root and its descendants, returning the first view found with this
      // id.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; unlike the header binding, the text view here is a
      // separate child, not the root.
      return new ItemCrieteriaHistoryFooterBinding((LinearLayout) rootView, tvName);
    }
    // Only the tv_name lookup can break out to here, so the message always carries that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
