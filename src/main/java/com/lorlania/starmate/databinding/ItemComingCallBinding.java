/*
 * Binds the item_coming_call row layout, keeping its three text views as final fields next to the
 * LinearLayout root. Callers either inflate the layout with one of the inflate overloads or pass
 * an existing view to bind. Both paths go through bind's lookups, so a holder exists only when all
 * three children were found.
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

public final class ItemComingCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIsbroker;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after each child has been checked as non-null.
   */
  private ItemComingCallBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIsbroker,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvIsbroker = tvIsbroker;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens separately, so both cases share
    // the same bind step afterwards.
    View root = inflater.inflate(R.layout.item_coming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComingCallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tv_isbroker, tv_name, tv_time, and the first null stops the search.
    missingId: {
      id = R.id.tv_isbroker;
      TextView tvIsbroker = rootView.findViewById(id);
      if (tvIsbroker == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemComingCallBinding((LinearLayout) rootView, tvIsbroker, tvName, tvTime);
    }
    // For example, with tv_isbroker present and tv_name absent, id still holds R.id.tv_name and
    // tv_time is never searched. The exception therefore names only tv_name, even if tv_time is
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
