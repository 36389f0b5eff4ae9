/*
 * Binds the item_crieteria_list_checkable layout, whose root is itself a TextView. bind casts that
 * root and uses it for both rootView and tvName, with no id lookup. The inflate overloads inflate
 * the layout and then pass the result to bind.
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

public final class ItemCrieteriaListCheckableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same object as rootView, because bind passes the one cast root for both fields.
   */
  @NonNull
  public final TextView tvName;

  private ItemCrieteriaListCheckableBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrieteriaListCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrieteriaListCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a non-null parent only supplies layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_crieteria_list_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrieteriaListCheckableBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check stops a holder with null fields; the
    // message is the parameter name rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView or a subclass of it; anything else throws ClassCastException
    // here.
    TextView tvName = (TextView) rootView;

    return new ItemCrieteriaListCheckableBinding((TextView) rootView, tvName);
  }
}
