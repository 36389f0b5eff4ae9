/*
 * Wraps the item_crieteria_list_sub layout, whose root is a lone TextView, in a view-binding
 * object. Both inflate overloads build the view and hand it to bind, which casts the root once and
 * exposes it twice, so getRoot() and tvName return the same TextView.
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

public final class ItemCrieteriaListSubBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ItemCrieteriaListSubBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrieteriaListSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrieteriaListSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so bind receives the inflated view itself; any attaching happens
    // below, and asking for it with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_crieteria_list_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrieteriaListSubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup takes place; a root of any other view type fails this cast with
    // ClassCastException.
    TextView tvName = (TextView) rootView;

    return new ItemCrieteriaListSubBinding((TextView) rootView, tvName);
  }
}
