/*
 * Binds the item_crieteria_history_header layout, whose root is itself a TextView. No child lookup
 * takes place: bind casts the root and stores that same object as both rootView and tvName. The
 * inflate overloads inflate the layout and hand it to bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemCrieteriaHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final TextView tvName;

  private ItemCrieteriaHistoryHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrieteriaHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrieteriaHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_crieteria_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrieteriaHistoryHeaderBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would yield a holder with
    // null fields; the message here is the parameter name, not a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup; the cast throws ClassCastException if the layout's root is not a
    // TextView.
    TextView tvName = (TextView) rootView;

    return new ItemCrieteriaHistoryHeaderBinding((TextView) rootView, tvName);
  }
}
